/*
 * Covers the screens around lives that the signed-in user hosts. Before each test, setup starts
 * the zhibomylist fixture, provides bound services and signs in. The first test opens the my-lives
 * screen from the live tab's header and switches to the hosted list. It checks the list request's
 * type and that a row starts ApplyLiveActivity with that live's id and title. The second test
 * builds ReceiveMsgService from the intents the application was asked to start, opens a watch
 * screen and feeds two command messages through EMChatManager: a pause must leave the screen open,
 * and a finish must close it.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.hasText;
import static com.app.pinealgland.MainTabs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.service.ReceiveMsgService;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall screen: both lives in view
public class ZhiboMyListTest {
  /**
   * The application whose queue of started services the second test reads.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void signIn() throws Exception {
    Backend.start(new File("src/test/resources/backend/zhibomylist"));
    Backend.clear();
    Host.provideBoundServices();
    SystemCentre.signIn();
  }

  @Test
  public void myLivesFromTheLiveTabListAndARowOpensItsLiveScreen() throws Exception {
    MainActivity main = MainTabs.openTab(R.id.rb_zhibo);
    // The my-lives entry is the right-hand image inside the live tab's header, so it is looked up
    // within that header view.
    View myLives = main.findViewById(R.id.zhibo_app_header).findViewById(R.id.img_right);
    ZhiboMyListActivity mine = MainTabs.open(main, myLives, ZhiboMyListActivity.class);
    Host.shown(mine.findViewById(R.id.tv_my)).performClick(); // the lives I host
    shadowOf(Looper.getMainLooper()).idle();
    // The hosted list shown after tapping tv_my lives in the screen's second fragment, so index 1
    // depends on fragment order.
    ListView lives = ((PullToRefreshListView) mine.getSupportFragmentManager().getFragments().get(1)
        .getView().findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> hasText(lives, "和焦虑相处") && hasText(lives, "睡前冥想")));
    // The hosted list is fetched with type "2"; any recorded request to myV16 with that type
    // passes.
    assertTrue(Backend.requests().stream()
        .anyMatch(r -> r.path.equals("/app/live/myV16") && "2".equals(r.param("type"))));

    View row = withText(lives, "睡前冥想");
    while (row.getParent() != lives) {
      row = (View) row.getParent();
    }
    // Here the position comes from getPositionForView, which gives the adapter position of the row
    // wherever the list is scrolled.
    lives.performItemClick(Host.shown(row), lives.getPositionForView(row), 0);
    Intent detail = shadowOf(mine).getNextStartedActivity();
    assertEquals(ApplyLiveActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("22", detail.getStringExtra("id"));
    assertEquals("睡前冥想", detail.getStringExtra("title"));
    // ApplyLiveActivity reads the live's id under an extras key the first commit leaves blank: it opens
    // as an empty application form, and the steps behind it (start, host, end the live) stay out of reach.
    Robolectric.buildActivity(ApplyLiveActivity.class, detail).setup();
  }

  @Test
  public void theHostEndingTheLiveClosesTheViewersScreen() throws Exception {
    // As on a device: a player with no data source refuses prepareAsync, and the notification sound plays.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    // The loop drains the started-service queue until the ReceiveMsgService intent turns up,
    // skipping any other service intents on the way.
    ReceiveMsgService service = null;
    for (Intent started = shadowOf(app).getNextStartedService(); service == null && started != null;
        started = shadowOf(app).getNextStartedService()) {
      if (ReceiveMsgService.class.getName().equals(started.getComponent().getClassName())) {
        // create followed by one start command, with flags 0 and start id 1, brings the service to
        // its running state so its chat listener is in place.
        service = Robolectric.buildService(ReceiveMsgService.class, started).create().startCommand(0, 1).get();
      }
    }
    // as ZhiboFragment.openWatchActivity opens a foreshow
    ZhiboWatchActivity watch = Robolectric.buildActivity(ZhiboWatchActivity.class,
        MainTabs.liveIntent("0")).setup().get();
    // A praise count of 12 marks the room data as loaded before any command arrives.
    assertTrue(Host.waitFor(() -> "12".contentEquals(((TextView) watch.findViewById(R.id.zhibo_praise_num)).getText())));

    EMMessage other = EMMessage.createSendMessage(EMMessage.Type.CMD); // another command: the screen stays
    other.setFrom("20002");
    other.addBody(new CmdMessageBody("order_live_pause"));
    // The info attribute is a JSON object; this one sets isPause to "1".
    other.setAttribute("info", new JSONObject().put("isPause", "1"));
    EMChatManager.getInstance().receiveMessage(other);
    shadowOf(Looper.getMainLooper()).idle();
    // A command other than the finish command must leave the screen open.
    assertTrue(!watch.isFinishing());

    EMMessage end = EMMessage.createSendMessage(EMMessage.Type.CMD);
    end.setFrom("20002");
    end.addBody(new CmdMessageBody("order_live_finish"));
    // The finish command carries isFinish "1" and a duration of "3600", and it is the one expected
    // to close the screen.
    end.setAttribute("info", new JSONObject().put("isFinish", "1").put("duration", "3600"));
    EMChatManager.getInstance().receiveMessage(end);
    assertTrue(Host.waitFor(watch::isFinishing));
    // EMChatManager is reached as a singleton, so the service is removed from its listeners before
    // the test ends.
    EMChatManager.getInstance().unregisterEventListener(service);
  }
}

/*
 * Walks from the live tab's list into a foreshow's watch screen and checks the room's data, chat
 * and praise. The list row is clicked by position, and the intent it starts is built into
 * ZhiboWatchActivity. A chat-room message is then handed to EMChatManager as if it had arrived
 * from the server. Praise is tapped twice, and the backend must record a single praise request
 * carrying the live id and the signed-in uid.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.hasText;
import static com.app.pinealgland.MainTabs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall screen: both lives in view
public class ZhiboListTest {

  @Test
  public void aForeshowOfTheLiveTabOpensShowsTheRoomsMessagesAndIsPraisedOnce() throws Exception {
    Backend.start(new File("src/test/resources/backend/zhibolist"));
    Backend.clear();
    ShadowToast.reset();
    SystemCentre.signIn();

    MainActivity main = MainTabs.openTab(R.id.rb_zhibo);
    ListView lives = ((PullToRefreshListView) main.findViewById(R.id.ptrListView)).getRefreshableView();
    // Both titles are awaited so the list answer has been drawn before a row is looked up.
    assertTrue(Host.waitFor(() -> hasText(lives, "夜聊：失眠怎么办") && hasText(lives, "跳槽前想清楚")));
    View row = withText(lives, "夜聊：失眠怎么办");
    // withText may return a view nested inside the row; climbing until the parent is the list
    // gives the row view that performItemClick expects.
    while (row.getParent() != lives) {
      row = (View) row.getParent();
    }
    // The position is the child index plus the first visible position: a row at child index 1 with
    // first visible position 0 is item 1.
    lives.performItemClick(Host.shown(row), lives.indexOfChild(row) + lives.getFirstVisiblePosition(), 0);
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(ZhiboWatchActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("room-7", open.getStringExtra("groupId"));

    ZhiboWatchActivity watch = Robolectric.buildActivity(ZhiboWatchActivity.class, open).setup().get();
    TextView praises = watch.findViewById(R.id.zhibo_praise_num);
    assertTrue(Host.waitFor(() -> "12".contentEquals(praises.getText())));
    // Once the praise count shows, the into request must already have been sent, and it must be
    // for live id 7.
    assertEquals("7", Backend.requests("/app/live/into").get(0).param("id"));
    shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS); // the room's history is shown

    EMMessage said = EMMessage.createSendMessage(EMMessage.Type.TXT);
    said.setFrom("30001");
    said.setReceipt("room-7");
    said.setChatType(EMMessage.ChatType.ChatRoom);
    said.setAttribute("name", "晚风");
    said.addBody(new TextMessageBody("老师好，我也失眠"));
    // The message is addressed to room-7 as a chat-room text with a name attribute. The list must
    // show both the text and the name followed by a colon.
    EMChatManager.getInstance().receiveMessage(said);
    View messages = watch.findViewById(R.id.messageListView);
    assertTrue(Host.waitFor(() -> hasText(messages, "老师好，我也失眠") && hasText(messages, "晚风:")));

    // The already-praised toast is expected after the first tap, and the second tap must not add a
    // request.
    Host.shown(watch.findViewById(R.id.zhibo_praise)).performClick();
    assertTrue(Host.waitFor(() -> "已经赞过".equals(ShadowToast.getTextOfLatestToast())));
    Host.shown(watch.findViewById(R.id.zhibo_praise)).performClick(); // the praise is sent once a viewing
    shadowOf(Looper.getMainLooper()).idle();
    // Exactly one praise request is recorded across the two taps.
    assertEquals(1, Backend.requests("/app/live/praise").size());
    Backend.Request praise = Backend.requests("/app/live/praise").get(0);
    assertEquals("7", praise.param("id"));
    assertEquals("10001", praise.param("uid"));
  }
}

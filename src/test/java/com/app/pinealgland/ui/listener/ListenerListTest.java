/*
 * Exercises the listener tab of MainActivity against the backend in the listener folder. It covers
 * the initial list, reloading with a chosen topic and sort, and playing a row's voice
 * introduction. Each userListV13 request is checked for its host and for its page, topicType and
 * sortType values. lastListRequest picks the newest such request, and rowNames reads the names in
 * the RecyclerView's current children. A row counts as playing when its talk_label background
 * animation is running.
 */
package com.app.pinealgland.ui.listener;

import static com.app.pinealgland.MainTabs.findList;
import static com.app.pinealgland.MainTabs.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ListenerListTest {
  @Before
  public void startBackend() throws Exception {
    // The backend is started before each test so every test gets the same list.
    Backend.start(new File("src/test/resources/backend/listener"));
    Backend.clear();
  }

  @Test
  public void listenerTabListsTheListenersTheServerSends() throws Exception {
    MainActivity main = MainTabs.listenerTab();

    View tab = main.getNewListenerFragment().getView();
    assertTrue(Host.waitFor(() -> rowNames(tab).contains("石头")));
    // The exact order is checked, so the server's order must be kept, with 晚风 above 石头.
    assertEquals(List.of("晚风", "石头"), rowNames(tab));

    Backend.Request request = Backend.requests("/app/newUser/userListV13").get(0);
    assertEquals("www.service.example", request.host);
    // The first load asks for page 1, topic 1 and sort 1.
    assertEquals("1", request.param("page"));
    assertEquals("1", request.param("topicType"));
    assertEquals("1", request.param("sortType"));
  }

  @Test
  public void pickingATopicAndASortReloadsTheListWithThem() throws Exception {
    MainActivity main = MainTabs.listenerTab();
    View tab = main.getNewListenerFragment().getView();
    assertTrue(Host.waitFor(() -> rowNames(tab).size() == 2));

    // Clearing before each tap makes lastListRequest return null until the reload is sent, so the
    // wait catches the new request rather than the first load.
    Backend.clear();
    RadioGroup topics = tab.findViewById(R.id.radio_group);
    Host.shown(topics.findViewWithTag("3")).performClick(); // 职场
    assertTrue(Host.waitFor(() -> lastListRequest() != null));
    assertEquals("3", lastListRequest().param("topicType"));
    assertTrue(Host.waitFor(() -> rowNames(tab).size() == 2));

    Backend.clear();
    Host.shown(tab.findViewById(R.id.filterBtn)).performClick();
    PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    Host.shown(sort.getContentView().findViewById(R.id.diLayout)).performClick(); // 低价
    // The filter button shows the chosen sort at once, before the reload is awaited.
    assertEquals("低价", ((TextView) tab.findViewById(R.id.filterBtn)).getText().toString());
    assertTrue(Host.waitFor(() -> lastListRequest() != null));
    // The topic picked earlier is kept, the sort becomes 2 and the page goes back to 1.
    assertEquals("3", lastListRequest().param("topicType"));
    assertEquals("2", lastListRequest().param("sortType"));
    assertEquals("1", lastListRequest().param("page"));
  }

  @Test
  public void tappingAVoiceIntroMarksItsRowAsPlaying() throws Exception {
    // a.amr gets media info with a 15000 ms duration so it can play, while setting b.amr as a data
    // source throws an IOException, which must surface as the voice URL error toast.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.startpic-host.example/voice/a.amr"),
        new ShadowMediaPlayer.MediaInfo(15000, 0));
    ShadowMediaPlayer.addException(DataSource.toDataSource("http://www.startpic-host.example/voice/b.amr"),
        new IOException("unreadable"));
    MainActivity main = MainTabs.listenerTab();
    View tab = main.getNewListenerFragment().getView();
    assertTrue(Host.waitFor(() -> rowNames(tab).size() == 2));

    Host.shown(rows(tab, R.id.nameLabel, "晚风").get(0).findViewById(R.id.voice_ll)).performClick();
    // rows returns a list, so a match in any row named 晚风 counts as playing.
    assertTrue(Host.waitFor(() -> rows(tab, R.id.nameLabel, "晚风").stream().anyMatch(ListenerListTest::playing)));

    Host.shown(rows(tab, R.id.nameLabel, "石头").get(0).findViewById(R.id.voice_ll)).performClick();
    assertTrue(Host.waitFor(() -> main.getString(R.string.message_voice_url_error).equals(ShadowToast.getTextOfLatestToast())));
    // The row that failed to load must not be left animating.
    assertFalse(rows(tab, R.id.nameLabel, "石头").stream().anyMatch(ListenerListTest::playing));
  }

  private static boolean playing(View row) {
    // The cast assumes talk_label's background is an AnimationDrawable; any other drawable throws
    // ClassCastException.
    return ((AnimationDrawable) row.findViewById(R.id.talk_label).getBackground()).isRunning();
  }

  private static Backend.Request lastListRequest() {
    // The loop scans every recorded request and keeps overwriting, so it returns the newest list
    // request, or null if none has come since the last clear.
    Backend.Request last = null;
    for (Backend.Request r : Backend.requests()) {
      if (r.path.equals("/app/newUser/userListV13")) {
        last = r;
      }
    }
    return last;
  }

  /** The names shown in the list's rows, top to bottom. */
  private static List<String> rowNames(View tab) {
    List<String> names = new ArrayList<>();
    RecyclerView list = findList(tab);
    // list may be null before the tab builds its list, which gives an empty result. Only attached
    // children are read, so rows scrolled off screen are not counted.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.nameLabel);
      if (name != null) {
        names.add(name.getText().toString());
      }
    }
    return names;
  }
}

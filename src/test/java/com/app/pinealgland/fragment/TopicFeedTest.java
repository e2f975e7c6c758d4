package com.app.pinealgland.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.TopicDetailActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicFeedTest {
  @Test
  public void theMoodEntranceDrawsTheTopicFeedTakesACommentAndTheNextRowOpensItsDetail() throws Exception {
    Backend.start(new File("src/test/resources/backend/topicfeed"));
    Backend.clear();
    Host.provideBoundServices();
    SharePref.getInstance().saveString("current_uid", "10001");
    SharePref.getInstance().saveString("fabuGuide", "MINEGUIDE");
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小明");
    Account.getInstance().setPic(new Entity.Pic(new JSONObject().put("small", "http://avatar.app.example/user/61/10001/small.png")));

    // Both feeds post their first load at uptime 1000 (postAtTime), which a phone has long passed; Robolectric's
    // clock starts at 100 ms, so without this they reload mid-scroll, emptying the list under the ListView.
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Host.shown(main.findViewById(R.id.xinqing_iv)).performClick(); // the home page's 心情 entrance
    assertTrue(Host.waitFor(() -> main.getTopicFragment() != null && main.getTopicFragment().hotFm != null
        && main.getTopicFragment().hotFm.getView() != null));
    ListView rows = ((PullToRefreshListView) main.getTopicFragment().hotFm.getView()
        .findViewById(R.id.pptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(rows, "今天好累，想找人说说话") != null));
    View first = MainTabs.row(rows, "今天好累，想找人说说话");
    EditText input = first.findViewById(R.id.homeCommentEditText);
    Host.shown(first.findViewById(R.id.homeReleaseText)).performClick(); // nothing typed: nothing sent
    input.setText("抱抱你");
    Host.shown(first.findViewById(R.id.homeReleaseText)).performClick();
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/topic/addComment"))));
    Backend.Request comment = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/topic/addComment")).findFirst().get();
    assertEquals("301", comment.param("topic_id"));
    assertEquals("抱抱你", comment.param("content"));
    assertEquals(1, Backend.requests().stream().filter(r -> r.path.equals("/app/topic/addComment")).count());
    assertTrue(Host.waitFor(() -> MainTabs.hasText(first.findViewById(R.id.commentListView), "抱抱你")));

    assertTrue(scrolledTo(rows, "终于下班了"));
    Host.shown(MainTabs.row(rows, "终于下班了").findViewById(R.id.layoutTopic)).performClick();
    Intent detail = shadowOf(main).getNextStartedActivity();
    assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("302", detail.getStringExtra("topic_id"));
  }

  /** Scrolls the list a step at a time until a row shows the text. */
  private static boolean scrolledTo(ListView rows, String text) throws InterruptedException {
    return Host.waitFor(() -> {
      if (MainTabs.row(rows, text) != null) {
        return true;
      }
      rows.scrollListBy(200);
      return false;
    });
  }
}

/*
 * Follows a long story from the topic feed into its article, then into the list of stories and
 * into its comments. Each next screen is built from the intent the previous one started, read and
 * consumed from its shadow. Article and list contents load asynchronously, so every check on them
 * waits with Host.waitFor. The comment part checks both the empty-input toast and that one real
 * send makes exactly one addComment request carrying the story id.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LongStoryTest {
  @Test
  public void aStoryFromTheTopicFeedLeadsToTheStoryListAndItsComments() throws Exception {
    Backend.start(new File("src/test/resources/backend/longstory"));
    Backend.clear();
    // Clears toasts from earlier tests so the latest toast read below belongs to this test.
    ShadowToast.reset();
    // User 10001 is set both in SharePref and in Account, the two places this code reads the
    // current user from.
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小明");
    Account.getInstance().setPic(new Entity.Pic(new JSONObject().put("small", "http://avatar.app.example/user/61/10001/small.png")));

    MainActivity main = MainTabs.topicPage();
    View row = row(MainTabs.topicFeed(main, "一个长故事"), "一个长故事"); // the feed's long-story row
    LongStoryActivity story = MainTabs.open(main, row.findViewById(R.id.long_topic_area), LongStoryActivity.class);
    // The like count appears only once the article has loaded, so waiting for it marks the load as
    // done.
    assertTrue(Host.waitFor(() -> "12".equals(((TextView) story.findViewById(R.id.btn_like)).getText().toString())));
    assertEquals("3", ((TextView) story.findViewById(R.id.btn_comment)).getText().toString());
    assertEquals("501", Backend.requests("/app/topic/viewArticleById").get(0).param("topic_id"));

    Host.shown(story.findViewById(R.id.longStroyList)).performClick();
    LongStoryListActivity stories = Robolectric.buildActivity(LongStoryListActivity.class,
        shadowOf(story).getNextStartedActivity()).setup().get();
    ListView storyRows = ((PullToRefreshListView) stories.findViewById(R.id.ptrListView)).getRefreshableView();
    // Both rows must be laid out before the second story is looked up and clicked.
    assertTrue(Host.waitFor(() -> row(storyRows, "第二个故事") != null && row(storyRows, "一个长故事") != null));
    View second = row(storyRows, "第二个故事");
    int position = storyRows.getPositionForView(second);
    storyRows.performItemClick(Host.shown(second), position, storyRows.getItemIdAtPosition(position));
    // The list passes the id under topic_Id, while the comment screen below reads topic_id.
    assertEquals("502", shadowOf(stories).getNextStartedActivity().getStringExtra("topic_Id"));

    Host.shown(story.findViewById(R.id.btn_comment)).performClick();
    Intent commentIntent = shadowOf(story).getNextStartedActivity();
    assertEquals("501", commentIntent.getStringExtra("topic_id"));
    LongStoryCommentActivity comments = Robolectric.buildActivity(LongStoryCommentActivity.class, commentIntent).setup().get();
    ListView commentRows = ((PullToRefreshListView) comments.findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> row(commentRows, "写得真好") != null && row(commentRows, "看哭了") != null));
    // The first tap sends nothing, which is why only one addComment request is expected at the
    // end.
    Host.shown(comments.findViewById(R.id.btn_release)).performClick(); // nothing typed
    assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    ((EditText) comments.findViewById(R.id.ed_comment)).setText("我也是");
    Host.shown(comments.findViewById(R.id.btn_release)).performClick();
    assertTrue(Host.waitFor(() -> {
      // row sees only laid-out children, so each poll scrolls until the appended comment comes
      // into view.
      commentRows.scrollListBy(200); // added at the end of the list
      return row(commentRows, "我也是") != null;
    }));
    // The request can be recorded after the row shows, so it gets its own wait.
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/topic/addComment").isEmpty()));
    Backend.Request sent = Backend.requests("/app/topic/addComment").get(0);
    assertEquals("501", sent.param("topic_id"));
    assertEquals("我也是", sent.param("content"));
    // One request means the empty tap sent nothing and the real send happened only once.
    assertEquals(1, Backend.requests("/app/topic/addComment").size());
  }
}

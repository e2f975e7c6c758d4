/*
 * Exercises the topic detail screen opened from the topic feed. openTopic loads a named fixture
 * folder, signs in as 10001, opens the topic row's cover and checks that the comment list was
 * requested for topic 88. One test posts an accepted comment and expects a toast, one shows the
 * server's refusal text as a toast, and one sends a praise and expects the like icon to appear.
 * shows searches a view tree for a visible text.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicCommentTest {
  @Test
  public void aCommentTypedOnTheTopicIsSentWithTheTopicIdAndConfirmed() throws Exception {
    TopicDetailActivity detail = openTopic("topic");
    EditText input = detail.findViewById(R.id.ed_comment);
    ListView list = ((PullToRefreshListView) detail.findViewById(R.id.iptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> { // the page's comment shows below the topic when scrolled to
      // The selection is moved to the last data row, the count minus one minus the footers; with 5
      // rows and 1 footer that is index 3. It is repeated on every poll because the rows can
      // arrive after the first try.
      list.setSelection(list.getCount() - 1 - list.getFooterViewsCount()); // the last row of the list
      return shows(list, "同感");
    }));
    input.setText("说得真好");
    Host.shown(detail.findViewById(R.id.btn_release)).performClick();

    assertTrue(Host.waitFor(() -> !Backend.requests("/app/topic/addComment").isEmpty()));
    Backend.Request add = Backend.requests("/app/topic/addComment").get(0);
    assertEquals("88", add.param("topic_id"));
    assertEquals("说得真好", add.param("content"));
    assertEquals("10001", add.param("uid"));
    assertTrue(Host.waitFor(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void aCommentTheServerRefusesShowsItsMessage() throws Exception {
    TopicDetailActivity detail = openTopic("topic-refused");
    // The empty view is shown only after the comment list reply, so the comment is typed into a
    // page that has finished loading.
    assertTrue(Host.waitFor(() -> detail.findViewById(R.id.tvNoneData).isShown())); // the page answered: no comments yet
    ((EditText) detail.findViewById(R.id.ed_comment)).setText("说得真好");
    Host.shown(detail.findViewById(R.id.btn_release)).performClick();

    assertTrue(Host.waitFor(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void praisingTheTopicIsSentAndMarksItLiked() throws Exception {
    TopicDetailActivity detail = openTopic("topic");
    // The like layout is looked up again on each poll because it exists only once the topic's data
    // has loaded.
    assertTrue(Host.waitFor(() -> detail.findViewById(R.id.likeTextLy) != null));
    TextView like = detail.findViewById(R.id.likeText);
    // Before praise the like text has no left drawable; after the praise reply one is set, which
    // is what the last wait checks.
    assertEquals(null, like.getCompoundDrawables()[0]);
    Host.shown(detail.findViewById(R.id.likeTextLy)).performClick();

    assertTrue(Host.waitFor(() -> !Backend.requests("/app/topic/praise").isEmpty()));
    Backend.Request praise = Backend.requests("/app/topic/praise").get(0);
    assertEquals("88", praise.param("topic_id"));
    assertEquals("10001", praise.param("uid"));
    assertTrue(Host.waitFor(() -> ((TextView) detail.findViewById(R.id.likeText)).getCompoundDrawables()[0] != null));
  }

  /** Opens the topic as a user does: the topic page's feed, the cover of the topic's row. */
  private TopicDetailActivity openTopic(String data) throws Exception {
    // data names the fixture folder, here either topic or topic-refused.
    Backend.start(new File("src/test/resources/backend/" + data));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");

    MainActivity main = MainTabs.topicPage();
    View row = MainTabs.row(MainTabs.topicFeed(main, "今晚的月亮真圆"), "今晚的月亮真圆");
    TopicDetailActivity detail = MainTabs.open(main, row.findViewById(R.id.layoutTopic), TopicDetailActivity.class);
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/topic/commentListV17").isEmpty()));
    assertEquals("88", Backend.requests("/app/topic/commentListV17").get(0).param("topic_id"));
    return detail;
  }

  private static boolean shows(View view, String text) {
    // A match must be exact and is then judged by isShown, so a hidden match returns false and the
    // caller's loop goes on to the next sibling.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return view.isShown();
    }
    // The search is depth-first and stops at the first visible match.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}

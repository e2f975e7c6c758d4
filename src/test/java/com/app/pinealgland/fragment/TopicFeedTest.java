/*
 * Checks commenting on a row of the topic feed. User 10001, with a name and a small avatar, is
 * signed in by hand, and MainTabs opens the topic page and a feed containing the given text. The
 * matching row provides the comment field and the release button. An empty tap must send nothing,
 * while a typed comment sends one addComment request for topic 301 and then appears in the row's
 * comment list.
 */
package com.app.pinealgland.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicFeedTest {
  @Test
  public void theMoodEntranceDrawsTheTopicFeedAndARowTakesAComment() throws Exception {
    Backend.start(new File("src/test/resources/backend/topicfeed"));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小明");
    // The avatar is built from a JSON object holding only a "small" URL.
    Account.getInstance().setPic(new Entity.Pic(new JSONObject().put("small", "http://avatar.app.example/user/61/10001/small.png")));

    MainActivity main = MainTabs.topicPage();
    ListView rows = MainTabs.topicFeed(main, "今天好累，想找人说说话");
    View first = MainTabs.row(rows, "今天好累，想找人说说话");
    EditText input = first.findViewById(R.id.homeCommentEditText);
    Host.shown(first.findViewById(R.id.homeReleaseText)).performClick(); // nothing typed: nothing sent
    input.setText("抱抱你");
    Host.shown(first.findViewById(R.id.homeReleaseText)).performClick();
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/topic/addComment").isEmpty()));
    Backend.Request comment = Backend.requests("/app/topic/addComment").get(0);
    // Topic 301 is the id behind the row whose text was matched.
    assertEquals("301", comment.param("topic_id"));
    assertEquals("抱抱你", comment.param("content"));
    // Exactly one request shows that the earlier empty tap sent nothing.
    assertEquals(1, Backend.requests("/app/topic/addComment").size());
    assertTrue(Host.waitFor(() -> MainTabs.hasText(first.findViewById(R.id.commentListView), "抱抱你")));
  }
}

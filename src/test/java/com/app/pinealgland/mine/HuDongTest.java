package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.mine.activity.CommentActivity;
import com.app.pinealgland.mine.activity.HuDongActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuDongTest {
  @Test
  public void interactionsShowTheNewCommentsCountThenTheCommentsWithContent() throws Exception {
    Backend.start(new File("src/test/resources/backend/hudong"));
    Backend.clear();
    SharePref.getInstance().saveString("10001comment_count", "2"); // as the push receiver counts them
    SharePref.getInstance().saveString("10001like_count", "0");
    MainActivity main = MineTab.open();

    HuDongActivity hudong = MineTab.open(main, R.id.tv_mine_hudong, HuDongActivity.class);
    TextView commentCount = hudong.findViewById(R.id.msgNumLabel2);
    assertEquals("2", commentCount.getText().toString());
    assertEquals(View.GONE, hudong.findViewById(R.id.msgNumLabel1).getVisibility());

    CommentActivity comments = MineTab.open(hudong, R.id.commentBtn, CommentActivity.class);
    assertEquals(View.GONE, commentCount.getVisibility());
    assertEquals("0", SharePref.getInstance().getString("10001comment_count"));
    ListView list = ((PullToRefreshListView) comments.findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "谢谢分享") != null));
    assertNotNull(MainTabs.row(list, "说得真好"));
    assertNotNull(MainTabs.row(list, "晚风"));
    assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    assertEquals("10001", Backend.requests().stream()
        .filter(r -> r.path.equals("/app/topic/myReplyedList")).findFirst().get().param("uid"));
  }
}

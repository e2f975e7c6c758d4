/*
 * Robolectric tests for the interactions screen reached from the mine tab. The `@Before` method
 * starts the hudong fixtures, stores the unread comment and like counts under the uid-prefixed
 * keys, and then opens the screen into the shared `hudong` field. One test follows the comments
 * entry and checks that it clears the unread count and lists the comments. The other walks from a
 * fan to that fan's zone and then to that fan's posts.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.mine.activity.CommentActivity;
import com.app.pinealgland.mine.activity.HuDongActivity;
import com.app.pinealgland.mine.activity.MyPostActivity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.ui.mine.view.MyFansActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuDongTest {
  /**
   * Opened anew before each test; both tests start their navigation from it.
   */
  private HuDongActivity hudong;

  @Before
  public void openInteractions() throws Exception {
    Backend.start(new File("src/test/resources/backend/hudong"));
    Backend.clear();
    // Stored before the screen opens because the badge is asserted right after opening, without
    // waiting. The "10001" prefix matches the uid the requests carry.
    SharePref.getInstance().saveString("10001comment_count", "2"); // as the push receiver counts them
    SharePref.getInstance().saveString("10001like_count", "0");
    hudong = MineTab.open(MineTab.open(), R.id.tv_mine_hudong, HuDongActivity.class);
  }

  @Test
  public void interactionsShowTheNewCommentsCountThenTheCommentsWithContent() throws Exception {
    TextView commentCount = hudong.findViewById(R.id.msgNumLabel2);
    assertEquals("2", commentCount.getText().toString());
    assertEquals(View.GONE, hudong.findViewById(R.id.msgNumLabel1).getVisibility());

    // Opening the comments is enough to hide the badge and reset the stored count to "0", as the
    // next two lines check.
    CommentActivity comments = MineTab.open(hudong, R.id.commentBtn, CommentActivity.class);
    assertEquals(View.GONE, commentCount.getVisibility());
    assertEquals("0", SharePref.getInstance().getString("10001comment_count"));
    ListView list = ((PullToRefreshListView) comments.findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "谢谢分享") != null));
    assertNotNull(MainTabs.row(list, "说得真好"));
    assertNotNull(MainTabs.row(list, "晚风"));
    // The adapter count includes header and footer views, so subtracting them leaves the data
    // rows; exactly 2 means no comment was added twice.
    assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    assertEquals("10001", Backend.requests("/app/topic/myReplyedList").get(0).param("uid"));
  }

  @Test
  public void aFansPostsOpenFromTheZoneOfTheFan() throws Exception {
    MyFansActivity fans = MineTab.open(hudong, R.id.focusBtn, MyFansActivity.class);
    RecyclerView fanList = MineTab.list(fans);
    assertTrue(Host.waitFor(() -> MainTabs.row(fanList, "小雨") != null && MainTabs.row(fanList, "青禾") != null));
    // Tapping the fan's row opens that fan's zone, not the logged-in user's own zone.
    NewZoneActivity zone = MainTabs.open(fans, MainTabs.row(fanList, "小雨"), NewZoneActivity.class);
    ListView zoneList = ((PullToRefreshListView) zone.findViewById(R.id.zone_list_view)).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(zoneList, "帖子 2") != null));

    // `Host.shown` is applied to the row before the tap; the row must be on screen to open the
    // posts.
    MyPostActivity posts = MainTabs.open(zone, Host.shown(MainTabs.row(zoneList, "帖子 2")), MyPostActivity.class);
    assertEquals("TA的发布", ((TextView) posts.findViewById(R.id.textView1)).getText().toString());
    GridView grid = ((PullToRefreshGridView) posts.findViewById(R.id.ptrGridView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(grid, "下雨天听歌") != null && MainTabs.row(grid, "晒太阳真好") != null));
    // The posts request carries the fan's uid "20002", not the logged-in "10001", so the list
    // belongs to the fan the user tapped.
    assertEquals("20002", Backend.requests("/app/topic/myList").get(0).param("uid"));
  }
}

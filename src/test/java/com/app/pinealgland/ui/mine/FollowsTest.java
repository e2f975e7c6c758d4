/*
 * Walks three follow lists reached from the Mine tab, against the follows backend folder. It
 * checks the follows list, the fans list under the interaction screen, and the visitors list. It
 * unfollows one user after first cancelling, and checks that a failed load of the next fans page
 * is asked for again on the next scroll. It then follows a visitor with two quick taps. The folder
 * is swapped to an empty one for the failing page and back before the visitors open. The request
 * counts rely on the log kept since the clear at the start.
 */
package com.app.pinealgland.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.mine.activity.HuDongActivity;
import com.app.pinealgland.ui.mine.view.MyConcernActivity;
import com.app.pinealgland.ui.mine.view.MyFansActivity;
import com.app.pinealgland.ui.mine.view.VisitorListActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowsTest {
  @Test
  public void followsFansAndVisitorsFromTheMineTab() throws Exception {
    Backend.start(new File("src/test/resources/backend/follows"));
    Backend.clear();
    MainActivity main = MineTab.open();

    MyConcernActivity concern = MineTab.open(main, R.id.tv_mine_concern, MyConcernActivity.class);
    RecyclerView follows = MineTab.list(concern);
    assertTrue(Host.waitFor(() -> MainTabs.row(follows, "晚风") != null && MainTabs.row(follows, "阿木") != null));
    // The first long press is cancelled with the negative button, so only the second confirmed one
    // may send a delete request.
    Host.shown(MainTabs.row(follows, "阿木")).performLongClick();
    Host.shown(unfollowDialog().getButton(DialogInterface.BUTTON_NEGATIVE)).performClick(); // changed their mind
    Host.shown(MainTabs.row(follows, "阿木")).performLongClick();
    Host.shown(unfollowDialog().getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
    // The unfollowed row disappears only once the backend has answered, and the other follow
    // stays.
    assertTrue(Host.waitFor(() -> MainTabs.row(follows, "阿木") == null));
    assertNotNull(MainTabs.row(follows, "晚风"));
    assertEquals(concern.getString(R.string.action_unfollow_ok), ShadowToast.getTextOfLatestToast());
    List<Backend.Request> deleted = Backend.requests("/app/follow/del");
    assertEquals(1, deleted.size());
    // fuid is the unfollowed user, 20003 in the folder; uid is the logged-in account.
    assertEquals("20003", deleted.get(0).param("fuid"));
    assertEquals("10001", deleted.get(0).param("uid"));

    HuDongActivity hudong = MineTab.open(main, R.id.tv_mine_hudong, HuDongActivity.class);
    RecyclerView fans = MineTab.list(MineTab.open(hudong, R.id.focusBtn, MyFansActivity.class));
    assertTrue(Host.waitFor(() -> MainTabs.row(fans, "小雨") != null && MainTabs.row(fans, "青禾") != null));
    // The first fans page is asked for with the account's own uid as fuid.
    assertEquals("10001", Backend.requests("/app/follow/myFan").get(0).param("fuid"));
    Backend.start(new File("src/test/resources/backend/none")); // no data: loading more fails (404)
    // Scrolling far past the end asks for the next page, which fails with the empty folder.
    fans.scrollBy(0, 10000);
    assertTrue(Host.waitFor(() -> Backend.requests("/app/follow/myFan").size() == 2));
    assertTrue(Host.waitFor(() -> { // scrolled down again once the failure is back
      // Each poll scrolls up and down again, so the list can ask for the page anew once the
      // failure has come back.
      fans.scrollBy(0, -300);
      fans.scrollBy(0, 10000);
      return Backend.requests("/app/follow/myFan").size() == 3;
    }));
    assertEquals("2", Backend.requests("/app/follow/myFan").get(2).param("page")); // the failed page again
    Backend.start(new File("src/test/resources/backend/follows"));

    RecyclerView visitors = MineTab.list(MineTab.open(main, R.id.tv_mine_visitor, VisitorListActivity.class));
    assertTrue(Host.waitFor(() -> MainTabs.row(visitors, "小雨") != null && MainTabs.row(visitors, "晚风") != null));
    TextView follow = MainTabs.row(visitors, "小雨").findViewById(R.id.focusBtn);
    // A visitor not yet followed shows the follow label.
    assertEquals(concern.getString(R.string.action_focus), follow.getText().toString());
    // Counted before the taps, so only the toasts of the two answers are waited for.
    int toasts = ShadowToast.shownToastCount();
    Host.shown(follow).performClick();
    Host.shown(follow).performClick(); // tapped again before the answer: asks to follow again
    assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2));
    // After both answers, the button shows the unfollow label.
    assertEquals(concern.getString(R.string.action_unfollow),
        ((TextView) MainTabs.row(visitors, "小雨").findViewById(R.id.focusBtn)).getText().toString());
    // Both taps reach the server as follow requests, the first for visitor 20002.
    assertEquals(2, Backend.requests("/app/follow/add").size());
    assertEquals("20002", Backend.requests("/app/follow/add").get(0).param("fuid"));
  }

  private static AlertDialog unfollowDialog() {
    // The latest dialog is cast to the support AlertDialog to reach its buttons, and must be
    // showing, so a missing dialog fails here and not at the click.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

}

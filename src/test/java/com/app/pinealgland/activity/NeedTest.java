/*
 * Robolectric tests for the help plaza, reached from the home page's entrance with the "need"
 * backend data. The @Before method resets the backend, toasts and draft, sets the minimum price
 * and coin balance the release screen reads, and leaves the plaza open in plaza with its two needs
 * loaded. One test releases a need through a draft and a confirm dialog; the other lists the
 * user's own needs and deletes one.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.pinealgland.MainTabs.hasText;
import static com.app.pinealgland.MainTabs.withText;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall screen: both needs in view
public class NeedTest {
  /**
   * Set by openPlaza before each test and used by the tests as their starting screen.
   */
  private NeedPlazaActivity plaza;

  /** Opens the help plaza from the home page's entrance and waits for its two needs. */
  @Before
  public void openPlaza() throws Exception {
    Backend.start(new File("src/test/resources/backend/need"));
    Backend.clear();
    Host.provideBoundServices();
    ShadowToast.reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    SharePref.getInstance().saveString(ReleaseNeedActivity.SAVE_ADD_NEED, "");
    // The 33 set here is the fee quoted in the confirm dialog and the goldCost the release request
    // must carry.
    AppApplication.demand_min_price = "33"; // as the config sets it at start
    AppApplication.goldNum = "100"; // the balance a top-up leaves

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Running the main looper's queued tasks lets the home page finish setting up before its
    // entrance is clicked.
    shadowOf(Looper.getMainLooper()).idle();
    plaza = MainTabs.open(main, main.findViewById(R.id.qiuzhuguangchang_iv), NeedPlazaActivity.class);
    View list = plaza.findViewById(R.id.ptrListView);
    assertTrue(Host.waitFor(() -> hasText(list, "失恋了睡不着") && hasText(list, "要不要换工作")));
    assertTrue(hasText(list, "--石头--"));
  }

  @Test
  public void aNeedIsReleasedWithItsTextTopicAndTip() throws Exception {
    Host.shown(plaza.findViewById(R.id.add_need)).performClick();
    // The plaza starts the release screen for a result, so the intent is read from the
    // started-for-result record.
    Intent open = shadowOf(plaza).getNextStartedActivityForResult().intent;
    assertEquals(ReleaseNeedActivity.class.getName(), open.getComponent().getClassName());
    ReleaseNeedActivity release = Robolectric.buildActivity(ReleaseNeedActivity.class, open).setup().get();

    Host.shown(release.findViewById(R.id.release_next_btn)).performClick(); // nothing written yet
    assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    ((EditText) release.findViewById(R.id.edit_content)).setText("最近总是失眠");
    // Going back keeps the typed text as a draft; rebuilding the screen from the same intent
    // restores it, so the next press passes the empty check without typing again.
    Host.shown(release.findViewById(R.id.consultant_introduction_back)).performClick(); // kept as a draft
    release = Robolectric.buildActivity(ReleaseNeedActivity.class, open).setup().get();
    Host.shown(release.findViewById(R.id.release_next_btn)).performClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertTrue(hasText(confirm.getWindow().getDecorView(),
        "确认发布求助，将扣除您 33 果币，您的小费将会在下单后赠送给慧员以示感谢，详情请参见 《青木智慧求助广场服务条款》"));
    Host.shown(withText(confirm.getWindow().getDecorView(), "确定")).performClick();

    assertTrue(Host.waitFor(() -> !Backend.requests("/app/demand/addV16").isEmpty()));
    Backend.Request sent = Backend.requests("/app/demand/addV16").get(0);
    assertEquals("最近总是失眠", sent.param("content"));
    assertEquals("33", sent.param("goldCost"));
    assertEquals("10001", sent.param("deviceUid"));
    // With no topic picked, the need is sent with the first entry of
    // new_listnerTopicRequest_value.
    assertEquals(AppApplication.new_listnerTopicRequest_value[0], sent.param("topic"));
  }

  @Test
  public void myNeedsListAndOneIsDeleted() throws Exception {
    MyNeedActivity mine = MainTabs.open(plaza, plaza.findViewById(R.id.meed_msg), MyNeedActivity.class);
    ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
        mine.findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> hasText(list, "和家人吵架了") && hasText(list, "考试很紧张")));
    // The my-needs list asks only for unsolved needs, isSolve "0".
    assertEquals("0", Backend.requests("/app/demand/my").get(0).param("isSolve"));

    Host.shown(mine.findViewById(R.id.img_right)).performClick(); // edit
    View delete = mine.findViewById(R.id.delete_btn);
    assertTrue(!delete.isEnabled()); // nothing picked: nothing to delete
    // Idling lets the list lay out its rows before one is searched for.
    shadowOf(Looper.getMainLooper()).idle();
    // withText finds the text view; climbing parents until the direct child of the list gives the
    // row that holds its check box.
    View row = (View) withText(list, "考试很紧张").getParent();
    while (row.getParent() != list) {
      row = (View) row.getParent();
    }
    Host.shown(((CheckBox) row.findViewById(R.id.checkBox))).performClick();
    assertTrue(delete.isEnabled());
    Host.shown(delete).performClick();
    Dialog confirm = ShadowDialog.getLatestDialog();
    Host.shown(withText(confirm.getWindow().getDecorView(), "确定")).performClick();
    assertTrue(Host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
    // Only the checked need is deleted, its id "602" sent as demandIds.
    assertEquals("602", Backend.requests("/app/demand/delete").get(0).param("demandIds"));
  }
}

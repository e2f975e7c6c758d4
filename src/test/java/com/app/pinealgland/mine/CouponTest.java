/*
 * A Robolectric test that opens the coupon list from the mine tab against the coupon fixtures,
 * waits for two coupons to load, and then submits an exchange code the server refuses. It checks
 * the refusal toast, the parameters of the add request, and that the already loaded list is left
 * intact.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.mine.activity.Coupon1Activity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
  @Test
  public void couponsAreListedAndAnUnknownExchangeCodeIsRefused() throws Exception {
    Backend.start(new File("src/test/resources/backend/coupon"));
    Backend.clear();
    // The inner `MineTab.open()` opens the mine tab; the outer call taps the coupon entry on it
    // and returns the started screen.
    Coupon1Activity coupons = MineTab.open(MineTab.open(), R.id.tv_mine_coupon, Coupon1Activity.class);
    ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.couListView)).getRefreshableView();
    // Both rows are awaited because the list is filled from the server's answer after the screen
    // opens.
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "新人倾诉券") != null && MainTabs.row(list, "文字服务券") != null));
    assertNotNull(MainTabs.row(list, "有效期至:2026-12-31"));

    Host.shown(coupons.findViewById(R.id.coupon_add)).performClick();
    // The add button shows the exchange dialog, which is the latest dialog at this point.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.dialog_et)).setText("XY2026");
    Host.shown(dialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
    assertTrue(Host.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast())));
    // Read only after the refusal toast, so the request has already been recorded.
    Backend.Request sent = Backend.requests("/app/userPromoCode/add").get(0);
    assertEquals("XY2026", sent.param("codeNo"));
    assertEquals("10001", sent.param("uid"));
    // After a refused code, both coupons must still be listed.
    assertTrue(MainTabs.row(list, "新人倾诉券") != null && MainTabs.row(list, "文字服务券") != null);
  }
}

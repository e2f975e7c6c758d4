/*
 * Tests the refund form, PayBackActivity, reached from an order and from a deposit, and the
 * alternative of transferring an order to another listener. The @Before method points the backend
 * at the refund fixtures, provides bound services and sets uid 10001.
 * openRefundOfTransferableOrder goes from the mine tab to the order list and the order's refund
 * button, then waits for the recommended listeners; each order test starts there and either skips
 * to the form or transfers the order. submit is shared by the form tests: it commits once empty,
 * fills the fields, commits again and returns the applyRefun request.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.MyOrderActivity;
import com.app.pinealgland.mine.activity.PayBackActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

  @Before
  public void logIn() throws Exception {
    Backend.start(new File("src/test/resources/backend/refund"));
    Backend.clear();
    Host.provideBoundServices();
    Account.getInstance().setUid("10001");
  }

  /** Submits the empty form (refused), fills in contact and reason, submits, and waits for the server's answer. */
  private Backend.Request submit(PayBackActivity form) throws Exception {
    Host.shown(form.findViewById(R.id.btn_commit)).performClick();
    // The empty form is stopped by the contact check before the reason is looked at.
    assertEquals("请输入有效的联系方式", ShadowToast.getTextOfLatestToast());
    ((EditText) form.findViewById(R.id.ed_contect)).setText("13800000000");
    ((EditText) form.findViewById(R.id.ed_reason)).setText("倾听者一直没有回复");
    Host.shown(form.findViewById(R.id.btn_commit)).performClick();
    // The form finishes once the server answers, so its finishing means the request was sent and
    // handled.
    assertTrue(Host.waitFor(form::isFinishing));
    // get(0) works because each test makes exactly one applyRefun request after the clear.
    return Backend.requests("/app/newOrder/applyRefun").get(0);
  }

  /** Mine tab → my orders → the refund button of the transferable order; waits for the recommended listeners. */
  private static RefundActivity openRefundOfTransferableOrder() throws Exception {
    MainActivity main = MainTabs.openTab(R.id.rb_mine);
    MyOrderActivity orders = MainTabs.open(main, main.findViewById(R.id.tv_mine_order), MyOrderActivity.class);
    ListView list = orders.<PullToRefreshListView>findViewById(R.id.ptrListView).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "林听") != null));
    // Only data rows are counted, the adapter count minus the header and footer rows, and the
    // fixture has two orders.
    assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    RefundActivity refund = MainTabs.open(orders, MainTabs.row(list, "林听").findViewById(R.id.apply_get_back_money), RefundActivity.class);
    ListView listeners = refund.findViewById(R.id.listview);
    assertTrue(Host.waitFor(() -> MainTabs.row(listeners, "晚风") != null && MainTabs.row(listeners, "知秋") != null));
    // isTrans=1 shows that the recommendation request was made for a transferable order.
    assertEquals("1", Backend.requests("/app/newOrder/commendListener").get(0).param("isTrans"));
    return refund;
  }

  @Test
  public void orderRefundSendsOrderAndReasonAndOpensTheSubmittedScreen() throws Exception {
    RefundActivity refund = openRefundOfTransferableOrder();
    // "跳过": skip the transfer, apply for the refund
    PayBackActivity form = MainTabs.open(refund, refund.findViewById(R.id.tv_right), PayBackActivity.class);

    Backend.Request sent = submit(form);
    assertEquals("O5001", sent.param("orderId"));
    assertEquals("倾听者一直没有回复", sent.param("reason"));
    assertEquals("13800000000", sent.param("contact"));
    assertEquals("10001", sent.param("uid"));
    // Type 1 marks an order refund; the deposit test below expects 6.
    assertEquals("1", sent.param("type"));

    Intent done = shadowOf(form).getNextStartedActivity();
    assertEquals(RefundActivity.class.getName(), done.getComponent().getClassName());
    assertEquals("O5001", done.getStringExtra("orderId"));
    assertEquals("refund", done.getStringExtra("type"));
    // Built from the result intent with type refund, the same RefundActivity shows the submitted
    // title instead of the list of listeners.
    RefundActivity submitted = Robolectric.buildActivity(RefundActivity.class, done).setup().get();
    assertEquals("退款申请成功提交!",
        ((TextView) submitted.findViewById(R.id.tv_title_isTaste)).getText().toString());
  }

  @Test
  public void theOrderIsTransferredToARecommendedListenerWhoseChatOpens() throws Exception {
    RefundActivity refund = openRefundOfTransferableOrder();
    ListView listeners = refund.findViewById(R.id.listview);
    View row = MainTabs.row(listeners, "知秋");

    // performItemClick with the row's own position fires the list's item listener as a tap would,
    // and Host.shown first requires the row to be visible.
    listeners.performItemClick(Host.shown(row), listeners.getPositionForView(row), 0);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("您确定将订单转移至【知秋】吗？",
        ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
    Host.shown(confirm.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();

    assertTrue(Host.waitFor(refund::isFinishing));
    Backend.Request sent = Backend.requests("/app/newOrder/transOrder").get(0);
    assertEquals("O5001", sent.param("orderId"));
    // sell_uid is the chosen listener's uid, the same 30002 that the chat intent must carry.
    assertEquals("30002", sent.param("sell_uid"));
    assertEquals("转单成功", ShadowToast.getTextOfLatestToast());
    Intent chat = shadowOf(refund).getNextStartedActivity();
    assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("30002", chat.getStringExtra("uid"));
  }

  @Test
  public void depositRefundShowsTheSubmittedToast() throws Exception {
    // as ComboActivity's refund button opens the form
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBackActivity.class);
    // Type 6 and this title are the extras that open the form for a deposit refund.
    intent.putExtra("type", "6");
    intent.putExtra("title", "申请退保证金");
    PayBackActivity form = Robolectric.buildActivity(PayBackActivity.class, intent).setup().get();

    Backend.Request sent = submit(form);
    assertEquals("倾听者一直没有回复", sent.param("reason"));
    assertEquals("6", sent.param("type"));
    // A deposit refund ends with a toast, where an order refund opens the submitted screen.
    assertEquals("退款申请提交成功！", ShadowToast.getTextOfLatestToast());
  }
}

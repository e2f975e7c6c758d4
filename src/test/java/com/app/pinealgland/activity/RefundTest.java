package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

  /** Fills in contact and reason, submits, and waits until the server answered the refund request. */
  private Backend.Request submit(PayBackActivity form) throws Exception {
    ((EditText) form.findViewById(R.id.ed_contect)).setText("13800000000");
    ((EditText) form.findViewById(R.id.ed_reason)).setText("倾听者一直没有回复");
    form.findViewById(R.id.btn_commit).performClick();
    assertTrue(Host.waitFor(form::isFinishing));
    return Backend.requests().stream()
        .filter(r -> r.path.equals("/app/newOrder/applyRefun")).findFirst().get();
  }

  @Test
  public void orderRefundSendsOrderAndReasonAndOpensTheSubmittedScreen() throws Exception {
    // mine tab → my orders → the refund button of the transferable order
    MainActivity main = MainTabs.openTab(R.id.rb_mine);
    MyOrderActivity orders = MainTabs.open(main, main.findViewById(R.id.tv_mine_order), MyOrderActivity.class);
    ListView list = orders.<PullToRefreshListView>findViewById(R.id.ptrListView).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "林听") != null));
    assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    RefundActivity refund = MainTabs.open(orders, MainTabs.row(list, "林听").findViewById(R.id.apply_get_back_money), RefundActivity.class);
    assertTrue(Host.waitFor(() -> Backend.requests().stream()
        .anyMatch(r -> r.path.equals("/app/newOrder/commendListener"))));

    refund.findViewById(R.id.tv_right).performClick(); // "跳过": skip the transfer, apply for the refund
    Intent next = shadowOf(refund).getNextStartedActivity();
    assertEquals(PayBackActivity.class.getName(), next.getComponent().getClassName());
    PayBackActivity form = Robolectric.buildActivity(PayBackActivity.class, next).setup().get();

    Backend.Request sent = submit(form);
    assertEquals("O5001", sent.param("orderId"));
    assertEquals("倾听者一直没有回复", sent.param("reason"));
    assertEquals("13800000000", sent.param("contact"));
    assertEquals("10001", sent.param("uid"));
    assertEquals("1", sent.param("type"));

    Intent done = shadowOf(form).getNextStartedActivity();
    assertEquals(RefundActivity.class.getName(), done.getComponent().getClassName());
    assertEquals("O5001", done.getStringExtra("orderId"));
    assertEquals("refund", done.getStringExtra("type"));
    RefundActivity submitted = Robolectric.buildActivity(RefundActivity.class, done).setup().get();
    assertEquals("退款申请成功提交!",
        ((TextView) submitted.findViewById(R.id.tv_title_isTaste)).getText().toString());
  }

  @Test
  public void depositRefundShowsTheSubmittedToast() throws Exception {
    // as ComboActivity's refund button opens the form
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBackActivity.class);
    intent.putExtra("type", "6");
    intent.putExtra("title", "申请退保证金");
    PayBackActivity form = Robolectric.buildActivity(PayBackActivity.class, intent).setup().get();

    Backend.Request sent = submit(form);
    assertEquals("倾听者一直没有回复", sent.param("reason"));
    assertEquals("6", sent.param("type"));
    assertEquals("退款申请提交成功！", ShadowToast.getTextOfLatestToast());
  }
}

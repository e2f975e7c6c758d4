package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.RechargeActivity;
import com.app.pinealgland.mine.activity.RechargeSucActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import payment.PaymentSdk;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
  private RechargeActivity screen;

  @Before
  public void openRechargeScreen() throws Exception {
    Backend.start(new File("src/test/resources/backend/recharge"));
    Backend.clear();
    Host.provideBoundServices();
    Account.getInstance().setUid("10001");
    screen = Robolectric.buildActivity(RechargeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
  }

  /** Enters 30 yuan, picks Alipay, confirms and waits until Alipay got the order the server created. */
  private void topUpThirtyByAlipay() throws Exception {
    ((EditText) screen.findViewById(R.id.recharge_amount)).setText("30");
    Host.shown(screen.findViewById(R.id.pay_alipay_are)).performClick();
    String before = PaymentSdk.lastOrder();
    Host.shown(screen.findViewById(R.id.confirmBtn)).performClick();
    // each payment hands over a newly built order string, also when it repeats the last one
    assertTrue(Host.waitFor(() -> PaymentSdk.lastOrder() != null && PaymentSdk.lastOrder() != before));
    shadowOf(Looper.getMainLooper()).idle(); // AlipayPay hands the answer over on the main thread
  }

  @Test
  public void unpaidAlipayOrderDoesNotShowTheSuccessScreen() throws Exception {
    topUpThirtyByAlipay();

    Backend.Request order = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/orderSmart/CreateOrder")).findFirst().get();
    assertEquals("https", order.scheme);
    assertEquals("30", order.param("rechargeNum"));
    assertEquals("30", order.param("thirdPayMoney"));
    assertEquals("1", order.param("payType"));
    assertEquals("10001", order.param("uid"));
    assertTrue(PaymentSdk.lastOrder().contains("R30001"));
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void paidAlipayOrderShowsTheSuccessScreenWithTheAmount() throws Exception {
    PaymentSdk.nextResult(PaymentSdk.Result.PAID);
    topUpThirtyByAlipay();

    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(RechargeSucActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("30", next.getStringExtra("amount"));
    RechargeSucActivity suc = Robolectric.buildActivity(RechargeSucActivity.class, next).setup().get();
    assertTrue(((TextView) suc.findViewById(R.id.recharge_num)).getText().toString().contains("30"));
  }
}

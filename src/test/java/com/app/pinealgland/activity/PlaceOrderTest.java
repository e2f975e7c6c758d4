/*
 * Robolectric tests for buying a listener's time from the chat's buy button through the order
 * screen and the pay screen, with payment answered by PaymentSdk. The shared helper orders 20
 * minutes and pays by Alipay, so the two call tests differ only in the result PaymentSdk is told
 * to give; the third test checks how a coupon lowers a pack's price.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.mine.activity.CouponActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import payment.PaymentSdk;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
  @Test
  public void anUnpaidCallOrderOpensNothingFurther() throws Exception {
    // No result is set on PaymentSdk here and the flow ends in the "取消支付" toast, so its default
    // answer acts as a cancel.
    PaywayActivity pay = orderTwentyMinutesAndPayByAlipay();

    Backend.Request order = Backend.requests("/app/orderSmart/CreateOrder").get(0);
    assertEquals("20002", order.param("serve_uid"));
    assertEquals("1", order.param("service_type"));
    assertEquals("20", order.param("duration"));
    // payType "1" follows the Alipay choice made in the helper, and thirdPayMoney is the whole
    // 40.0 with the account's money set to zero.
    assertEquals("1", order.param("payType"));
    assertEquals("40.0", order.param("thirdPayMoney"));
    assertTrue(PaymentSdk.lastOrder().contains("S8001"));
    assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    // A cancelled payment starts no further screen and leaves the pay screen open.
    assertNull(shadowOf(pay).getNextStartedActivity());
    assertFalse(pay.isFinishing());
  }

  @Test
  public void aPaidCallOrderGoesOnToTheOrdersHint() throws Exception {
    PaymentSdk.nextResult(PaymentSdk.Result.PAID);
    PaywayActivity pay = orderTwentyMinutesAndPayByAlipay();

    Intent hint = shadowOf(pay).getNextStartedActivity();
    assertEquals(HintWebActivity.class.getName(), hint.getComponent().getClassName());
    // The hint screen receives the created order as a parcelable extra.
    OrderEntity order = hint.getParcelableExtra("order");
    assertEquals("8001", order.getId());
    assertEquals("1", order.getServiceStatus());
  }

  @Test
  public void aCouponOnAPackComesOffThePacksRatePrice() throws Exception {
    MainTabs.signInForChat("placeorder-pack"); // a 60-minute pack at 90 instead of 120, a 10 yuan coupon
    NewChatActivity chat = MainTabs.chatWith20002().get();
    assertTrue(Host.waitFor(() -> "林听".equals(chat.getTitleText())));
    Host.shown(chat.findViewById(R.id.tv_buy_now)).performClick();
    PlaceOrderActivity place = Robolectric.buildActivity(PlaceOrderActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    TextView price = place.findViewById(R.id.tv_discount_price);
    // 90.00 is the pack's price before any coupon is applied.
    assertEquals("90.00", price.getText().toString());

    Host.shown(place.findViewById(R.id.ll_discount_coupon)).performClick();
    Intent pick = shadowOf(place).getNextStartedActivityForResult().intent;
    CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
    ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.couListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "新人倾诉券") != null));
    View row = MainTabs.row(list, "新人倾诉券");
    list.performItemClick(Host.shown(row), list.getPositionForView(row), 0);
    // The coupon list's result is handed back by hand; 90 less the 10 yuan coupon gives 80, shown
    // as "80.0" rather than with two decimals.
    shadowOf(place).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    assertEquals("80.0", price.getText().toString());
  }

  /**
   * Opens the chat with listener 20002, presses its buy button, asks for 10 minutes of call (refused: 15 at
   * least), then 20, and pays the 40 yuan by Alipay.
   */
  private static PaywayActivity orderTwentyMinutesAndPayByAlipay() throws Exception {
    MainTabs.signInForChat("placeorder");
    ShadowToast.reset();
    // With no balance, the whole price has to go through the third-party payment.
    Account.getInstance().setMoney("0");
    NewChatActivity chat = MainTabs.chatWith20002().get();
    assertTrue(Host.waitFor(() -> "林听".equals(chat.getTitleText())));
    Host.shown(chat.findViewById(R.id.tv_buy_now)).performClick();
    Intent placeIntent = shadowOf(chat).getNextStartedActivity();
    assertEquals(PlaceOrderActivity.class.getName(), placeIntent.getComponent().getClassName());

    PlaceOrderActivity place = Robolectric.buildActivity(PlaceOrderActivity.class, placeIntent).setup().get();
    assertEquals("林听", ((TextView) place.findViewById(R.id.tv_username)).getText().toString());
    // The price reads 30.00 before typing and 40.00 for 20 minutes, that is 2 a minute, so 30.00
    // fits the 15-minute minimum.
    assertEquals("30.00", ((TextView) place.findViewById(R.id.tv_discount_price)).getText().toString());
    EditText minutes = place.findViewById(R.id.et_num);
    minutes.setText("10");
    Host.shown(place.findViewById(R.id.btn_confirm)).performClick();
    assertEquals("通话购买时长不能小于15分钟", ShadowToast.getTextOfLatestToast());
    // The refused entry is raised to the 15-minute minimum and no pay screen is started.
    assertEquals("15", minutes.getText().toString());
    assertNull(shadowOf(place).getNextStartedActivity());

    Thread.sleep(2100); // the button ignores a second press within 2 s of the wall clock
    minutes.setText("20");
    assertEquals("40.00", ((TextView) place.findViewById(R.id.tv_discount_price)).getText().toString());
    Host.shown(place.findViewById(R.id.btn_confirm)).performClick();
    Intent payIntent = shadowOf(place).getNextStartedActivity();
    assertEquals(PaywayActivity.class.getName(), payIntent.getComponent().getClassName());
    // The pay screen receives the minutes as the string extra "time".
    assertEquals("20", payIntent.getStringExtra("time"));

    PaywayActivity pay = Robolectric.buildActivity(PaywayActivity.class, payIntent).setup().get();
    Host.shown(pay.findViewById(R.id.pay_alipay_are)).performClick();
    // before keeps the previous order string; the wait compares by reference, so any newly handed
    // order string ends it.
    String before = PaymentSdk.lastOrder();
    Host.shown(pay.findViewById(R.id.zhifuBtn)).performClick();
    assertTrue(Host.waitFor(() -> PaymentSdk.lastOrder() != null && PaymentSdk.lastOrder() != before));
    shadowOf(Looper.getMainLooper()).idle(); // AlipayPay hands the answer over on the main thread
    return pay;
  }
}

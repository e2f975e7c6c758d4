/*
 * Tests the money flows reached from the Mine tab: a balance top-up by Alipay, a coin package
 * bought through the payment screen, and the two bill tabs. Before each test, the backend serves
 * the recharge folder with a cleared request log, no toasts, a zero balance and a cancelled
 * payment answer queued, so a payment answer left unused by one test cannot reach the next.
 * PaymentSdk keeps the last order string the app hands to Alipay and returns whatever answer
 * nextResult queued. Helpers open the balance screen, run a 30-yuan Alipay top-up, and read the
 * pages and bill titles of the bill lists.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.ExpandListActivity;
import com.app.pinealgland.activity.GuoBiTopUpActivity;
import com.app.pinealgland.activity.PaywayActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.PayRecordEntity;
import com.app.pinealgland.mine.activity.MyBalanceActivity;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import com.app.pinealgland.mine.activity.RechargeActivity;
import com.app.pinealgland.mine.activity.RechargeSucActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import payment.PaymentSdk;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

  @Before
  public void startTheBackend() throws Exception {
    Backend.start(new File("src/test/resources/backend/recharge"));
    Backend.clear();
    ShadowToast.reset();
    Account.getInstance().setMoney("0");
    PaymentSdk.nextResult(PaymentSdk.Result.CANCELLED); // not an answer that an earlier test left unused
  }

  /** 我的 → 我的余额, as the user taps. */
  private static MyBalanceActivity openBalance() {
    // Opens the main screen on the Mine tab, then taps the balance entry, which is the path a user
    // takes.
    return MineTab.open(MineTab.open(), R.id.tv_mine_balance, MyBalanceActivity.class);
  }

  /** Enters 30 yuan, picks Alipay, confirms and waits until Alipay got the order the server created. */
  private static void topUpThirtyByAlipay(RechargeActivity screen) throws Exception {
    ((EditText) screen.findViewById(R.id.recharge_amount)).setText("30");
    Host.shown(screen.findViewById(R.id.pay_alipay_are)).performClick();
    // The order string seen before confirming; the wait below compares by identity, so a new order
    // string counts even when its text equals the last one.
    String before = PaymentSdk.lastOrder();
    Host.shown(screen.findViewById(R.id.confirmBtn)).performClick();
    // each payment hands over a newly built order string, also when it repeats the last one
    assertTrue(Host.waitFor(() -> PaymentSdk.lastOrder() != null && PaymentSdk.lastOrder() != before));
    shadowOf(Looper.getMainLooper()).idle(); // AlipayPay hands the answer over on the main thread
  }

  @Test
  public void anEmptyAmountIsRefusedAndAnUnpaidAlipayOrderDoesNotShowTheSuccessScreen() throws Exception {
    // With no amount entered, the confirm is refused on the screen with a toast, and no order
    // reaches the server.
    RechargeActivity screen = MineTab.open(openBalance(), R.id.congzhiBtn, RechargeActivity.class);
    Host.shown(screen.findViewById(R.id.confirmBtn)).performClick();
    assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
    assertTrue(Backend.requests("/app/orderSmart/CreateOrder").isEmpty());

    Thread.sleep(3100); // the button ignores a second press within 3 s of the wall clock
    topUpThirtyByAlipay(screen);

    // The order goes over https. The amount 30 appears in both rechargeNum and thirdPayMoney,
    // payType "1" is the Alipay choice, and uid 10001 is the account the recharge folder logs in.
    Backend.Request order = Backend.requests("/app/orderSmart/CreateOrder").get(0);
    assertEquals("https", order.scheme);
    assertEquals("30", order.param("rechargeNum"));
    assertEquals("30", order.param("thirdPayMoney"));
    assertEquals("1", order.param("payType"));
    assertEquals("10001", order.param("uid"));
    // The order string handed to Alipay carries R30001, so it was built from the server's
    // CreateOrder answer and not on the device.
    assertTrue(PaymentSdk.lastOrder().contains("R30001"));
    // With the default cancelled answer, nothing is started, so no success screen follows an
    // unpaid order.
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void aReopenedScreenOrdersByTheAlipayThatItShowsAfterWeChatWasPickedBefore() throws Exception {
    // WeChat is picked on a first screen that is then closed; the reopened screen must not order
    // by that earlier choice.
    RechargeActivity earlier = MineTab.open(openBalance(), R.id.congzhiBtn, RechargeActivity.class);
    Host.shown(earlier.findViewById(R.id.pay_weipay_are)).performClick();
    earlier.finish();

    RechargeActivity screen = MineTab.open(openBalance(), R.id.congzhiBtn, RechargeActivity.class);
    ((EditText) screen.findViewById(R.id.recharge_amount)).setText("30");
    String before = PaymentSdk.lastOrder();
    Host.shown(screen.findViewById(R.id.confirmBtn)).performClick(); // Alipay, as the screen shows
    assertTrue(Host.waitFor(() -> PaymentSdk.lastOrder() != before)); // answered here, not in the next test
    // Index 0 is this screen's order, since the log was cleared before the test and the first
    // screen never confirmed; payType "1" means Alipay, as the screen shows.
    assertEquals("1", Backend.requests("/app/orderSmart/CreateOrder").get(0).param("payType"));
  }

  @Test
  public void paidAlipayOrderShowsTheSuccessScreenWithTheAmount() throws Exception {
    PaymentSdk.nextResult(PaymentSdk.Result.PAID);
    RechargeActivity screen = MineTab.open(openBalance(), R.id.congzhiBtn, RechargeActivity.class);
    topUpThirtyByAlipay(screen);

    // Robolectric only records the started intent, so the success screen is checked through it:
    // its amount travels as the string extra "30".
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(RechargeSucActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("30", next.getStringExtra("amount"));
    // Built by hand from the recorded intent, to check that the success screen prints the amount
    // it received.
    RechargeSucActivity suc = Robolectric.buildActivity(RechargeSucActivity.class, next).setup().get();
    assertTrue(((TextView) suc.findViewById(R.id.recharge_num)).getText().toString().contains("30"));
  }

  @Test
  public void aCoinPackageFromTheAssetsIsOrderedAndPaidByAlipay() throws Exception {
    PaymentSdk.nextResult(PaymentSdk.Result.PAID);
    MyPropertyActivity property = MineTab.open(MineTab.open(), R.id.tv_mine_property, MyPropertyActivity.class);
    GuoBiTopUpActivity coins = MineTab.open(property, R.id.btn_chongzhi_gold, GuoBiTopUpActivity.class);
    assertTrue(((TextView) Host.shown(coins.findViewById(R.id.tv_goldNum))).getText().toString().startsWith("您的果币："));
    ListView packages = coins.findViewById(R.id.listview);
    // Tapping the price of package row "206" opens the payment screen, titled for coin top-up and
    // showing the package total of 30.
    PaywayActivity pay = MainTabs.open(coins, MainTabs.row(packages, "206").findViewById(R.id.tv_price), PaywayActivity.class);
    assertEquals("果币充值", ((TextView) pay.findViewById(R.id.text_username)).getText().toString());
    assertEquals("￥30", ((TextView) pay.findViewById(R.id.text_pay_total)).getText().toString());

    String before = PaymentSdk.lastOrder();
    Host.shown(pay.findViewById(R.id.zhifuBtn)).performClick();
    assertTrue(Host.waitFor(() -> PaymentSdk.lastOrder() != null && PaymentSdk.lastOrder() != before));
    // A coin package goes to a different order endpoint than the balance top-up: type 17 with
    // subType 3 in its JSON param. The same amount is written as "30.00" in cost but as "30.0" in
    // thirdPayMoney.
    Backend.Request order = Backend.requests("/app/purchase/CreateOrder").get(0);
    assertEquals("17", order.param("type"));
    assertEquals("{\"subType\":\"3\"}", order.param("param"));
    assertEquals("30.00", order.param("cost"));
    assertEquals("30.0", order.param("thirdPayMoney"));
    assertEquals("1", order.param("payType"));
    assertEquals("10001", order.param("uid"));
    // The Alipay order carries G9001, from the server's purchase order answer.
    assertTrue(PaymentSdk.lastOrder().contains("G9001"));
    assertTrue(Host.waitFor(pay::isFinishing)); // back on the packages
  }

  @Test
  public void theBillsOfEitherTabListEachBillOnce() throws Exception {
    ExpandListActivity bills = MineTab.open(openBalance(), R.id.recharge_list, ExpandListActivity.class);
    ViewPager pages = bills.findViewById(R.id.viewPager);
    ListView topUps = page(pages, 0);
    // Both bills have to arrive in the top-up tab before its row can be checked.
    assertTrue(Host.waitFor(() -> MainTabs.row(topUps, "余额充值") != null && MainTabs.row(topUps, "礼物：花束") != null));
    Host.shown(MainTabs.row(topUps, "余额充值"));

    // Tapping the second radio button has to move the pager to page 1, the spending tab.
    Host.shown(bills.findViewById(R.id.rb2)).performClick();
    assertEquals(1, pages.getCurrentItem());
    ListView spending = page(pages, 1);
    assertTrue(Host.waitFor(() -> MainTabs.row(spending, "礼物：花束") != null));
    Thread.sleep(500); // any second load of a page has come back by now
    // Runs whatever the late answers posted to the main thread, so a second load would already
    // have changed the lists.
    shadowOf(Looper.getMainLooper()).idle();
    // Each tab lists exactly these two bills once, in this order, so any duplicate left by a
    // repeated load fails here.
    assertEquals(List.of("余额充值", "礼物：花束"), titles(topUps));
    assertEquals(List.of("余额充值", "礼物：花束"), titles(spending));
    // Sorted because the two tabs may load in either order; one request per tab, type "0" and "1",
    // proves neither tab was loaded twice.
    List<String> types = Backend.requests("/app/finance/myFinanceListV16").stream().map(r -> r.param("type")).sorted()
        .collect(Collectors.toList());
    assertEquals(List.of("0", "1"), types);
  }

  /** The bill list of the pager's page. */
  private static ListView page(ViewPager pages, int position) {
    // Takes the pager's child at that index and unwraps the plain ListView from its
    // pull-to-refresh wrapper.
    ViewGroup page = (ViewGroup) pages.getChildAt(position);
    return ((PullToRefreshListView) page.findViewById(R.id.ptrListView)).getRefreshableView();
  }

  /** The titles of the bills that the list holds, drawn or not. */
  private static List<String> titles(ListView list) {
    List<String> titles = new ArrayList<>();
    // Counts through the adapter, not the drawn rows, so off-screen bills are included; the type
    // check skips any position holding something other than a bill.
    for (int i = 0; i < list.getCount(); i++) {
      if (list.getItemAtPosition(i) instanceof PayRecordEntity) {
        titles.add(((PayRecordEntity) list.getItemAtPosition(i)).getTitle());
      }
    }
    return titles;
  }

}

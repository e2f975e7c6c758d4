/*
 * Robolectric tests of the assets area against the property fixtures. The first test seeds a
 * balance of 120.5, checks the balance, income and gift lists, and then walks the withdrawal form
 * through two refusals to a paid withdrawal. The second test opens the consultant settings as a
 * listener and follows the guarantee screen to its debit records. Neither test depends on the
 * other; each starts and clears Backend itself.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.TiXianSuccActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.GuranteenSucActivity;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import com.app.pinealgland.mine.activity.PropertyListActivity;
import com.app.pinealgland.mine.activity.WithdrawActicity;
import com.app.pinealgland.ui.mine.view.ActivityDebitRecords;
import com.app.pinealgland.ui.mine.view.GiftActivity;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PropertyTest {
  @Test
  public void assetsShowTheBalanceAndIncomeAndAWithdrawalNeedsTheName() throws Exception {
    Backend.start(new File("src/test/resources/backend/property"));
    Backend.clear();
    Account.getInstance().setMobile(""); // no phone to verify first
    // This one value drives both the balance shown and the withdrawal limit checked below.
    Account.getInstance().setMoney("120.5");
    MyPropertyActivity property = MineTab.open(MineTab.open(), R.id.tv_mine_property, MyPropertyActivity.class);
    assertTrue(Host.waitFor(() -> "120.5".equals(((TextView) property.findViewById(R.id.yue_tv)).getText().toString())));
    assertEquals("本月收益", ((TextView) property.findViewById(R.id.text)).getText().toString());
    // Read without waiting, after the balance above has been awaited; the value comes from the
    // fixtures.
    assertEquals("30", ((TextView) property.findViewById(R.id.tv_goldNum)).getText().toString());

    PropertyListActivity income = MineTab.open(property, R.id.btn_ShouYiMingXi, PropertyListActivity.class);
    ListView list = ((PullToRefreshListView) income.findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "晚风") != null && MainTabs.row(list, "阿木") != null));
    assertNotNull(MainTabs.row(list, "18.00"));
    // The month's income line is checked with its currency sign and two decimals as shown on
    // screen.
    assertEquals("当月可结算收入:￥88.00", ((TextView) income.findViewById(R.id.month_gain)).getText().toString());

    RecyclerView gifts = MineTab.list(MineTab.open(property, R.id.giftBtn, GiftActivity.class));
    assertTrue(Host.waitFor(() -> MainTabs.row(gifts, "晚风") != null && MainTabs.row(gifts, "阿木") != null));
    // Checks the message inside that giver's row, not just anywhere in the list.
    assertNotNull(MainTabs.withText(MainTabs.row(gifts, "阿木"), "送给你棒棒糖"));
    assertEquals("10001", Backend.requests("/app/property/myGiftV16").get(0).param("uid"));

    WithdrawActicity withdraw = MineTab.open(property, R.id.tixian_btn, WithdrawActicity.class);
    ((EditText) withdraw.findViewById(R.id.et_zhifubao)).setText("song@example.com");
    ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("100");
    Host.shown(withdraw.findViewById(R.id.phone_bind_next_btn)).performClick();
    // A missing name is refused with a toast before any request is sent, as the next line checks.
    assertEquals("亲，请留下您的姓名哦", ShadowToast.getTextOfLatestToast());
    assertTrue(Backend.requests().stream().noneMatch(r -> r.path.equals("/app/withdraw/balanceWithdraw")));

    ((EditText) withdraw.findViewById(R.id.et_username)).setText("宋小松");
    ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("200"); // more than the balance
    Host.shown(withdraw.findViewById(R.id.phone_bind_next_btn)).performClick();
    assertEquals("超出了可提现金额！", ((TextView) withdraw.findViewById(R.id.tv_tishi)).getText().toString());
    assertTrue(Backend.requests("/app/withdraw/balanceWithdraw").isEmpty());

    ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("100");
    Host.shown(withdraw.findViewById(R.id.phone_bind_next_btn)).performClick();
    // The request is read only after the screen finishes, which follows the server's answer.
    assertTrue(Host.waitFor(withdraw::isFinishing));
    Backend.Request sent = Backend.requests("/app/withdraw/balanceWithdraw").get(0);
    assertEquals("song@example.com", sent.param("account"));
    assertEquals("宋小松", sent.param("verifyName"));
    assertEquals("100", sent.param("money"));
    Intent done = shadowOf(withdraw).getNextStartedActivity();
    assertEquals(TiXianSuccActivity.class.getName(), done.getComponent().getClassName());
    // 120.5 minus the 100 withdrawn leaves 20.5 in `Account`.
    assertEquals("20.5", Account.getInstance().getMoney());
  }

  @Test
  public void aRecommendedListenerSeesTheDebitRecordsOfTheGuarantee() throws Exception {
    Backend.start(new File("src/test/resources/backend/property"));
    Backend.clear();
    // Both are set before the mine tab opens, because the tab is opened with "1" and the
    // consultant entry is reached from it.
    Account.getInstance().setIsV("1");
    Account.getInstance().setExtends(null);
    SetConsultantActivity settings = MineTab.open(MineTab.open("1"), R.id.tv_mine_consultant, SetConsultantActivity.class);
    // `contentEquals` compares with the `CharSequence` from `getText` without converting it to a
    // String.
    assertTrue(Host.waitFor(() -> "20".contentEquals(((TextView) settings.findViewById(R.id.set_talk_price_edit)).getText())));

    GuranteenSucActivity guarantee = MineTab.open(settings, R.id.siv_right, GuranteenSucActivity.class); // 推荐特权, held
    RecyclerView debits = MineTab.list(MineTab.open(guarantee, R.id.btn_debit, ActivityDebitRecords.class));
    assertTrue(Host.waitFor(() -> MainTabs.row(debits, "晚风") != null));
    View row = MainTabs.row(debits, "晚风");
    // Both the debit reason and its amount must be inside the same row.
    assertNotNull(MainTabs.withText(row, "响应超时扣款:5.00"));
    assertNotNull(MainTabs.withText(row, "25.00"));
    // The debit list is requested from page "1".
    assertEquals("1", Backend.requests("/app/property/debit").get(0).param("page"));
  }

}

/*
 * Sends gifts from a chat. openGiftsFromChat signs in, waits for the main screen's sign-up answer
 * to set the balance to 100, opens the chat with 20002 and starts the gift screen from its gift
 * button. pickAndSend taps one grid item and confirms. A gift costing 66 fits the balance, is
 * bought and leaves 34; one costing 208 is above the balance and the empty wallet, so no purchase
 * request is sent and the screen stays open.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
  @Test
  public void aBouquetPaidWithTheBalanceIsSentToTheListener() throws Exception {
    GiftPlayTourActivity gifts = openGiftsFromChat();

    pickAndSend(gifts, 6); // 花束, 66 果币

    assertTrue(Host.waitFor(GiftTest::purchaseSent));
    Backend.Request purchase = Backend.requests("/app/gift/giftPurchase").get(0);
    assertEquals("10001", purchase.param("uid"));
    assertEquals("20002", purchase.param("toUid"));
    assertEquals("1", purchase.param("giftType"));
    assertEquals("66", purchase.param("cost"));
    assertEquals("3", purchase.param("type"));
    assertTrue(Host.waitFor(gifts::isFinishing));
    // The shared balance is 100 minus 66, which is 34.
    assertEquals("34", AppApplication.goldNum);
    assertTrue(ShadowToast.showedToast("赠送成功"));
  }

  @Test
  public void aGiftDearerThanBalanceAndWalletSendsNothing() throws Exception {
    GiftPlayTourActivity gifts = openGiftsFromChat();

    pickAndSend(gifts, 9); // 草泥马, 208 果币

    // The wait returns false when no request ever arrives, so asserting false proves nothing was
    // bought.
    assertFalse(Host.waitFor(GiftTest::purchaseSent));
    assertFalse(gifts.isFinishing());
  }

  /**
   * Starts the main screen, whose sign-up answer gives the balance (100 果币, an empty wallet), opens the chat with
   * listener 20002 as the app's callers do and taps its gift button.
   */
  private static GiftPlayTourActivity openGiftsFromChat() throws Exception {
    MainTabs.signInForChat("gift");
    ShadowToast.reset();
    // The balance is zeroed before the main screen opens, so the wait below proves the sign-up
    // answer set it.
    AppApplication.goldNum = "0";
    MainTabs.openTab(R.id.rb_message);
    assertTrue(Host.waitFor(() -> "100".equals(AppApplication.goldNum)));
    NewChatActivity chat = MainTabs.chatWith20002().get();
    assertTrue(Host.waitFor(() -> "林听".equals(chat.getTitleText())));

    Host.shown(chat.findViewById(R.id.iv_gift)).performClick();
    Intent intent = shadowOf(chat).getNextStartedActivity();
    assertEquals(GiftPlayTourActivity.class.getName(), intent.getComponent().getClassName());
    // The gift tap started only the gift screen.
    assertNull(shadowOf(chat).getNextStartedActivity());
    return Robolectric.buildActivity(GiftPlayTourActivity.class, intent).setup().get();
  }

  private static void pickAndSend(GiftPlayTourActivity gifts, int position) {
    GridView grid = gifts.findViewById(R.id.gridview);
    // getChildAt counts visible children, so the first visible position is subtracted: with the
    // grid at its top, item 6 is child 6.
    grid.performItemClick(Host.shown(grid.getChildAt(position - grid.getFirstVisiblePosition())), position, 0);
    Host.shown(gifts.findViewById(R.id.btn_confirm)).performClick();
  }

  private static boolean purchaseSent() {
    return !Backend.requests("/app/gift/giftPurchase").isEmpty();
  }
}

package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import payment.PaymentSdk;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
  @Test
  public void unpaidAlipayOrderSendsNoGift() throws Exception {
    GiftActivity gift = sendCallPack();

    Backend.Request post = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/gift/add")).findFirst().get();
    assertEquals("10001", post.param("uid"));
    assertEquals("20002", post.param("touid"));
    assertEquals("1004", post.param("gid")); // the call pack (rb2)
    assertEquals("3", post.param("num"));
    assertEquals("s88", post.param("sid"));
    assertTrue(Host.waitFor(() -> PaymentSdk.lastOrder() != null
        && PaymentSdk.lastOrder().contains("out_trade_no=\"G7001\"")));
    assertTrue(Host.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(ShadowToast.showedToast("成功赠送礼物~"));
    assertFalse(gift.isFinishing());
  }

  @Test
  public void paidAlipayOrderSendsTheGiftAndReturnsTheOrder() throws Exception {
    PaymentSdk.nextResult(PaymentSdk.Result.PAID);
    GiftActivity gift = sendCallPack();

    assertTrue(Host.waitFor(() -> ShadowToast.showedToast("成功赠送礼物~")));
    assertTrue(gift.isFinishing());
    Intent result = shadowOf(gift).getResultIntent();
    assertEquals("7001", ((OrderEntity) result.getParcelableExtra("order")).getId());
  }

  /** Opens the gift screen for listener 20002, picks 3 call packs and presses send. */
  private static GiftActivity sendCallPack() throws Exception {
    Backend.start(new File("src/test/resources/backend/gift"));
    Backend.clear();
    ShadowToast.reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    SharePref.getInstance().saveString("TopicGuide", "TOPICGUIDE");
    Account.getInstance().setUid("10001");
    Account.getInstance().setType("0");
    Account.getInstance().setMoney("0");

    UserEntity listener = new UserEntity();
    listener.setUid("20002");
    listener.setType("1");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class);
    intent.putExtra("user", listener);
    intent.putExtra("sid", "s88");
    GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();

    gift.findViewById(R.id.rb2).performClick();
    ((EditText) gift.findViewById(R.id.sumET)).setText("3");
    gift.findViewById(R.id.btnSong).performClick();
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/gift/add"))));
    return gift;
  }
}

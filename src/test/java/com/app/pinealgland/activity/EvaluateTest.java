/*
 * Follows the end of a text order and its rating. endOrderAndRate opens the chat of 10001 with
 * 20002, ends order 5001 through a confirmation dialog, opens the rating screen this starts, picks
 * four stars, types a text and submits. The backend is switched to the rating data folder just
 * before submitting. This lets the same chat setup serve both an accepting and a refusing comment
 * answer. One test checks the comment request's fields and the thanks screen; the other checks the
 * refusal toast and that the screen stays open.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
  @Test
  public void fourStarsAndATextAreSentForTheOrderAndTheThanksScreenOpens() throws Exception {
    ServiceEstimateActivity rate = endOrderAndRate("evaluate");

    Backend.Request post = Backend.requests("/app/comment/add").get(0);
    assertEquals("https", post.scheme);
    assertEquals("www.app.example", post.host);
    assertEquals("10001", post.param("uid"));
    assertEquals("小松", post.param("username"));
    assertEquals("20002", post.param("serve_uid"));
    assertEquals("5001", post.param("oid"));
    assertEquals("8", post.param("score")); // 4 stars, sent doubled
    assertEquals("聊得很好，谢谢你", post.param("detail"));
    // The screen finishes only after the success answer, which also brings the toast.
    assertTrue(Host.waitFor(rate::isFinishing));
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    Intent next = shadowOf(rate).getNextStartedActivity();
    assertEquals(EstimateFinishActivity.class.getName(), next.getComponent().getClassName());
    // The thanks screen gets the listener's uid and the type and isCounselor flags, both "1".
    assertEquals("20002", next.getStringExtra("toUid"));
    assertEquals("1", next.getStringExtra("type"));
    assertEquals("1", next.getStringExtra("isCounselor"));
  }

  @Test
  public void theServersRefusalShowsItsMessageAndKeepsTheScreenOpen() throws Exception {
    ServiceEstimateActivity rate = endOrderAndRate("evaluate-refused");

    assertTrue(Host.waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(rate.isFinishing());
    // A refused rating starts no further screen.
    assertEquals(null, shadowOf(rate).getNextStartedActivity());
  }

  /**
   * Opens the chat of user 10001 with listener 20002, whose text order 5001 is running, ends the order with the
   * chat's end button, rates the listener on the screen that opens and submits to the server answering from the
   * data folder.
   */
  private static ServiceEstimateActivity endOrderAndRate(String ratingData) throws Exception {
    MainTabs.signInForChat("evaluate");
    Account.getInstance().setUsername("小松");
    NewChatActivity chat = MainTabs.chatWith20002().get();
    View end = chat.findViewById(R.id.btn_end_order);
    // The end button is shown only once the chat knows the running order, so the test waits for
    // it.
    assertTrue(Host.waitFor(() -> end.getVisibility() == View.VISIBLE));

    Host.shown(end).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("确定要结束订单吗？", shadowOf(confirm).getTitle().toString());
    Host.shown(confirm.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
    // Waiting for the started activity means the end request has already been sent.
    assertTrue(Host.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null));
    Backend.Request ended = Backend.requests("/app/orderSmart/UpdateOrder").get(0);
    assertEquals("5001", ended.param("orderid"));
    // Ending the order sends status 3 for order 5001.
    assertEquals("3", ended.param("status"));
    Intent next = shadowOf(chat).getNextStartedActivity();
    assertEquals(ServiceEstimateActivity.class.getName(), next.getComponent().getClassName());
    ServiceEstimateActivity rate = Robolectric.buildActivity(ServiceEstimateActivity.class, next).setup().get();

    // The rating screen shows the listener's title and the service kind of the ended order.
    assertEquals("暖心倾听师", ((TextView) rate.findViewById(R.id.tv_estimate_name)).getText().toString());
    assertEquals("文字服务", ((TextView) rate.findViewById(R.id.tv_estimate_service)).getText().toString());
    Backend.start(new File("src/test/resources/backend/" + ratingData));
    // The fourth star selects four stars, the score checked as 8 in the first test.
    Host.shown(rate.findViewById(R.id.iv_star4)).performClick();
    ((EditText) rate.findViewById(R.id.et_estimate_content)).setText("聊得很好，谢谢你");
    Host.shown(rate.findViewById(R.id.btn_estimate_submit)).performClick();
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/comment/add").isEmpty()));
    return rate;
  }
}

package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatUserEntity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
  @Test
  public void fourStarsAndATextAreSentForTheOrderAndTheThanksScreenOpens() throws Exception {
    ServiceEstimateActivity rate = rate("evaluate");

    Backend.Request post = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/comment/add")).findFirst().get();
    assertEquals("https", post.scheme);
    assertEquals("www.app.example", post.host);
    assertEquals("10001", post.param("uid"));
    assertEquals("小松", post.param("username"));
    assertEquals("20002", post.param("serve_uid"));
    assertEquals("5001", post.param("oid"));
    assertEquals("8", post.param("score")); // 4 stars, sent doubled
    assertEquals("聊得很好，谢谢你", post.param("detail"));
    assertTrue(Host.waitFor(rate::isFinishing));
    assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    Intent next = shadowOf(rate).getNextStartedActivity();
    assertEquals(EstimateFinishActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("20002", next.getStringExtra("toUid"));
    assertEquals("1", next.getStringExtra("type"));
    assertEquals("1", next.getStringExtra("isCounselor"));
  }

  @Test
  public void theServersRefusalShowsItsMessageAndKeepsTheScreenOpen() throws Exception {
    ServiceEstimateActivity rate = rate("evaluate-refused");

    assertTrue(Host.waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(rate.isFinishing());
    assertEquals(null, shadowOf(rate).getNextStartedActivity());
  }

  /** Opens the rating screen as NewChatActivity.toEstimateActivity does after a text order ends, rates and submits. */
  private static ServiceEstimateActivity rate(String data) throws Exception {
    Backend.start(new File("src/test/resources/backend/" + data));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小松");

    ChatUserEntity listener = new ChatUserEntity();
    listener.setUid("20002");
    listener.setUsername("暖心倾听师");
    listener.setType("1");
    listener.setIsV("1");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceEstimateActivity.class);
    intent.putExtra("user", listener);
    intent.putExtra("orderId", "5001");
    intent.putExtra("level", "1");
    intent.putExtra("orderServiceType", "2");
    ServiceEstimateActivity rate = Robolectric.buildActivity(ServiceEstimateActivity.class, intent).setup().get();

    assertEquals("暖心倾听师", ((TextView) rate.findViewById(R.id.tv_estimate_name)).getText().toString());
    assertEquals("文字服务", ((TextView) rate.findViewById(R.id.tv_estimate_service)).getText().toString());
    rate.findViewById(R.id.iv_star4).performClick();
    ((EditText) rate.findViewById(R.id.et_estimate_content)).setText("聊得很好，谢谢你");
    rate.findViewById(R.id.btn_estimate_submit).performClick();
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/comment/add"))));
    return rate;
  }
}

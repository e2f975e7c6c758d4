/*
 * Walks through the consultant settings screen reached from a type 6 system message. The call
 * price loaded from the backend is changed through PriceActivity, which refuses an empty price,
 * and the text service is ticked before submitting. PriceActivity's result is handed back by hand
 * with receiveResult, because the two activities are built separately and Robolectric does not
 * route the result between them. The submitted editApplyInfo request is then checked field by
 * field.
 */
package com.app.pinealgland.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.PriceActivity;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultantSettingsTest {

  @Test
  public void aNewCallPriceAndTheTextServiceAreSaved() throws Exception {
    Backend.start(new File("src/test/resources/backend/consultant"));
    Backend.clear();
    Host.provideBoundServices();
    ShadowToast.reset();
    Account.getInstance().setIsV("1");
    Account.getInstance().setExtends(null);

    Intent open = SystemCentre.tap("6", "服务设置", "", "请完善你的服务设置");
    assertEquals(SetConsultantActivity.class.getName(), open.getComponent().getClassName());
    SetConsultantActivity settings = Robolectric.buildActivity(SetConsultantActivity.class, open).setup().get();
    TextView talkPrice = settings.findViewById(R.id.set_talk_price_edit);
    // 20 is the price the backend serves, and the wait covers its asynchronous load.
    assertTrue(Host.waitFor(() -> "20".equals(talkPrice.getText().toString())));

    Host.shown(talkPrice).performClick();
    // Tapping the price starts PriceActivity for a result, and its input must open holding the
    // current 20.
    ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
    assertEquals(PriceActivity.class.getName(), asked.intent.getComponent().getClassName());
    PriceActivity price = Robolectric.buildActivity(PriceActivity.class, asked.intent).setup().get();
    EditText input = price.findViewById(R.id.edit_topic);
    assertEquals("20", input.getText().toString());
    input.setText("");
    Host.shown(price.findViewById(R.id.listen_commitBtn)).performClick(); // an empty price is refused
    assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
    input.setText("30");
    Host.shown(price.findViewById(R.id.listen_commitBtn)).performClick();
    // A valid price finishes PriceActivity right away, so its result code and intent can be read.
    assertTrue(price.isFinishing());
    shadowOf(settings).receiveResult(asked.intent, shadowOf(price).getResultCode(), shadowOf(price).getResultIntent());
    assertEquals("30", talkPrice.getText().toString());

    Host.shown(settings.findViewById(R.id.set_consultant_mix_icon)).performClick(); // ticked
    Host.shown(settings.findViewById(R.id.commitBtn)).performClick();
    assertTrue(Host.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    // The request must carry the new price 30, both services switched on, and topic and tags as
    // space-separated lists.
    Backend.Request sent = Backend.requests("/app/User/editApplyInfo").get(0);
    assertEquals("10001", sent.param("uid"));
    assertEquals("30", sent.param("callPrice"));
    assertEquals("1", sent.param("is_call_on"));
    assertEquals("1", sent.param("is_text_on"));
    assertEquals("情感 职场", sent.param("topic"));
    assertEquals("温柔 耐心", sent.param("tags"));
  }
}

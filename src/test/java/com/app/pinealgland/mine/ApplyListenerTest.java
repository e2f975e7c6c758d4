/*
 * Walks a user who is not yet a listener through the listener application. Sub uid and type are
 * set to "0", and tapping apply on the live-class page brings a dialog asking the user to become a
 * listener. The dialog's button leads to the web spec page and then to ApplyConsultantActivity.
 * Phone and code are checked through checkMobileCode, the detail form is filled through answer,
 * and the applyListener request must carry every field. The detail screen's result is finally
 * handed back to the form, which must then finish.
 */
package com.app.pinealgland.mine;

import static com.app.pinealgland.MainTabs.hasText;
import static com.app.pinealgland.MainTabs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.ApplyConsultantActivity;
import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;
import com.app.pinealgland.mine.activity.ConsultantDetailActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyListenerTest {

  @Test
  public void aUserVerifiesHisPhoneAndSendsHisListenerApplication() throws Exception {
    Backend.start(new File("src/test/resources/backend/applylistener"));
    Backend.clear();
    ShadowToast.reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setSubUid("0"); // as the device account's sign-up answers
    // Sub uid "0" with user type "0" is what makes the apply tap show the ask dialog.
    Account.getInstance().getUser().type = "0";

    MainActivity main = MainTabs.openTab(R.id.rb_zhibo);
    Host.shown(main.findViewById(R.id.rb_live_class)).performClick();
    // Idling lets the live-class page settle before its apply button is tapped.
    shadowOf(Looper.getMainLooper()).idle();
    Host.shown(main.findViewById(R.id.iv_apply_live)).performClick(); // not a listener yet: asked to become one
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(hasText(ask.getWindow().getDecorView(), "成为松果慧员才能申请公开课哦"));
    // The dialog's button is found by its text inside the dialog's decor view.
    ApplyListenerWebActivity spec = MainTabs.open(main, withText(ask.getWindow().getDecorView(), "认证慧员"),
        ApplyListenerWebActivity.class);
    Host.shown(spec.findViewById(R.id.apply_lister_paging)).performClick();
    // The spec page starts the form for a result; only its intent is taken, and the form is built
    // by hand.
    Intent applyIntent = shadowOf(spec).getNextStartedActivityForResult().intent;
    ApplyConsultantActivity apply = Robolectric.buildActivity(ApplyConsultantActivity.class, applyIntent).setup().get();

    Host.shown(apply.findViewById(R.id.voice_code)).performClick(); // no phone number yet
    // The empty-phone toast is read without waiting, so it must be raised during the click itself.
    assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
    ((EditText) apply.findViewById(R.id.apply_consultant_phone)).setText("13800000000");
    ((EditText) apply.findViewById(R.id.apply_consultant_check)).setText("2468");
    Host.shown(apply.findViewById(R.id.consultant_next_btn)).performClick();
    // showed, not latest: the live tab behind loads its list at the same time and may toast after it
    assertTrue(Host.waitFor(() -> ShadowToast.showedToast("验证成功")));
    Backend.Request check = Backend.requests("/app/user/checkMobileCode").get(0);
    assertEquals("13800000000", check.param("mobile"));
    assertEquals("2468", check.param("code"));
    ShadowActivity.IntentForResult detailIntent = shadowOf(apply).getNextStartedActivityForResult();
    assertEquals(ConsultantDetailActivity.class.getName(), detailIntent.intent.getComponent().getClassName());
    // The verified phone is carried on to the detail screen as the phone extra.
    assertEquals("13800000000", detailIntent.intent.getStringExtra("phone"));

    ConsultantDetailActivity detail = Robolectric.buildActivity(ConsultantDetailActivity.class, detailIntent.intent).setup().get();
    ((EditText) detail.findViewById(R.id.apply_consultant_nickname)).setText("林间");
    // The sex row answers RESULT_OK with sex 1, which must be sent as "1".
    answer(detail, R.id.set_consultant_sex_area, Activity.RESULT_OK, new Intent().putExtra("sex", 1));
    // The topic and tag rows are answered with result codes 2 and 3 rather than RESULT_OK.
    answer(detail, R.id.set_consultant_topic_area, 2,
        new Intent().putStringArrayListExtra("list", list("情感", "职场", "家庭", "婚姻", "两性")));
    answer(detail, R.id.set_consultant_tag_area, 3, new Intent().putStringArrayListExtra("result", list("温柔", "耐心")));
    answer(detail, R.id.set_consultant_introduction_area, Activity.RESULT_OK, new Intent().putExtra("result", "愿意倾听"));
    Host.shown(detail.findViewById(R.id.detail_consultant_next_btn)).performClick();

    assertTrue(Host.waitFor(detail::isFinishing));
    assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    Backend.Request sent = Backend.requests("/app/newUser/applyListener").get(0);
    assertEquals("10001", sent.param("uid"));
    assertEquals("林间", sent.param("username"));
    assertEquals("1", sent.param("sex"));
    assertEquals("13800000000", sent.param("mobile"));
    // Each item is followed by one space: five topics give five spaces, the last one trailing.
    assertEquals("情感 职场 家庭 婚姻 两性 ", sent.param("topic"));
    assertEquals("温柔 耐心 ", sent.param("tags"));
    assertEquals("愿意倾听", sent.param("introduce"));
    // The detail screen's result code and data are passed back to the form by hand, since both
    // activities were built directly.
    shadowOf(apply).receiveResult(detailIntent.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    assertTrue(apply.isFinishing());
  }

  /** Taps the row and hands back what its screen answers. */
  private static void answer(Activity form, int row, int code, Intent data) {
    Host.shown(form.findViewById(row)).performClick();
    // The data is paired with the intent the tap just started, so each answer goes back to the
    // request it belongs to.
    shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, code, data);
  }

  private static ArrayList<String> list(String... items) {
    // Copied into an ArrayList because putStringArrayListExtra takes that type.
    return new ArrayList<>(List.of(items));
  }
}

/*
 * Robolectric tests for binding and unbinding a phone number from the settings screen, against the
 * "bindphone" backend data or its refusing variant. unboundAccount starts each test as uid 10001
 * with no mobile or email and a fixed Android id; sendCodeAndSubmit drives the shared code step,
 * and each test then checks the server requests, the toast, the account and the broadcasts sent.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.BindPhoneActivity;
import com.app.pinealgland.mine.activity.EditPhoneActivity;
import com.app.pinealgland.mine.activity.SettingActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
  /**
   * The only number used; sendCodeAndSubmit checks that the code request carries it even when the
   * field was prefilled.
   */
  private static final String PHONE = "13812345678";

  @Before
  public void unboundAccount() {
    Host.provideBoundServices();
    // This fixed Android id comes back as the token parameter of the bind request.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    AppApplication.isSubUser = false;
    Account.getInstance().setUid("10001");
    // An empty mobile makes the settings row open the bind screen; a test that sets PHONE first
    // gets the bound-number screen instead.
    Account.getInstance().setMobile("");
    Account.getInstance().setEmail("");
    ShadowToast.reset();
  }

  /** Mine tab → settings: opens the settings screen as its entry does. */
  private static SettingActivity openSettings() {
    MainActivity main = MainTabs.openTab(R.id.rb_mine);
    return MainTabs.open(main, main.findViewById(R.id.tv_mine_setting), SettingActivity.class);
  }

  /** Settings → bind phone: opens the bind screen as the settings row does. */
  private BindPhoneActivity openFromSettings(SettingActivity setting) {
    return MainTabs.open(setting, setting.findViewById(R.id.bind_phone_area), BindPhoneActivity.class);
  }

  /** Types the number, taps "get code", waits for the server's answer, types the code and taps next. */
  private void sendCodeAndSubmit(BindPhoneActivity bind, String phone) throws Exception {
    // A null phone keeps whatever the screen put in the field, as on the unbind path where it is
    // prefilled and disabled.
    if (phone != null) {
      ((EditText) bind.findViewById(R.id.bind_phone_num)).setText(phone);
    }
    TextView codeButton = bind.findViewById(R.id.get_bind_code);
    Host.shown(codeButton).performClick();
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/user/sendMobileMsg").isEmpty()));
    assertEquals(PHONE, Backend.requests("/app/user/sendMobileMsg").get(0).param("mobile"));
    // The countdown is matched as "5" plus one digit and "s", so any value from 50s to 59s passes,
    // and the button must stay disabled meanwhile.
    assertTrue(Host.waitFor(() -> codeButton.getText().toString().matches("5\\ds"))); // countdown on the button
    assertFalse(codeButton.isEnabled());
    ((EditText) bind.findViewById(R.id.bind_phone_code)).setText("4321");
    // Next must be enabled once the code has been typed.
    assertTrue(bind.findViewById(R.id.phone_bind_next_btn).isEnabled());
    Host.shown(bind.findViewById(R.id.phone_bind_next_btn)).performClick();
  }

  /**
   * Searches every broadcast the application has sent so far, not just the latest one.
   */
  private static boolean broadcastSent(String action) {
    return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> action.equals(i.getAction()));
  }

  @Test
  public void bindingFromSettingsSendsTheCodeBindsTheNumberAndSettingsShowsBound() throws Exception {
    Backend.start(new File("src/test/resources/backend/bindphone"));
    Backend.clear();
    SettingActivity setting = openSettings();
    BindPhoneActivity bind = openFromSettings(setting);

    sendCodeAndSubmit(bind, PHONE);

    assertTrue(Host.waitFor(bind::isFinishing));
    Backend.Request edit = Backend.requests("/app/user/editMobile").get(0);
    assertEquals("https", edit.scheme);
    assertEquals(PHONE, edit.param("mobile"));
    assertEquals("4321", edit.param("code"));
    assertEquals("10001", edit.param("uid"));
    assertEquals("a1b2c3", edit.param("token"));
    assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    // A successful bind writes the number into the account, and the still-open settings screen
    // shows 已绑定 without being reopened.
    assertEquals(PHONE, Account.getInstance().getMobile());
    assertTrue(broadcastSent("bindPhone"));
    assertEquals("已绑定", ((TextView) setting.findViewById(R.id.isbinding)).getText().toString());
    // After binding, the screen goes on to the bound-number screen with the number as the "phone"
    // extra.
    Intent next = shadowOf(bind).getNextStartedActivity();
    assertEquals(EditPhoneActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(PHONE, next.getStringExtra("phone"));
  }

  @Test
  public void verifyingTheBoundNumberChecksTheCodeThenUnbinds() throws Exception {
    Backend.start(new File("src/test/resources/backend/bindphone"));
    Backend.clear();
    Account.getInstance().setMobile(PHONE);
    SettingActivity setting = openSettings(); // bound: the row opens the bound number's screen
    Activity edit = MainTabs.open(setting, setting.findViewById(R.id.bind_phone_area), EditPhoneActivity.class);
    BindPhoneActivity bind = MainTabs.open(edit, edit.findViewById(R.id.edit_phone_unbind), BindPhoneActivity.class);
    EditText number = bind.findViewById(R.id.bind_phone_num);
    assertEquals(PHONE, number.getText().toString());
    assertFalse(number.isEnabled());

    sendCodeAndSubmit(bind, null);

    assertTrue(Host.waitFor(bind::isFinishing));
    // Unbinding first checks the code with checkMobileCode, then deletes the number with delMobile
    // and broadcasts unBindPhone.
    Backend.Request check = Backend.requests("/app/user/checkMobileCode").get(0);
    assertEquals(PHONE, check.param("mobile"));
    assertEquals("4321", check.param("code"));
    assertTrue(Host.waitFor(() -> broadcastSent("unBindPhone")));
    assertEquals(PHONE, Backend.requests("/app/user/delMobile").get(0).param("mobile"));
    assertEquals("成功解除绑定", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void refusedBindShowsTheServersMessageAndKeepsTheScreen() throws Exception {
    Backend.start(new File("src/test/resources/backend/bindphone-refused"));
    Backend.clear();
    SettingActivity setting = openSettings();
    BindPhoneActivity bind = openFromSettings(setting);

    sendCodeAndSubmit(bind, PHONE);

    // String.valueOf turns a null latest toast into "null", so the contains check cannot throw
    // while waiting.
    assertTrue(Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("该手机号已绑定其他账号")));
    assertFalse(bind.isFinishing());
    // A refused bind leaves the account's mobile empty.
    assertEquals("", Account.getInstance().getMobile());
  }
}

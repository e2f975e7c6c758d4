/*
 * Robolectric tests for the settings screen's logout dialog, its switches, chat backup row,
 * network check and the about page's update offer, against the "logout" backend data. openSettings
 * logs 10001 into SharePref, the account and the IM client, opens settings from the mine tab and
 * waits until they have asked for the switch list, keeping the main and settings activities in
 * fields. Confirming logout restarts through LoadingActivity, which the first test follows with
 * the "homepage" data.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.LoadingActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.AboutUsActivity;
import com.app.pinealgland.mine.activity.NetStateActivity;
import com.app.pinealgland.mine.activity.SettingActivity;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
  /**
   * Set by openSettings and read by the tests; main is kept so the about page can be opened from
   * the mine tab again.
   */
  private SettingActivity setting;

  private MainActivity main;

  /** Logged in as 10001 (SharePref and IM), opens the settings from the mine tab once they have loaded the switches. */
  private void openSettings() throws Exception {
    Backend.start(new File("src/test/resources/backend/logout"));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    // The IM client is reset and logged in as 10001, so isLoggedIn reflects this test's login.
    EMChatManager.getInstance().reset();
    EMChatManager.getInstance().login("10001", "pw", null);

    main = MainTabs.openTab(R.id.rb_mine);
    setting = MainTabs.open(main, main.findViewById(R.id.tv_mine_setting), SettingActivity.class);
    // The switch list request for uid 10001 marks the settings screen as loaded; the toggle test
    // relies on its answer.
    assertTrue(Host.waitFor(() -> Backend.requests().stream()
        .anyMatch(r -> r.path.equals("/app/switch/switchList") && "10001".equals(r.param("uid")))));
  }

  /** Opens the settings and clicks the logout item; returns the dialog. */
  private Dialog openSettingsAndClickLogout() throws Exception {
    openSettings();
    Host.shown(setting.findViewById(R.id.btn_exit)).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertNotNull(MainTabs.withText(dialog.getWindow().getDecorView(), "退出将收不到任何信息哦~"));
    return dialog;
  }

  @Test
  public void confirmingLogoutInSettingsLogsOutOfImClearsTheUidAndRestartsTheApp() throws Exception {
    // isFirstEnter "false" is saved before opening, in this test only, ahead of the restart it
    // follows through LoadingActivity.
    SharePref.getInstance().saveString("isFirstEnter", "false");
    Dialog dialog = openSettingsAndClickLogout();
    assertTrue(Host.waitFor(() -> "0".equals(Account.getInstance().getSubUid()))); // the sign-up's answer
    Host.shown(MainTabs.withText(dialog.getWindow().getDecorView(), "确定")).performClick();

    assertFalse(EMChat.getInstance().isLoggedIn());
    // Logout removes current_uid rather than storing an empty value, so it reads back as null.
    assertNull(SharePref.getInstance().getString("current_uid"));
    assertTrue(setting.isFinishing());
    // The restart is started from the application context, so it is read from the application's
    // shadow rather than the settings activity's.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());

    // The restart, with the home page answering and no sign-up answer: the home page shows its content.
    Backend.start(new File("src/test/resources/backend/homepage"));
    Activity loading = Robolectric.buildActivity(LoadingActivity.class, next).setup().get();
    assertTrue(Host.waitFor(loading::isFinishing));
    Intent restarted = shadowOf(loading).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
    MainActivity home = Robolectric.buildActivity(MainActivity.class, restarted).setup().get();
    TextView search = home.findViewById(R.id.et_search);
    // The search hint "说说你的烦恼" shows the home page has loaded its content.
    assertTrue(Host.waitFor(() -> search.getHint() != null && "说说你的烦恼".equals(search.getHint().toString())));
  }

  @Test
  public void cancellingTheDialogKeepsTheAccountLoggedIn() throws Exception {
    Dialog dialog = openSettingsAndClickLogout();
    Host.shown(MainTabs.withText(dialog.getWindow().getDecorView(), "取消")).performClick();

    assertFalse(dialog.isShowing());
    assertTrue(EMChat.getInstance().isLoggedIn());
    assertEquals("10001", SharePref.getInstance().getString("current_uid"));
    assertFalse(setting.isFinishing());
    // Cancelling starts nothing from the application.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void aSettingsToggleIsSavedAndAboutOffersTheNewerVersion() throws Exception {
    openSettings();
    CheckBox quiet = setting.findViewById(R.id.trouble_checkbox);
    // Waiting for the box to be unchecked lets the server's value arrive before the click flips
    // it.
    assertTrue(Host.waitFor(() -> !quiet.isChecked())); // the server has it off ("1")
    Host.shown(quiet).performClick();
    // The click checks the box, which is sent to /app/switch/switch as visitMsg "0" for uid 10001.
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/switch/switch")
        && "10001".equals(r.param("uid")) && "0".equals(r.param("visitMsg")))));
    // No backup on the server: restoring one is refused.
    assertTrue(Host.waitFor(() -> "未备份".equals(((TextView) setting.findViewById(R.id.tv_is_backups)).getText().toString())));
    // The chat log backup is looked up by a request ending in /chatLog.db, made over https.
    assertEquals("https", Backend.requests().stream().filter(r -> r.path.endsWith("/chatLog.db")).findFirst().get().scheme);
    Host.shown(setting.findViewById(R.id.record_area)).performClick();
    assertEquals("您尚未添加聊天记录备份，请先备份。", ShadowToast.getTextOfLatestToast());
    // MineTab.open opens NetStateActivity from the settings' btn_check.
    MineTab.open(setting, R.id.btn_check, NetStateActivity.class);

    AboutUsActivity about = MineTab.open(main, R.id.tv_mine_about, AboutUsActivity.class);
    // The about page fetches its update data from a separate host before the update button is
    // pressed.
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.host.equals("www.app-host.example")
        && r.path.equals("/html/updateApp/data.html"))));
    Host.shown(about.findViewById(R.id.update_btn)).performClick();
    assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertNotNull(MainTabs.withText(dialog, "发现新版本，是否更新？"));
    Host.shown(MainTabs.withText(dialog, "更新")).performClick();
    Intent download = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, download.getAction());
    // Confirming 更新 starts an ACTION_VIEW intent for the apk address.
    assertEquals("http://www.app.example/download/app-999.apk", download.getDataString());
  }
}

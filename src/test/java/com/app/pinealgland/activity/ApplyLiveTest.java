/*
 * Drives the live-class application form end to end in Robolectric, with a backend that answers
 * from a data folder. The loading screen's config answer fills the minimum live price, the main
 * screen's sign-up answer fills the sub-account id, and the live tab then opens the form. The test
 * fills the cover, title, intro and a price below the minimum. It checks that submitting is
 * refused first for the missing start time and then for the price. Static app state is emptied
 * before the call that sets it, so each wait proves the answer arrived.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.IntroductionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyLiveTest {
  /** The application is sent to a blank URL (README), so the form's own checks are as far as the job goes. */
  @Test
  public void theLiveTabsApplyFormTypedInStopsAtTheConfiguredMinimumPrice() throws Exception {
    // The folder holds the answers for this test's requests, and clear empties the recorded
    // requests so later lookups see only this run.
    Backend.start(new File("src/test/resources/backend/applylive"));
    Backend.clear();
    AppApplication.live_min_price = null; // the config answer of the start sets it
    Context app = RuntimeEnvironment.getApplication();
    // Launching through the package's launch intent starts LoadingActivity as the home screen
    // would, and this sends the config request.
    Robolectric.buildActivity(LoadingActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    // The assert fails here if the config answer never brings "30", instead of at a confusing
    // later step.
    assertTrue(Host.waitFor(() -> "30".equals(AppApplication.live_min_price)));

    Account.getInstance().setSubUid(null); // the main screen's sign-up answer sets it: the main account (0) may apply
    MainActivity main = MineTab.open();
    assertTrue(Host.waitFor(() -> "0".equals(Account.getInstance().getSubUid())));
    Account.getInstance().getUser().type = "1"; // a 慧员 (listener), as the answer says
    Host.shown(main.findViewById(R.id.rb_zhibo)).performClick();
    // The tab click posts work to the main looper, and idling runs it so the class tab below is
    // laid out and shown.
    shadowOf(Looper.getMainLooper()).idle();
    Host.shown(main.findViewById(R.id.rb_live_class)).performClick(); // 公开课
    ApplyLiveActivity apply = MainTabs.open(main, main.findViewById(R.id.iv_apply_live), ApplyLiveActivity.class);
    TextView price = apply.findViewById(R.id.et_price);
    // The hint shows the configured minimum, the same value the final refusal names.
    assertEquals("30", price.getHint().toString());

    Host.shown(apply.findViewById(R.id.iv_shood_cover)).performClick(); // a cover from the gallery, cropped
    Host.shown(apply.findViewById(R.id.btn_select_photo)).performClick();
    // The gallery pick is answered with a media content URI, after which the form starts a crop
    // activity.
    Intent pick = shadowOf(apply).getNextStartedActivity();
    shadowOf(apply).receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    Intent crop = shadowOf(apply).getNextStartedActivity();
    // The crop intent names its output file in EXTRA_OUTPUT, and an 84×60 PNG is written there so
    // the form finds a real image when the crop result comes back with an empty intent.
    Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
      Bitmap.createBitmap(84, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(apply).receiveResult(crop, Activity.RESULT_OK, new Intent());
    type(apply, R.id.tv_live_title, "夜聊：失眠怎么办");
    type(apply, R.id.et_content, "聊聊睡不着的夜晚");
    Host.shown(price).performClick(); // the price dialog, opened on the minimum
    EditText amount = apply.findViewById(R.id.dialog_et_money);
    Host.shown(amount);
    // The dialog opens on the minimum, 30, and replacing it with 5 puts the price below it.
    assertEquals("30", amount.getText().toString());
    amount.setText("5");
    Host.shown(apply.findViewById(R.id.dialog_monry_yes)).performClick();
    assertEquals("5", price.getText().toString());
    TextView next = apply.findViewById(R.id.detail_consultant_next_btn);
    Host.shown(next).performClick();
    // The start time is checked before the price, so with no time chosen the toast asks for it and
    // 5 is not yet judged.
    assertEquals("请选择开播时间", ShadowToast.getTextOfLatestToast());

    Host.shown(apply.findViewById(R.id.et_start_time)).performClick();
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    // The picker dialog's content view holds the DatePicker as its first child.
    DatePicker date = (DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
    Calendar tomorrow = Calendar.getInstance();
    // Tomorrow is always in the future, and Calendar.add rolls over month and year ends: 31
    // December becomes 1 January.
    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
    Host.shown(picker.getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
    // Idling lets the positive button's handler put the chosen date into the form before the next
    // tap.
    shadowOf(Looper.getMainLooper()).idle();
    Host.shown(next).performClick();
    // Every earlier check now passes, so the refusal names the minimum because 5 is below 30.
    assertEquals("不得小于最低价格30", ShadowToast.getTextOfLatestToast());
  }

  /** Taps the form's field, types the text into the editor it opens, saves and hands the result back. */
  private static void type(ApplyLiveActivity apply, int field, String text) {
    // The field's tap starts IntroductionActivity, and the text is saved there.
    IntroductionActivity editor = MainTabs.open(apply, apply.findViewById(field), IntroductionActivity.class);
    ((EditText) Host.shown(editor.findViewById(R.id.et_intro))).setText(text);
    Host.shown(editor.findViewById(R.id.introduction_save)).performClick();
    // The editor's result code and intent are handed back to the form as the platform would, with
    // the editor's own start intent as the request.
    shadowOf(apply).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    // The form must copy the returned text into the field that was tapped.
    assertEquals(text, ((TextView) apply.findViewById(field)).getText().toString());
  }
}

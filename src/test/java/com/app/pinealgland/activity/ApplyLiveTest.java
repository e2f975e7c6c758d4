package com.app.pinealgland.activity;

import com.app.pinealgland.Host;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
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
  public void aPickedStartTimeTakesTheFormOnToThePriceCheck() throws Exception {
    AppApplication.live_min_price = "10"; // from the config list
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Intent open = new Intent(RuntimeEnvironment.getApplication(), ApplyLiveActivity.class); // as ApplyLiveClickListener does
    ApplyLiveActivity apply = Robolectric.buildActivity(ApplyLiveActivity.class, open).setup().get();

    Host.shown(apply.findViewById(R.id.iv_shood_cover)).performClick(); // a cover from the gallery, cropped
    Host.shown(apply.findViewById(R.id.btn_select_photo)).performClick();
    Intent pick = shadowOf(apply).getNextStartedActivity();
    shadowOf(apply).receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    Intent crop = shadowOf(apply).getNextStartedActivity();
    Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
      Bitmap.createBitmap(84, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    shadowOf(apply).receiveResult(crop, Activity.RESULT_OK, new Intent());
    ((TextView) apply.findViewById(R.id.tv_live_title)).setText("夜聊：失眠怎么办");
    ((TextView) apply.findViewById(R.id.et_content)).setText("聊聊睡不着的夜晚");
    ((TextView) apply.findViewById(R.id.et_price)).setText("5");
    TextView next = apply.findViewById(R.id.detail_consultant_next_btn);
    Host.shown(next).performClick();
    assertEquals("请选择开播时间", ShadowToast.getTextOfLatestToast());

    Host.shown(apply.findViewById(R.id.et_start_time)).performClick();
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    DatePicker date = (DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
    Host.shown(picker.getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Host.shown(next).performClick();
    assertEquals("不得小于最低价格10", ShadowToast.getTextOfLatestToast());
  }
}

/*
 * Checks the spokesman mobile verification for a user who is not yet an agent. From the mine tab,
 * guidance opens and, on confirm, gives way to the check screen; confirming without a code is
 * refused. Requesting a code sends sendMobileMsg and starts a countdown. Confirming with the code
 * closes the screen and posts checkMobile over https with code, mobile and uid, after which
 * AppApplication.isAgent becomes "2".
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpokesmanTest {
  @Test
  public void aNewSpokesmanChecksTheMobileWithTheCodeAndNotWithout() throws Exception {
    Backend.start(new File("src/test/resources/backend/spokesman"));
    Backend.clear();
    // isAgent "0" is the not-yet-agent state, which makes the mine tab entry lead to guidance.
    AppApplication.isAgent = "0";
    SpokesmanGuidanceActivity guidance = MineTab.open(MineTab.open(), R.id.tv_mine_spokesman, SpokesmanGuidanceActivity.class);
    SpokesmanMobileCheckActivity check = MineTab.open(guidance, R.id.btn_confirm, SpokesmanMobileCheckActivity.class);
    assertTrue(guidance.isFinishing());
    ((EditText) check.findViewById(R.id.et_mobile_num)).setText("13800000000");
    Host.shown(check.findViewById(R.id.btn_confirm)).performClick();
    assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

    TextView getCode = check.findViewById(R.id.tv_get_check_num);
    Host.shown(getCode).performClick();
    try {
      assertTrue(Host.waitFor(() -> getCode.getText().toString().startsWith("已发送")));
    } finally {
      if (check.countdownTimer != null) {
        check.countdownTimer.cancel(); // the 60 s countdown's thread
      }
    }
    assertEquals("13800000000", Backend.requests("/app/user/sendMobileMsg").get(0).param("mobile"));

    ((EditText) check.findViewById(R.id.et_check_num)).setText("5210");
    Host.shown(check.findViewById(R.id.btn_confirm)).performClick();
    // The screen finishes as soon as the button is clicked, but isAgent changes only when the
    // reply arrives, hence the wait that follows.
    assertTrue(check.isFinishing());
    assertTrue(Host.waitFor(() -> "2".equals(AppApplication.isAgent)));
    assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    Backend.Request sent = Backend.requests("/app/agent/checkMobile").get(0);
    // The scheme is checked so that this request is known to go over https.
    assertEquals("https", sent.scheme);
    assertEquals("5210", sent.param("code"));
    assertEquals("13800000000", sent.param("mobile"));
    assertEquals("10001", sent.param("uid"));
  }
}

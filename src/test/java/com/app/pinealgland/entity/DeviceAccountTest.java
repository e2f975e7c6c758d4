/*
 * Checks that a fresh MainActivity signs the device up and logs it into chat. With ANDROID_ID set,
 * building the activity must lead to a SignupForNormal request over https with that id as the
 * token. The test waits until current_uid holds 10001, then checks the request, the account, the
 * balance and the IM login.
 */
package com.app.pinealgland.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.activity.MainActivity;
import com.easemob.chat.EMChat;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.app.pinealgland.entity") // a sandbox of its own: a new device, no app statics of earlier tests
public class DeviceAccountTest {
  @Test
  public void mainScreenSignsTheDeviceUpOverHttpsAndLogsTheAccountIntoIm() throws Exception {
    Backend.start(new File("src/test/resources/backend/account"));
    Backend.clear();
    Host.provideBoundServices();
    // The device id written here must come back as the token param of the sign-up request.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

    Robolectric.buildActivity(MainActivity.class).setup();

    // Waiting on the stored uid ensures the sign-up answer has been handled before anything is
    // read.
    assertTrue(Host.waitFor(() -> "10001".equals(SharePref.getInstance().getString("current_uid"))));
    Backend.Request signup = Backend.requests("/app/user/SignupForNormal").get(0);
    assertEquals("https", signup.scheme);
    assertEquals("a1b2c3", signup.param("token"));
    assertFalse(signup.param("nickname").isEmpty()); // a random name from the app's asset
    assertEquals("10001", Account.getInstance().getUid());
    // The balance of 25 is expected from the sign-up answer.
    assertEquals("25", AppApplication.goldNum);
    assertTrue(EMChat.getInstance().isLoggedIn());
  }
}

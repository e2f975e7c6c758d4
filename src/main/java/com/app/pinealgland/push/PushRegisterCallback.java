/*
 * Umeng registration callback that LoginLauncher.enablePush creates with itself as argument.
 * onRegistered logs the string it receives under the UMengPush tag.
 */
package com.app.pinealgland.push;

import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
  final LoginLauncher launcher;
  PushRegisterCallback(LoginLauncher launcher) {
    this.launcher = launcher;
  }
  @Override
  public void onRegistered(String s) {
    try {
      Log.v("UMengPush", "token=== " + s);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

/*
 * Starts Umeng push for the given context: gets the PushAgent, enables debug mode, records the app
 * start and enables push with a PushRegisterCallback. It then adds the current account uid as an
 * alias of type "1", and an exception from that step is printed and ignored.
 */
package com.app.pinealgland.push;

import android.content.Context;
import android.util.Log;

import com.app.pinealgland.entity.Account;
import com.umeng.message.PushAgent;

public class LoginLauncher {

  private Context context;
  PushAgent pushAgent;

  public LoginLauncher(Context context) {
    this.context = context;
  }

  public void enablePush() {
    pushAgent = PushAgent.getInstance(context);
    pushAgent.setDebugMode(true);
    pushAgent.onAppStart();
    pushAgent.enable(new PushRegisterCallback(this));
    try {
      pushAgent.addAlias(Account.getInstance().getUid(), "1");
      Log.v("UMengPush", "addAlias to " + Account.getInstance().getUid());
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}

package com.app.pinealgland;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import org.robolectric.Robolectric;

/** Opens a screen the way the app does from the notifications centre: a tap on a system message. */
public final class SystemCentre {
  private SystemCentre() {}

  /**
   * Signs user 10001 in, hands in a system message of the type with the info fields (JSON members,
   * may be empty) and the body, opens the centre, taps the message and returns the intent it started.
   */
  public static Intent tap(String systemType, String title, String info, String body) throws Exception {
    signIn();
    receive("18", "欢迎", "", "欢迎来到这里"); // an earlier message: the centre lists two
    receive(systemType, title, info, body);

    SystemMessageActivity centre = open();
    RecyclerView list = MainTabs.findList(centre.findViewById(R.id.pullRecycler));
    assertTrue(Host.waitFor(() -> MainTabs.row(list, title) != null && MainTabs.row(list, "欢迎") != null));
    Host.shown(MainTabs.row(list, title)).performClick();
    return shadowOf(centre).getNextStartedActivity();
  }

  /** Signs user 10001 in to the app and to an emptied IM stand-in. */
  public static void signIn() {
    EMChatManager.getInstance().reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    EMChatManager.getInstance().login("10001", "secret", null);
  }

  /** Opens the centre with the system messages of the system account 10000. */
  public static SystemMessageActivity open() {
    Activity caller = Robolectric.buildActivity(Activity.class).create().get();
    return Robolectric.buildActivity(SystemMessageActivity.class,
        SystemMessageActivity.getStartIntent(caller, "10000")).setup().get();
  }

  /** Hands in a system message of the type with the info fields (JSON members, may be empty) and the body. */
  public static void receive(String systemType, String title, String info, String body) {
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.setFrom("10000");
    message.setChatType(EMMessage.ChatType.Chat);
    message.setAttribute("name", "系统消息");
    message.setAttribute("info", "{\"systemType\":\"" + systemType + "\",\"title\":\"" + title + "\""
        + (info.isEmpty() ? "" : "," + info) + "}");
    message.addBody(new TextMessageBody(body));
    EMChatManager.getInstance().receiveMessage(message);
  }
}

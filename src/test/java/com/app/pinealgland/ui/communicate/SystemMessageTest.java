package com.app.pinealgland.ui.communicate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

  /** Signs user 10001 in, hands in the system account's messages and opens the centre as ReceiveMsgService's intent does. */
  private static ActivityController<SystemMessageActivity> openWith(EMMessage... messages) {
    Host.provideBoundServices();
    EMChatManager.getInstance().reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    EMChatManager.getInstance().login("10001", "secret", null);
    for (EMMessage message : messages) {
      EMChatManager.getInstance().receiveMessage(message);
    }
    Activity caller = Robolectric.buildActivity(Activity.class).create().get();
    Intent intent = new Intent(caller, SystemMessageActivity.class);
    intent.putExtra("uid", "10000");
    return Robolectric.buildActivity(SystemMessageActivity.class, intent).setup();
  }

  private static EMMessage systemMessage(String systemType, String title, String text) {
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.setFrom("10000");
    message.setChatType(EMMessage.ChatType.Chat);
    message.setAttribute("name", "系统消息");
    message.setAttribute("info", "{\"systemType\":\"" + systemType + "\",\"title\":\"" + title + "\"}");
    message.addBody(new TextMessageBody(text));
    return message;
  }

  @Test
  public void aMessageFromTheSystemAccountShowsInTheNotificationsCentre() throws Exception {
    ActivityController<SystemMessageActivity> controller =
        openWith(systemMessage("17", "收益到账", "你有一笔收益已到账"));
    View list = controller.get().findViewById(R.id.pullRecycler);

    assertTrue(Host.waitFor(() -> hasText(list, "你有一笔收益已到账") && hasText(list, "收益到账")));
    controller.pause().stop().destroy();
  }

  @Test
  public void systemMessagesOfType21AreLeftOut() throws Exception {
    ActivityController<SystemMessageActivity> controller = openWith(
        systemMessage("21", "内部", "不该显示的消息"), systemMessage("3", "认证通过", "你的认证已通过"));
    View list = controller.get().findViewById(R.id.pullRecycler);

    assertTrue(Host.waitFor(() -> hasText(list, "你的认证已通过")));
    assertFalse(hasText(list, "不该显示的消息"));
    controller.pause().stop().destroy();
  }

  private static boolean hasText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (hasText(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}

package com.app.pinealgland.ui.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageTest {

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
  public void anIncomeMessageIsShownAndItsTapOpensMyAssets() throws Exception {
    Host.provideBoundServices();
    Intent opened = SystemCentre.tap("17", "收益到账", "", "你有一笔收益已到账");
    assertEquals(MyPropertyActivity.class.getName(), opened.getComponent().getClassName());
  }

  @Test
  public void systemMessagesOfType21AreLeftOut() throws Exception {
    Host.provideBoundServices();
    EMChatManager.getInstance().reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    EMChatManager.getInstance().login("10001", "secret", null);
    EMChatManager.getInstance().receiveMessage(systemMessage("21", "内部", "不该显示的消息"));
    EMChatManager.getInstance().receiveMessage(systemMessage("3", "认证通过", "你的认证已通过"));
    Activity caller = Robolectric.buildActivity(Activity.class).create().get();
    View list = Robolectric.buildActivity(SystemMessageActivity.class,
        SystemMessageActivity.getStartIntent(caller, "10000")).setup().get().findViewById(R.id.pullRecycler);

    assertTrue(Host.waitFor(() -> MainTabs.hasText(list, "你的认证已通过")));
    assertFalse(MainTabs.hasText(list, "不该显示的消息"));
  }
}

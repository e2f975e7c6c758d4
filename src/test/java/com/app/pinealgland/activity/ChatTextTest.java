package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.ChatManager;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTextTest {

  /**
   * Signs ordinary user 10001 in, hands the history texts from listener 20002 in through the IM stand-in, opens the
   * chat with 20002 as the app's callers do and waits for its header.
   */
  private ActivityController<NewChatActivity> openChat(String backendFolder, String... history) throws Exception {
    Backend.start(new File("src/test/resources/backend/" + backendFolder));
    Backend.clear();
    Host.provideBoundServices();
    ChatManager.getInstance("", "").reset(); // getInstance makes a conversation "", which the next reset drops
    EMChatManager.getInstance().reset();
    AppApplication.isGuideBuyOpen = "0";
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setType("0");
    Account.getInstance().setUsername("小明");
    for (String text : history) {
      EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
      message.setFrom("20002");
      message.setChatType(EMMessage.ChatType.Chat);
      message.addBody(new TextMessageBody(text));
      EMChatManager.getInstance().receiveMessage(message);
    }

    InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone used by touch, as a user does
    Activity caller = Robolectric.buildActivity(Activity.class).create().get();
    ActivityIntentHelper.toChatActivity(caller, "20002", "chat");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    assertEquals(NewChatActivity.class.getName(), intent.getComponent().getClassName());
    ActivityController<NewChatActivity> controller = Robolectric.buildActivity(NewChatActivity.class, intent).setup();
    assertTrue(Host.waitFor(() -> "林听".equals(controller.get().getTitleText())));
    assertEquals("20002", Backend.requests().stream()
        .filter(r -> r.path.equals("/app/userZone/userChatV17")).findFirst().get().param("serve_uid"));
    return controller;
  }

  private static void typeAndSend(NewChatActivity chat, String text) {
    chat.messageFragment.contentEditText.setText(text);
    chat.findViewById(R.id.tv_send).performClick();
  }

  @Test
  public void aTextTypedInTheChatIsSentToThePartnerAndShownInTheList() throws Exception {
    ActivityController<NewChatActivity> controller = openChat("chat");
    NewChatActivity chat = controller.get();

    typeAndSend(chat, "你好，想和你聊聊");

    assertTrue(Host.waitFor(() -> !EMChatManager.getInstance().getSentMessages().isEmpty()));
    List<EMMessage> sent = EMChatManager.getInstance().getSentMessages();
    assertEquals(1, sent.size());
    EMMessage message = sent.get(0);
    assertEquals(EMMessage.Type.TXT, message.getType());
    assertEquals("20002", message.getTo());
    assertEquals("你好，想和你聊聊", ((TextMessageBody) message.getBody()).getMessage());
    assertEquals("", chat.messageFragment.contentEditText.getText().toString());

    ListView list = chat.findViewById(R.id.lv_content);
    assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 1 && hasText(list, "你好，想和你聊聊")));
    controller.pause().stop().destroy();
  }

  @Test
  public void aTextTypedInAChatThatHoldsMessagesIsSent() throws Exception {
    ActivityController<NewChatActivity> controller = openChat("chat", "在吗", "最近睡不好", "想找人说说");
    NewChatActivity chat = controller.get();
    ListView list = chat.findViewById(R.id.lv_content);
    assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3));

    typeAndSend(chat, "我在，你说");

    assertTrue(Host.waitFor(() -> !EMChatManager.getInstance().getSentMessages().isEmpty()));
    EMMessage sent = EMChatManager.getInstance().getSentMessages().get(0);
    assertEquals("我在，你说", ((TextMessageBody) sent.getBody()).getMessage());
    assertTrue(Host.waitFor(() -> sent.status == EMMessage.Status.SUCCESS && hasText(list, "我在，你说")));
    controller.pause().stop().destroy();
  }

  @Test
  public void aPartnerWhoBlockedTheUserGetsNoMessage() throws Exception {
    ActivityController<NewChatActivity> controller = openChat("chat-blocked");
    NewChatActivity chat = controller.get();

    typeAndSend(chat, "还在吗");

    Host.waitFor(() -> false);
    assertEquals("你已被对方拉黑！", ShadowToast.getTextOfLatestToast());
    assertTrue(EMChatManager.getInstance().getSentMessages().isEmpty());
    assertEquals(0, ((ListView) chat.findViewById(R.id.lv_content)).getAdapter().getCount());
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

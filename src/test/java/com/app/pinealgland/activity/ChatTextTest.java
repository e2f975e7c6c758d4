/*
 * Checks text chat between ordinary user 10001 and listener 20002. openChat signs in with a data
 * folder, delivers earlier texts from 20002, opens the chat screen, and waits for the header and
 * the user-chat request. One test sends a text and sees it sent, cleared from the box and added to
 * the list. The other uses an answer saying the user is blocked and sees a toast with nothing sent
 * or listed. Each test runs the screen through pause, stop and destroy so it does not linger into
 * the next.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import androidx.test.platform.app.InstrumentationRegistry;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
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
    MainTabs.signInForChat(backendFolder);
    Account.getInstance().setUsername("小明");
    // The history is received before the screen opens, so the list loads it at creation: three
    // texts give three rows.
    for (String text : history) {
      EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
      message.setFrom("20002");
      message.setChatType(EMMessage.ChatType.Chat);
      message.addBody(new TextMessageBody(text));
      EMChatManager.getInstance().receiveMessage(message);
    }

    InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone used by touch, as a user does
    ActivityController<NewChatActivity> controller = MainTabs.chatWith20002();
    assertTrue(Host.waitFor(() -> "林听".equals(controller.get().getTitleText())));
    // The header comes from the user-chat request, which names the partner in serve_uid.
    assertEquals("20002", Backend.requests("/app/userZone/userChatV17").get(0).param("serve_uid"));
    return controller;
  }

  /**
   * Types straight into the message fragment's box and taps send.
   */
  private static void typeAndSend(NewChatActivity chat, String text) {
    chat.messageFragment.contentEditText.setText(text);
    Host.shown(chat.findViewById(R.id.tv_send)).performClick();
  }

  @Test
  public void aTextTypedInAChatThatHoldsMessagesIsSentToThePartnerAndShownInTheList() throws Exception {
    ActivityController<NewChatActivity> controller = openChat("chat", "在吗", "最近睡不好", "想找人说说");
    NewChatActivity chat = controller.get();
    ListView list = chat.findViewById(R.id.lv_content);
    assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3));

    typeAndSend(chat, "我在，你说");

    assertTrue(Host.waitFor(() -> !EMChatManager.getInstance().getSentMessages().isEmpty()));
    List<EMMessage> sent = EMChatManager.getInstance().getSentMessages();
    assertEquals(1, sent.size());
    EMMessage message = sent.get(0);
    assertEquals(EMMessage.Type.TXT, message.getType());
    assertEquals("20002", message.getTo());
    assertEquals("我在，你说", ((TextMessageBody) message.getBody()).getMessage());
    // The box is emptied as soon as the message is handed off.
    assertEquals("", chat.messageFragment.contentEditText.getText().toString());
    // The count goes from 3 to 4 only once the sent text is added, and SUCCESS shows the send
    // completed.
    assertTrue(Host.waitFor(() -> message.status == EMMessage.Status.SUCCESS
        && list.getAdapter().getCount() == 4 && hasText(list, "我在，你说")));
    controller.pause().stop().destroy();
  }

  @Test
  public void aPartnerWhoBlockedTheUserGetsNoMessage() throws Exception {
    ActivityController<NewChatActivity> controller = openChat("chat-blocked");
    NewChatActivity chat = controller.get();

    typeAndSend(chat, "还在吗");

    // A condition that is never true just lets pending work run until the wait gives up, and the
    // toast and the empty outbox are checked after that.
    Host.waitFor(() -> false);
    assertEquals("你已被对方拉黑！", ShadowToast.getTextOfLatestToast());
    assertTrue(EMChatManager.getInstance().getSentMessages().isEmpty());
    // No history was given, so an empty list shows the blocked text was never added.
    assertEquals(0, ((ListView) chat.findViewById(R.id.lv_content)).getAdapter().getCount());
    controller.pause().stop().destroy();
  }
}

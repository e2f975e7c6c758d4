package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.service.ReceiveMsgService;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
  private ReceiveMsgService service;

  @After
  public void stopListening() {
    if (service != null) {
      EMChatManager.getInstance().unregisterEventListener(service);
    }
  }

  /** A text message as the IM server hands it in; to is the group for a group message, else null. */
  private static EMMessage text(String from, String to, String name, String text) {
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.setFrom(from);
    message.setReceipt(to);
    message.setChatType(to == null ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat);
    message.setAttribute("name", name);
    message.addBody(new TextMessageBody(text));
    return message;
  }

  @Test
  public void theMessagesTabListsTheConversationsCountsTheGroupMessageAndOpensAChat() throws Exception {
    Backend.start(new File("src/test/resources/backend/messages"));
    Backend.clear();
    ShadowToast.reset();
    // As on a device: a player with no data source refuses prepareAsync, the ringtone plays.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    EMChatManager.getInstance().reset();
    EMChatManager.getInstance().login("10001", "pw", null);
    EMChatManager.getInstance().receiveMessage(text("20002", null, "小林", "在吗"));
    EMChatManager.getInstance().receiveMessage(text("80000", null, "青禾客服", "您好"));

    MainActivity main = MainTabs.openTab(R.id.rb_message);
    ListView list = main.findViewById(R.id.lv_songyu_msg);
    assertEquals(2, list.getAdapter().getCount());
    assertTrue(Host.waitFor(() -> hasText(list, "小林") && hasText(list, "在吗") && hasText(list, "青禾客服")));
    assertEquals("消息", ((TextView) main.findViewById(R.id.rb_message)).getText().toString());
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/newUser/sentSysMsg")
        && "10001".equals(r.param("uid")) && "0".equals(r.param("type")))));

    // A group message arrives while the tab is shown: the service tells the tab to count it.
    service = Robolectric.buildService(ReceiveMsgService.class).create().get();
    EMChatManager.getInstance().receiveMessage(text("20004", "3003", "小周", "大家好"));
    assertTrue(Host.waitFor(() -> "消息 1".equals(((TextView) main.findViewById(R.id.rb_message)).getText().toString())));
    assertEquals(2, list.getAdapter().getCount());

    row(list, "青禾客服").performLongClick(); // the service account cannot be deleted
    assertEquals("亲不能删除客服哦~", ShadowToast.getTextOfLatestToast());
    NewChatActivity chat = MainTabs.open(main, row(list, "小林"), NewChatActivity.class);
    assertEquals("20002", chat.getIntent().getStringExtra("uid"));
  }

  /** The clickable part (msg_layout) of the row that shows the text. */
  private static View row(ListView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (hasText(list.getChildAt(i), text)) {
        return list.getChildAt(i).findViewById(R.id.msg_layout);
      }
    }
    throw new AssertionError("no row shows " + text);
  }

  private static boolean hasText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}

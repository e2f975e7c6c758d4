/*
 * Tests how ReceiveMsgService handles incoming chat messages delivered through EMChatManager.
 * setUp puts the media player, backend, current user and app flags into a background state with no
 * chat open. Each test starts the service from the intent the application recorded at launch, then
 * feeds messages through receiveMessage. In the background, a text from an unknown sender adds a
 * notification that opens NewChatActivity and triggers a getService lookup that stores a
 * conversation row for the sender. With that partner's chat open, the message joins the chat list
 * and no notification is added. stopListening unregisters the service so the shared chat manager
 * stops calling it after the test.
 */
package com.app.pinealgland.service;

import static com.app.pinealgland.MainTabs.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import androidx.test.platform.app.InstrumentationRegistry;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.model.Msg;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

@RunWith(RobolectricTestRunner.class)
public class ReceiveMessageTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ReceiveMsgService service;

  @Before
  public void setUp() throws Exception {
    // As on a device: a player with no data source refuses prepareAsync (IllegalStateException),
    // and the default notification sound can be played.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    Backend.start(new File("src/test/resources/backend/receive"));
    Backend.clear();
    // 10001 is set both in preferences and on the Account, and it is the uid expected in the
    // getService request.
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    // The app is marked as paused, not in a call and with no chat open, which is the background
    // case the first test depends on.
    AppApplication.activityPaused();
    AppApplication.isCalling = false;
    AppApplication.chatingUid = null;
    // Removing any earlier conversation with 20002 makes the chat's message count depend only on
    // what each test feeds.
    EMChatManager.getInstance().deleteConversation("20002");
  }

  @After
  public void stopListening() {
    // service is still null when a test fails before startReceiveService, so there is nothing to
    // unregister.
    if (service != null) {
      EMChatManager.getInstance().unregisterEventListener(service);
    }
  }

  /** The service the application asked for at launch, created as Android would. */
  private void startReceiveService() {
    // The test takes the start the application recorded instead of creating the service directly,
    // so it fails if the application stops requesting it. startCommand(0, 1) passes flags 0 and
    // start id 1.
    Intent started = shadowOf(app).getNextStartedService();
    assertNotNull(started);
    assertEquals(ReceiveMsgService.class.getName(), started.getComponent().getClassName());
    service = Robolectric.buildService(ReceiveMsgService.class, started).create().startCommand(0, 1).get();
  }

  private static EMMessage textFrom(String uid, String text) {
    // createSendMessage only supplies a message object. The sender uid, one-to-one chat type and
    // the name attribute shape it as a message from uid.
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.setFrom(uid);
    message.setChatType(EMMessage.ChatType.Chat);
    message.setAttribute("name", "小林");
    message.addBody(new TextMessageBody(text));
    return message;
  }

  @Test
  public void textFromAnotherUserInBackgroundPostsANotificationAndStoresTheSendersConversation() throws Exception {
    startReceiveService();

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(manager).size()); // the service's own foreground notice
    assertFalse(Msg.isExistByUid("20002"));
    EMChatManager.getInstance().receiveMessage(textFrom("20002", "在吗"));
    // The notification count is checked right after receiveMessage with no wait, so posting the
    // notification must happen during that call.
    assertEquals(2, shadowOf(manager).size());
    // The notification with a contentIntent is the one a tap would open. Its saved intent must
    // target NewChatActivity with uid 20002.
    Notification notification = shadowOf(manager).getAllNotifications().stream()
        .filter(n -> n.contentIntent != null).findFirst().get();
    assertEquals("在吗", shadowOf(notification).getContentText().toString());
    Intent open = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(NewChatActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("20002", open.getStringExtra("uid"));

    // An unknown sender: the app loads the sender's service info and keeps a conversation row for it.
    assertTrue(Host.waitFor(() -> Msg.isExistByUid("20002")));
    // The lookup sends the signed-in uid and the sender as serve_uid.
    Backend.Request request = Backend.requests("/app/service/getService").get(0);
    assertEquals("10001", request.param("uid"));
    assertEquals("20002", request.param("serve_uid"));
  }

  @Test
  public void textFromThePartnerWhoseChatIsOpenShowsInTheChatWithoutANotification() throws Exception {
    Host.provideBoundServices();
    EMChatManager.getInstance().receiveMessage(textFrom("20002", "在吗")); // earlier messages of the chat
    EMChatManager.getInstance().receiveMessage(textFrom("20002", "最近睡不好"));
    // The two earlier messages are fed before the service starts and before the chat opens, so the
    // chat should load with exactly two entries.
    startReceiveService();
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone used by touch, as a user does
    NewChatActivity chat = MainTabs.chatWith20002().get();
    // Waiting for the title first ensures the chat has finished opening before the list is
    // checked.
    assertTrue(Host.waitFor(() -> "林听".equals(chat.getTitleText())));
    ListView list = chat.findViewById(R.id.lv_content);
    assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2 && hasText(list, "最近睡不好")));

    EMChatManager.getInstance().receiveMessage(textFrom("20002", "现在方便吗"));

    // The open chat's list grows from 2 to 3 with the new text.
    assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3 && hasText(list, "现在方便吗")));
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(1, shadowOf(manager).size()); // only the service's own foreground notice
  }
}

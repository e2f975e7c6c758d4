/*
 * Delivers system messages through the IM manager and opens the screens they lead to, by two
 * routes. open makes the app look backgrounded, creates ReceiveMsgService so it hears the messages
 * as offline ones, and builds SystemMessageActivity from the Intent saved in notification 1; tap
 * uses it and clicks a row. tapInChat instead hands the messages in as live ones, opens the
 * messages tab and then the 系统消息 conversation in SysChatActivity, and clicks the message text
 * there. Both return the next Intent the clicked screen started, which is null if it started none.
 * message builds each message, with its JSON info attribute.
 */
package com.app.pinealgland;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import backend.Backend;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.SysChatActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.service.ReceiveMsgService;
import com.app.pinealgland.ui.communicate.view.SystemMessageActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/**
 * Opens a screen the way the app does from system messages: the messages tab's 系统消息 row opens the system
 * chat, where a tap on a message routes by its type; messages that come while the app is away give a
 * notification that opens the notifications centre.
 */
public final class SystemCentre {
  private SystemCentre() {}

  /**
   * Signs user 10001 in, hands in a system message of the type with the info fields (JSON members,
   * may be empty) and the body while the app is away, opens the centre from the notification, taps the
   * message and returns the intent it started.
   */
  public static Intent tap(String systemType, String title, String info, String body) throws Exception {
    SystemMessageActivity centre = open(message("18", "欢迎", "", "欢迎来到这里"), // an earlier message: the centre lists two
        message(systemType, title, info, body));
    // The centre's list is the first RecyclerView below its pullRecycler.
    RecyclerView list = MainTabs.findList(centre.findViewById(R.id.pullRecycler));
    // Waiting for both rows makes sure the list has loaded and laid out both messages before the
    // click.
    assertTrue(Host.waitFor(() -> MainTabs.row(list, title) != null && MainTabs.row(list, "欢迎") != null));
    Host.shown(MainTabs.row(list, title)).performClick();
    // The result is null if the tap started nothing, so callers can assert on either outcome.
    return shadowOf(centre).getNextStartedActivity();
  }

  /**
   * As tap, but in the app, on the answers of backend/syschat (the caller starts its own afterwards): opens
   * the system chat from the messages tab's 系统消息 row and taps the message there.
   */
  public static Intent tapInChat(String systemType, String title, String info, String body) throws Exception {
    Backend.start(new File("src/test/resources/backend/syschat"));
    signIn();
    // The messages arrive before the tab opens, so the conversation list already has the 系统消息 row
    // when it first loads.
    EMChatManager.getInstance().receiveMessage(message("18", "欢迎", "", "欢迎来到这里"));
    EMChatManager.getInstance().receiveMessage(message(systemType, title, info, body));

    MainActivity main = MainTabs.openTab(R.id.rb_message);
    ListView conversations = main.findViewById(R.id.lv_songyu_msg);
    assertTrue(Host.waitFor(() -> MainTabs.row(conversations, "系统消息") != null));
    // The click goes to the row's msg_layout child, not the row view itself.
    SysChatActivity chat = MainTabs.open(main,
        MainTabs.row(conversations, "系统消息").findViewById(R.id.msg_layout), SysChatActivity.class);
    // The wait covers three things: the chat's list exists, and both the earlier message and the
    // tapped one are shown in it.
    assertTrue(Host.waitFor(() -> chat.findViewById(R.id.list) != null
        && MainTabs.withText(chat.findViewById(R.id.list), body) != null
        && MainTabs.withText(chat.findViewById(R.id.list), "欢迎来到这里") != null));
    Host.shown(MainTabs.withText(chat.findViewById(R.id.list), body)).performClick();
    return shadowOf(chat).getNextStartedActivity();
  }

  /**
   * Signs user 10001 in and hands the system messages in as the IM server does after the app was away
   * (offline messages), opens the centre from the notification the app shows and returns it.
   */
  public static SystemMessageActivity open(EMMessage... messages) {
    signIn();
    Context app = RuntimeEnvironment.getApplication();
    // A single process entry under the app's package name is what the activity manager reports as
    // running.
    ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
        app.getPackageName(), 1, new String[0]);
    process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND; // the app is away
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    // The receiving service's player and ringtone play as on a device.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    // Every data source gets a default MediaInfo, so the player can set any sound source it is
    // given.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    // The service must exist before the messages arrive, so that it hears them and posts the
    // notification read below.
    ReceiveMsgService service = Robolectric.buildService(ReceiveMsgService.class).create().get();
    EMChatManager.getInstance().receiveOfflineMessages(new ArrayList<>(Arrays.asList(messages)));
    // Unregistering stops the service from reacting to messages handed to the shared IM manager
    // later.
    EMChatManager.getInstance().unregisterEventListener(service);

    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification must have been posted under id 1. getSavedIntent reads the Intent wrapped
    // in its content PendingIntent.
    Intent intent = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
    return Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
  }

  /** Signs user 10001 in to the app and to an emptied IM stand-in. */
  public static void signIn() {
    // Resetting before login empties the store, so messages from earlier calls do not appear.
    EMChatManager.getInstance().reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    EMChatManager.getInstance().login("10001", "secret", null);
  }

  /** A system message of the type with the info fields (JSON members, may be empty) and the body. */
  public static EMMessage message(String systemType, String title, String info, String body) {
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.setFrom("10000");
    message.setChatType(EMMessage.ChatType.Chat);
    message.setAttribute("name", "系统消息");
    // The JSON is built by concatenation, so systemType and title must not contain quotes, and
    // info is inserted as it is. For example, message("18", "欢迎", "", …) gives
    // {"systemType":"18","title":"欢迎"}, while info "\"id\":\"7\"" adds ,"id":"7" before the
    // closing brace.
    message.setAttribute("info", "{\"systemType\":\"" + systemType + "\",\"title\":\"" + title + "\""
        + (info.isEmpty() ? "" : "," + info) + "}");
    message.addBody(new TextMessageBody(body));
    return message;
  }
}

/*
 * Covers voice calls both ways for user 10001: a call placed from the chat with listener 20002
 * through a paid call order, and call invites received through ReceiveMsgService. signIn runs
 * before each test. It makes media players behave as on a device, signs in with the call data
 * folder, and sets the in-call flag, name and voip account that the call screen reads. Both tests
 * build CallInActivity from the intent the app starts. They end the call and check the chat
 * messages and server requests that follow, then destroy the screen.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import com.app.pinealgland.service.ReceiveMsgService;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
  /**
   * Used to read the activities and services the app starts from outside an activity.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void signIn() throws Exception {
    // as on a device: a player with no data source refuses prepareAsync
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    // Every data source gets default media info, so the players the call screens create accept
    // whatever source they are given.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    MainTabs.signInForChat("call");
    // isCalling is static and outlives a test, so it is cleared to start each test with no call in
    // progress.
    AppApplication.isCalling = false;
    Account.getInstance().setUsername("小明");
    // The voip account is read from a UserCpp built from JSON.
    Account.getInstance().setUserCpp(new Entity.UserCpp(new JSONObject().put("voipAccount", "v10001")));
  }

  @Test
  public void theChatsPhoneButtonCallsTheListenerOfThePaidCallOrder() throws Exception {
    NewChatActivity chat = MainTabs.chatWith20002().get();
    assertTrue(Host.waitFor(() -> "林听".equals(chat.getTitleText())));
    Host.shown(chat.findViewById(R.id.iv_phone)).performClick();
    View phone = chat.findViewById(R.id.btnPhone);
    // The phone button is shown only after the call panel opens, so the test waits for it.
    assertTrue(Host.waitFor(() -> phone.isShown()));
    Host.shown(phone).performClick();
    Intent intent = shadowOf(chat).getNextStartedActivity();
    assertEquals(CallInActivity.class.getName(), intent.getComponent().getClassName());
    // The channel begins with the order id and an underscore, which ties the call to order 9001
    // fetched below.
    assertTrue(intent.getStringExtra("voipAccount").startsWith("9001_"));

    ActivityController<CallInActivity> screen = Robolectric.buildActivity(CallInActivity.class, intent).setup();
    CallInActivity call = screen.get();
    TextView status = call.findViewById(R.id.statusLabel);
    assertTrue(Host.waitFor(() -> "通话中...".equals(status.getText().toString()))); // the stand-in answers at once
    assertTrue(Host.waitFor(() -> !EMChatManager.getInstance().getSentMessages().isEmpty()));
    EMMessage invite = EMChatManager.getInstance().getSentMessages().get(0);
    assertEquals("20002", invite.getTo());
    assertEquals("邀请你通话...", ((TextMessageBody) invite.getBody()).getMessage());
    // The invite is a text to 20002 whose push extension carries the same channel as the intent.
    assertEquals(intent.getStringExtra("voipAccount"), invite.getJSONObjectAttribute("em_apns_ext").getString("channel"));
    assertEquals("9001", Backend.requests("/app/newOrder/getOrderInfo").get(0).param("orderId"));

    Host.shown(call.findViewById(R.id.btnHandup)).performClick(); // hang up, as the user does
    // Hanging up asks for confirmation, and only its positive button ends the call.
    Host.shown(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
    assertTrue(Host.waitFor(call::isFinishing));
    // The duration update comes after the screen finishes and reports the call's channel with type
    // 3.
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/agoraDuration/updateDur").isEmpty()));
    Backend.Request update = Backend.requests("/app/agoraDuration/updateDur").get(0);
    assertEquals(intent.getStringExtra("voipAccount"), update.param("channel"));
    assertEquals("3", update.param("type"));
    screen.destroy(); // as the system does with a finished screen
  }

  @Test
  public void anIncomingCallInviteOpensTheCallScreenOnceForItsChannel() throws Exception {
    EMChatManager.getInstance().login("10001", "pw", null);
    // The service is built from the start the app recorded during sign-in and is run through
    // onStartCommand so it listens for messages.
    ReceiveMsgService service = Robolectric.buildService(ReceiveMsgService.class,
        shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
    SharePref.getInstance().saveString("lastCallNum", "9002_1"); // the call just ended

    EMChatManager.getInstance().receiveMessage(invite("9002_1"));
    // An invite whose channel equals lastCallNum opens nothing, so a repeated invite for an ended
    // call is ignored.
    assertNull(shadowOf(app).getNextStartedActivity());
    EMChatManager.getInstance().receiveMessage(invite("9002_2"));
    // A new channel, 9002_2, opens the call screen carrying that channel.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(CallInActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("9002_2", intent.getStringExtra("voipAccount"));

    ActivityController<CallInActivity> screen = Robolectric.buildActivity(CallInActivity.class, intent).setup();
    CallInActivity call = screen.get();
    // The caller's name comes from the invite, and the answer panel is visible for an incoming
    // call.
    assertEquals("石头", ((TextView) call.findViewById(R.id.nameLabel)).getText().toString());
    assertEquals(View.VISIBLE, call.findViewById(R.id.ll_start).getVisibility());

    Host.shown(call.findViewById(R.id.btnHandup)).performClick(); // decline
    assertTrue(Host.waitFor(call::isFinishing));
    // Declining sends the caller 20003 a command message with action closeAgoraCallInView, naming
    // the channel in its close attribute.
    EMMessage stop = EMChatManager.getInstance().getSentMessages().get(0);
    assertEquals("20003", stop.getTo());
    assertEquals("closeAgoraCallInView", ((CmdMessageBody) stop.getBody()).action);
    assertEquals("9002_2", stop.getStringAttribute("close"));
    screen.destroy();
    // The chat manager is a shared instance, so the service is unregistered to keep it from
    // handling messages in later tests.
    EMChatManager.getInstance().unregisterEventListener(service);
  }

  /**
   * Builds an incoming invite from 20003 as the service reads it: a text whose em_apns_ext marks a
   * call and carries the channel, caller, durations and key.
   */
  private static EMMessage invite(String channel) throws Exception {
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.setFrom("20003");
    message.setChatType(EMMessage.ChatType.Chat);
    message.setAttribute("name", "石头");
    message.setAttribute("em_apns_ext", new JSONObject().put("agoraCall", "1").put("channel", channel)
        .put("uid", "20003").put("pic", "http://avatar.app.example/user/113/20003/big.png").put("username", "石头")
        .put("actualDuration", "0").put("agoraTime", "0").put("agoraDynamicKey", "k-to"));
    message.addBody(new TextMessageBody("邀请你通话..."));
    return message;
  }
}

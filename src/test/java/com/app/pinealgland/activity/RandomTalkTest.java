/*
 * Covers both sides of a random match. The seeker test sets the static limits to one free match, a
 * price of 5 and a balance of 0. One search sends lookforListener with the chosen topic and
 * gender, stores the returned match code in AppApplication.uniCode and shows the waiting dialog;
 * after that the limit text changes, a second click sends no request, and the recharge button
 * opens top-up. The listener test delivers an IM command message. ReceiveMsgService turns it into
 * a started IMCMDService, whose invitation dialog appears on the main screen, and accepting it
 * posts acceptInvi and opens a chat with the seeker.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.mine.activity.RechargeActivity;
import com.app.pinealgland.service.IMCMDService;
import com.app.pinealgland.service.ReceiveMsgService;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

@RunWith(RobolectricTestRunner.class)
public class RandomTalkTest {
  @Test
  public void theListenerTabsMatchAsksForAListenerKeepsTheCodeAndPastTheFreeOnesOffersATopUp() throws Exception {
    Backend.start(new File("src/test/resources/backend/randomtalk"));
    Backend.clear();
    // The day's counter under user 10001's key is reset to 0, because the remaining-free-matches
    // text depends on it together with the static limit of 1.
    SharePref.getInstance().setCallTime("random_limit_10001", 0);
    AppApplication.randomFindLimitCount = "1";
    AppApplication.randomFindLimitMoney = "5";
    // A balance of 0 is below the 5 a paid match costs, so once the free match is used the screen
    // can only offer a top-up.
    AppApplication.goldNum = "0";
    AppApplication.uniCode = "";

    MainActivity main = MainTabs.listenerTab();
    // The first commit hides this button (NewListenerFragment:169), so it is clicked without Host.shown.
    main.getNewListenerFragment().getView().findViewById(R.id.join_listener_btn).performClick();
    Intent opened = shadowOf(main).getNextStartedActivity();
    assertEquals(RandomTalkActivity.class.getName(), opened.getComponent().getClassName());
    // The activity is built from the captured intent so it receives the same extras the main
    // screen sent.
    RandomTalkActivity talk = Robolectric.buildActivity(RandomTalkActivity.class, opened).setup().get();
    TextView limit = talk.findViewById(R.id.tv_limit_tips);
    assertEquals("今日还可免费匹配1次", limit.getText().toString());
    // These two boxes make the request carry topic=1 and girl=1, which are checked below.
    Host.shown(talk.findViewById(R.id.cb_qinggan)).performClick();
    Host.shown(talk.findViewById(R.id.cb_girl)).performClick();
    Host.shown(talk.findViewById(R.id.btn_find)).performClick();

    // uniCode is set from the server reply, so waiting on it means the reply has been handled.
    assertTrue(Host.waitFor(() -> "m-7731".equals(AppApplication.uniCode)));
    Backend.Request sent = Backend.requests("/app/randomChat/lookforListener").get(0);
    assertEquals("10001", sent.param("uid"));
    assertEquals("1", sent.param("girl"));
    assertEquals("1", sent.param("topic"));
    TextView waiting = talk.getWindow().getDecorView().findViewById(R.id.dialog_content);
    assertTrue(waiting.isShown());
    // The waiting dialog reads 3 right after the reply is handled.
    assertEquals("3", waiting.getText().toString());

    // The free match is used and the balance is short of a paid one: no second search, a top-up instead.
    assertEquals("今日免费次数已用完，每次匹配需5元", limit.getText().toString());
    Host.shown(talk.findViewById(R.id.btn_find)).performClick();
    // The request count is still one, so the second click did not search again.
    assertEquals(1, Backend.requests("/app/randomChat/lookforListener").size());
    MainTabs.open(talk, Host.shown(talk.findViewById(R.id.btn_recharge)), RechargeActivity.class);
  }

  @Test
  public void aListenerPickedByAMatchGetsTheInvitationAndAcceptingOpensTheChat() throws Exception {
    Backend.start(new File("src/test/resources/backend/randomtalk"));
    Backend.clear();
    AppApplication.randomFindReceiveStayTime = "30";
    // The signed-in user acts as the listener, whose uid (10001) the acceptInvi request must
    // carry.
    SystemCentre.signIn();
    MainActivity main = MainTabs.listenerTab();
    // EMULATE makes player calls made in the wrong state behave as they would on a device, and the
    // provider gives every source a default media info so the ringtone can be prepared.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // its ringtone plays as on a device
    // This service is registered with the chat manager and is what turns a received command into a
    // started service.
    ReceiveMsgService service = Robolectric.buildService(ReceiveMsgService.class).create().get();

    // The IM server passes on the match: the app starts its command service, as Android would run it.
    EMMessage invitation = EMMessage.createSendMessage(EMMessage.Type.CMD);
    invitation.setFrom("admin");
    // The dialog joins text and remark with a blank line; toUid and uniCode are returned as uid
    // and uniCode in acceptInvi and in the chat intent.
    invitation.setAttribute("info", new JSONObject("{\"text\":\"有人想和你聊聊\",\"toUid\":\"20005\",\"uniCode\":\"m-7731\",\"remark\":\"最近睡不好\"}"));
    invitation.addBody(new CmdMessageBody("RandomChat_Invitation"));
    shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // those the main screen started
    EMChatManager.getInstance().receiveMessage(invitation);
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    // Unregistering keeps the service from staying attached to the shared chat manager once the
    // intent has been captured.
    EMChatManager.getInstance().unregisterEventListener(service);
    assertEquals(IMCMDService.class.getName(), started.getComponent().getClassName());
    // Creating the service and then calling startCommand hands it the captured intent, the way the
    // system would deliver it.
    Robolectric.buildService(IMCMDService.class, started).create().startCommand(0, 1);

    View dialog = main.getWindow().getDecorView();
    assertTrue(Host.waitFor(() -> MainTabs.hasText(dialog, "有人想和你聊聊\n\n最近睡不好")));
    Host.shown(dialog.findViewById(R.id.btn_ok)).performClick();
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/randomChat/acceptInvi")
        && "20005".equals(r.param("uid")) && "10001".equals(r.param("listenerUid")) && "m-7731".equals(r.param("uniCode")))));
    // peekNextStartedActivity leaves the intent in the queue, so polling does not consume it; the
    // chat is looked for on the application's record of started activities.
    assertTrue(Host.waitFor(() -> {
      Intent chat = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
      return chat != null && NewChatActivity.class.getName().equals(chat.getComponent().getClassName())
          && "20005".equals(chat.getStringExtra("uid"));
    }));
  }
}

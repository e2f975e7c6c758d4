/*
 * Checks the message and mine tabs against IM messages that the tests inject through the IM
 * manager. logIn signs 10001 in, and each test builds ReceiveMsgService itself, so messages reach
 * it only after that point. The service field keeps it so stopListening can unregister it;
 * otherwise the singleton manager would keep calling a service from a finished test. The text and
 * command helpers build incoming messages that receiveMessage hands to every registered listener.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.AboutUsActivity;
import com.app.pinealgland.model.Msg;
import com.app.pinealgland.mine.activity.ApplyListenerWebActivity;
import com.app.pinealgland.mine.activity.Coupon1Activity;
import com.app.pinealgland.mine.activity.HuDongActivity;
import com.app.pinealgland.mine.activity.MineCenterActivity;
import com.app.pinealgland.mine.activity.MyBalanceActivity;
import com.app.pinealgland.mine.activity.MyIncomeActivity;
import com.app.pinealgland.mine.activity.MyOrderActivity;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import com.app.pinealgland.mine.activity.SettingActivity;
import com.app.pinealgland.mine.activity.ShareAppActivity;
import com.app.pinealgland.service.ReceiveMsgService;
import com.app.pinealgland.ui.mine.view.MyConcernActivity;
import com.app.pinealgland.ui.mine.view.VisitorListActivity;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.io.File;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
  /**
   * Null until a test creates the service; stopListening unregisters it only when set.
   */
  private ReceiveMsgService service;

  /** Signs 10001 in (SharePref and IM); the ringtone of the receiving service plays as on a device. */
  @Before
  public void logIn() throws Exception {
    Backend.start(new File("src/test/resources/backend/messages"));
    Backend.clear();
    ShadowToast.reset();
    // EMULATE lets the ringtone player react to an out-of-order call the way a device does, and
    // the info provider gives every source media info so the player can load it.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    // The reset comes before login so conversations from earlier tests are gone.
    EMChatManager.getInstance().reset();
    EMChatManager.getInstance().login("10001", "pw", null);
  }

  @After
  public void stopListening() {
    if (service != null) {
      EMChatManager.getInstance().unregisterEventListener(service);
    }
  }

  /** A text message as the IM server hands it in; to is the group for a group message, else null. */
  private static EMMessage text(String from, String to, String name, String text) {
    // Built as a send message, then marked as incoming by setting from, so receiveMessage files it
    // under the sender.
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
    message.setFrom(from);
    message.setReceipt(to);
    // The chat type follows to: null gives a one-to-one chat, and a group id gives a group chat.
    message.setChatType(to == null ? EMMessage.ChatType.Chat : EMMessage.ChatType.GroupChat);
    message.setAttribute("name", name);
    message.addBody(new TextMessageBody(text));
    return message;
  }

  /** A command message (action, info) as the IM server passes it through. */
  private static EMMessage command(String action, String info) throws Exception {
    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
    message.setFrom("admin");
    // The info attribute holds a JSON object, which the command action reads its values from, such
    // as Name or num.
    message.setAttribute("info", new JSONObject(info));
    message.addBody(new CmdMessageBody(action));
    return message;
  }

  @Test
  public void theMessagesTabListsTheConversationsCountsTheGroupMessageAndOpensAChat() throws Exception {
    // Three conversations exist before the tab opens, so the adapter count can be checked straight
    // away.
    EMChatManager.getInstance().receiveMessage(text("20002", null, "小林", "在吗"));
    EMChatManager.getInstance().receiveMessage(text("80000", null, "青禾客服", "您好"));
    EMChatManager.getInstance().receiveMessage(text("10000", null, "系统消息", "欢迎"));

    MainActivity main = MainTabs.openTab(R.id.rb_message);
    ListView list = main.findViewById(R.id.lv_songyu_msg);
    assertEquals(3, list.getAdapter().getCount());
    assertTrue(Host.waitFor(() -> MainTabs.hasText(list, "小林") && MainTabs.hasText(list, "在吗") && MainTabs.hasText(list, "青禾客服")));
    assertEquals("消息", ((TextView) main.findViewById(R.id.rb_message)).getText().toString());
    // Opening the tab must also have posted a sentSysMsg request of type 2 for uid 10001.
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/newUser/sentSysMsg")
        && "10001".equals(r.param("uid")) && "2".equals(r.param("type")))));

    // A group message arrives while the tab is shown: the service tells the tab to count it.
    service = Robolectric.buildService(ReceiveMsgService.class).create().get();
    EMChatManager.getInstance().receiveMessage(text("20004", "3003", "小周", "大家好"));
    // The count is appended to the tab label after a space, so one group message gives the label
    // plus " 1".
    assertTrue(Host.waitFor(() -> "消息 1".equals(((TextView) main.findViewById(R.id.rb_message)).getText().toString())));
    // The group message only raises the count; it adds no conversation row.
    assertEquals(3, list.getAdapter().getCount());

    Host.shown(MainTabs.row(list, "青禾客服").findViewById(R.id.msg_layout)).performLongClick(); // the service account cannot be deleted
    assertEquals("亲不能删除客服哦~", ShadowToast.getTextOfLatestToast());
    NewChatActivity chat = MainTabs.open(main, MainTabs.row(list, "小林").findViewById(R.id.msg_layout), NewChatActivity.class);
    assertEquals("20002", chat.getIntent().getStringExtra("uid"));
  }

  @Test
  public void aType8MessageOfTheSystemChatOpensTheDeleteScreenWhichDeletesTheTickedConversations() throws Exception {
    MainTabs.signInForChat("messages");
    // Tapping the type 8 entry in the system chat returns the DeleteMsgActivity intent, which is
    // built later once the rows exist.
    Intent opened = SystemCentre.tapInChat("8", "清理会话", "", "长按可删除会话");
    assertEquals(DeleteMsgActivity.class.getName(), opened.getComponent().getClassName());
    // Two users write; the service stores each one's conversation row from the server's answer.
    Backend.start(new File("src/test/resources/backend/messages"));
    service = Robolectric.buildService(ReceiveMsgService.class).create().get();
    EMChatManager.getInstance().receiveMessage(text("20002", null, "小林", "在吗"));
    // Waits until the first row is stored before switching folders, so the second answer cannot
    // serve the first message.
    assertTrue(Host.waitFor(() -> Msg.isExistByUid("20002")));
    Backend.start(new File("src/test/resources/backend/deletemsg")); // the stand-in answers a path with one file
    EMChatManager.getInstance().receiveMessage(text("20004", null, "小周", "你好"));
    assertTrue(Host.waitFor(() -> Msg.isExistByUid("20004")));
    // 20006's chat leaves no row on the delete screen, since only two rows are counted below.
    MainTabs.chatWith("20006").pause().stop().destroy(); // a chat opened and left without a word

    DeleteMsgActivity delete = Robolectric.buildActivity(DeleteMsgActivity.class, opened).setup().get();
    ListView list = delete.findViewById(R.id.msg_ListView);
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "小林") != null && MainTabs.row(list, "小周") != null));
    assertEquals(2, list.getAdapter().getCount()); // the system account's conversation is not offered
    Host.shown(delete.findViewById(R.id.text_delete_btn)).performClick();
    // With nothing ticked, the delete button shows a toast and no dialog.
    assertEquals("请选择要删除的会话", ShadowToast.getTextOfLatestToast());

    Host.shown(MainTabs.row(list, "小林").findViewById(R.id.chebox_item_songyu)).performClick();
    Host.shown(delete.findViewById(R.id.text_delete_btn)).performClick();
    Host.shown(MainTabs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")).performClick();
    // Deleting hides the ticked conversation locally (flag "0"); the unticked one keeps "1".
    assertEquals("0", Msg.getMsgIsShow("20002"));
    assertEquals("1", Msg.getMsgIsShow("20004"));
    assertTrue(Host.waitFor(() -> "服务器记录删除成功".equals(ShadowToast.getTextOfLatestToast())));
    Backend.Request sent = Backend.requests("/app/service/removeServices").get(0);
    // The id sent is the stored conversation's service id, not the user id 20002.
    assertEquals("21", sent.param("sids"));
    assertEquals("10001", sent.param("uid"));
    // The list refreshes only after the server call, so the row's disappearance is polled.
    assertTrue(Host.waitFor(() -> MainTabs.row(list, "小林") == null && MainTabs.row(list, "小周") != null));
  }

  @Test
  public void theMineTabShowsTheAccountFollowsItsChangesAndOpensEachAccountScreen() throws Exception {
    Account.getInstance().setUsername("小鹿");
    Account.getInstance().getUser().type = "0"; // not a listener (an earlier test may leave one cached)
    AppApplication.isAgent = "0";
    // Two likes plus one follow give the tab's 3, shown after a space.
    SharePref.getInstance().saveString("10001like_count", "2");
    SharePref.getInstance().saveString("10001focus_count", "1");

    MainActivity main = MainTabs.openTab(R.id.rb_mine);
    TextView tab = main.findViewById(R.id.rb_mine);
    TextView name = main.findViewById(R.id.tv_mine_name);
    assertEquals("小鹿", name.getText().toString());
    assertEquals("我的 3", tab.getText().toString());

    // The server passes on a new real name and new follows: the tab shows them.
    service = Robolectric.buildService(ReceiveMsgService.class).create().get();
    EMChatManager.getInstance().receiveMessage(command("name_audit_suc", "{\"Name\":\"林小鹿\"}"));
    // The follow trend adds its num of 2 to the 3 already shown, giving 5.
    EMChatManager.getInstance().receiveMessage(command("user_focus_trends", "{\"num\":\"2\"}"));
    assertTrue(Host.waitFor(() -> "林小鹿".equals(name.getText().toString())));
    assertTrue(Host.waitFor(() -> "我的 5".equals(tab.getText().toString())));

    // A user (not a listener, not an agent) is offered the listener application and the spokesman guidance.
    Object[][] entries = {{R.id.tv_mine_center, MineCenterActivity.class}, {R.id.tv_mine_order, MyOrderActivity.class},
        {R.id.tv_mine_balance, MyBalanceActivity.class}, {R.id.tv_mine_income, MyIncomeActivity.class},
        {R.id.tv_mine_property, MyPropertyActivity.class}, {R.id.tv_mine_coupon, Coupon1Activity.class},
        {R.id.tv_mine_hudong, HuDongActivity.class}, {R.id.tv_mine_concern, MyConcernActivity.class},
        {R.id.tv_mine_visitor, VisitorListActivity.class}, {R.id.tv_mine_consultant, ApplyListenerWebActivity.class},
        {R.id.tv_mine_spokesman, SpokesmanGuidanceActivity.class}, {R.id.tv_mine_acc, MyAccActivity.class},
        {R.id.tv_mine_huodong, HuodongActivity.class}, {R.id.tv_mine_share, ShareAppActivity.class},
        {R.id.tv_mine_about, AboutUsActivity.class}, {R.id.tv_mine_setting, SettingActivity.class}};
    // Each click must start exactly one activity. A click that started none would make the next
    // line read null and fail, and an extra start would shift every later match.
    for (Object[] entry : entries) {
      Host.shown(main.findViewById((Integer) entry[0])).performClick();
      assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
  }
}

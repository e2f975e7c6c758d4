package com.app.pinealgland.ui.communicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.MyPropertyActivity;
import com.app.pinealgland.mine.activity.RoleActivity;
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

  /** Signs user 10001 in, hands in the system account's messages and opens the centre for the system account's uid. */
  private static SystemMessageActivity openWith(EMMessage... messages) {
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
    intent.putExtra(SystemMessageActivity.PARAM_CHAT_UID, "10000");
    return Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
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

  /** Taps the row of the centre's list that shows the text and returns the screen it started. */
  private static Intent tap(SystemMessageActivity centre, String text) throws Exception {
    View list = centre.findViewById(R.id.pullRecycler);
    assertTrue(Host.waitFor(() -> row(list, text) != null));
    row(list, text).performClick();
    return shadowOf(centre).getNextStartedActivity();
  }

  /** The row (a list's child) at or below the view that shows the text, or null. */
  private static View row(View view, String text) {
    if (view.getParent() instanceof RecyclerView && MainTabs.hasText(view, text)) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = row(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  public void anIncomeMessageIsShownAndItsTapOpensMyAssets() throws Exception {
    SystemMessageActivity centre = openWith(
        systemMessage("17", "收益到账", "你有一笔收益已到账"), systemMessage("3", "认证通过", "你的认证已通过"));

    assertTrue(Host.waitFor(() -> row(centre.findViewById(R.id.pullRecycler), "你有一笔收益已到账") != null));
    Intent opened = tap(centre, "收益到账");
    assertEquals(MyPropertyActivity.class.getName(), opened.getComponent().getClassName());
  }

  @Test
  public void aRoleMessageOpensTheRolesAndType21IsLeftOut() throws Exception {
    SystemMessageActivity centre = openWith(
        systemMessage("21", "内部", "不该显示的消息"), systemMessage("3", "认证通过", "你的认证已通过"));

    Intent opened = tap(centre, "你的认证已通过");
    assertEquals(RoleActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("10001", opened.getStringExtra("uid"));
    assertNull(row(centre.findViewById(R.id.pullRecycler), "不该显示的消息"));
  }
}

/*
 * Checks sending chat text and buying a foreshow from the watch screen. The watch helper resets
 * the backend and the chat manager and signs user 10001 in by hand. It then opens the live tab so
 * the sign-up answer sets the balance, and builds ZhiboWatchActivity from MainTabs.liveIntent with
 * the given status. Each test acts only once the room's into request and gift count show the
 * screen is ready.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZhiboWatchTest {
  @Test
  public void aViewersMessageGoesToTheLiveRoomAndAnEmptyOneDoesNot() throws Exception {
    ZhiboWatchActivity watch = watch("2");
    EditText input = watch.findViewById(R.id.et_sendmessage);

    // With the field empty the tap must send nothing; the single sent message checked below proves
    // it.
    Host.shown(watch.findViewById(R.id.btn_send)).performClick(); // nothing typed
    input.setText("主播好");
    Host.shown(watch.findViewById(R.id.btn_send)).performClick();

    // The chat manager was reset in watch, so this list holds only this test's messages.
    List<EMMessage> sent = EMChatManager.getInstance().getSentMessages();
    assertEquals(1, sent.size());
    assertEquals("room-7", sent.get(0).getTo());
    assertEquals(EMMessage.ChatType.ChatRoom, sent.get(0).getChatType());
    assertEquals("主播好", ((TextMessageBody) sent.get(0).getBody()).getMessage());
    // After a successful send the input is emptied.
    assertEquals("", input.getText().toString());
  }

  @Test
  public void aForeshowIsBoughtForItsPriceOnceOnly() throws Exception {
    ZhiboWatchActivity watch = watch("0"); // 20 果币 from the sign-up answer

    Host.shown(watch.findViewById(R.id.zhibo_reward)).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog names the price of 9.9 果币, which the balance of 20 set by the sign-up answer
    // covers.
    assertEquals("预购此课程需扣除您 9.9 果币",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    Host.shown(dialog.getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
    // Confirming the dialog sends the quick request for live 7.
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/live/quick").isEmpty()));
    assertEquals("7", Backend.requests("/app/live/quick").get(0).param("id"));

    // The tap is repeated on every check of the wait, so a tap made before the purchase is
    // recorded does not end the test. The wait ends on the first tap that brings the
    // already-bought toast.
    assertTrue(Host.waitFor(() -> {
      Host.shown(watch.findViewById(R.id.zhibo_reward)).performClick();
      return "你已经购买过该课程".equals(ShadowToast.getTextOfLatestToast());
    }));
  }

  /**
   * Starts the main screen on the live tab, waits for the balance of its sign-up answer, opens the live as
   * ZhiboFragment.openWatchActivity does and waits until the room is entered.
   */
  private static ZhiboWatchActivity watch(String liveStatus) throws Exception {
    Backend.start(new File("src/test/resources/backend/zhibowatch"));
    Backend.clear();
    EMChatManager.getInstance().reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小松");
    // The balance starts at "0", so seeing "20" below shows the sign-up answer was handled.
    AppApplication.goldNum = "0";
    MainTabs.openTab(R.id.rb_zhibo);
    assertTrue(Host.waitFor(() -> "20".equals(AppApplication.goldNum)));

    ZhiboWatchActivity watch = Robolectric.buildActivity(ZhiboWatchActivity.class,
        MainTabs.liveIntent(liveStatus)).setup().get();
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/live/into").isEmpty()));
    // A gift count of 3 is taken as the sign that the room's data has been drawn.
    assertTrue(Host.waitFor(() -> "3".contentEquals(((TextView) watch.findViewById(R.id.zhibo_gift_num)).getText())));
    return watch;
  }
}

/*
 * Feeds custom push messages to the app's push handler and checks their effects. Setup signs in
 * user 10001 with three fans and blanks the stored counters. push hands a JSON string to
 * PushAgent, then idles the main looper so work posted by the handler runs before any assertion.
 * One test counts typed pushes on the interactions page; the other answers a search request shown
 * as a dialog and checks the respondSearch request.
 */
package com.app.pinealgland.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.HuDongActivity;
import com.umeng.message.PushAgent;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void signIn() throws Exception {
    Backend.start(new File("src/test/resources/backend/push"));
    Backend.clear();
    Host.provideBoundServices();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setFansTotal("3");
    // Counter keys are the uid followed by the counter name, for example "10001fans_count". Each
    // one is saved as null so no stored count is carried into the assertions.
    for (String counter : new String[] {"comment_count", "like_count", "fans_count", "focus_count"}) {
      SharePref.getInstance().saveString("10001" + counter, null);
    }
  }

  /** Hands the custom message in as the push server does, to the handler that the app set. */
  private void push(String custom) {
    PushAgent.getInstance(app).receiveCustomMessage(app, custom);
    // Idling runs whatever the handler posted to the main thread, so callers can assert right
    // after push returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void commentLikeAndFanPushesCountOnTheInteractionsPage() throws Exception {
    push("{\"type\":1001}");
    push("{\"type\":1101}");
    push("{\"type\":2001}");
    push("{\"type\":2105}");
    push("{\"type\":10001}");
    push("{\"type\":3001}"); // a type this version does not know counts nothing

    MainActivity main = MainTabs.openTab(R.id.rb_mine);
    HuDongActivity hudong = MainTabs.open(main, main.findViewById(R.id.tv_mine_hudong), HuDongActivity.class);
    // The five known pushes end up split 2, 2 and 1 across the three labels.
    assertEquals("2", ((TextView) hudong.findViewById(R.id.msgNumLabel1)).getText().toString());
    assertEquals("2", ((TextView) hudong.findViewById(R.id.msgNumLabel2)).getText().toString());
    assertEquals("1", ((TextView) hudong.findViewById(R.id.msgNumLabel3)).getText().toString());
    // The fans total was set to "3" in setup and must grow to "4".
    assertEquals("4", Account.getInstance().getFansTotal());
  }

  @Test
  public void aSearchRequestPushAsksTheListenerAndTheAnswerIsSent() throws Exception {
    // The uid and uniCode must come back in the answer request; the username and subContent fill
    // the dialog.
    push("{\"type\":4004,\"uid\":\"10020\",\"username\":\"小美\",\"subContent\":\"最近总是失眠怎么办\",\"uniCode\":\"u77\"}");

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    View content = dialog.getWindow().getDecorView();
    assertEquals("小美", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("最近总是失眠怎么办", ((TextView) content.findViewById(R.id.tv_message)).getText().toString());
    Host.shown(content.findViewById(R.id.tv_confirm)).performClick();
    // Confirming closes the dialog at once, while the request is awaited separately below.
    assertFalse(dialog.isShowing());
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/search/respondSearch").isEmpty()));
    Backend.Request answer = Backend.requests("/app/search/respondSearch").get(0);
    assertEquals("10020", answer.param("uid"));
    // serve_uid is the signed-in listener answering, not the user who asked.
    assertEquals("10001", answer.param("serve_uid"));
    assertEquals("u77", answer.param("uniCode"));
  }
}

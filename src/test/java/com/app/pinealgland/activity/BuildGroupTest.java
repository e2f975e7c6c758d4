/*
 * Covers group creation by a V1 listener. fillAndSubmit signs in, walks from the messages tab
 * through all groups to the new-group form, fills the name and member limit, submits and waits for
 * the add request. One test lets the server accept and follows the success dialog to the group
 * details. The other lets it refuse, checks that the form stays, and then checks how the price
 * field rewrites edits. Toast and dialog shadows are reset for each run, so the "latest" checks
 * see only that run.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.easemob.chat.EMChatManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildGroupTest {

  @Test
  public void aV1ListenerCreatesAGroupAndGoesOnToItsDetails() throws Exception {
    NewBuildGroupActivity build = fillAndSubmit("buildgroup");

    Backend.Request add = Backend.requests("/app/chatGroup/add").get(0);
    assertEquals("www.appserver.example", add.host);
    assertEquals("夜读会", add.param("groupName"));
    assertEquals("20", add.param("maxCount"));
    assertEquals("7.99", add.param("price")); // empty price falls back to ￥7.99
    // The success dialog appears only after the answer is handled, hence the wait.
    assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("建群成功，去完善资料吧", shadowOf(dialog).getMessage().toString());

    Host.shown(dialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();

    // Confirming the dialog finishes the form and then starts the group details with the group
    // number from the answer.
    assertTrue(Host.waitFor(build::isFinishing));
    Intent next = shadowOf(build).getNextStartedActivity();
    assertEquals(GroupDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("3003", next.getStringExtra("groupNo"));
  }

  @Test
  public void theServersRefusalShowsItsMessageAndKeepsTheForm() throws Exception {
    NewBuildGroupActivity build = fillAndSubmit("buildgroup-refused");

    assertTrue(Host.waitFor(() -> "群名称已存在".equals(ShadowToast.getTextOfLatestToast())));
    // Because fillAndSubmit reset the dialog shadow, null here means no success dialog was shown
    // at all.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertFalse(build.isFinishing());

    EditText price = build.findViewById(R.id.et_price);
    price.setText("5."); // the form puts the ￥ in front
    price.getText().delete(1, 2); // the 5 taken off leaves "￥.", which the form reads as ￥0.
    // Inserting at the cursor after the rewrite gives "￥0.5", so the 5 lands after the point.
    price.getText().insert(price.getSelectionStart(), "5");
    assertEquals("￥0.5", price.getText().toString());
  }

  /** Signs in V1 listener 10001, opens the form from the messages tab (groups → all groups → new group), fills it and submits. */
  private static NewBuildGroupActivity fillAndSubmit(String data) throws Exception {
    Backend.start(new File("src/test/resources/backend/" + data));
    Backend.clear();
    ShadowToast.reset();
    ShadowAlertDialog.reset();
    EMChatManager.getInstance().reset(); // the messages tab lists only this test's conversations (none)
    // The uid is stored in shared preferences and in Account, and the V flag is set, before the
    // main screen opens and reads them.
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setIsV("1");

    MainActivity main = MainTabs.openTab(R.id.rb_message);
    Host.shown(main.findViewById(R.id.rb_songyu_group)).performClick();
    // The sub-tab click posts work, and idling runs it so the all-groups row is laid out.
    shadowOf(Looper.getMainLooper()).idle();
    AllGroupActivity groups = MainTabs.open(main, main.findViewById(R.id.rl_all_group), AllGroupActivity.class);
    NewBuildGroupActivity build = MainTabs.open(groups, groups.findViewById(R.id.tv_new_build_group), NewBuildGroupActivity.class);

    ((EditText) build.findViewById(R.id.et_group_name)).setText("夜读会");
    Host.shown(build.findViewById(R.id.ll_num_limit)).performClick();
    // The member limit opens a PopupWindow, which is found through the application's shadow.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    Host.shown(popup.getContentView().findViewById(R.id.rb_20)).performClick();
    // Choosing 20 must close the popup and copy "20" into the limit label.
    assertFalse(popup.isShowing());
    assertEquals("20", ((TextView) build.findViewById(R.id.tv_num_limit)).getText().toString());
    Host.shown(build.findViewById(R.id.btn_confirm)).performClick();
    // Waiting for the add request here lets both callers read it at once.
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/chatGroup/add").isEmpty()));
    return build;
  }
}

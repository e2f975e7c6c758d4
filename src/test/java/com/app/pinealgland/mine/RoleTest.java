/*
 * Follows a role message from the chat to the roles screen, then deletes a role, adds one and
 * switches the user against the role backend folders. The chat tap yields the intent, and the
 * screen is built from it by hand, since Robolectric records started activities without launching
 * them. The steps depend on their order. The refused switch needs the role-refused folder. The
 * ChangeRole request checked at the end is the second one, after the refused attempt. Two press
 * helpers find a button by its text inside a dialog or a view and click it, failing with that text
 * if it is missing.
 */
package com.app.pinealgland.mine;

import static com.app.pinealgland.MainTabs.row;
import static com.app.pinealgland.MainTabs.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.RoleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.app.pinealgland.mine.activity") // a sandbox of its own: a new app process, no sign-up of an earlier test still waiting for its answer
public class RoleTest {
  @Test
  public void aRoleMessageOpensTheRolesWhereOneIsDeletedOneAddedAndTheUserSwitches() throws Exception {
    Host.provideBoundServices();
    ShadowToast.reset();
    // The current role's uid, which the successful switch later sends as oldUid.
    Account.getInstance().setSubUid("10001");
    // Returns the intent a tap on this chat message starts, which has to lead to the roles screen.
    Intent intent = SystemCentre.tapInChat("3", "角色", "", "你可以创建新角色了");
    assertEquals(RoleActivity.class.getName(), intent.getComponent().getClassName());
    Backend.start(new File("src/test/resources/backend/role"));
    Backend.clear();

    RoleActivity roles = Robolectric.buildActivity(RoleActivity.class, intent).setup().get();
    ListView list = ((PullToRefreshListView) roles.findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> row(list, "小号二") != null && row(list, "小明") != null));

    Host.shown(row(list, "小明").findViewById(R.id.layout_btn_role)).performLongClick(); // the main user stays
    assertEquals("您不能删除主用户", ShadowToast.getTextOfLatestToast());
    // Deleting another role asks for confirmation first; the row disappears only once the one
    // delRole request is answered.
    Host.shown(row(list, "小号二").findViewById(R.id.layout_btn_role)).performLongClick();
    press(ShadowDialog.getLatestDialog(), "确定");
    assertTrue(Host.waitFor(() -> row(list, "小号二") == null && Backend.requests("/app/user/delRole").size() == 1));
    // 10003 is the uid that the role folder gives the deleted role.
    assertEquals("10003", Backend.requests("/app/user/delRole").get(0).param("uid"));

    // The add button is looked up on the activity's own window, not in a dialog.
    press(roles.getWindow().getDecorView(), "添加");
    press(ShadowDialog.getLatestDialog(), "确定");
    assertTrue(Host.waitFor(() -> row(list, "新角色") != null));
    assertEquals("成功添加新角色", ShadowToast.getTextOfLatestToast());
    assertEquals(1, Backend.requests("/app/newUser/addRole").size());

    // With the refusing folder, the confirmed switch fails, and the screen must stay open and
    // usable.
    Backend.start(new File("src/test/resources/backend/role-refused"));
    Host.shown(row(list, "小号一").findViewById(R.id.layout_btn_role)).performClick();
    press(ShadowDialog.getLatestDialog(), "确定");
    // Taken right after confirming, the latest dialog is the one shown while the switch waits for
    // its answer, and it must be hidden again after the failure.
    android.app.Dialog waiting = ShadowDialog.getLatestDialog();
    assertTrue(Host.waitFor(() -> "角色切换失败".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(waiting.isShowing()); // the screen is usable again
    assertFalse(roles.isFinishing());

    Backend.start(new File("src/test/resources/backend/role"));
    Host.shown(row(list, "小号一").findViewById(R.id.layout_btn_role)).performClick();
    press(ShadowDialog.getLatestDialog(), "确定");
    assertTrue(Host.waitFor(roles::isFinishing));
    // Index 1, because the refused attempt is recorded as request 0 before the folder is switched
    // back.
    Backend.Request change = Backend.requests("/app/user/ChangeRole").get(1);
    assertEquals("10002", change.param("currentUid"));
    assertEquals("10001", change.param("oldUid"));
    // A successful switch closes the screen with RESULT_OK and sends the change_user broadcast.
    assertEquals(Activity.RESULT_OK, shadowOf(roles).getResultCode());
    assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .anyMatch(i -> "change_user".equals(i.getAction())));
  }


  private static void press(android.app.Dialog dialog, String text) {
    // Fails here if the awaited dialog never opened, instead of searching the window of a dialog
    // that is gone.
    assertTrue(dialog.isShowing());
    press(dialog.getWindow().getDecorView(), text);
  }

  private static void press(View root, String text) {
    // A null result means no view under root shows exactly this text; the text doubles as the
    // failure message, so the missing button is named.
    View button = withText(root, text);
    assertNotNull(text, button);
    Host.shown(button).performClick();
  }
}

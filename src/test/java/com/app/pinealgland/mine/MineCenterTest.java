/*
 * Drives the profile screen of the Mine tab against a stub backend served from test resource
 * folders. It checks the name, birth date and introduction the profile shows, then edits the name
 * and the sex and checks the EditInfo requests each edit sends. The steps must stay in this order.
 * The backend folder is set before any screen loads. The name edit's result is handed back to the
 * profile by hand. The refusing folder is switched in only at the end, so the accepted edits are
 * the first two EditInfo requests.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.MineCenterActivity;
import com.app.pinealgland.mine.activity.NameEditActivity;
import com.app.pinealgland.mine.activity.SexEditActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineCenterTest {
  @Test
  public void theProfileShowsTheServersInfoAndANewNameIsSavedButNotAOneLetterOne() throws Exception {
    Backend.start(new File("src/test/resources/backend/minecenter"));
    Backend.clear();
    SharePref.getInstance().saveString("jianJieGuide", "jianJieGuide"); // the introduction tip was seen
    MainActivity main = MineTab.open();
    // Set before the profile opens, so the sex screen starts on this value; saving it unchanged is
    // what sends the value "1" checked below.
    Account.getInstance().setSex("1"); // 女
    MineCenterActivity center = MineTab.open(main, R.id.tv_mine_center, MineCenterActivity.class);
    TextView name = center.findViewById(R.id.mine_center_name);
    assertEquals("小松", name.getText().toString());
    // The name is asserted at once, but the birth date is polled, since it only shows up after the
    // screen has loaded it.
    assertTrue(Host.waitFor(() -> "1990-05-12".equals(((TextView) center.findViewById(R.id.mine_center_birth)).getText().toString())));
    assertEquals("喜欢听故事", ((TextView) center.findViewById(R.id.introduce)).getText().toString());

    NameEditActivity edit = MineTab.open(center, R.id.name_edit_area, NameEditActivity.class);
    EditText input = edit.findViewById(R.id.name_edit_correct);
    assertEquals("小松", input.getText().toString());
    // A one-character name is refused on the screen itself, so it sends no EditInfo request; that
    // is why the accepted name below is request 0.
    input.setText("松");
    Host.shown(edit.findViewById(R.id.name_edit_confirm)).performClick();
    assertEquals("名字最少需要两个字", ShadowToast.getTextOfLatestToast());
    input.setText("松间明月");
    Host.shown(edit.findViewById(R.id.name_edit_confirm)).performClick();
    // The success toast comes only once the backend has answered, so it is polled; the edit screen
    // closes itself after it.
    assertTrue(Host.waitFor(() -> "成功昵称修改为：松间明月".equals(ShadowToast.getTextOfLatestToast())));
    assertTrue(edit.isFinishing());
    Backend.Request sent = Backend.requests("/app/User/EditInfo").get(0);
    assertEquals("username", sent.param("field"));
    assertEquals("松间明月", sent.param("value"));
    assertEquals("10001", sent.param("uid"));
    assertEquals("松间明月", Account.getInstance().getUsername());

    // Robolectric does not pass an activity's result back to the screen that opened it, so the
    // edit screen's result intent is delivered to the profile by hand, and the profile then
    // refreshes the name view.
    shadowOf(center).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
    assertEquals("松间明月", name.getText().toString());

    SexEditActivity sex = MineTab.open(center, R.id.sex_edit_area, SexEditActivity.class);
    Host.shown(sex.findViewById(R.id.tv_save)).performClick(); // kept as it was
    assertTrue(Host.waitFor(sex::isFinishing));
    // The sex save is the second EditInfo request, after the name change at index 0.
    assertEquals("sex", Backend.requests("/app/User/EditInfo").get(1).param("field"));
    assertEquals("1", Backend.requests("/app/User/EditInfo").get(1).param("value"));

    // The refusing folder answers the next name change with a refusal, so the screen shows the
    // failure toast and stays open instead of finishing.
    Backend.start(new File("src/test/resources/backend/minecenter-refused"));
    NameEditActivity refused = MineTab.open(center, R.id.name_edit_area, NameEditActivity.class);
    ((EditText) refused.findViewById(R.id.name_edit_correct)).setText("明月");
    Host.shown(refused.findViewById(R.id.name_edit_confirm)).performClick();
    assertTrue(Host.waitFor(() -> "昵称已被占用修改失败请重试！".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(refused.isFinishing());
  }
}

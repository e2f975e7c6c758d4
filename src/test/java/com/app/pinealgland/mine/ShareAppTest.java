/*
 * Checks the invite screen opened from the mine tab: it shows the user's own code, refuses a
 * mistyped friend's code and then accepts a correct one. The backend folder is swapped between the
 * two attempts, so the same endpoint first refuses and then accepts. The requests sent are checked
 * in order afterward.
 */
package com.app.pinealgland.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.mine.activity.ShareAppActivity;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {
  @Test
  public void theInviteCodeIsShownAndAFriendsCodeIsExchangedAfterAWrongOne() throws Exception {
    // The refused folder is served first, so the first exchange is rejected.
    Backend.start(new File("src/test/resources/backend/invite/refused"));
    Backend.clear();
    // The inner open brings up the mine tab, and the outer one taps tv_mine_share to reach
    // ShareAppActivity.
    ShareAppActivity share = MineTab.open(MineTab.open(), R.id.tv_mine_share, ShareAppActivity.class);
    assertEquals("SG10001", ((TextView) share.findViewById(R.id.invitation_code)).getText().toString());

    exchange(share, "SG2000");
    assertTrue(Host.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast())));
    // Restarting on the accepted folder changes the reply without reopening the screen. Clear is
    // not called again, so both attempts stay in the record checked below.
    Backend.start(new File("src/test/resources/backend/invite/accepted"));
    exchange(share, "SG20001");
    assertTrue(Host.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));

    // Filtering by path leaves only the exchange calls: index 0 is the refused SG2000 and index 1
    // the accepted SG20001, sent for uid 10001.
    List<Backend.Request> sent = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/invite/InviteCode")).collect(Collectors.toList());
    assertEquals("SG2000", sent.get(0).param("inviteCode"));
    assertEquals("SG20001", sent.get(1).param("inviteCode"));
    assertEquals("10001", sent.get(1).param("uid"));
  }

  /** Taps 兑现, types the code into the dialog and confirms. */
  private static void exchange(ShareAppActivity share, String code) {
    // The title-bar button must read 兑现 before the tap, so a relabelled button fails here. The
    // positive button then submits the text typed into dialog_et.
    TextView button = share.findViewById(R.id.tv_right);
    assertEquals("兑现", button.getText().toString());
    Host.shown(button).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("添加邀请码", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
    ((EditText) dialog.findViewById(R.id.dialog_et)).setText(code);
    Host.shown(dialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
  }
}

/*
 * Opens the reception assistant settings from a system message tap and checks the screen against
 * the assistant data folder. It checks the state label and the assistants' names and status, then
 * a switch-off that the server refuses along with the request it sent. Last, it removes one user
 * from the white list after a confirmation dialog. Requests are recorded by path, so each step's
 * parameters are read after the screen acts.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssistantTest {

  @Test
  public void theAssistantsAndTheWhiteListShowAndAUserLeavesTheWhiteList() throws Exception {
    Backend.start(new File("src/test/resources/backend/assistant"));
    Backend.clear();
    Host.provideBoundServices();
    ShadowToast.reset();
    Account.getInstance().setExtends(null);

    // The intent is the one a tap on a system message of type "6" starts, and the settings screen
    // is built from it.
    Intent open = SystemCentre.tap("6", "服务设置", "", "请完善你的服务设置");
    SetConsultantActivity settings = Robolectric.buildActivity(SetConsultantActivity.class, open).setup().get();
    MyZhuLiActivity assistant = MainTabs.open(settings, settings.findViewById(R.id.set_consultant_jiedai),
        MyZhuLiActivity.class);
    TextView state = assistant.findViewById(R.id.is_open);
    View pager = assistant.findViewById(R.id.viewPager);
    // The label and both assistant names arrive with the server answer, so all three are waited
    // for together.
    assertTrue(Host.waitFor(() -> "打开接待助理".equals(state.getText().toString())
        && MainTabs.hasText(pager, "小叶助理") && MainTabs.hasText(pager, "小林助理")));
    assertTrue(MainTabs.hasText(pager, "2号助理") && MainTabs.hasText(pager, "忙碌中"));

    CheckBox open2 = assistant.findViewById(R.id.cb_is_open);
    Host.shown(open2).performClick(); // switching the assistant off is refused while guests wait
    // The label changes at once on the tap, before the server's refusal arrives as a toast.
    assertEquals("关闭接待助理", state.getText().toString());
    assertTrue(Host.waitFor(() -> "有未接待完的果友，暂不能关闭".equals(ShadowToast.getTextOfLatestToast())));
    // The change request still goes out, carrying type 0 and the device uid 10001.
    Backend.Request change = Backend.requests("/app/assistant/change").get(0);
    assertEquals("0", change.param("type"));
    assertEquals("10001", change.param("deviceUid"));

    WhiteListActivity whiteList = MainTabs.open(assistant, assistant.findViewById(R.id.tv_white_list),
        WhiteListActivity.class);
    ListView rows = whiteList.findViewById(R.id.lv_content);
    assertTrue(Host.waitFor(() -> MainTabs.hasText(rows, "晚风") && MainTabs.hasText(rows, "石头")));

    // The long-click listener is called directly for the second row, position 1, to ask for that
    // user's removal.
    rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(MainTabs.hasText(ask.getWindow().getDecorView(), "确定将石头移出白名单吗？"));
    Host.shown(MainTabs.withText(ask.getWindow().getDecorView(), "确定")).performClick();
    // The row disappears only once the answer comes, while the first row stays.
    assertTrue(Host.waitFor(() -> !MainTabs.hasText(rows, "石头")));
    assertTrue(MainTabs.hasText(rows, "晚风"));
    // The audit request names the removed user's id.
    assertEquals("30002", Backend.requests("/app/assistant/whiteAudit").get(0).param("id"));
  }
}

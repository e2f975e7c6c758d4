package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.MineTab;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.RechargeActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomTalkTest {
  @Test
  public void theListenerTabsMatchAsksForAListenerKeepsTheCodeAndPastTheFreeOnesOffersATopUp() throws Exception {
    Backend.start(new File("src/test/resources/backend/randomtalk"));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    SharePref.getInstance().setCallTime("random_limit_10001", 0);
    AppApplication.randomFindLimitCount = "1";
    AppApplication.randomFindLimitMoney = "5";
    AppApplication.goldNum = "0";
    AppApplication.uniCode = "";

    MainActivity main = MainTabs.openTab(R.id.rb_listener);
    RandomTalkActivity talk = MainTabs.open(main,
        main.getNewListenerFragment().getView().findViewById(R.id.join_listener_btn), RandomTalkActivity.class);
    TextView limit = talk.findViewById(R.id.tv_limit_tips);
    assertEquals("今日还可免费匹配1次", limit.getText().toString());
    talk.findViewById(R.id.cb_qinggan).performClick();
    talk.findViewById(R.id.cb_girl).performClick();
    MineTab.shown(talk.findViewById(R.id.btn_find)).performClick();

    assertTrue(Host.waitFor(() -> "m-7731".equals(AppApplication.uniCode)));
    Backend.Request sent = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/randomChat/lookforListener")).findFirst().get();
    assertEquals("10001", sent.param("uid"));
    assertEquals("1", sent.param("girl"));
    assertEquals("1", sent.param("topic"));
    TextView waiting = talk.getWindow().getDecorView().findViewById(R.id.dialog_content);
    assertTrue(waiting.isShown());
    assertEquals("3", waiting.getText().toString());

    // The free match is used and the balance is short of a paid one: no second search, a top-up instead.
    assertEquals("今日免费次数已用完，每次匹配需5元", limit.getText().toString());
    talk.findViewById(R.id.btn_find).performClick();
    assertEquals(1, Backend.requests().stream().filter(r -> r.path.equals("/app/randomChat/lookforListener")).count());
    MainTabs.open(talk, MineTab.shown(talk.findViewById(R.id.btn_recharge)), RechargeActivity.class);
  }
}

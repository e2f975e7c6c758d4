/*
 * Drives the listener tab against a recorded backend and checks the two kinds of promoted row.
 * Another listener's slot starts a chat carrying that listener's uid, while the user's own slot
 * opens the click-rate screen, which shows the rate returned by the backend and requests it with
 * the user's id. Backend.start followed by clear points the app at the fixture folder and empties
 * the request log, so the index-0 lookup at the end sees only requests made by this test.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopularDataTest {

  @Test
  public void myPromotedRowOpensItsClickRateAndAnothersOpensHisChat() throws Exception {
    Backend.start(new File("src/test/resources/backend/popular"));
    Backend.clear();

    MainActivity main = MainTabs.listenerTab();
    View tab = main.getNewListenerFragment().getView();
    // Both rows come from an asynchronous load, so the test waits for both before looking either
    // up; an early lookup would return null and the click would fail.
    assertTrue(Host.waitFor(() -> row(tab, R.id.tvUserName, "石头") != null && row(tab, R.id.tvUserName, "我自己") != null));

    // Host.shown is applied before the click, so a hidden slot fails the test instead of being
    // clicked invisibly.
    Host.shown(row(tab, R.id.tvUserName, "石头").findViewById(R.id.llItemPop)).performClick(); // another listener's slot: his chat
    Intent chat = shadowOf(main).getNextStartedActivity();
    assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("30002", chat.getStringExtra("uid"));

    // The same item view, on the user's own row instead of another's, leads to the data screen
    // instead of a chat.
    PopularDataActivity screen =
        MainTabs.open(main, row(tab, R.id.tvUserName, "我自己").findViewById(R.id.llItemPop), PopularDataActivity.class);
    TextView rate = screen.findViewById(R.id.tvPop_clickValue);
    // The rate text is filled in only after the getSaleClickrate reply arrives, so it is polled
    // instead of being read once.
    assertTrue(Host.waitFor(() -> "12.5%".equals(rate.getText().toString())));
    assertEquals("倾听推荐位", ((TextView) screen.findViewById(R.id.tvPop_clickTitle)).getText().toString());
    // Taking get(0) relies on the clear above: the first request on this path is the one the data
    // screen sent.
    Backend.Request sent = Backend.requests("/app/AD/getSaleClickrate").get(0);
    assertEquals("10001", sent.param("id"));
  }
}

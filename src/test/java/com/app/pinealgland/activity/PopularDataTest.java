package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopularDataTest {

  @Test
  public void myPromotedRowOpensItsClickRateAndAnothersOpensHisChat() throws Exception {
    Backend.start(new File("src/test/resources/backend/popular"));
    Backend.clear();
    Host.provideBoundServices();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    AppApplication.listenerType = 1;
    AppApplication.appSort = "0";
    AppApplication.new_listnerTopicRequest = null;

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rb_listener).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View tab = main.getNewListenerFragment().getView();
    assertTrue(Host.waitFor(() -> row(tab, "石头") != null && row(tab, "我自己") != null));

    row(tab, "石头").findViewById(R.id.llItemPop).performClick(); // another listener's slot: his chat
    Intent chat = shadowOf(main).getNextStartedActivity();
    assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("30002", chat.getStringExtra("uid"));

    row(tab, "我自己").findViewById(R.id.llItemPop).performClick();
    Intent data = shadowOf(main).getNextStartedActivity();
    assertEquals(PopularDataActivity.class.getName(), data.getComponent().getClassName());
    PopularDataActivity screen = Robolectric.buildActivity(PopularDataActivity.class, data).setup().get();
    TextView rate = screen.findViewById(R.id.tvPop_tips);
    assertTrue(Host.waitFor(() -> "12.5%".equals(rate.getText().toString())));
    assertEquals("倾听推荐位", ((TextView) screen.findViewById(R.id.tvPop_clickTitle)).getText().toString());
    Backend.Request sent = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/AD/getSaleClickrate")).findFirst().get();
    assertEquals("10001", sent.param("id"));
  }

  /** The list row whose name label reads the name, or null. */
  private static View row(View tab, String name) {
    RecyclerView list = findList(tab);
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      TextView label = list.getChildAt(i).findViewById(R.id.tvUserName);
      if (label != null && name.equals(label.getText().toString())) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  private static RecyclerView findList(View v) {
    if (v instanceof RecyclerView) {
      return (RecyclerView) v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}

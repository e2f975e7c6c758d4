/*
 * Checks the home banner pages and two entrance buttons. MainActivity is built with first-enter
 * turned off and uid 10001, and the test waits for three banner pages. It then clicks each page
 * found through page and reads the next started intent from the activity's shadow. Page 0 opens a
 * long story with its topic id and title, page 1 opens a web page with its url, and page 2 opens
 * nothing. The two entrances open topic change for a result and the station screen with a plain
 * start.
 */
package com.app.pinealgland.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.ChangeTopicActivity;
import com.app.pinealgland.activity.LongStoryActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.Pgae_Station_Activity;
import com.app.pinealgland.activity.WebSiteActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
  @Test
  public void bannerPagesAndEntrancesOpenTheirScreens() throws Exception {
    Backend.start(new File("src/test/resources/backend/homepage"));
    Backend.clear();
    Host.provideBoundServices();
    SharePref.getInstance().saveString("isFirstEnter", "false");
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The banner's first child is taken as its ViewPager.
    ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
    // The adapter can be null until the banner data arrives, so null is checked before the count.
    assertTrue(Host.waitFor(() -> ((ViewPager) pager).getAdapter() != null
        && ((ViewPager) pager).getAdapter().getCount() == 3));
    assertEquals("说说你的烦恼", ((TextView) main.findViewById(R.id.et_search)).getHint().toString());
    ShadowActivity shadow = shadowOf(main);

    Host.shown(page(pager, 0)).performClick();
    Intent story = shadow.getNextStartedActivity();
    assertEquals(LongStoryActivity.class.getName(), story.getComponent().getClassName());
    assertEquals("501", story.getStringExtra("topic_Id"));
    assertEquals("一个长故事", story.getStringExtra("title"));

    ((ViewPager) pager).setCurrentItem(1, false);
    // ViewPager keeps only the pages near the current one, so each item is made current before
    // page looks for it.
    Host.shown(page(pager, 1)).performClick();
    Intent web = shadow.getNextStartedActivity();
    assertEquals(WebSiteActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("http://www.web.example/event.html", web.getStringExtra("url"));

    ((ViewPager) pager).setCurrentItem(2, false);
    Host.shown(page(pager, 2)).performClick(); // a kind of page this version does not know opens nothing
    // A null intent means the unknown kind of page started nothing.
    assertNull(shadow.getNextStartedActivity());

    Host.shown(main.findViewById(R.id.qingsu_iv)).performClick();
    // This entrance starts its screen for a result, so its intent is read from the for-result
    // queue.
    assertEquals(ChangeTopicActivity.class.getName(),
        shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
    Host.shown(main.findViewById(R.id.hudongdiantai_iv)).performClick();
    assertEquals(Pgae_Station_Activity.class.getName(),
        shadow.getNextStartedActivity().getComponent().getClassName());
  }

  /** The banner page that shows the focus item at the given position. */
  private static View page(ViewGroup pager, int position) throws InterruptedException {
    // A one-element array lets the lambda hand the matching view back out.
    View[] found = new View[1];
    assertTrue(Host.waitFor(() -> {
      for (int i = 0; i < pager.getChildCount(); i++) {
        View child = pager.getChildAt(i);
        View.OnClickListener listener = shadowOf(child).getOnClickListener();
        // Pages are told apart by the position held in their BannerClickListener rather than by
        // child order, which need not follow page order.
        if (listener instanceof BannerClickListener && ((BannerClickListener) listener).position == position) {
          found[0] = child;
          return true;
        }
      }
      return false;
    }));
    // found[0] is set whenever the wait succeeded, and the assert above stops the test otherwise.
    return found[0];
  }
}

/*
 * Drives the real start-up path under Robolectric. The launcher activity runs against the server
 * answers in one resource folder, the screen it starts is read from its shadow, and each following
 * screen is built by hand from that intent. Backend recordings, SharePref and the IM manager are
 * statics that outlive a test, so startBackend resets them before each test. The single test
 * depends on that order: first run, guide, main tabs, then a second launch that skips the guide
 * because the guide's start button stored the first-run flag.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.fragment.LiveFragment;
import com.app.pinealgland.fragment.MineFragment;
import com.app.pinealgland.fragment.NewHomePageFragment;
import com.app.pinealgland.fragment.SongYuFragment;
import com.app.pinealgland.fragment.TopicFragment;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.easemob.chat.EMChatManager;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void startBackend() throws Exception {
    // Backend.start serves the answers in this folder, and clear drops requests recorded by
    // earlier tests, so the request checks below see only this test's traffic.
    Backend.start(new File("src/test/resources/backend/launch"));
    Backend.clear();
    Host.provideBoundServices();
    SharePref.getInstance().saveString("isFirstEnter", null); // app statics outlive a test: start as a first run
    EMChatManager.getInstance().reset(); // and with no IM conversations
  }

  /** Starts the launcher as Android does and waits out the splash; returns the screen it opens. */
  private Intent launch() throws Exception {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
    // waitFor polls until the splash finishes itself. A false result means it never left, so
    // nothing after this line would have a started screen to read.
    assertTrue(Host.waitFor(loading::isFinishing));
    // getNextStartedActivity removes the intent it returns, so each launch consumes one start. A
    // later call on the same shadow sees only later starts, or null.
    return shadowOf(loading).getNextStartedActivity();
  }

  /** Clicks the bottom tab (0: none) and returns the fragment the main screen shows. */
  private static Fragment clickTab(MainActivity main, int tab) {
    // Tab 0 is for a screen that was already switched by another click; only the idle and read
    // steps run.
    if (tab != 0) {
      Host.shown(main.findViewById(tab)).performClick();
    }
    return shownFragment(main);
  }

  private static Fragment shownFragment(MainActivity main) {
    // Fragment transactions from a click are posted to the main looper; idling runs them first so
    // the visible fragment reflects the click.
    shadowOf(Looper.getMainLooper()).idle();
    // findFirst().get() throws when no fragment is visible, so a blank screen fails here instead
    // of returning null.
    return main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
  }

  @Test
  public void firstRunShowsTheGuideThenMainNextRunGoesStraightToMain() throws Exception {
    Intent next = launch();
    assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(!Backend.requests("/html/config/list.html").isEmpty());
    assertTrue(Backend.requests().stream()
        .anyMatch(r -> r.scheme.equals("https") && r.path.equals("/app/homePage/getStartPic")));
    // The split gives four entries, so the config answer must have filled the static topic array
    // with exactly four items.
    assertEquals("1_2_3_4".split("_").length, AppApplication.listnerTopicRequest.length);
    // live_min_price is a static the config answer sets during the splash.
    assertEquals("10", AppApplication.live_min_price);

    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
    ViewPager pager = guide.findViewById(R.id.viewpager);
    // Jumps to the last page, the one whose start button must be visible.
    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
    View start = guide.findViewById(R.id.startBtn);
    assertEquals(View.VISIBLE, start.getVisibility());
    Host.shown(start).performClick();
    // The click stores "false" under isFirstEnter, and the launch at the end of the test relies on
    // that stored value.
    assertEquals("false", SharePref.getInstance().getString("isFirstEnter"));
    Intent main = shadowOf(guide).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

    MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shownFragment(mainActivity) instanceof NewHomePageFragment);
    GridView tiles = mainActivity.findViewById(R.id.gv_topic); // the home tab's nine topic tiles
    assertEquals(9, tiles.getChildCount());
    // Heights above zero show that layout ran, not just inflation.
    assertTrue(tiles.getHeight() > 0 && mainActivity.findViewById(R.id.btn_search).getHeight() > 0);
    Host.shown(mainActivity.findViewById(R.id.xinqing_iv)).performClick(); // home's 心情 entrance: the topic page, tabs hidden
    // Passes tab 0 because the entrance click already changed the fragment.
    Fragment topic = clickTab(mainActivity, 0);
    assertTrue(topic instanceof TopicFragment);
    assertEquals(View.GONE, mainActivity.findViewById(R.id.layout_bottom_navigation).getVisibility());
    Host.shown(topic.getView().findViewById(R.id.backBtn)).performClick();
    // The topic page's back button returns to home with the tab bar shown again.
    assertTrue(clickTab(mainActivity, 0) instanceof NewHomePageFragment);
    assertTrue(clickTab(mainActivity, R.id.rb_listener) instanceof NewListenerFragment);
    assertTrue(clickTab(mainActivity, R.id.rb_zhibo) instanceof LiveFragment);
    assertTrue(clickTab(mainActivity, R.id.rb_message) instanceof SongYuFragment);
    assertTrue(clickTab(mainActivity, R.id.rb_mine) instanceof MineFragment);

    // Second launch in the same test: the stored flag survives, so the splash goes straight to
    // MainActivity.
    assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
  }
}

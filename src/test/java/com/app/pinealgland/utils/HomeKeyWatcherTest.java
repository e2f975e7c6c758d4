/*
 * Checks, under Robolectric, that a registered HomeKeyWatcher turns close-system-dialogs
 * broadcasts into listener calls only for the "homekey" and "recentapps" reasons, and that its
 * static home-pressed flag reads true afterwards.
 */
package com.app.pinealgland.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyWatcherTest {
  /**
   * Callbacks append here in arrival order, so one string comparison checks both which callbacks
   * fired and in what order.
   */
  private final StringBuilder heard = new StringBuilder();

  @Test
  public void homeAndRecentKeysReachTheListenerOtherReasonsDoNot() {
    Context context = RuntimeEnvironment.getApplication();
    HomeKeyWatcher watcher = new HomeKeyWatcher(context);
    watcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
      @Override public void onHomeKey() { heard.append("home;"); }
      @Override public void onRecentApps() { heard.append("recent;"); }
    });
    watcher.register();
    // The "globalactions" and null reasons are sent first, and the expected string has no entry
    // for them.
    for (String reason : new String[] {"globalactions", null, "homekey", "recentapps"}) {
      context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
      // Delivers the queued broadcast before the next one is sent.
      shadowOf(Looper.getMainLooper()).idle();
    }
    watcher.unregister();
    assertEquals("home;recent;", heard.toString());
    assertTrue(HomeKeyWatcher.getHomeKeyPressed());
  }
}

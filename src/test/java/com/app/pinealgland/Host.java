package com.app.pinealgland;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import com.app.pinealgland.data.service.AudioPlayService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the parts of Android that Robolectric leaves to the test: bound services and time passing. */
public final class Host {
  private Host() {}

  /** Creates the app's bound service, so that bindService hands its binder to the caller as Android would. */
  public static void provideBoundServices() {
    Application app = RuntimeEnvironment.getApplication();
    AudioPlayService audio = Robolectric.buildService(AudioPlayService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, AudioPlayService.class), audio.onBind(null));
  }

  /** The view, once the screen is drawn, after checking that the user can see and tap it (every test's tap). */
  public static View shown(View view) {
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("hidden: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    return view;
  }

  /**
   * Lets the main looper and the clock run (100 ms a step, up to 10 s) until the condition holds; answers of the
   * backend stand-in that come later in real time, on a busy machine, are waited for up to 10 s more.
   */
  public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 600; i++) {
      if (condition.getAsBoolean()) {
        return true;
      }
      if (i < 100) {
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
      } else {
        shadowOf(Looper.getMainLooper()).idle();
      }
      Thread.sleep(20);
    }
    return condition.getAsBoolean();
  }
}

/*
 * Static helpers for Robolectric tests plus one shadow. provideBoundServices must run before the
 * screen under test binds, so that its bindService finds the registered binder. shown drains the
 * main looper before it checks visibility, waitFor steps the clock until a condition holds, and
 * ResultCopiedOnFinish copies the result Intent through a Parcel on finish.
 */
package com.app.pinealgland;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import com.app.pinealgland.data.service.AudioPlayService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Plays the parts of Android that Robolectric leaves to the test: bound services and time passing. */
public final class Host {
  private Host() {}

  /** Creates the app's bound service, so that bindService hands its binder to the caller as Android would. */
  public static void provideBoundServices() {
    Application app = RuntimeEnvironment.getApplication();
    // onBind(null) on the created service gives the binder handed to each bindService.
    AudioPlayService audio = Robolectric.buildService(AudioPlayService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, AudioPlayService.class), audio.onBind(null));
  }

  /** The view, once the screen is drawn, after checking that the user can see and tap it (every test's tap). */
  public static View shown(View view) {
    // Posted layout and drawing run first; without this, the sizes are still 0.
    shadowOf(Looper.getMainLooper()).idle();
    // Sizes above 0 reject views that are visible but not laid out, or collapsed.
    assertTrue("hidden: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    return view;
  }

  /**
   * Lets the main looper and the clock run (100 ms a step, up to 10 s) until the condition holds; answers of the
   * backend stand-in that come later in real time, on a busy machine, are waited for up to 10 s more.
   */
  public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
    // Of 600 steps, the first 100 advance the clock 100 ms each, 10 s of app time; the other 500
    // only run due tasks with 20 ms real sleeps, about 10 s more.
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
    // Checked once more, so a condition met by the last step still counts.
    return condition.getAsBoolean();
  }

  /**
   * A finishing screen's result goes to the system as a copy (written to a Parcel), so what the screen does to it
   * afterwards never reaches the caller; Robolectric keeps the Intent itself. Tests that hand a result back use
   * this shadow ({@code @Config(shadows = Host.ResultCopiedOnFinish.class)}).
   */
  @Implements(Activity.class)
  public static class ResultCopiedOnFinish extends ShadowActivity {
    @Implementation
    @Override
    protected void finish() {
      Intent result = getResultIntent();
      if (result != null) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewound to 0 so that reading starts at the written data.
        parcel.setDataPosition(0);
        // The copy replaces the stored result, with the same code, before the real finish runs.
        setResult(getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
      }
      super.finish();
    }
  }
}

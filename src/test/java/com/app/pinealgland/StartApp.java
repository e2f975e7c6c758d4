/*
 * A manual runner. It points Backend at the sample data, then builds the launcher activity (or the
 * one named by -Dactivity) with extras and a uid taken from system properties. For about ten
 * simulated seconds it idles the main looper, follows each newly started Intent to the next
 * activity, and presses the guide's start button while on GuideActivity. At the end it prints the
 * visible view tree of the last activity, renders its decor view to a PNG and stops Backend.
 */
package com.app.pinealgland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.activity.GuideActivity;
import com.app.pinealgland.entity.Account;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (the name keeps it out of a plain "mvn test"): starts the backend stand-in on the sample data
 * (stubs/backend/data), then the launcher Activity as Android would, or -Dactivity=FQCN; follows the screens it
 * opens, prints the last one's view tree and saves target/screen.png.
 * Run: mvn -q test -Dtest=StartApp [-Dactivity=...] [-Dextras=key=value,...] [-Duid=signed-in uid]
 * [-Dqualifiers=w360dp-h640dp-xhdpi]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    Backend.start(new File("stubs/backend/data"));
    Host.provideBoundServices();
    if (System.getProperty("qualifiers") != null) {
      // Qualifiers are applied before any activity is built, so the first screen is laid out with
      // them.
      RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
    }
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    String name = System.getProperty("activity", intent.getComponent().getClassName());
    // Each comma-separated entry is split at its first '=', so "a=b=c" gives key a and value
    // "b=c". Entries without '=' are skipped, which includes the empty default. Values are always
    // strings and cannot contain a comma.
    for (String extra : System.getProperty("extras", "").split(",")) {
      if (extra.contains("=")) {
        intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
      }
    }
    if (System.getProperty("uid") != null) {
      // Only the in-memory Account gets the uid; the current_uid preference is not set here.
      Account.getInstance().setUid(System.getProperty("uid"));
    }
    Activity activity =
        Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    System.out.println("Started " + name + " in package " + app.getPackageName());
    // Let the app talk to the stand-in and move on from screen to screen, as a user waiting would.
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
      Thread.sleep(30);
      // This applies only when following the launcher chain. The button is clicked again every
      // round for as long as the guide is the current screen.
      if (System.getProperty("activity") == null && activity instanceof GuideActivity) {
        activity.findViewById(R.id.startBtn).performClick();
      }
      // Only one started Intent is followed per round, and only from the current activity. After
      // switching, anything else the old activity started is never read.
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) {
        System.out.println("  -> " + next.getComponent().getClassName());
        activity = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      }
    }
    View root = activity.getWindow().getDecorView();
    dump(root, "  ");
    // createBitmap throws on a zero width or height, so the decor view must already have been laid
    // out by setup().
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The target folder must exist, relative to the working directory.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    Backend.stop();
  }

  private static void dump(View v, String indent) {
    // Views that are invisible or gone are skipped together with their whole subtree.
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    // Only ids above 0xffffff are looked up by name. A view with no id (View.NO_ID, -1) prints
    // without one instead of making getResourceEntryName throw.
    String id = v.getId() > 0xffffff ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
    // The text is printed in quotes even when it is empty, so an empty TextView shows as "".
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        dump(((ViewGroup) v).getChildAt(i), indent + "  ");
      }
    }
  }
}

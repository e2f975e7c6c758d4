package com.app.pinealgland;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.pinealgland.activity.MainActivity;
import org.robolectric.Robolectric;

/** The main screen's bottom tabs, clicked as a user would, and the screens their rows and entries open. */
public final class MainTabs {
  private MainTabs() {}

  /** Starts the main screen as the guide's start button does and clicks the bottom tab. */
  public static MainActivity openTab(int tab) {
    Host.provideBoundServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(tab).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  /** Clicks the view and builds the screen its click started in the given activity. */
  public static <A extends Activity> A open(Activity from, View view, Class<A> screen) {
    view.performClick();
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The row (child) of the list that shows the text, or null. */
  public static View row(ViewGroup list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (hasText(list.getChildAt(i), text)) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  public static boolean hasText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}

package com.app.pinealgland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import org.robolectric.Robolectric;

/** Opens the account's screens as the user does: from the main screen's mine tab. */
public final class MineTab {
  private MineTab() {}

  /** Signs user 10001 (小松, not a listener) in, starts the main screen and clicks its mine tab. */
  public static MainActivity open() {
    SharePref.getInstance().saveString("current_uid", "10001");
    Account account = Account.getInstance();
    account.setUid("10001");
    account.setUsername("小松");
    account.setType("0");
    account.saveUserToDb();
    account.getUser().uid = "10001"; // the user an earlier test left cached
    account.getUser().type = "0";
    Host.provideBoundServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rb_mine).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  /** Clicks the view of the shown screen and returns the screen it opened, built from the Intent it started. */
  public static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
    shadowOf(from).clearNextStartedActivities();
    from.findViewById(view).performClick();
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull(intent);
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The child of the list that shows the text, or null. */
  public static View row(ViewGroup list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (withText(list.getChildAt(i), text) != null) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  /** The view at or below the root that shows the text, or null. */
  public static View withText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}

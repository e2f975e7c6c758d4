/*
 * Opens the mine tab for user 10001 of a given account type. The uid, name and type are written to
 * the preference, the Account singleton, its database and the cached user, so every view of the
 * account agrees before MainTabs.openTab starts the main screen. The other helpers click from a
 * screen to the one it opens and find that screen's list.
 */
package com.app.pinealgland;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;

/** Opens the account's screens as the user does: from the main screen's mine tab. */
public final class MineTab {
  private MineTab() {}

  /** Signs user 10001 (小松, not a listener) in, starts the main screen and clicks its mine tab. */
  public static MainActivity open() {
    return open("0");
  }

  /** The same for user 10001 of the account type ("0" a user, "1" a listener). */
  public static MainActivity open(String type) {
    SharePref.getInstance().saveString("current_uid", "10001");
    Account account = Account.getInstance();
    account.setUid("10001");
    account.setUsername("小松");
    account.setType(type);
    // The account is saved to its database first; after that the cached user's fields are set
    // directly as well.
    account.saveUserToDb();
    account.getUser().uid = "10001"; // the user an earlier test left cached
    account.getUser().type = type;
    return MainTabs.openTab(R.id.rb_mine);
  }

  /** Clicks the view of the shown screen and returns the screen it opened, built from the Intent it started. */
  public static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
    return MainTabs.open(from, Host.shown(from.findViewById(view)), screen);
  }

  /** The list inside the screen's PullRecycler. */
  public static RecyclerView list(Activity screen) {
    // findList returns the first RecyclerView below the PullRecycler, or null if there is none
    // yet.
    return MainTabs.findList(screen.findViewById(R.id.pullRecycler));
  }
}

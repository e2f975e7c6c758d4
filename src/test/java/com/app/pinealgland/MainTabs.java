/*
 * Test helpers that drive the app's main screen the way a user would. Each entry point sets the
 * signed-in uid and some app-wide fields, starts MainActivity with Robolectric, then clicks a
 * bottom tab or an entrance and runs the main looper so the content it shows can load. The
 * view-search helpers (row, rows, findList, withText, hasText) walk child views depth-first; the
 * openers and the other test classes use them to find a row by its text or by a label's text.
 * chatWith and open build the next screen from the Intent that was just started, after asserting
 * its class, so the click or helper call must come right before them.
 */
package com.app.pinealgland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.activity.ZhiboWatchActivity;
import com.app.pinealgland.activity.model.ChatManager;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's bottom tabs, clicked as a user would, and the screens their rows and entries open. */
public final class MainTabs {
  private MainTabs() {}

  /** Starts the main screen as the guide's start button does and clicks the bottom tab. */
  public static MainActivity openTab(int tab) {
    // Bound services are provided before the activity is built, so they are in place when setup()
    // runs the lifecycle.
    Host.provideBoundServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Host.shown(main.findViewById(tab)).performClick();
    // Idling runs what the click posted to the main thread before the method returns, so callers
    // already see the tab's first content.
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  /** Signs user 10001 in and opens the listener tab on the topic and the sort the app starts on. */
  public static MainActivity listenerTab() {
    // The uid goes both to the preference and to the Account singleton. The static AppApplication
    // fields are set explicitly so the tab opens on type 1, sort "0" and no topic request carried
    // over from an earlier run.
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    AppApplication.listenerType = 1;
    AppApplication.appSort = "0";
    AppApplication.new_listnerTopicRequest = null;
    return openTab(R.id.rb_listener);
  }

  /** Starts the main screen and opens the topic page through the home page's 心情 entrance, its 发布 guide seen. */
  public static MainActivity topicPage() throws InterruptedException {
    Host.provideBoundServices();
    SharePref.getInstance().saveString("fabuGuide", "MINEGUIDE");
    // Both feeds post their first load at uptime 1000 (postAtTime), which a phone has long passed; Robolectric's
    // clock starts at 100 ms, so without this they reload mid-scroll, emptying the list under the ListView.
    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Host.shown(main.findViewById(R.id.xinqing_iv)).performClick();
    // Host.waitFor polls this condition and the result is asserted, so a timeout fails here
    // instead of with a null fragment in topicFeed.
    assertTrue(Host.waitFor(() -> main.getTopicFragment() != null && main.getTopicFragment().hotFm != null
        && main.getTopicFragment().hotFm.getView() != null));
    return main;
  }

  /** The topic page's hot feed, once a row shows the text. */
  public static ListView topicFeed(MainActivity main, String text) throws InterruptedException {
    // getRefreshableView returns the inner ListView, whose children are the row views that
    // row(ViewGroup, String) scans.
    ListView rows = ((PullToRefreshListView) main.getTopicFragment().hotFm.getView()
        .findViewById(R.id.pptrListView)).getRefreshableView();
    // A ListView has child views only for the rows it has laid out, so the text has to be in a row
    // on screen, not just in the adapter.
    assertTrue(Host.waitFor(() -> row(rows, text) != null));
    return rows;
  }

  /**
   * Starts the backend stand-in on the data folder and signs ordinary user 10001 in, with an empty IM and chat
   * store and no guide to buying in the chat.
   */
  public static void signInForChat(String backendFolder) throws IOException {
    // The path is relative to the working directory, so the test must run from the module root.
    Backend.start(new File("src/test/resources/backend/" + backendFolder));
    Backend.clear();
    Host.provideBoundServices();
    ChatManager.getInstance("", "").reset(); // getInstance makes a conversation "", which the next reset drops
    // The IM store is emptied as well, so no conversation from an earlier test shows in the chat.
    EMChatManager.getInstance().reset();
    AppApplication.isGuideBuyOpen = "0";
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    Account.getInstance().setType("0");
  }

  /** Opens the chat with listener 20002 as the app's callers do, through ActivityIntentHelper.toChatActivity. */
  public static ActivityController<NewChatActivity> chatWith20002() {
    return chatWith("20002");
  }

  /** Opens the chat with the user as the app's callers do, through ActivityIntentHelper.toChatActivity. */
  public static ActivityController<NewChatActivity> chatWith(String uid) {
    // A bare Activity serves as the caller. The Intent that toChatActivity starts is recorded on
    // its shadow and read back on the next line.
    Activity caller = Robolectric.buildActivity(Activity.class).create().get();
    ActivityIntentHelper.toChatActivity(caller, uid, "chat");
    Intent intent = shadowOf(caller).getNextStartedActivity();
    // The class is checked first, so a changed route fails with a clear message instead of
    // building the wrong screen.
    assertEquals(NewChatActivity.class.getName(), intent.getComponent().getClassName());
    // The controller is returned, not the activity, so callers can drive later lifecycle steps
    // such as pause or destroy.
    return Robolectric.buildActivity(NewChatActivity.class, intent).setup();
  }

  /** The intent with which the live tab (ZhiboFragment.openWatchActivity) opens live 7 of 20002 in room-7. */
  public static Intent liveIntent(String liveStatus) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhiboWatchActivity.class);
    intent.putExtra("id", "7");
    intent.putExtra("uid", "20002");
    intent.putExtra("title", "夜聊：失眠怎么办");
    // Only liveStatus varies between callers; every other extra is fixed, so all tests watch the
    // same live.
    intent.putExtra("liveStatus", liveStatus);
    intent.putExtra("groupId", "room-7");
    intent.putExtra("username", "暖心倾听师");
    intent.putExtra("aipaiUrl", "http://www.liveapp.example/play/7.flv");
    intent.putExtra("pic", "http://www.liveapp.example/pic/7.png");
    intent.putExtra("foreUrl", "http://www.liveapp.example/play/7.flv");
    return intent;
  }

  /** Clicks the view and builds the screen its click started in the given activity. */
  public static <A extends Activity> A open(Activity from, View view, Class<A> screen) {
    Host.shown(view).performClick();
    // getNextStartedActivity hands out the next recorded start and returns null when there is
    // none. A click that started nothing therefore ends the test on the next line.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The row (child) of the list that shows the text, or null. */
  public static View row(ViewGroup list, String text) {
    // Only the direct children count as rows, but each one is searched in depth by hasText. The
    // first match wins, so if two rows both show "系统消息" the upper one is returned.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (hasText(list.getChildAt(i), text)) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  /** The first row of the list at or below the view whose label (by id) reads the name, or null. */
  public static View row(View view, int label, String name) {
    List<View> rows = rows(view, label, name);
    return rows.isEmpty() ? null : rows.get(0);
  }

  /** The rows of the list at or below the view whose label (by id) reads the name. */
  public static List<View> rows(View view, int label, String name) {
    List<View> rows = new ArrayList<>();
    RecyclerView list = findList(view);
    // The null check sits in the loop condition, so when the view has no RecyclerView below it the
    // result is simply an empty list.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      TextView text = list.getChildAt(i).findViewById(label);
      // The match is exact (equals, not contains), and name must not be null. Rows without a view
      // of that label id are skipped.
      if (text != null && name.equals(text.getText().toString())) {
        rows.add(list.getChildAt(i));
      }
    }
    return rows;
  }

  /** The first list at or below the view. */
  public static RecyclerView findList(View v) {
    // The search is pre-order: the view itself first, then each child in turn. A RecyclerView
    // nested in an earlier child therefore wins over one in a later sibling.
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

  /** Whether the view or one below it shows the text. */
  public static boolean hasText(View view, String text) {
    return withText(view, text) != null;
  }

  /** The view at or below the root that shows the text, or null. */
  public static View withText(View view, String text) {
    // Buttons and EditTexts are TextViews too, so they can match. Only the exact text matches, and
    // text must not be null.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = withText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}

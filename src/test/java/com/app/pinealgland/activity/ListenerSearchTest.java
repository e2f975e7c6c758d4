/*
 * Opens listener search from the listener tab, types a name and taps search, then checks the
 * results, the request and the saved history. The results arrive asynchronously from the recorded
 * answer, so the test polls with row until both expected names are laid out. The click and row
 * helpers find a row by its name text among the list's current children. Only the row for another
 * listener starts a chat.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerSearchTest {
  @Test
  public void aNameTypedInTheListenerTabsSearchFindsListenersAndATapOpensTheChat() throws Exception {
    Backend.start(new File("src/test/resources/backend/listenersearch"));
    Backend.clear();
    // Clears the three history slots so the typed keyword lands in jilu1 whatever earlier tests
    // stored.
    for (String key : new String[] {"jilu1", "jilu2", "jilu3"}) {
      SharePref.getInstance().saveString(key, null);
    }

    MainActivity main = MainTabs.listenerTab();
    View searchButton = main.getNewListenerFragment().getView().findViewById(R.id.img_listen_search);
    Listener_SearchActivity search = MainTabs.open(main, searchButton, Listener_SearchActivity.class);

    TextView button = search.findViewById(R.id.tv_listener_search_cancel);
    ((EditText) search.findViewById(R.id.et_listener_search)).setText("林");
    // With text entered, the button that otherwise cancels shows the search label.
    assertEquals("搜索", button.getText().toString());
    Host.shown(button).performClick();

    ListView list = search.findViewById(R.id.lv_listener_search);
    assertTrue(Host.waitFor(() -> row(list, "林听") != null && row(list, "林一") != null));
    assertEquals("林", Backend.requests("/app/search/user").get(0).param("keyword"));
    assertEquals("林", SharePref.getInstance().getString("jilu1"));

    click(list, "林小明"); // the user's own entry opens nothing
    assertNull(shadowOf(search).getNextStartedActivity());
    click(list, "林听");
    Intent chat = shadowOf(search).getNextStartedActivity();
    assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("20002", chat.getStringExtra("uid"));
  }

  private static void click(ListView list, String name) {
    View row = row(list, name);
    // getPositionForView maps the child back to its adapter position, so the click reaches the
    // adapter row that is shown.
    int position = list.getPositionForView(row);
    list.performItemClick(Host.shown(row), position, list.getItemIdAtPosition(position));
  }

  private static View row(ListView list, String name) {
    // Only rows that are laid out now are scanned, so a name scrolled out of view gives null.
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView text = list.getChildAt(i).findViewById(R.id.tv_listener_search_name);
      if (text != null && name.equals(text.getText().toString())) {
        return list.getChildAt(i);
      }
    }
    return null;
  }
}

/*
 * Robolectric tests for a course album opened from the live tab's public classes list, with the
 * backend answering from the "album" data. openAlbum signs in with no money and no coins, waits
 * for both classes, opens the first one and waits for its lesson count, so every test starts on a
 * loaded album screen; the tests then check the buy path and a comment that fails to post.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // a tall screen: both classes in view
public class AlbumTest {

  @Test
  public void anAlbumOfThePublicClassesShowsItsCoursesAndAsksForATopUpToBuy() throws Exception {
    SpecialDetailsActivity album = openAlbum();
    assertEquals("走出失眠", ((TextView) album.findViewById(R.id.zhuanji_title)).getText().toString());
    // The lesson list lives in the album's details fragment, so its texts are looked up in that
    // fragment's view rather than the activity's.
    View courses = album.detailsFragment.getView();
    assertTrue(Host.waitFor(() -> hasText(courses, "第一课：为什么睡不着") && hasText(courses, "第二课：睡前的仪式")));
    // (the album's id is read under an extras key the first commit leaves blank: albumView is asked without it)

    Host.shown(album.findViewById(R.id.btnBuy)).performClick(); // no coins yet: the top-up screen opens
    assertEquals(GuoBiTopUpActivity.class.getName(),
        shadowOf(album).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aCommentThatFailsToPostStaysInTheFieldToBeSentAgain() throws Exception {
    SpecialDetailsActivity album = openAlbum();
    Host.shown(album.findViewById(R.id.rb2)).performClick(); // the comments tab
    EditText input = album.findViewById(R.id.ed_comment);
    input.setText("讲得很清楚");
    Host.shown(album.findViewById(R.id.btn_release)).performClick(); // the data has no addAlbumComment: it fails

    assertTrue(Host.waitFor(() -> !Backend.requests("/app/live/addAlbumComment").isEmpty()));
    assertEquals("讲得很清楚", Backend.requests("/app/live/addAlbumComment").get(0).param("content"));
    // Waiting for the send button to be enabled again marks the end of the failed post; only then
    // is the field checked for the kept text.
    assertTrue(Host.waitFor(() -> album.findViewById(R.id.btn_release).isEnabled()));
    assertEquals("讲得很清楚", input.getText().toString());
  }

  /** Opens the first album of the public classes as a user does. */
  private static SpecialDetailsActivity openAlbum() throws Exception {
    Backend.start(new File("src/test/resources/backend/album"));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    // Money and goldNum are both zero, which is why the buy button leads to the top-up screen
    // rather than a purchase.
    Account.getInstance().setMoney("0");
    AppApplication.goldNum = "0";

    MainActivity main = MainTabs.openTab(R.id.rb_zhibo);
    Host.shown(main.findViewById(R.id.rb_live_class)).performClick();
    GridView classes = main.findViewById(R.id.gv_curriculum);
    assertTrue(Host.waitFor(() -> hasText(classes, "走出失眠") && hasText(classes, "面试前夜")));
    // The first cell of the grid is the "走出失眠" album, whose id "31" the started intent must carry.
    classes.performItemClick(Host.shown(classes.getChildAt(0)), 0, 0);
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(SpecialDetailsActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("31", open.getStringExtra("id"));

    SpecialDetailsActivity album = Robolectric.buildActivity(SpecialDetailsActivity.class, open).setup().get();
    // courseNum reaching "2" shows the album data has loaded, matching the two lessons the first
    // test looks for.
    assertTrue(Host.waitFor(() -> "2".contentEquals(((TextView) album.findViewById(R.id.courseNum)).getText())));
    return album;
  }
}

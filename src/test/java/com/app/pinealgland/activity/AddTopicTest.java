/*
 * Robolectric tests that drive topic publishing the way a user does, against a recorded backend
 * chosen per test by a data directory, then check the requests it received, the toasts and whether
 * screens close. Each test begins with signIn, which clears the backend's request log and sets the
 * signed-in account, so a request list read at index 0 belongs to that test alone. Results between
 * screens are handed over by hand with receiveResult, using the child screen's result code and
 * intent after its button is pressed.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.MakeTagActivity;
import com.app.pinealgland.mine.activity.MyOrderActivity;
import com.app.pinealgland.mine.activity.ReleaseShowOrder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.ResultCopiedOnFinish.class)
public class AddTopicTest {
  /**
   * The type radio is clicked before the tag screen opens, so the post must carry both the chosen
   * type and the tag the topic screen received back.
   */
  @Test
  public void aTypedTopicIsPublishedWithItsTypeAndChosenTagAndTheScreenCloses() throws Exception {
    AddTopicActivity add = open("addtopic");
    Host.shown(add.findViewById(R.id.rb_hunyin)).performClick();
    Host.shown(add.findViewById(R.id.btn_add_tag)).performClick();
    Intent toTags = shadowOf(add).getNextStartedActivity();
    AddTopicTagActivity tags = Robolectric.buildActivity(AddTopicTagActivity.class, toTags).setup().get();
    ListView presets = tags.findViewById(R.id.tag_listview);
    View comfort = MainTabs.row(presets, "安慰");
    presets.performItemClick(Host.shown(comfort), presets.getPositionForView(comfort), 0);
    Host.shown(tags.findViewById(R.id.tag_commitBtn)).performClick();
    // The tag screen's result reaches the topic screen only through this call; without it the tag
    // area checked on the next line would not show the chosen tag.
    shadowOf(add).receiveResult(toTags, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
    assertTrue(MainTabs.hasText(add.findViewById(R.id.tag_area), "安慰"));
    publish(add);

    Backend.Request post = Backend.requests("/app/topic/add").get(0);
    assertEquals("www.topicapp.example", post.host);
    assertEquals("10001", post.param("uid"));
    assertEquals("今天心情很好", post.param("content"));
    assertEquals("2", post.param("subType")); // 婚姻
    // The expected tag value is "安慰" followed by a space, the form the post carries for this one
    // chosen tag.
    assertEquals("安慰 ", post.param("tag"));
    assertEquals("小松", post.param("username"));
    assertTrue(Host.waitFor(add::isFinishing));
    assertTrue(ShadowToast.showedToast(add.getString(R.string.toast_release_suc)));
    // The draft key, set empty by signIn, is still empty after publishing, so the typed text is
    // not left behind as a draft.
    assertEquals("", SharePref.getInstance().getString("save_add_topic"));
  }

  @Test
  public void theServersRefusalShowsItsMessageAndKeepsTheScreenOpen() throws Exception {
    AddTopicActivity add = open("addtopic-refused");
    publish(add);

    assertTrue(Host.waitFor(() -> "内容含有敏感词".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(add.isFinishing());
    // The publish button is enabled again after the refusal, so the user can send once more from
    // the same screen.
    assertTrue(add.findViewById(R.id.btn_next_step).isEnabled());
  }

  @Test
  public void aTagMadeFromTheTagScreenIsShownThereChecked() throws Exception {
    AddTopicActivity add = open("addtopic");
    Host.shown(add.findViewById(R.id.btn_add_tag)).performClick();
    AddTopicTagActivity tags = Robolectric.buildActivity(AddTopicTagActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
    Host.shown(tags.findViewById(R.id.rv_make_tag)).performClick();
    Intent toMake = shadowOf(tags).getNextStartedActivity();
    MakeTagActivity make = Robolectric.buildActivity(MakeTagActivity.class, toMake).setup().get();
    Host.shown(make.findViewById(R.id.commitBtn)).performClick();
    // Pressing commit with an empty field is refused with this toast and the make-tag screen stays
    // open.
    assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
    assertFalse(make.isFinishing());
    ((EditText) make.findViewById(R.id.tag_edit_correct)).setText("早起");
    Host.shown(make.findViewById(R.id.commitBtn)).performClick();
    shadowOf(tags).receiveResult(toMake, shadowOf(make).getResultCode(), shadowOf(make).getResultIntent());

    ViewGroup made = tags.findViewById(R.id.lv_new_tag);
    // The newest made tag is read as the list's last child, whose first child holds its text and
    // second its check box.
    ViewGroup row = (ViewGroup) made.getChildAt(made.getChildCount() - 1);
    assertEquals("早起", ((TextView) row.getChildAt(0)).getText().toString());
    assertTrue(((CheckBox) row.getChildAt(1)).isChecked());
    assertEquals(View.VISIBLE, tags.findViewById(R.id.myTagLabel).getVisibility());
  }

  /**
   * The chain runs from the mine tab's orders through the show-order screen to the mood page and a
   * new mood post, each screen built from the intent its predecessor started.
   */
  @Test
  public void aShowOrderSentFromMyOrdersOpensTheMoodPageWhereANewMoodIsPublished() throws Exception {
    signIn("addtopic");
    Account.getInstance().setType("1"); // a listener, whose orders as seller offer 晒单
    MainActivity main = MainTabs.openTab(R.id.rb_mine);
    MyOrderActivity orders = MainTabs.open(main, main.findViewById(R.id.tv_mine_order), MyOrderActivity.class);
    Host.shown(orders.findViewById(R.id.textView2)).performClick(); // 卖家
    ListView rows = orders.<PullToRefreshListView>findViewById(R.id.ptrListView).getRefreshableView();
    // The order list loads asynchronously, so the wait lasts until the row for "小雨" exists and its
    // 晒单 button is shown on the seller tab.
    assertTrue(Host.waitFor(() -> MainTabs.row(rows, "小雨") != null
        && MainTabs.row(rows, "小雨").findViewById(R.id.tv_showOrder).isShown())); // the seller's rows
    // Among all order list requests, the first one carrying sell_uid must name the signed-in user
    // as the seller.
    assertEquals("10001", Backend.requests().stream().filter(r -> r.path.equals("/app/newOrder/orderListV12")
        && r.param("sell_uid") != null).findFirst().get().param("sell_uid"));
    assertEquals("https", Backend.requests("/app/newOrder/orderListV12").get(0).scheme);
    ReleaseShowOrder show = MainTabs.open(orders, MainTabs.row(rows, "小雨").findViewById(R.id.tv_showOrder), ReleaseShowOrder.class);
    assertEquals("15.00", ((TextView) show.findViewById(R.id.money)).getText().toString());
    Host.shown(show.findViewById(R.id.textView1)).performClick(); // 发布, nothing typed
    assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    ((EditText) show.findViewById(R.id.edit_content)).setText("聊完心里轻松多了");
    Host.shown(show.findViewById(R.id.textView1)).performClick();

    assertTrue(Host.waitFor(show::isFinishing));
    Backend.Request shared = Backend.requests("/app/topic/shareOrder").get(0);
    // The share title joins the order's values with underscores, beginning with the 15.00 amount
    // the screen showed.
    assertEquals("15.00_1700000000_15_小雨", shared.param("title"));
    assertEquals("聊完心里轻松多了", shared.param("content"));
    Intent moodPage = shadowOf(show).getNextStartedActivity();
    assertEquals(XinQingActivity.class.getName(), moodPage.getComponent().getClassName());
    XinQingActivity moods = Robolectric.buildActivity(XinQingActivity.class, moodPage).setup().get();
    NewAddTopicActivity mood = MainTabs.open(moods, moods.findViewById(R.id.imge_fabu), NewAddTopicActivity.class);
    ((EditText) mood.findViewById(R.id.edtTxt_release)).setText("今天接了一单");
    Host.shown(mood.findViewById(R.id.btn_next_step)).performClick();

    assertTrue(Host.waitFor(mood::isFinishing));
    Backend.Request post = Backend.requests("/app/topic/add").get(0);
    // The mood page posts to a different host from the one the topic screen used in the first
    // test, and over https.
    assertEquals("www.appserver.example", post.host);
    assertEquals("https", post.scheme);
    assertEquals("10001", post.param("uid"));
    assertEquals("今天接了一单", post.param("content"));
    assertEquals("1", post.param("subType"));
    assertNotNull(post.param("rid")); // the random background
    assertTrue(ShadowToast.showedToast(mood.getString(R.string.toast_release_suc)));
    assertEquals("情感", ((TextView) moods.findViewById(R.id.textView1)).getText().toString()); // the page shows moods
  }

  /** Types a topic and publishes it from the preview. */
  private static void publish(AddTopicActivity add) throws Exception {
    ((EditText) add.findViewById(R.id.edtTxt_release)).setText("今天心情很好");
    Button next = add.findViewById(R.id.btn_next_step);
    Host.shown(next).performClick(); // edit page → preview
    // After the first press the same button reads release_topic, proving the preview is showing
    // before the second press publishes.
    assertEquals(add.getString(R.string.release_topic), next.getText().toString());
    Host.shown(next).performClick(); // publish
    // The post reaches the backend asynchronously, so the helper waits for it before callers read
    // requests("/app/topic/add").get(0).
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/topic/add").isEmpty()));
  }

  /** Opens the screen as a user does: the topic page's 发布. */
  private static AddTopicActivity open(String data) throws Exception {
    signIn(data);
    MainActivity main = MainTabs.topicPage();
    return MainTabs.open(main, main.findViewById(R.id.imge_fabu), AddTopicActivity.class);
  }

  private static void signIn(String data) throws Exception {
    // Each data directory under src/test/resources/backend holds the answers for one scenario;
    // clear then drops requests recorded earlier, so each test's lists start empty.
    Backend.start(new File("src/test/resources/backend/" + data));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    // An empty save_add_topic means the add screen starts with no saved draft.
    SharePref.getInstance().saveString("save_add_topic", "");
    SharePref.getInstance().saveString("fabuGuide", "MINEGUIDE");
    // The uid and username set here are what the post's uid and username parameters are checked
    // against.
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小松");
  }
}

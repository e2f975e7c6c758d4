package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.MakeTagActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTopicTest {
  @Test
  public void aTypedTopicIsPublishedWithUidTextAndTypeAndTheScreenCloses() throws Exception {
    AddTopicActivity add = publish("addtopic");

    Backend.Request post = Backend.requests().stream()
        .filter(r -> r.path.equals("/app/topic/add")).findFirst().get();
    assertEquals("www.topicapp.example", post.host);
    assertEquals("10001", post.param("uid"));
    assertEquals("今天心情很好", post.param("content"));
    assertEquals("2", post.param("subType"));
    assertEquals("小松", post.param("username"));
    assertTrue(Host.waitFor(add::isFinishing));
    assertEquals(add.getString(R.string.toast_release_suc), ShadowToast.getTextOfLatestToast());
    assertEquals("", SharePref.getInstance().getString("save_add_topic"));
  }

  @Test
  public void theServersRefusalShowsItsMessageAndKeepsTheScreenOpen() throws Exception {
    AddTopicActivity add = publish("addtopic-refused");

    assertTrue(Host.waitFor(() -> "内容含有敏感词".equals(ShadowToast.getTextOfLatestToast())));
    assertFalse(add.isFinishing());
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
    assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
    assertFalse(make.isFinishing());
    ((EditText) make.findViewById(R.id.tag_edit_correct)).setText("早起");
    Host.shown(make.findViewById(R.id.commitBtn)).performClick();
    shadowOf(tags).receiveResult(toMake, shadowOf(make).getResultCode(), shadowOf(make).getResultIntent());

    ViewGroup made = tags.findViewById(R.id.lv_new_tag);
    ViewGroup row = (ViewGroup) made.getChildAt(made.getChildCount() - 1);
    assertEquals("早起", ((TextView) row.getChildAt(0)).getText().toString());
    assertTrue(((CheckBox) row.getChildAt(1)).isChecked());
    assertEquals(View.VISIBLE, tags.findViewById(R.id.myTagLabel).getVisibility());
  }

  /** Opens the screen as TopicFragment.gotoAddTopic does, types a topic and publishes it from the preview. */
  private static AddTopicActivity publish(String data) throws Exception {
    AddTopicActivity add = open(data);
    ((EditText) add.findViewById(R.id.edtTxt_release)).setText("今天心情很好");
    Button next = add.findViewById(R.id.btn_next_step);
    Host.shown(next).performClick(); // edit page → preview
    assertEquals(add.getString(R.string.release_topic), next.getText().toString());
    Host.shown(next).performClick(); // publish
    assertTrue(Host.waitFor(() -> Backend.requests().stream().anyMatch(r -> r.path.equals("/app/topic/add"))));
    return add;
  }

  private static AddTopicActivity open(String data) throws Exception {
    Backend.start(new File("src/test/resources/backend/" + data));
    Backend.clear();
    SharePref.getInstance().saveString("current_uid", "10001");
    SharePref.getInstance().saveString("save_add_topic", "");
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小松");

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTopicActivity.class);
    intent.putExtra("type", "2"); // the topic type last chosen in the feed (2 = 婚姻)
    return Robolectric.buildActivity(AddTopicActivity.class, intent).setup().get();
  }
}

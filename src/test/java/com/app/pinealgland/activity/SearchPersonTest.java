/*
 * Runs the home search flow through to a listener's live answer. ReceiveMsgService is built from
 * the service intent the application has already started, so IM messages reach the app. The search
 * screen refuses a query shorter than five characters; a longer one posts searchSyn and opens the
 * loading screen. A SYN_SEARCH_RESPOND command from a listener finishes the loading screen and
 * opens the results, which list the fixture listener along with the responder, and the responder's
 * chat button opens a chat with the responder's uid.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.service.ReceiveMsgService;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchPersonTest {
  @Test
  public void aRequestFromTheHomeSearchIsAnsweredByAListenerWhoShowsOnTheResults() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.start(new File("src/test/resources/backend/searchperson"));
    Backend.clear();
    Host.provideBoundServices();
    ShadowToast.reset();
    SharePref.getInstance().saveString("current_uid", "10001");
    Account.getInstance().setUid("10001");
    // as on a device: a player with no data source refuses prepareAsync
    ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    // The intent the application already started is reused so that the service receives the extras
    // it was started with.
    ReceiveMsgService service = Robolectric.buildService(ReceiveMsgService.class,
        shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TextView searchBar = main.findViewById(R.id.et_search);
    // The hint comes from the home data, so once it matches, the home page has loaded.
    assertTrue(Host.waitFor(() -> searchBar.getHint() != null && "说说你的烦恼".equals(searchBar.getHint().toString())));
    Host.shown(main.findViewById(R.id.btn_search)).performClick(); // the home page says the phone is bound
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(SearchPersonActivity.class.getName(), intent.getComponent().getClassName());

    SearchPersonActivity search = Robolectric.buildActivity(SearchPersonActivity.class, intent).setup().get();
    EditText input = search.findViewById(R.id.et_search_person);
    input.setText("压力大");
    // This button is what submits the search; the 3-character query 压力大 is below the
    // five-character minimum, while the 8-character query that follows passes.
    Host.shown(search.findViewById(R.id.tv_search_person_cancel)).performClick();
    assertEquals("搜索内容不能少于5个字！", ShadowToast.getTextOfLatestToast());
    input.setText("最近工作压力很大");
    Host.shown(search.findViewById(R.id.tv_search_person_cancel)).performClick();
    // The intent is only peeked here and taken with getNextStartedActivity when the loading screen
    // is built below.
    assertTrue(Host.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
    Backend.Request sent = Backend.requests("/app/search/searchSyn").get(0);
    assertEquals("最近工作压力很大", sent.param("q"));
    // A single request shows that the refused short query sent nothing.
    assertEquals(1, Backend.requests("/app/search/searchSyn").size());
    SearchPersonLoadingActivity loading = Robolectric.buildActivity(SearchPersonLoadingActivity.class,
        shadowOf(search).getNextStartedActivity()).setup().get();

    EMMessage answer = EMMessage.createSendMessage(EMMessage.Type.CMD);
    answer.setFrom("20003");
    answer.setChatType(EMMessage.ChatType.Chat);
    answer.addBody(new CmdMessageBody("SYN_SEARCH_RESPOND"));
    // The info JSON supplies the responder's uid, name and introduction, which the result screen
    // reads for the responder panel.
    answer.setAttribute("info", new JSONObject().put("uid", "20003").put("username", "石头").put("introduce", "十年HR"));
    EMChatManager.getInstance().receiveMessage(answer);
    // The loading screen finishes when the command arrives and starts the result screen, whose
    // intent is taken next.
    assertTrue(Host.waitFor(loading::isFinishing));
    SearchPersonResultActivity result = Robolectric.buildActivity(SearchPersonResultActivity.class,
        shadowOf(loading).getNextStartedActivity()).setup().get();

    assertTrue(hasText(result.findViewById(R.id.lv_search_result_person), "林听"));
    assertTrue(hasText(result.findViewById(R.id.lv_search_result_person), "石头"));
    // The count of 2 covers the listener found by the search together with the responder.
    assertEquals("慧员(2)", ((TextView) result.findViewById(R.id.rb_search_result_person)).getText().toString());
    View responder = result.findViewById(R.id.ll_search_result_responder);
    // The responder panel becomes visible asynchronously, so it is waited for before its name is
    // read.
    assertTrue(Host.waitFor(() -> responder.getVisibility() == View.VISIBLE));
    assertEquals("石头", ((TextView) result.findViewById(R.id.tv_search_result_responder_name)).getText().toString());
    Host.shown(result.findViewById(R.id.tv_search_result_responder_chat)).performClick();
    Intent chat = shadowOf(result).getNextStartedActivity();
    assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("20003", chat.getStringExtra("uid"));
    // The service is removed from the shared chat manager so it does not stay registered after the
    // test.
    EMChatManager.getInstance().unregisterEventListener(service);
  }
}

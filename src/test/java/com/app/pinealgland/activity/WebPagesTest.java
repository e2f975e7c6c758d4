/*
 * Drives two web-page screens against the local Backend fixtures. The first test turns a
 * system-centre message into an intent and builds the event page from it. It then calls the page's
 * script-facing methods directly and checks the toast, the missing reward request and the chat
 * intent. The second test opens the listener settings, follows the recommendation entry to the web
 * screen and on to payment, reading each next screen from the intent the previous one started.
 * Each test points the backend at its own fixture folder and clears recorded requests before
 * acting, so request lists hold only that test's calls.
 */
package com.app.pinealgland.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.Host;
import com.app.pinealgland.R;
import com.app.pinealgland.SystemCentre;
import com.app.pinealgland.ui.mine.view.SetConsultantActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

  @Test
  public void anEventMessageOpensItsPageWhichSharesAndOpensAChat() throws Exception {
    Backend.start(new File("src/test/resources/backend/huodong"));
    Backend.clear();
    Host.provideBoundServices();
    ShadowToast.reset();

    // The third argument carries the website and picture fields as a JSON fragment: the website is
    // what the web view must load, and the picture reappears as the share image.
    Intent intent = SystemCentre.tap("7", "周末倾听活动",
        "\"website\":\"http://www.app.example/huodong/7.html\",\"url\":\"http://www.app.example/huodong/7.png\"",
        "来参加活动吧");
    assertEquals(HuodongWebActivity.class.getName(), intent.getComponent().getClassName());
    HuodongWebActivity page = Robolectric.buildActivity(HuodongWebActivity.class, intent).setup().get();
    assertEquals("周末倾听活动", ((TextView) page.findViewById(R.id.tv_huodong_web_title)).getText().toString());
    assertEquals("http://www.app.example/huodong/7.html",
        shadowOf((WebView) page.findViewById(R.id.wv_huodong)).getLastLoadedUrl());

    // what the page's script calls on the "huodong" object
    page.buy(); // an event without a price: nothing to buy
    // The toast is awaited through Host.waitFor instead of read at once. It was reset at the start
    // so that a toast left by an earlier test cannot satisfy the check.
    assertTrue(Host.waitFor(() -> "价格信息有误".equals(ShadowToast.getTextOfLatestToast())));
    page.share("周末倾听活动", "一起来", "http://www.app.example/huodong/7.html", "http://www.app.example/huodong/7.png");
    shadowOf(Looper.getMainLooper()).idle(); // the share sheet closes unshared: no reward claimed
    // The latest toast is still the one from buy, so the share step raised no toast of its own.
    assertEquals("价格信息有误", ShadowToast.getTextOfLatestToast());
    // Passes only when no request for the event reward was recorded.
    assertFalse(!Backend.requests("/app/checkIn/activityPacket").isEmpty());
    page.toChat("30002");
    // toChat starts the chat screen with a plain start, so its intent is read from the page's
    // shadow as the next started activity.
    Intent chat = shadowOf(page).getNextStartedActivity();
    assertEquals(NewChatActivity.class.getName(), chat.getComponent().getClassName());
    assertEquals("30002", chat.getStringExtra("uid"));
  }

  @Test
  public void theRecommendationPageOfTheListenerSettingsShowsItsPriceAndOpensThePayment() throws Exception {
    Backend.start(new File("src/test/resources/backend/consultant"));
    Backend.clear();
    Host.provideBoundServices();
    Intent open = SystemCentre.tap("6", "服务设置", "", "请完善你的服务设置");
    SetConsultantActivity settings = Robolectric.buildActivity(SetConsultantActivity.class, open).setup().get();
    // The price field is filled from the backend answer, so the test waits for "20" before tapping
    // on.
    assertTrue(Host.waitFor(() -> "20".contentEquals(((TextView) settings.findViewById(R.id.set_talk_price_edit)).getText())));

    Host.shown(settings.findViewById(R.id.siv_right)).performClick();
    // The recommendation page is started for a result; only its intent is taken, and the activity
    // is built by hand from it.
    Intent web = shadowOf(settings).getNextStartedActivityForResult().intent;
    assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
    assertEquals("http://www.listenapp.example/html/commend/index.html",
        shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    // The total shown here, 30, is the same figure the payment intent must carry as needmoney
    // below.
    assertEquals("总计：￥30元", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
    Host.shown(page.findViewById(R.id.btn_web)).performClick();
    Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
    assertEquals(PaywayActivity.class.getName(), pay.getComponent().getClassName());
    // A missing extra would yield the default 0 and fail against 30 with zero tolerance.
    assertEquals(30f, pay.getFloatExtra("needmoney", 0), 0);
    assertEquals("推荐特权", pay.getStringExtra("guranteenName"));
  }
}

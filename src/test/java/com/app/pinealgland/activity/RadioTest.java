/*
 * Follows one radio record from both of its entry points, the home banner and the station list,
 * which must carry the same id, 701. On the record screen it checks the header, scrolls to the
 * comments, refuses an empty comment, posts one, opens the gift list, downloads the audio, and
 * reopens the record to see the local file played. The played list is shared with the shadow media
 * player: every data source the app hands to a player is appended there, so the test can check the
 * remote URL first and the saved path afterwards. The scrolledTo helper polls the list, moving it
 * a step at a time until a row with the text is visible.
 */
package com.app.pinealgland.activity;

import static com.app.pinealgland.MainTabs.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import backend.Backend;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.Host;
import com.app.pinealgland.MainTabs;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.service.MediaPlayerService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
  @Test
  public void aRadioRecordFromTheBannerOrTheStationListTakesACommentShowsItsGiftsDownloadsAndThenPlaysItsFile() throws Exception {
    Backend.start(new File("src/test/resources/backend/radio"));
    Backend.clear();
    Host.provideBoundServices();
    ShadowToast.reset();
    // User 10001 is signed in through both SharePref and Account, and the saved media id and
    // AppApplication.entity are cleared, so the record screen starts with no remembered playback.
    SharePref.getInstance().saveString("current_uid", "10001");
    SharePref.getInstance().saveString("media_id", null);
    Account.getInstance().setUid("10001");
    Account.getInstance().setUsername("小明");
    AppApplication.entity = null;
    List<DataSource> played = new ArrayList<>(); // what the player is given; it never gets ready, so nothing plays on
    // The provider records the source and reports a duration of 125000 ms; 125000 ms is 125 s, or
    // 2 min 5 s, which is why the length label is expected to read 02:05.
    ShadowMediaPlayer.setMediaInfoProvider(source -> played.add(source) ? new MediaInfo(125000, -1) : null);

    Robolectric.buildService(MediaPlayerService.class).create(); // the player that the record screen starts
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
    // The banner adapter is set only after the home data loads, and a child count above zero means
    // a page view exists to click.
    assertTrue(Host.waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0));
    Host.shown(banner.getChildAt(0)).performClick(); // the first page, the radio record
    Intent record = shadowOf(main).getNextStartedActivity();
    assertEquals(PlayRecordListActivity.class.getName(), record.getComponent().getClassName());
    assertEquals("701", record.getStringExtra("id"));
    // The banner click is checked only through its intent; the record screen that is actually used
    // is opened from the station list below.
    Pgae_Station_Activity stations = MainTabs.open(main, main.findViewById(R.id.hudongdiantai_iv),
        Pgae_Station_Activity.class);
    ListView stationRows = ((PullToRefreshListView) stations.findViewById(R.id.ptrListView)).getRefreshableView();
    assertTrue(Host.waitFor(() -> hasText(stationRows, "失眠的夜")));
    PlayRecordListActivity radio = MainTabs.open(stations,
        MainTabs.row(stationRows, "失眠的夜").findViewById(R.id.station_are), PlayRecordListActivity.class);
    assertEquals("701", radio.getIntent().getStringExtra("id"));

    View list = radio.findViewById(R.id.ptrListView);
    assertTrue(Host.waitFor(() -> hasText(list, "失眠的夜")));
    assertEquals("林听", ((TextView) list.findViewById(R.id.listenerName)).getText().toString());
    assertEquals("02:05", ((TextView) list.findViewById(R.id.sum_time_label)).getText().toString());
    ListView rows = ((PullToRefreshListView) list).getRefreshableView();
    // scrolledTo moves down 200 px at a time until each comment row is drawn, because the rows sit
    // below the player header.
    assertTrue(scrolledTo(rows, "听哭了", 1) && scrolledTo(rows, "主播声音好好听", 1)); // below the player
    assertEquals(DataSource.toDataSource("http://www.audio-app.example/files/r701.mp3"), played.get(0));

    // The release button is clicked with an empty field first, to check that the empty-comment
    // toast appears.
    Host.shown(radio.findViewById(R.id.releaseBtn)).performClick(); // nothing typed
    assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
    ((EditText) radio.findViewById(R.id.ed_comment)).setText("陪我度过了失眠");
    Host.shown(radio.findViewById(R.id.releaseBtn)).performClick();
    // The new comment is expected in the list straight away; the request carrying it is awaited
    // separately because it is sent asynchronously.
    assertTrue(scrolledTo(rows, "陪我度过了失眠", 1));
    assertTrue(Host.waitFor(() -> !Backend.requests("/app/topic/addComment").isEmpty()));
    Backend.Request comment = Backend.requests("/app/topic/addComment").get(0);
    assertEquals("701", comment.param("topic_id"));
    assertEquals("陪我度过了失眠", comment.param("content"));
    // A count of one shows that the earlier empty attempt sent nothing to the server.
    assertEquals(1, Backend.requests("/app/topic/addComment").size());

    // A direction of -1 scrolls back up, because the gift summary sits above the comments.
    assertTrue(scrolledTo(rows, "2人打赏了这期节目", -1));
    DiantaiGiftListActivity gifts = MainTabs.open(radio, list.findViewById(R.id.tv_play_tour_content),
        DiantaiGiftListActivity.class);
    View giftList = gifts.findViewById(R.id.ptrListView);
    assertTrue(Host.waitFor(() -> hasText(giftList, "阿木") && hasText(giftList, "小溪")));

    Host.shown(list.findViewById(R.id.img_station_down)).performClick();
    // This is the path the download is expected to write: the external storage directory, the
    // station folder, and the record's title with .mp3.
    File saved = new File(Environment.getExternalStorageDirectory() + "/松果电台/", "失眠的夜.mp3");
    assertTrue(Host.waitFor(() -> ShadowToast.showedToast("下载完成")));
    assertTrue(ShadowToast.showedToast("开始下载"));
    // A length equal to the fixture body's length shows that the whole response body was written
    // to the file.
    assertEquals("ID3-stand-in-audio-bytes".length(), saved.length());
    assertFalse(ShadowToast.showedToast("下载失败"));

    // The back key leaves the record screen, so the next open builds a fresh one that checks for
    // the local file.
    radio.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // The list size is taken before reopening, so the reopened screen's source is the entry at
    // index before.
    int before = played.size();
    MainTabs.open(stations, MainTabs.row(stationRows, "失眠的夜").findViewById(R.id.station_are),
        PlayRecordListActivity.class);
    assertTrue(Host.waitFor(() -> played.size() > before));
    // The reopened record is given the saved file's path and not the URL, and the local-play toast
    // confirms that this branch ran.
    assertEquals("the downloaded file plays", DataSource.toDataSource(saved.getPath()), played.get(before));
    assertTrue(ShadowToast.showedToast("本地播放"));
  }

  /** Scrolls the list a step at a time (down for 1, up for -1) until a row shows the text. */
  private static boolean scrolledTo(ListView rows, String text, int direction) throws InterruptedException {
    // Host.waitFor calls the lambda again until it returns true; each false round has already
    // scrolled by direction times 200 px, for example -200 (upward) when direction is -1.
    return Host.waitFor(() -> {
      if (hasText(rows, text)) {
        return true;
      }
      rows.scrollListBy(direction * 200);
      return false;
    });
  }
}

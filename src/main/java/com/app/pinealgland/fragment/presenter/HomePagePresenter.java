/*
 * Drives the home page view. The constructor starts a load whose callback stores the result in
 * homePageEntity and calls renderAll, which restarts a Timer and pushes each section to the view.
 * Every 5 seconds the timer task hands a tick count to TrendHandler, which picks the trend shown
 * and records its position in trendIndex; onTrendClick then reads that index. Focus clicks read
 * loader.getHomePage() rather than homePageEntity.
 */
package com.app.pinealgland.fragment.presenter;

import android.content.Context;
import android.os.Handler;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.FocusEntity;
import com.app.pinealgland.entity.NewHomePageEntity;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.fragment.homepage.HomePageLoader;
import com.app.pinealgland.fragment.view.HomePageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class HomePagePresenter {
    /**
     * Package-private so that HomePageLoadCallback and TrendHandler can write and read it; it is
     * null until the first successful load.
     */
    NewHomePageEntity homePageEntity;
    private Timer timer;
    private HomePageLoader loader;
    /**
     * HomeRotateTask increments this on the timer thread and sends it as the message's what value.
     * It is never reset, so the rotation keeps counting across renderAll calls.
     */
    int tickCount = 0;
    /**
     * TrendHandler sets this to tickCount modulo the trend list size; for example, tick 7 with 3
     * trends gives 1. onTrendClick uses it to open the trend currently on screen.
     */
    int trendIndex = 0;
    private static final String TYPE_ARTICLE = "1";
    private static final String TYPE_THREE = "3";
    private static final String TYPE_WEBSITE = "4";
    private static final String TYPE_FIVE = "5";
    private static final String TYPE_LIVE = "6";
    HomePageView view;
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the Looper of the
     * thread that creates the presenter.
     */
    Handler handler = new TrendHandler(this);
    private int refreshCount = 0;
    private String[] topicLabels;

    public NewHomePageEntity getHomePageEntity() {
        return homePageEntity;
    }

    /**
     * create HomepagePresenter
     *
     * @param nContext Context
     * @param nView    HomePageView
     */
    public HomePagePresenter(Context nContext, HomePageView nView) {
        view = nView;
        loader = new HomePageLoader();
        loader.init(nContext);
        // The callback writes homePageEntity and calls renderAll, so nothing renders until the
        // load returns.
        loader.loadHomePageV16(new HomePageLoadCallback(this, nView), nContext);
    }

    /**
     * Fires at once, then every 5000 ms. Each renderAll call cancels the previous Timer
     * before creating a new one.
     */
    private void startTimer() {
        // A cancelled Timer cannot schedule again, so a new Timer is always built after the
        // cancel.
        stopTimer();
        timer = new Timer();
        timer.schedule(new HomeRotateTask(this), 0, 5000);
    }

    /**
     * Stops the rotation once the home view is gone.
     */
    public void stopTimer() {
        // Does nothing before the first renderAll, while timer is still null. The field is not
        // cleared, so repeated calls just cancel the same Timer again.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * @return topic pic
     */
    private String getCachedTopicPic() {
        // Returns the cached picture only when a topic type has also been stored; otherwise it
        // returns null.
        if (SharePref.getInstance().getString("home_topic_type") != null) {
            return SharePref.getInstance().getString("home_topic_pic");
        }
        return null;
    }

    private Map<String, Integer> topicIcons;

    /**
     * Rebuilds the map on every call and keeps it in topicIcons; the keys are topic ids as
     * strings, mapped to drawable resource ids.
     */
    public Map<String, Integer> buildTopicIcons() {
        topicIcons = new HashMap<>();
        topicIcons.put("9", R.drawable.topic_tongxing);
        topicIcons.put("3", R.drawable.topic_zhichang);
        topicIcons.put("11", R.drawable.topic_chaungye);
        topicIcons.put("1", R.drawable.topic_qingsu);
        topicIcons.put("8", R.drawable.topic_zhiming);
        topicIcons.put("10", R.drawable.topic_gaokao);
        topicIcons.put("2", R.drawable.topic_hunyin);
        topicIcons.put("4", R.drawable.topic_jiating);
        topicIcons.put("1000", R.drawable.topic_gengduo);
        topicIcons.put("12", R.drawable.topic_haiwai);
        topicIcons.put("13", R.drawable.topic_liangxing);
        topicIcons.put("14", R.drawable.topic_qingcong);
        topicIcons.put("100", R.drawable.topic_qita);

        return topicIcons;
    }

    /**
     * init center view based on homepage server data
     */
    public void renderAll() {
        // Does nothing until an entity has loaded; the timer is started before the sections
        // render.
        if (homePageEntity != null) {
            startTimer();
            renderFocus();
            renderEntrances();
            renderQuestion();
            renderActivity();
            renderIcon();
        }
    }

    public void renderIcon() {
        view.showIcon(homePageEntity.getIcon());
    }

    public void renderActivity() {
        view.showActivity(homePageEntity.getHuodong());
    }

    public void renderQuestion() {
        view.showAuthor(homePageEntity.getQuestion());
    }

    public void renderEntrances() {
        AppLogger.error("" + homePageEntity.getEntrences().toString());
        view.showItems(homePageEntity.getEntrences());
    }

    public void renderFocus() {
        // Skips the focus area when the focus entity or its url list is missing, leaving whatever
        // the view already showed.
        if (homePageEntity.getFocusEntity() == null || homePageEntity.getFocusEntity().getUrlList() == null) {
            return;
        }
        view.showList(homePageEntity.getFocusEntity().getUrlList());
    }

    /**
     * 焦点话题
     *
     * @param index view的位置
     */
    public void onFocusClick(int index) {
        // index must be a valid position in every parallel focus list used by the branch that
        // matches; an unknown subtype does nothing.
        FocusEntity focusEntity = loader.getHomePage().getFocusEntity();
        String itemSubtype = focusEntity.getSubType().get(index);
        if (TYPE_ARTICLE.equals(itemSubtype)) { //文章
            view.showCard(focusEntity.getTitle().get(index),
                    focusEntity.getIdList().get(index),
                    focusEntity.getCommentNum().get(index),
                    focusEntity.getPraiseNum().get(index),
                    focusEntity.getUrlList().get(index));
        } else if (TYPE_FIVE.equals(itemSubtype)) {
            view.showPrice(focusEntity.getIdList().get(index));
        } else if (TYPE_THREE.equals(itemSubtype)) {
            view.showImage(focusEntity.getIdList().get(index));
        } else if (TYPE_WEBSITE.equals(itemSubtype)) {
            view.showDate(focusEntity.getWebsite().get(index));
        } else if (TYPE_LIVE.equals(itemSubtype)) {
            view.showLive((LiveRoom) focusEntity.getSubData().get(index));
        }
    }

    /**
     * 偷瞄情报站点击事件
     */
    public void onTrendClick() {
        // Uses trendIndex as last set by TrendHandler; before the first tick it is 0.
        if (homePageEntity == null || homePageEntity.getHomeTrendEntities() == null) {
            return;
        }
        // Type "1" opens the rating screen for the trend's uid; any other type opens the price
        // screen.
        if ("1".equals(homePageEntity.getHomeTrendEntities().get(trendIndex).getType())) {
            view.showRating(homePageEntity.getHomeTrendEntities().get(trendIndex).getUid());
        } else {
            view.showPrice(homePageEntity.getHomeTrendEntities().get(trendIndex).getUid());
        }
    }

}

/*
 * Loads promotion topics and tracks the day the user chooses before submitting a promotion.
 * loadTopics posts a request whose reply, TopicListCallback, calls buildPromoteItems for each
 * topic and shows the result. The view uses selectedDay and validate while the user picks a slot.
 */
package com.app.pinealgland.activity.presender;

import android.text.TextUtils;

import com.app.pinealgland.activity.model.AdSaleItem;
import com.app.pinealgland.activity.view.ChatMarkerView;
import com.app.pinealgland.data.entity.ADSaleInfoEntity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.PostLogic;
import com.app.pinealgland.logic.user.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionPresenter extends PostLogic {

    /**
     * -1 means no day has been chosen; hasSelectedDay compares against it.
     */
    private int selectedDay = -1;

    PromotionView view;

    public PromotionPresenter(PromotionView view) {
        this.view = view;
    }

    public void start() {
        loadTopics();
    }

    public void loadTopics() {
        view.initLifecycleHelper();
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("", HttpClient.getRequestParams(map), new TopicListCallback(this));
    }

    /**
     * Each show becomes an item tagged with the topic id and name. A topic with no shows still
     * yields one item built from null, so every topic contributes at least one item.
     */
    List<AdSaleItem> buildPromoteItems(ADSaleInfoEntity.TopicEntity topic) {
        List<ADSaleInfoEntity.TopicEntity.ShowEntity> shows = topic.getShow();
        List<AdSaleItem> items = new ArrayList<>();
        if (shows != null && shows.size() != 0) {
            for (ADSaleInfoEntity.TopicEntity.ShowEntity saleItem : shows) {
                AdSaleItem item = new AdSaleItem(saleItem);
                item.setPosition(topic.getTopicId());
                item.setGroupTitle(topic.getTopicName());
                items.add(item);
            }
        } else {
            AdSaleItem item = new AdSaleItem(null);
            item.setGroupTitle(topic.getTopicName());
            item.setPosition(topic.getTopicId());
            items.add(item);
        }
        return items;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public boolean isSelectedDay(int situation) {
        return selectedDay == situation;
    }

    public boolean hasSelectedDay() {
        if (-1 != this.selectedDay) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when a check failed and a tip was shown, and false only when all checks pass.
     * The user level must be non-zero, checkKeyboardHeight must return non-blank text, and the
     * item must exist and not be sold out. Checks run in that order, and only the first failure
     * shows a tip.
     */
    public boolean validate(AdSaleItem adSaleItem) {
        boolean validate = true;
        if (UserHelper.isCurrentUserLevelZero()) {
            view.showTips("");
        } else if (TextUtils.isEmpty(view.checkKeyboardHeight().trim())) {
            view.showTips("");
        } else if (adSaleItem == null || adSaleItem.isSoldOut()) {
            view.showTips("请选择推广日期");
        } else {
            validate = false;
        }
        return validate;
    }

    public interface PromotionView extends ChatMarkerView {
        void showTips(String tips);

        void showTopics(String title, List<AdSaleItem> items, boolean clearData);

        void initLifecycleHelper();

        void setPromoteDate(String text);

        void syncChatState();

        String checkKeyboardHeight();
    }

}

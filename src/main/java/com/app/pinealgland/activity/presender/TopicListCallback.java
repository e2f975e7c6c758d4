/*
 * Turns the promotion topic reply into view sections for PromotionPresenter, syncing the chat
 * state before the code is read.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.data.entity.ADSaleInfoEntity;
import com.app.pinealgland.http.ResponseHandler;

import java.util.List;

import org.json.JSONObject;

/**
 * 话题加载完成回调
 */

class TopicListCallback extends ResponseHandler {
    final PromotionPresenter presenter;

    TopicListCallback(PromotionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            presenter.view.syncChatState();
            int code = response.getInt("code");
            // Only codes 0 and 200 are used; other codes show nothing, not even a tip.
            if (code == 0 || code == 200) {
                ADSaleInfoEntity  info = ADSaleInfoEntity.objectFromData(response.getString("data"));
                List<ADSaleInfoEntity.TopicEntity> topics = info.getTopic();
                for (int i = 0; i < topics.size(); i++) {
                    ADSaleInfoEntity.TopicEntity topicEntity = topics.get(i);
                    // clearData is true only for the first topic, so the view starts fresh and
                    // then appends the rest: three topics give true, false, false.
                    presenter.view.showTopics(topicEntity.getTopicName(), presenter.buildPromoteItems(topicEntity), i == 0);
                }
            }
        } catch (Exception e) {
            // Any exception, including a null topic list, is only printed, and no tip is shown.
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        presenter.view.showTips(msg);
    }
}

/*
 * Applies the consultant profile from a server response to SetConsultantActivity: it parses the
 * data object into a fresh UserEntity, then copies topics, tags, prices and switch states into the
 * screen. The loading dialog is closed on both success and error.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

final class SetConsultantLoadCallback extends ResponseHandler {

    private final SetConsultantActivity activity;

    SetConsultantLoadCallback(final SetConsultantActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(final JSONObject response) {
        try {
            // Closed first so the dialog goes away even if the parsing below throws.
            activity.cancelLoadingDialog();
            activity.userEntity = new UserEntity();
            activity.userEntity.parse(response.getJSONObject("data"));
            activity.topicText = activity.userEntity.getExtends().getTopic();
            // commendMoney is optional; when it is absent, moneyText keeps its previous value.
            if (response.getJSONObject("data").has("commendMoney")) {
                activity.moneyText = response.getJSONObject("data").getString("commendMoney");
            }
            //设置话题
            if (!activity.topicText.equals("")) {
                // Topics are separated by single spaces, so "a b" gives two topics, while two
                // adjacent spaces would give an empty topic between them.
                final String[] topics = activity.topicText.split(" ");
                for (int i = 0; i < topics.length; i++) {
                    final String topic = topics[i];
                    activity.addTopic(topic);
                    activity.topicList.add(topic);
                }
            }
            //设置标签
            activity.tagsText = activity.userEntity.getExtends().getTag();
            if (!activity.tagsText.equals("")) {
                // Unlike topics, tags are only shown on screen and are not collected into a list.
                final String[] tags = activity.tagsText.split(" ");
                for (int i = 0; i < tags.length; i++) {
                    final String topic = tags[i];
                    activity.addTag(topic);
                }
            }

            activity.textNumCheck.setChecked("1".equals(activity.userEntity.getExtends().getIs_textNumber_on()));
            // The label joins price and count, e.g. a price of 5 and a count of 10 give "5元/10条".
            activity.textNumPriceText.setText(activity.userEntity.getExtends().getTextNumberPrice() + "元/" + activity.userEntity.getExtends().getTextNumberFrom() + "条");

            activity.setTalkChecked(activity.userEntity.getExtends()
                    .getIs_call_on().equals("1"));
            activity.setMixChecked(activity.userEntity.getExtends()
                    .getIs_text_on().equals("1"));
            // This switch is on when is_chat_on is "0", the inverse of the other flags.
            activity.setPlaceOrderChecked(activity.userEntity.getExtends()
                    .getIs_chat_on().equals("0"));
            // The activity's listener is attached only after the loaded state has been applied.
            activity.placeOrderCheck.setOnCheckedChangeListener(activity);
            activity.setExperienceChecked(activity.userEntity.getExtends()
                    .getIs_taste_on().equals("1"));

            activity.setTextPrice(activity.userEntity.getExtends().getTextPrice());
            activity.setTalkPrice(activity.userEntity.getExtends().getCallPrice());
            activity.setVideoPrice(activity.userEntity.getExtends().getVideoPrice());
            activity.setVideoTime(activity.userEntity.getExtends().getVideoFrom());
            activity.setListenerChecked(activity.userEntity.getExtends()
                    .getIs_listener().equals("1"));
            activity.setVideoChecked(activity.userEntity.getExtends()
                    .getIs_video_on().equals("1"));

            activity.setMiniTextTime(activity.userEntity.getExtends().getMiniTextTime());
            activity.setPopularItem(activity.userEntity.isBuyAD());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(final Throwable e, final String msg,
                                   final String showMsg) {
        activity.cancelLoadingDialog();
    }

}

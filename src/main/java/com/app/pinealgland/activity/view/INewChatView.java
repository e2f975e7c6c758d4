/*
 * Declares the new chat page contract. It defines operation codes for message actions and string
 * codes for service types. It has setters for header, profile, price and order-prompt fields, plus
 * navigation to the user zone, estimate, group detail and place-order screens. getMainUid and
 * setMainUid, with their aid-uid counterparts, are the only read-write state the contract implies.
 * showLoading and cancelLoading bracket work, and isBlack exposes a boolean flag.
 */
package com.app.pinealgland.activity.view;

import com.app.pinealgland.entity.ChatMemberSetEntity;
import com.app.pinealgland.entity.ChatUserEntity;

/**
 * Chat view contract for the new chat page.
 */
public interface INewChatView {

    /**
     * Operation codes used by message actions.
     */
    int MSG_OPERATE = 4000;
    /**
     * The action codes 401 to 404 sit apart from MSG_OPERATE (4000), and they must stay distinct
     * so a handler can tell place-order, delete, copy and resend apart.
     */
    int PLACE_ORDER = 401;
    int DELETE_MSG = 402;
    int COPY_MSG = 403;
    int RESEND_MSG = 404;

    /**
     * Service type identifiers.
     */
    String SERVICE_CALL = "1";
    /**
     * Service types are numeric strings, so compare them with equals rather than ==.
     */
    String SERVICE_TEXT = "2";
    String SERVICE_VIDEO = "3";

    /**
     * Interface fields are implicitly public static final, so this constant cannot vary per
     * instance, and getMainUid and setMainUid are the declared way to carry a main uid.
     */
    String mainUid = "";

    void setTitle(String title);

    void setCommenterHead(String url);

    void setServiceScore(String score);

    void setMemberShipLevel(String level);

    void setUserHead(String url);

    void setUserAge(String age);

    void setUserSex(String sex);

    void setUserTag(String str, int color);

    void setCommentNum(String count);

    void setCommentContent(String content);

    void setEtContentHint(String hint);

    void setUserAttentionStatus(int res);

    void initHeadInfo(String text);

    void setMinPrice(String price);

    void setRightBtnImage(int res);

    void setRightBtnVisibility(int visibility);

    void setTextTime(String time);

    void setVoiceTime(String time);

    void setVideoTime(String time);

    void finishActivity();

    void refreshSelectLast();

    void cancelLoading();

    String getMainUid();

    /**
     * Together with getMainUid, setAidUid and getAidUid, this forms the read-write state of the
     * contract.
     */
    void setMainUid(String mainUid);

    String getAidUid();

    void setAidUid(String aidUid);

    /**
     * Pairs with cancelLoading, which is the declared way to clear what this shows.
     */
    void showLoading();

    void clickEndOrder();

    void toUserZone();

    void toEstimate();

    void changePhoneFg();

    void initPhoneData();

    void setPlaceOrderVisibility(boolean isVisibility);

    void setServiceInfoVisibility(int visibility);

    void setRlPlaceOrderVisibility(int visibility);

    void setOrderPrompt(String str);

    void setEndOrderBtnVisibility(int visibility);

    void setGiftBtnVisibility(int visibility);

    void setHeadVisibility(int visibility);

    void sendSysMsg(String str, String toUid);

    void toGroupDetailActivity();

    void showRightBtnWindow(String text, String fromUid, boolean isMsg);

    void toEstimateActivity(ChatUserEntity user, String serviceType, String fromUid, String toUid);

    /**
     * Receives the sender, member settings and a price list as one string, so a caller must gather
     * all three before opening the order screen.
     */
    void openPlaceOrder(ChatUserEntity sender, ChatMemberSetEntity sets, String priceList);

    void showEvaluateDialog(String fromUid, ChatUserEntity user);

    boolean isBlack();
}

/*
 * Central place for starting screens: each static method builds an explicit Intent for one
 * activity, fills the extras that screen reads, and calls startActivity or startActivityForResult.
 * Methods that expect a result use a REQ_ constant or a fixed code, and the caller's
 * onActivityResult must match that code; getResultFromTagActivity reads the tag screen's reply.
 * Extra keys are plain string literals, so renaming one here means changing the target activity
 * too.
 */
package com.app.pinealgland.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.pinealgland.activity.BuyPopularActivity;
import com.app.pinealgland.activity.GroupReNameActivity;
import com.app.pinealgland.activity.GuideActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.NewChatActivity;
import com.app.pinealgland.activity.PopularDataActivity;
import com.app.pinealgland.activity.PopularOrderListActivity;
import com.app.pinealgland.activity.WebActivity;
import com.app.pinealgland.mine.activity.IntroductionActivity;
import com.app.pinealgland.mine.activity.NameEditActivity;
import com.app.pinealgland.mine.activity.NewZoneActivity;
import com.app.pinealgland.mine.activity.RecordingActivity;
import com.app.pinealgland.mine.activity.TagActivity;
import com.app.pinealgland.utils.StatusCodeChecker;

import java.util.ArrayList;

/**
 * Description:页面跳转辅助类
 */
public class ActivityIntentHelper {

    ///////////////////////////////////////////////////////////////////////////
    // 子模块： 跳转到编辑页面 - 请求码
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 跳转到咨询师信息编辑页面
     *
     * @param act     Activity
     * @param content 编辑初始信息
     */
    public static void toConsultantDetailActivity(Activity act, String content) {
        // The result returns to act.onActivityResult with REQ_CONSULTANT_DETAIL (0x1001); the
        // initial text travels under the "content" key.
        Intent intent = new Intent(act, IntroductionActivity.class);
        intent.putExtra("content", content);
        act.startActivityForResult(intent, REQ_CONSULTANT_DETAIL);
    }

    /**
     * 跳转到标签编辑页面
     *
     * @param act    Activity
     * @param result 已编辑的结果
     */
    public static void toTagActivity(Activity act, String result) {
        Intent intent = new Intent(act, TagActivity.class);
        // Tags go out as one String under "tags", but the reply is read back as a string list
        // under "list" by getResultFromTagActivity.
        intent.putExtra("tags", result);
        act.startActivityForResult(intent, REQ_TAG_ACTIVITY);
    }

    /**
     * 从标签编辑页面返回处理
     */
    public static ArrayList<String> getResultFromTagActivity(Intent intent) {
        // Returns null when the reply has no "list" extra, and throws NullPointerException if
        // intent is null, as it is when the screen closes without setting a result.
        return intent.getStringArrayListExtra("list");
    }

    /**
     * 录音页面
     */
    public static void toRecordingActivity(Activity activity, int reqCode, int action) {
        Intent intent = new Intent(activity, RecordingActivity.class);
        // The caller chooses both the request code and the mode; the "ACT_STATE" key equals the
        // ACT_STATE constant below.
        intent.putExtra("ACT_STATE", action);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * 录音页面
     */
    public static void toRecordingActivity(Activity activity, int reqCode, String num) {
        Intent intent = new Intent(activity, RecordingActivity.class);
        // This overload always uses mode 3 and also passes num under EXTRAS_VOICE_NUM.
        intent.putExtra("ACT_STATE", 3);
        intent.putExtra("EXTRAS_VOICE_NUM", num);
        activity.startActivityForResult(intent, reqCode);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 子模块：相关Intent类型
    ///////////////////////////////////////////////////////////////////////////
    public static void toMainActivity(Activity activity) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }

    public static void toGuideActivity(Activity activity, boolean isNeedLogin) {
        Intent intent = new Intent();
        // setClass gives the same explicit target as the two-argument constructor used elsewhere.
        intent.setClass(activity, GuideActivity.class);
        intent.putExtra("isNeedLogin", isNeedLogin);
        activity.startActivity(intent);
    }

    public static void toEditActivity(Activity activity, String groupName, String groupNo) {
        Intent intent = new Intent(activity, GroupReNameActivity.class);
        intent.putExtra("text", groupName);
        intent.putExtra("groupNo", groupNo);
        // Uses request code 1, not a REQ_ constant, so the caller's onActivityResult must check
        // for 1.
        activity.startActivityForResult(intent, 1);
    }

    public static void toZoneActivity(Activity activity, String uid) {
        Intent intent = new Intent(activity, NewZoneActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    public static void toChatActivity(Context activity, String uid, String chatType) {
        Intent intent = new Intent(activity, NewChatActivity.class);
        intent.putExtra("uid", uid);
        // A null or empty chatType falls back to "chat".
        if (TextUtils.isEmpty(chatType)) {
            chatType = "chat";
        }
        // A title extra is added only when StatusCodeChecker.isCode80000 accepts the uid;
        // otherwise the chat screen gets no title.
        if (StatusCodeChecker.isCode80000(uid)) {
            intent.putExtra("title", "青叶客服");
        }
        intent.putExtra("chatType", chatType);
        activity.startActivity(intent);
    }

    public static void toChatActivity(Context activity, String uid, String title, String chatType) {
        Intent intent = new Intent(activity, NewChatActivity.class);
        intent.putExtra("uid", uid);
        if (TextUtils.isEmpty(chatType)) {
            chatType = "chat";
        }
        // Unlike the three-argument overload, the title is always the caller's value, even for
        // uids that overload special-cases.
        intent.putExtra("title", title);
        intent.putExtra("chatType", chatType);
        activity.startActivity(intent);
    }

    public static void toGroupChatActivity(Context activity, String uid, String title, String isBlackGroup) {
        Intent intent = new Intent(activity, NewChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("title", title);
        // Group chats always use chatType "group"; isBlackGroup is passed as a String, not a
        // boolean.
        intent.putExtra("chatType", "group");
        intent.putExtra("isBlackGroup", isBlackGroup);
        activity.startActivity(intent);
    }

    public static void toZhuliChatActivity(Activity activity, String uid, String groupId, String title) {
        Intent intent = new Intent(activity, NewChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("chatType", "chat");
        // groupId travels under the "mainUid" key while chatType stays "chat".
        intent.putExtra("mainUid", groupId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    public static void toWebActivity(Activity activity, String url, String info) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", info);
        activity.startActivity(intent);
    }

    /**
     * 跳转到购买热度页面
     *
     * @param activity
     */
    public static void toBuyPopularActivity(Activity activity) {
        Intent intent = new Intent(activity, BuyPopularActivity.class);
        // 0x1003 equals REQ_BUY_POPULAR, so results can be matched against that constant.
        activity.startActivityForResult(intent, 0x1003);
    }

    /**
     * Request codes for startActivityForResult; they must stay distinct from each other and from
     * the literal 1 used by toEditActivity so onActivityResult can tell replies apart.
     */
    public static final int REQ_CONSULTANT_DETAIL = 0x1001;
    public static final int REQ_TAG_ACTIVITY = 0x1002;
    public static final int REQ_BUY_POPULAR = 0x1003;
    public static final int REQ_EDIT_ACTIVITY = 0x1004;

    /**
     * Shared extra key for the mode passed to the recording and name-edit screens.
     */
    public static final String ACT_STATE = "ACT_STATE";

    /**
     * 跳转到我的订单
     *
     * @param activity
     */
    public static void toPopularOrderListActivity(Activity activity) {
        Intent intent = new Intent(activity, PopularOrderListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到热度数据页面
     *
     * @param activity
     * @param adId
     */
    public static void toPopularDateActivity(Activity activity, String adId) {
        Intent intent = new Intent(activity, PopularDataActivity.class);
        intent.putExtra("AD_ID", adId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到名称编辑页面
     *
     * @param act         Activity对象
     * @param type        编辑类型
     * @param initContent 初始内容
     */
    public static void toNameEditActivity(Activity act, int type, String initContent) {
        Intent intent = new Intent(act, NameEditActivity.class);
        // type selects the edit mode and initContent goes under "job"; the result comes back with
        // REQ_EDIT_ACTIVITY.
        intent.putExtra(ACT_STATE, type);
        intent.putExtra("job", initContent);
        act.startActivityForResult(intent, REQ_EDIT_ACTIVITY);
    }

    /**
     * 跳转到支付方式页面
     *
     * @param act        Activity对象
     * @param intent     intent对象
     * @param requestCode 请求码
     */
    public static void toPayWayActivity(Activity act, Intent intent, int requestCode) {
        // The caller builds the whole Intent, target and extras included; this helper only
        // supplies the request code.
        act.startActivityForResult(intent,requestCode);
    }
}

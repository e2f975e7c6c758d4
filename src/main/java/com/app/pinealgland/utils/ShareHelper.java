/*
 * Opens the Umeng share panel for various kinds of app content; each method builds a ShareAction
 * with a title, text, image and target link. Every method offers the same four platforms and
 * reports through one ShareCallback listener bound to the singleton. Target links are built by
 * string concatenation, with the passed ids inserted as given.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.app.pinealgland.model.User;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareHelper {
    /**
     * The icon image used by shareListner and shareApp.
     */
    public static String img_log = "http://cache-img1.app.example/images/icon.png";
    /**
     * A fixed image used by shareAudio.
     */
    private static String shareZhiboImageUrl = "http://cache-img1.app.example/images/shareZhibo_smart.png";
    private static ShareHelper instance = null;
    private ShareAction shareAction;

    /**
     * Lazily creates one shared instance, which shareListener refers back to.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * The platforms shown in the share panel for every method, in this order.
     */
    final SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,};

    /**
     * Created with this instance, so every share reports to the same ShareCallback.
     */
    UMShareListener shareListener = new ShareCallback(this);

    /**
     * context must be an Activity, because the cast throws ClassCastException otherwise. Here the
     * caller supplies the full target url, unlike in the other methods.
     */
    public final void share(Context context,String des ,String imagePath,String title ,String url){
        UMImage image = new UMImage(context, imagePath);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(des)
                .withTargetUrl(url)
                .withMedia(image)
                .open();
    }

    /**
     * The link appends id, uid and fromAgent in that order.
     */
    public void shareZhibo(Context context,String des ,String imagePath,String id, String title,String uid, String fromAgent){
        UMImage image = new UMImage(context, imagePath);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(des)
                .withTargetUrl("http://www.app.example/index/liveShare&id=" + id+"&uid="+uid+"&fromAgent="+fromAgent)
                .withMedia(image)
                .open();
    }

    public void shareTopic(Context context,String des ,String imagePath,String topicId,String title){
        UMImage image = new UMImage(context, imagePath);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle(title)
                .withText(des)
                .withTargetUrl("http://www.app.example/index/share&id=" + topicId)
                .withMedia(image)
                .open();
    }

    /**
     * The title is fixed text and details supplies the body; download=on is added to the link.
     */
    public void shareArticle(Context context,String articleId,String details,String imagePath){
        UMImage image = new UMImage(context, imagePath);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle("示例应用")
                .withText(details)
                .withTargetUrl("http://www.app.example/index/article&id=" + articleId+"&download=on")
                .withMedia(image)
                .open();
    }

    public void shareOrder(Context context,String order_id,String counselorId){
        // The image is the counselor's picture from User.getUserPic with normal.png; no title is
        // set, only text.
        UMImage image = new UMImage(context, User.getUserPic(counselorId, "normal.png"));
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withText("示例应用")
                .withTargetUrl("http://www.app.example/index/showOrder&orderId=" +order_id + "&download=on")
                .withMedia(image)
                .open();
    }

    public void shareAudio(Context context, String audioId, String title){
        // Uses the fixed shareZhiboImageUrl image whatever the audio.
        UMImage image = new UMImage(context, shareZhiboImageUrl);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle(title)
                .withText("示例应用")
                .withTargetUrl("http://www.app.example/index/zhiboShare&id=" + audioId)
                .withMedia(image)
                .open();
    }

    public void shareListner(Context context, String upId, String upName, String upImgUrl){
        // The image is img_log, and the link targets the zone of upId.
        UMImage image = new UMImage(context, img_log);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle(upName)
                .withText("示例应用")
                .withTargetUrl("http://www.app.example/index/shareZone&uid=" + upId)
                .withMedia(image)
                .open();
    }

    public void shareApp(Context context, String upId, String upName, String upImgUrl){
        // Same as shareListner, except that the link is an invite for upId.
        UMImage image = new UMImage(context, img_log);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle(upName)
                .withText("示例应用")
                .withTargetUrl("http://www.app.example/share/invite&uid=" + upId)
                .withMedia(image)
                .open();
    }

    public void shareGroup(Context context, String title, String groupNo, String createrUid, String fromAgent, Bitmap icon) {
        // Uses the in-memory Bitmap icon instead of a path, with the group title as body text
        // under a fixed heading.
        UMImage image = new UMImage(context, icon);
        new ShareAction((Activity) context).setDisplayList(platforms)
                .setCallback(shareListener)
                .withTitle("示例应用")
                .withText(title)
                .withTargetUrl("http://www.app.example/index/groupShare&"+"groupNo="+groupNo+"&uid="+createrUid+"&fromAgent="+fromAgent)
                .withMedia(image)
                .open();
    }
}

/*
 * Puts level badges and avatars into ImageViews, and for the current user's own avatar it chooses
 * between a local file and a URL. markAllReflash arms one flag per avatar size. Each show*Avatar
 * method reads a URL from the account picture and passes it, with its size flag, to loadImage.
 * loadImage loads from a local file once while that flag is set, then clears the flag. Images for
 * other users always go straight to the URL loader.
 */
package com.app.pinealgland.logic.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.logic.ImageDisplayHelper;

public class UserViewHelper extends ImageDisplayHelper {
    /**
     * loadImage recomputes this on every call from the four size flags, so the value that
     * markAllReflash stores is overwritten there.
     */
    private static boolean reflashing = false;
    private static ReflashState reflashState;

    public static void markAllReflash(boolean makr) {
        reflashing = makr;
        // Arming every size means the next load of each size goes through showImageFile once.
        ReflashState.MY_BIG.setValue(true);
        ReflashState.MY_SMAL.setValue(true);
        ReflashState.MY_NORMAL.setValue(true);
        ReflashState.MY_ORGIN.setValue(true);
    }

    public static void showLevelIcon(ImageView iv, String type, String level) {
        // The badge is shown only for type "1" with a level other than "0". Otherwise the view is
        // hidden but keeps its layout space.
        if ("1".equals(type) && !"0".equals(level)) {
            iv.setVisibility(View.VISIBLE);
            int icon = UserHelper.getLevelIcon(level);
            if (icon != 0) {
                showImageResource(icon, iv);
            }
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
    }

    public static void showCurrentUserLevel(ImageView iv) {
        showLevelIcon(iv, Account.getInstance().getType(), Account.getInstance().getIsV());
    }

    public static void showUserLevel(ImageView iv, String uid, String type, String level) {
        if (isSelf(uid))
            showCurrentUserLevel(iv);
        else
            showLevelIcon(iv, type, level);
    }

    /*
    * 是否是当前登陆用户
    * */
    public static boolean isSelf(String uid) {
        return Account.getInstance().getUid().equals(uid);
    }

    public static void loadAvatar(String url, ImageView imageView, boolean localFile) {
        // A null url always takes the URL path, even when localFile is true.
        if (url != null && localFile) {
            showImageFile(url, imageView);
        } else {
            showImageUrl(url, imageView);
        }
    }

    public static void showNormalAvatar(ImageView imageView) {
        // Does nothing when the account has no picture object.
        if (Account.getInstance().getPic() != null)
            loadImage(imageView, Account.getInstance().getPic().getNormal(), ReflashState.MY_NORMAL);
    }

    public static void showBigAvatar(ImageView imageView) {
        if (Account.getInstance().getPic() != null)
            loadImage(imageView, Account.getInstance().getPic().getBig(), ReflashState.MY_BIG);
    }

    public static void showOriginAvatar(ImageView imageView) {
        if (Account.getInstance().getPic() != null)
            loadImage(imageView, Account.getInstance().getPic().getOrigin(), ReflashState.MY_ORGIN);
    }

    public static void showSmallAvatar(ImageView imageView) {
        if (Account.getInstance().getPic() != null)
            loadImage(imageView, Account.getInstance().getPic().getSmall(), ReflashState.MY_SMAL);
    }

    public static void loadImage(ImageView imageView, String imgUrl, ReflashState reflash) {
        // An empty or null URL leaves the view showing whatever it had.
        if (TextUtils.isEmpty(imgUrl))
            return;
        reflashing = ReflashState.MY_BIG.isValue() || ReflashState.MY_ORGIN.isValue() || ReflashState.MY_NORMAL.isValue() || ReflashState.MY_SMAL.isValue();
        // Worked case: after markAllReflash, showBigAvatar loads the path as a local file and
        // clears MY_BIG. A second call, with the other flags still set, comes here again, but
        // MY_BIG is now false, so it loads by URL.
        if (reflash == ReflashState.NULL || reflashing) {

            loadAvatar(imgUrl, imageView, reflash.isValue());
            if (reflash != ReflashState.NULL)
                reflash.setValue(false);
        } else {

            loadAvatar(imgUrl, imageView, false);
        }

    }

    public static void loadImageDirect(String imgUrl, ImageView imageView) {
        if (imgUrl != null && imageView != null) {

            loadAvatar(imgUrl, imageView, false);
        }
    }

    public static void loadImageForUser(String uid, String imgUrl, ImageView imageView) {
        // Only the signed-in user's image goes through the flag logic, using NULL so that no size
        // flag is consumed.
        if (isSelf(uid))
            loadImage(imageView, imgUrl, ReflashState.NULL);
        else
            loadImageDirect(imgUrl, imageView);
    }


    /**
     * One flag per avatar size, shared by every caller in the process because enum constants are
     * single instances.
     */
    public enum ReflashState {
        MY_NORMAL(false),
        MY_SMAL(false),
        MY_BIG(false),
        MY_ORGIN(false),
        NULL(true),

        ;
        private boolean value = false;

        ReflashState(boolean b) {
        }

        public boolean isValue() {
            return value;

        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }
}

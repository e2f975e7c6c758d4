/*
 * Response handler for an unfollow request: success lowers the stored follow count and marks the
 * profile as not followed; failure shows a toast.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class UnfollowCallback extends ResponseHandler {
    final NewZoneActivity.ZoneAdapter zoneItem;

    UnfollowCallback(NewZoneActivity.ZoneAdapter zoneadapter) {
        super();
        zoneItem=zoneadapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        String s = Account.getInstance().getFocuTotal();
        int i;
        // An empty total becomes 0 rather than -1; otherwise it drops by one, e.g. "5" becomes 4,
        // and both the user object and Account get the new value.
        if (TextUtils.isEmpty(s))
            i = 0;
        else
            i = -1 + Integer.parseInt(s);
        Account.getInstance().getUser().focuTotal = "" + i;
        Account.getInstance().setFocuTotal("" + i);
        zoneItem.activity.followState = "0";
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        zoneItem.showToast("取消关注失败", false);
    }
}

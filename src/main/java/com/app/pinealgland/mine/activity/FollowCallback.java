/*
 * Response handler for a follow request made from the zone adapter: success shows a toast, raises
 * the stored follow count by one and marks the viewed profile as followed.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

    class FollowCallback extends ResponseHandler {
        final NewZoneActivity.ZoneAdapter zoneItem;

        FollowCallback(NewZoneActivity.ZoneAdapter zoneadapter) {
            super();
            zoneItem = zoneadapter;
        }

        @Override
        protected void onSuccessResponse(JSONObject jsonobject) {
            zoneItem.showToast("关注成功", false);
            try {
                // The user object and the Account each get one more than the total read at that
                // moment; a non-numeric total is only logged.
                Account.getInstance().getUser().focuTotal = "" + (1 + Integer.parseInt(Account.getInstance().getFocuTotal()));
                Account.getInstance().setFocuTotal("" + (1 + Integer.parseInt(Account.getInstance().getFocuTotal())));
            }
            catch (Exception exception) {
                AppLogger.error("出错了");
            }
            // Set outside the try, so the followed state is recorded even when the count update
            // failed.
            zoneItem.activity.followState = "1";
        }

        @Override
        protected void onErrorResponse(Throwable throwable, String s, String s1) {
            zoneItem.showToast("关注失败", false);
        }
    }

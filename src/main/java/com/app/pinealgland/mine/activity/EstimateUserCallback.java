/*
 * Receives another user's profile, requested by OrderEstimateClickListener, and opens the service
 * rating screen for that user and order. It reads the order and adapter back through the listener
 * that created it, and starts the screen for a result with MyOrderActivity.pageNumber as the
 * request code.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;

import com.app.pinealgland.activity.ServiceEstimateActivity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class EstimateUserCallback extends ResponseHandler {

    final OrderEstimateClickListener parent;

    EstimateUserCallback(OrderEstimateClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        final UserEntity user = new UserEntity();
        try {
            // If "data" is missing or cannot be read, the JSONException jumps straight to the
            // catch and no screen is opened.
            user.parse(response.getJSONObject("data"));
            // Only uid, username and type are copied into the entity passed as "user"; the level
            // travels as its own extra.
            ChatUserEntity u = new ChatUserEntity();
            u.setUid(user.getUid());
            u.setUsername(user.getUsername());
            u.setType(user.getType());

            final Intent intent = new Intent(parent.adapter.getContext(),
                    ServiceEstimateActivity.class);
            intent.putExtra("user", u);
            intent.putExtra("level", user.getIsV());
            intent.putExtra("orderId", parent.order.getId());
            parent.adapter.activity.startActivityForResult(intent, MyOrderActivity.pageNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String errno, String errmsg) {

    }
}

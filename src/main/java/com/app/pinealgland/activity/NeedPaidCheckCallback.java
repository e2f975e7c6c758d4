/*
 * Decides whether a priced voice comment on NeedDetailActivity can play now. If the server says it
 * is already paid, it plays the audio through the bound AudioPlayService; otherwise it starts
 * payment with the stored comment details.
 */
package com.app.pinealgland.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

class NeedPaidCheckCallback extends ResponseHandler {
    final NeedDetailActivity activity;
    final int price;
    final String id;
    final String username;
    final String topic;
    final String pic;

    NeedPaidCheckCallback(NeedDetailActivity activity, int price, String id, String username, String topic, String pic) {
        this.activity = activity;
        this.price = price;
        this.id = id;
        this.username = username;
        this.topic = topic;
        this.pic = pic;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            // Only the exact string "1" counts as paid; any other value sends the user to payment.
            if (data.getString("isPaid").equals("1")) {
                activity.playingPosition = price;
                // Uses the service AudioServiceConnection stores on the activity; id names the
                // audio to play.
                activity.audioPlayService.play(id);
                activity.commentAdapter.notifyDataSetChanged();
            } else {
                activity.payForComment(username, topic, price, pic, id);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String error_msg, String msg) {
        activity.showToast(msg, false);
    }
}

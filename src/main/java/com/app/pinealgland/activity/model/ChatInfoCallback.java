/*
 * Applies the chat info response to a ChatModel and to static fields on ChatActivity, then reports
 * to the ChatInfoListener. It parses the user before registering them with User.updateUser, lets
 * the model process sub-users, and fills optional flags, comment, messages and monitoring values.
 * type and orderInfo are required, so a response without them ends in onError after earlier fields
 * have already been written.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.entity.CommentEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatInfoCallback extends ResponseHandler {
    final ChatModel model;
    final ChatModel.ChatInfoListener callback;

    ChatInfoCallback(ChatModel chatModel, ChatModel.ChatInfoListener callback) {
        super();
        this.model = chatModel;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // onFinish precedes parsing, so on a parse failure the listener sees onFinish and then
        // onError.
        callback.onFinish();
        try {
            JSONObject data = response.getJSONObject("data");

            // The aid uid is taken only for a non-empty value with orderCount "0"; orderCount is
            // read without a has check, so if it is absent the read throws and the result is
            // onError.
            if (data.has("aidUid") &&
                    !data.getString("aidUid").equals("") &&
                    data.getString("orderCount").equals("0")) {
                model.aidUid = data.getString("aidUid");
                ChatActivity.setAidUid(model.aidUid);
            }

            if (data.has("sid"))
                model.sid = data.getString("sid");

            // The user must be parsed before updateUser, which reads the parsed uid, username,
            // type and isV along with the sid just read.
            model.user.parse(data);

            User.updateUser(model.user.getUid(), model.user.getUsername(), model.user.getType(), model.user.getIsV(), model.sid);

            model.handleSubUsers(data);

            if (data.has("isVideoVersion"))
                model.isVideoVersion = data.getString("isVideoVersion");

            // A comment is kept only when present with a positive commentCount, reusing any
            // existing CommentEntity; otherwise the model's comment is set to null.
            if (data.has("comment") && data.getInt("commentCount") > 0) {
                JSONObject cComment = data.getJSONObject("comment");
                if (model.comment == null)
                    model.comment = (new CommentEntity());
                model.comment.parse(cComment);
            } else
                model.comment = (null);

            if (data.has("CommendMsg"))
                model.commendMsg = data.getString("CommendMsg");

            if (data.has("dTMsg")) {
                model.dtMsg = data.getString("dTMsg");
            }
            if (data.has("isMonitor")) {
                model.isMonitor = data.getString("isMonitor");
            }
            if (data.has("monitorLimit")) {
                model.monitorLimit = data.getString("monitorLimit");
            }
            if (data.has("isMyBeBlack")) {
                String blacktype = data.getString("isMyBeBlack");
                model.updateBlackType(blacktype);
            }
            if (data.has("mainUid")) {
                ChatActivity.mainUid = data.getString("mainUid");
            }

            if (data.has("remind")) {
                ChatActivity.remind = data.getString("remind");
            }

            if (data.has("memberRemind")) {
                ChatActivity.memberRemind = data.getString("memberRemind");
            }
            // A value of 0 disables canUseAgora, any other integer enables it, and an absent key
            // leaves the previous setting.
            if (data.has("canUseAgora")) {
                if (0 == data.getInt("canUseAgora"))
                    model.canUseAgora = false;
                else
                    model.canUseAgora = true;
            }
            model.type = data.getString("type");

            // The orders array is rebuilt with one entry per element of orderInfo; an empty
            // orderInfo yields a zero-length array, not null.
            JSONArray array = data.getJSONArray("orderInfo");
            model.orders = new OrderEntity[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                OrderEntity order = new OrderEntity();
                order.parse(object);
                model.orders[i] = order;
            }

            callback.onSuccess();
        } catch (JSONException e) {
            callback.onError();
            e.printStackTrace();

        }
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String code, String message) {
        callback.onError();
        callback.onFinish();
        ToastUtils.showShortToast(AppApplication.getApp().getApplicationContext(), message);
    }
}

/*
 * Applies a setPackage reply to the ComboSettingModel by updating its flags, cost and name, then
 * reports the "newPackage" value to a MessageSender. On error it forwards only the message text.
 */
package com.app.pinealgland.mine.activity.combo;

import com.app.pinealgland.callback.MessageSender;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SaveComboCallback extends ResponseHandler {
    final ComboSettingModel comboModel;
    final MessageSender callback;

    SaveComboCallback(ComboSettingModel comboModel, MessageSender callback) {
        this.comboModel = comboModel;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject data) {
        // If the "data" object is missing, the call throws, the exception is printed and no
        // callback fires.
        try {
            JSONObject jsonObject = data.getJSONObject("data");
            // This stays null when the key is absent, so sendAll receives an array holding one
            // null element rather than a null array.
            String newPackage = null;
            if (jsonObject.has("newPackage"))
                newPackage = jsonObject.getString("newPackage");
            if (jsonObject.has("isCall"))
                comboModel.isCall = jsonObject.getString("isCall");
            if (jsonObject.has("isText"))
                comboModel.isText = jsonObject.getString("isText");
            if (jsonObject.has("cost"))
                comboModel.cost = jsonObject.getString("cost");
            if (jsonObject.has("name"))
                comboModel.name = jsonObject.getString("name");
            callback.sendAll(newPackage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String statusCode, String errorMsg) {
        callback.send(errorMsg);
    }
}

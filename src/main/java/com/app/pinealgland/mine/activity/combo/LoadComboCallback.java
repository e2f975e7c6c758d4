/*
 * Applies a getPackage reply to a ComboSettingModel and forwards the result as six strings to a
 * MessageSender. On error it passes on only the message text.
 */
package com.app.pinealgland.mine.activity.combo;

import com.app.pinealgland.callback.MessageSender;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class LoadComboCallback extends ResponseHandler {
    final ComboSettingModel comboModel;
    final MessageSender callback;

    LoadComboCallback(ComboSettingModel comboModel, MessageSender callback) {
        this.comboModel = comboModel;
        this.callback = callback;
    }

    /**
     * The "data" object and its "validation" key are required: if either is missing, the get call
     * throws, the exception is printed and the sender is never called. The other five keys are
     * optional, and any that are absent keep the model's previous values.
     */
    @Override
    protected void onSuccessResponse(JSONObject data) {
        try {
            JSONObject jsonObject = data.getJSONObject("data");
            comboModel.validation = jsonObject.getString("validation");
            if (jsonObject.has("isCall"))
                comboModel.isCall = jsonObject.getString("isCall");
            if (jsonObject.has("isText"))
                comboModel.isText = jsonObject.getString("isText");
            if (jsonObject.has("textPrice1"))
                comboModel.textPrice1 = jsonObject.getString("textPrice1");
            if (jsonObject.has("textPrice2"))
                comboModel.textPrice2 = jsonObject.getString("textPrice2");
            if (jsonObject.has("textPrice3"))
                comboModel.textPrice3 = jsonObject.getString("textPrice3");
            // The order is validation, isCall, isText, textPrice1, textPrice2, textPrice3, and the
            // receivers read these values by index.
            callback.sendAll(comboModel.validation, comboModel.isCall, comboModel.isText, comboModel.textPrice1, comboModel.textPrice2, comboModel.textPrice3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String statusCode, String errorMsg) {
        callback.send(errorMsg);
    }
}

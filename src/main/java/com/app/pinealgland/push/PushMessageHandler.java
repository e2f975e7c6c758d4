/*
 * Turns the custom payload of a Umeng push into a broadcast limited to this app's package. Every
 * JSON field is copied across, and "type" is then set again as an int.
 */
package com.app.pinealgland.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UMessage;
import com.umeng.message.UmengMessageHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Hands a custom push message (a JSON object) on as the push_msg broadcast that UMengReceiver
 * handles: its "type" as an int extra, its other fields as string extras.
 */
public class PushMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        try {
            JSONObject json = new JSONObject(msg.custom);
            Intent intent = new Intent("push_msg");
            // Limiting the broadcast to the app's package keeps other apps from receiving the
            // push's fields.
            intent.setPackage(context.getPackageName());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString also turns numbers into text, so "type" is first added as a string and
                // then replaced by the int below.
                intent.putExtra(key, json.getString(key));
            }
            // A payload whose "type" cannot be read as an int throws here, so no broadcast is sent
            // at all.
            intent.putExtra("type", json.getInt("type"));
            context.sendBroadcast(intent);
        } catch (JSONException e) {
            // A payload that is not a JSON object is dropped after its stack trace is printed.
            e.printStackTrace();
        }
    }
}

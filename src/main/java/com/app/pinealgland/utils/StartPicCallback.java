/*
 * Handles the start-picture response. It copies the target class name and the key, value and type
 * argument arrays from the data object into StartPicHelper's static fields, then loads the picture
 * URL into the image view. StartPicHelper.handleStartPicClick reads those fields later, once the
 * picture has been clicked.
 */
package com.app.pinealgland.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StartPicCallback extends ResponseHandler {
    final ImageView imageView;

    StartPicCallback(ImageView imageView){
        this.imageView = imageView;
    }
    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject json = response.getJSONObject("data");
            StartPicHelper.className=json.getString("className");
            JSONArray argsKeyJsonArray=json.getJSONArray("argsKey");
            JSONArray argsValueJsonArray=json.getJSONArray("argsValue");
            JSONArray argsTypeJsonArray=json.getJSONArray("argsType");
            // i becomes the smallest of the three array lengths, so every copied index exists in
            // all three arrays. Lengths 3, 2 and 4 give 2, and the extra entries are dropped.
            int i;
            if(argsKeyJsonArray.length()<argsValueJsonArray.length()){
                if(argsKeyJsonArray.length()<argsTypeJsonArray.length()){
                    i=argsKeyJsonArray.length();
                }else{
                    i=argsTypeJsonArray.length();
                }
            }else{
                if(argsValueJsonArray.length()<argsTypeJsonArray.length()){
                    i=argsValueJsonArray.length();
                }else{
                    i=argsTypeJsonArray.length();
                }
            }
            // All three arrays are replaced on every response, so values from an earlier response
            // do not survive.
            StartPicHelper.argKeys=new String[i];
            StartPicHelper.argValues=new String[i];
            StartPicHelper.argTypes=new String[i];
            for(int j=0;j<i;j++){
                StartPicHelper.argKeys[j]=argsKeyJsonArray.getString(j);
                StartPicHelper.argValues[j]=argsValueJsonArray.getString(j);
                StartPicHelper.argTypes[j]=argsTypeJsonArray.getString(j);
            }
            String url = json.getString("picUrl");
            // An empty or null picUrl leaves the image view untouched.
            if (!TextUtils.isEmpty(url)) {
                StartPicHelper.loadPicInto(url,imageView);
            }
        } catch (JSONException e) {
            // A missing key stops parsing at that point, so className may already be updated while
            // the arrays still hold the previous values.
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorNo, String strMsg) {
        // Shows the server's error message as a short toast.
        ToastUtils.showShortToast(AppApplication.getApp(), strMsg);
    }

}

/*
 * Loads sale click-rate data for an ad. The constructor stores the view and launching Intent, then
 * immediately calls init. init sets up the view's lifecycle helper and posts the id taken from the
 * AD_ID extra. PopularDataCallback receives the reply together with this presenter.
 */
package com.app.pinealgland.activity.presender;

import android.content.Intent;

import com.app.pinealgland.activity.view.ChatMarkerView;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.PostLogic;

import java.util.HashMap;
import java.util.Map;

public class PopularDataPresender extends PostLogic {

    PopularDataView view;
    Intent intent;

    public PopularDataPresender(PopularDataView view, Intent intent) {
        this.view = view;
        this.intent = intent;
        init();
    }

    public interface PopularDataView extends ChatMarkerView {


        public void showAdName(String adName);
        public void showTitle(String title);
        public void showClickRate(String clickRate);
        public void showErrorMessage(String msg);
        public void	syncChatState();

        public void initLifecycleHelper();
    }

    public static final String AD_ID = "AD_ID";

    /**
     * Runs from the constructor, so view and intent must already be non-null. A missing AD_ID
     * extra puts null into the params.
     */
    public void init() {
        view.initLifecycleHelper();

        Map<String,String> params = new HashMap<String,String>();
        params.put("id",intent.getStringExtra(AD_ID));
        HttpClient.postAsync("http://api.backend.example/app/AD/getSaleClickrate", HttpClient.getRequestParams(params),
                new PopularDataCallback(this));
    }
}

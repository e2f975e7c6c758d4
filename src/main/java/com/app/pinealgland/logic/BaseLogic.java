/*
 * Base for logic classes that hold a ChatMarkerView and optionally a ChatFragmentRef, with setters
 * to swap either later, plus a shared helper that posts the current account's uid to an API
 * endpoint.
 */
package com.app.pinealgland.logic;

import com.app.pinealgland.activity.view.ChatMarkerView;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.fragment.contract.ChatFragmentRef;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLogic {

    private ChatMarkerView view;

    private ChatFragmentRef fragment;

    public BaseLogic(ChatMarkerView view, ChatFragmentRef fragment) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Leaves fragment null until setFragment is called, so getFragment() can return null for
     * objects built this way.
     */
    public BaseLogic(ChatMarkerView view) {
        this.view = view;
    }

    public ChatMarkerView getView() {
        return view;
    }

    public void setView(ChatMarkerView view) {
        this.view = view;
    }

    public ChatFragmentRef getFragment() {
        return fragment;
    }

    public void setFragment(ChatFragmentRef fragment) {
        this.fragment = fragment;
    }

    /**
     * Sends only the uid parameter, prepared by HttpClient.getRequestParams; the call returns at
     * once and the outcome arrives through handler.
     */
    protected void postRequest(String api, ResponseHandler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        com.loopj.android.http.RequestParams sortedParams = HttpClient.getRequestParams(params);
        HttpClient.postAsync(api, sortedParams, handler);
    }
}

/*
 * ChatFragmentRef implementation whose only behaviour is postRequest: it builds a map holding the
 * current account's uid, passes it through HttpClient.getRequestParams, and posts it
 * asynchronously to the given endpoint, with the result delivered to handler.
 */
package com.app.pinealgland.logic;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.fragment.contract.ChatFragmentRef;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class PostLogic implements ChatFragmentRef{
    protected void postRequest(String api, ResponseHandler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        com.loopj.android.http.RequestParams sortedParams = HttpClient.getRequestParams(params);
        HttpClient.postAsync(api, sortedParams, handler);
    }
}

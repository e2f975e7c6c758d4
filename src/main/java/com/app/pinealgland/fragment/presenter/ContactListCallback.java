/*
 * Fills a caller-supplied list with group members parsed from data.list of the response, leaving
 * out the signed-in account. On error nothing is added, so the list keeps whatever it already
 * held.
 */
package com.app.pinealgland.fragment.presenter;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.http.ResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContactListCallback extends ResponseHandler {
    final NewMessagePresenter presenter;
    final List list;

    ContactListCallback(NewMessagePresenter presenter, List list) {
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // A JSONException partway through stops the loop, but members added before it stay in the
        // list.
        try {
            JSONArray array = response.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                GroupMember member = new GroupMember();
                member.fromJson(array.getJSONObject(i));
                // Members are compared by uid against the current Account, so users never see
                // themselves in their own list.
                if (!member.getUid().equals(Account.getInstance().getUid()))
                    list.add(member);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable arg0, String arg1, String arg2) {

    }
}

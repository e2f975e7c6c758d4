/*
 * Fills the caller's list with group members parsed from the response's data.list array, skipping
 * the current account's own uid. It appends without clearing. Members added before a JSONException
 * stay in the list, and a failed request leaves the list untouched.
 */
package com.app.pinealgland.fragment.presenter;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.http.ResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatUserListCallback extends ResponseHandler {

    final ChatMessagePresenter presenter;
    final List userList;

    ChatUserListCallback(ChatMessagePresenter presenter, List userList) {
        this.presenter = presenter;
        this.userList = userList;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                GroupMember member = new GroupMember();
                member.fromJson(array.getJSONObject(i));
                // Calls equals on the member's uid, so a member with a null uid throws here.
                if (!member.getUid().equals(Account.getInstance().getUid())) {
                    userList.add(member);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable e, String errorType, String errorMsg) {

    }
}

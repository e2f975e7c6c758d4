/*
 * Parses a member list reply into GroupMember objects and hands a new list to the DataCallback.
 * For the "@" and "gift" filter types, the current account's own entry is dropped.
 */
package com.app.pinealgland.activity.model;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupMemberListCallback extends ResponseHandler {
    final GroupModel model;
    final String filterType;
    final DataCallback callback;

    GroupMemberListCallback(GroupModel model,String filterType, DataCallback callback) {
        this.model = model;
        this.filterType = filterType;
        this.callback = callback;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            List<GroupMember> list = new ArrayList<>();
            JSONArray jsonArray = response.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupMember member = new GroupMember();
                member.fromJson(jsonArray.getJSONObject(i));
                // For these two filters, an entry whose uid equals the current account uid is
                // skipped; members A, self and B yield A and B. Any other filterType keeps
                // everyone.
                if ("@".equals(this.filterType) || "gift".equals(this.filterType)) {
                    if (member.getUid().equals(Account.getInstance().getUid())) {
                        continue;
                    }
                }
                list.add(member);
            }
            // A fresh list is built on every reply, so earlier results are not changed.
            this.callback.onSuccess(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String msg) {

    }
}

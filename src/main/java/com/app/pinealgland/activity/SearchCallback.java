/*
 * Turns a search reply into SearchUser rows for SearchActivity. Both outcomes first re-enable the
 * search button and hide the loading bar. On success it parses data.list, shows either the result
 * list or the no-result view, and appends the users to resultAdapter. A parse failure is routed
 * through onErrorResponse with a fixed message.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.entity.SearchUser;
import com.app.pinealgland.http.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchCallback extends ResponseHandler {
    final SearchActivity activity;

    SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        activity.cancelButton.setEnabled(true);
        activity.loadingBar.setVisibility(View.GONE);
        List<SearchUser> userList = new ArrayList<SearchUser>();
        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray jsonConsultantList = data.getJSONArray("list");
            // Each element is parsed by SearchUser.parse. A bad element ends the loop, and the
            // users parsed before it are dropped because addItem is never reached.
            for (int i = 0; i < jsonConsultantList.length(); i++) {
                JSONObject jsonConsultant = jsonConsultantList.getJSONObject(i);
                SearchUser user = new SearchUser();
                user.parse(jsonConsultant);
                userList.add(user);
            }
            //显示没有搜索结果界面
            if (userList.size() == 0) {
                activity.noResultView.setVisibility(View.VISIBLE);
                activity.resultList.setVisibility(View.GONE);
            } else {
                activity.resultList.setVisibility(View.VISIBLE);
                activity.noResultView.setVisibility(View.GONE);
            }
            // addItem appends; both search triggers clear the adapter before calling search, so
            // results do not pile up across searches.
            activity.resultAdapter.addItem(userList);

        } catch (JSONException e) {
            e.printStackTrace();
            onErrorResponse(null, "", "搜索无结果！");
        }
    }

    @Override
    protected void onErrorResponse(Throwable exception, String errInfo, String responseString) {
        // An empty message falls back to a generic network-error toast.
        if (TextUtils.isEmpty(responseString)) {
            activity.showToast("网络错误", false);
        } else {
            activity.showToast(responseString, false);
        }
        activity.cancelButton.setEnabled(true);
        activity.loadingBar.setVisibility(View.GONE);
    }
}

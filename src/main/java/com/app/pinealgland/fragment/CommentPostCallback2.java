/*
 * Handles the reply to a posted comment. A code of 0 sets the fragment's isLastRow and shows
 * "comment posted". A failed request clears isLastRow and shows "comment failed, please retry".
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPostCallback2 extends ResponseHandler {
  final NewPageFragment.HomeListAdapter holder;

  CommentPostCallback2(NewPageFragment.HomeListAdapter homeAdapter) {
    this.holder = homeAdapter;
  }

  @Override
  protected void onSuccessResponse(JSONObject object) {

    try {
      // Any non-zero code does nothing. A missing "code" key only prints the JSONException's stack
      // trace.
      if (object.getInt("code") == 0) {
        holder.fragment.isLastRow = true;
        holder. showToast4("评论成功！", false);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onErrorResponse(Throwable e, String s, String s1) {
    holder. fragment.isLastRow = false;
    holder.showToast4("评论失败，请重试！", false);
  }
}

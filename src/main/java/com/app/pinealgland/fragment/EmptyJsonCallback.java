/*
 * A response handler that does nothing on success or on error, so a request sent with it has no
 * effect here when the reply comes; the adapter it stores is not read.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class EmptyJsonCallback extends ResponseHandler {
  final NewPageFragment.HomeListAdapter holder;

  EmptyJsonCallback(NewPageFragment.HomeListAdapter holder) {
    this.holder = holder;
  }

  @Override protected void onSuccessResponse(JSONObject object) {

  }

  @Override protected void onErrorResponse(Throwable e, String s, String s1) {

  }
}

/*
 * Receives call events keyed by call id, including a failure reason code, plus video ratio
 * changes, and supplies the uid being called.
 */
package com.app.pinealgland.fragment.view;

import com.yuntongxun.ecsdk.VideoRatio;

public interface CallView {
    void onVideoRatioChanged(VideoRatio videoRatio);
    String getToUid();

    void callAnswerd(String callid);

    void callFailed(String callid, int reason);

    void callProceeding(String callid);

    void callAlerting(String callid);

    void callRelased(String callid);
}

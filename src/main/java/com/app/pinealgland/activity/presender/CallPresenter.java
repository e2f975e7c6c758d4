/*
 * Connects a CallView to the VoIP layer. The view's requests to dial, accept, reject or release a
 * call, choose a camera or switch hands-free go to VoIPCallHelper, SDKCoreHelper or the ECDevice
 * setup manager, and call events from VoIPEventDispatcher come back as CallView callbacks. Events
 * arrive only between startCall, which registers the presenter with the dispatcher, and
 * stopObserving or release, which both unregister it. For video, prepareVideoCall sets bit rate,
 * ringback and camera before dialling, and setVideoViews supplies the surfaces.
 */
package com.app.pinealgland.activity.presender;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.cppphone.VoIPEventDispatcher;
import com.app.pinealgland.cppphone.VoIPListener;
import com.app.pinealgland.cppphone.core.SDKCoreHelper;
import com.app.pinealgland.cppphone.core.VoIPCallHelper;
import com.app.pinealgland.fragment.presenter.CallEventListener;
import com.app.pinealgland.fragment.view.CallView;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

public class CallPresenter implements VoIPListener, CallEventListener{

    /**
     * Receives every event callback; it is set once in the constructor.
     */
    private CallView view;

    public CallPresenter(CallView callView) {
        this.view = callView;
    }

    @Override
    public void startCall() {
        // The presenter is registered before VoIPCallHelper.initCall runs. Pair each startCall
        // with stopObserving or release so the dispatcher drops this presenter.
        VoIPEventDispatcher.getInstance().addListener(this);
        VoIPCallHelper.initCall();
    }

    @Override
    public void stopObserving() {
        VoIPEventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public boolean isConnectFailed() {
        return SDKCoreHelper.getConnectState().equals(ECDevice.ECConnectState.CONNECT_FAILED);
    }

    @Override
    public void checkVoipState(Context context) {
        SDKCoreHelper.checkVoipState(context);
    }

    @Override
    public void login() {
        SDKCoreHelper.login();
    }

    @Override
    public void releaseCall(String currentCallId) {
        VoIPCallHelper.releaseCall(currentCallId);
    }

    @Override
    public String makeVoiceCall(String currentCallId, String phone_number, int i) {
        // The make methods differ only in the CallType given to VoIPCallHelper.makeCall (VOICE,
        // DIRECT, VIDEO), and each returns that helper's call id unchanged.
        return VoIPCallHelper.makeCall(ECVoIPCallManager.CallType.VOICE, phone_number, i);
    }
    @Override
    public String makeDirectCall(String originCallerNumber, int callode) {
        return VoIPCallHelper.makeCall(ECVoIPCallManager.CallType.DIRECT, originCallerNumber, callode);
    }

    @Override
    public boolean isVoipManagerNull() {
        return SDKCoreHelper.getVoIPCallManager()==null;
    }

    @Override
    public void rejectCall(String currentCallId) {
        VoIPCallHelper.rejectCall(currentCallId);
    }

    @Override
    public void acceptCall(String currentCallId) {
        VoIPCallHelper.acceptCall(currentCallId);
    }

    @Override
    public void release() {
        VoIPEventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void setVideoViews(SurfaceView localView, SurfaceView remoteView) {
        ECDevice.getECVoIPSetupManager().setVideoView(localView, remoteView);
    }

    @Override
    public String makeVideoCall(String phoneNum, int callode) {
        return VoIPCallHelper.makeCall(ECVoIPCallManager.CallType.VIDEO, phoneNum, callode);
    }

    private CameraInfo getFrontCamera(){
        // This is the first camera in the SDK list and getBackCamera takes the last, so on a
        // one-camera device both return the same entry.
        return getCameraInfos2()[0];
    }

    private CameraInfo getBackCamera(){
        return getCameraInfos2()[getCameraInfos2().length-1];
    }

    private CameraInfo[] getCameraInfos2(){
        return ECDevice.getECVoIPSetupManager().getCameraInfos();
    }

    @Override
    public void selectCamera2(boolean isFrontCamera) {
        CameraInfo cameraInfo=null;
        if (isFrontCamera){
            if (getBackCamera()==null)
                return;
            else
                cameraInfo = getBackCamera();
        }else {
            if (getFrontCamera()==null)
                return;
            else
                cameraInfo = getFrontCamera();
        }
        // Capability index 6 is preferred. A camera that reports fewer than seven caps uses its
        // last capability instead.
        int capIndex = Math.min(6, cameraInfo.caps.length - 1);
        // An empty caps array gives min(6, -1) = -1, so no camera is selected. Four caps give
        // min(6, 3) = 3, the last one.
        if (capIndex < 0)
            return;
        ECDevice.getECVoIPSetupManager().selectCamera(cameraInfo.index, cameraInfo.caps[capIndex].index,  cameraInfo.caps[capIndex].maxFPS, null, true);
    }

    @Override
    public void prepareVideoCall() {
        // These are set before dialling: a bit rate of 150, an outgoing ring read from the app
        // assets, then a camera through selectCamera2(true).
        ECDevice.getECVoIPSetupManager().setVideoBitRates(150);
        ECDevice.getECVoIPSetupManager().setOutGoingRingUrl(true , "assets://callvideo_dengdai.mp3");
        selectCamera2(true);
    }

    @Override
    public void setNeedCapture2(boolean isChecked) {
        ECDevice.getECVoIPSetupManager().setNeedCapture(isChecked);
    }

    @Override
    public void setHandFree(boolean isHandsFree) {
        VoIPCallHelper.setHandFree(isHandsFree);
    }

    @Override
    public String getCallTypeCode(Bundle extras) {
        // Reads the stored call type under "com.ccp.phone.call_type". VOICE gives "1", VIDEO gives
        // "2", and anything else, including DIRECT or a missing extra, gives null.
        return ECVoIPCallManager.CallType.VOICE.equals(extras.getSerializable("com.ccp.phone.call_type"))?"1":
                ECVoIPCallManager.CallType.VIDEO.equals(extras.getSerializable("com.ccp.phone.call_type"))?"2":null;
    }

    @Override
    public void onCallIdReceived(String call_id) {
    }

    @Override
    public void onMessage(Message msg) {
        int what = msg.what;
        // The cast happens before the switch, so every message delivered here must carry an
        // ECVoIPCallManager.VoIPCall in obj.
        ECVoIPCallManager.VoIPCall mVoIPCall = (ECVoIPCallManager.VoIPCall) msg.obj;
        // Five what-codes reach the view with the call id: 8195 goes to callAlerting, 8196 to
        // callAnswerd, 8200 to callProceeding, 8208 to callFailed with the reason, and 8199 to
        // callRelased. Codes 8197 and 8198 are only logged, and other codes return.
        switch (what) {
            case 8195:
                AppLogger.error("呼叫振铃中。。。。。");
                view.callAlerting(mVoIPCall.callId);
                break;
            case 8196:
                AppLogger.error("对方应答。。。。。");
                view.callAnswerd(mVoIPCall.callId);
                break;
            case 8200:
                AppLogger.error("呼叫中。。。。。");
                view.callProceeding(mVoIPCall.callId);
                break;
            case 8208:
                AppLogger.error("呼叫失败。。。。。code"+mVoIPCall.reason);
                view.callFailed(mVoIPCall.callId,mVoIPCall.reason);
                break;
            case 8197:
                AppLogger.error("呼叫暂停。。。。。");
                break;
            case 8198:
                AppLogger.error("对方暂停。。。。。");
                break;
            case 8199:
                AppLogger.error("呼叫结束。。。。。");
                view.callRelased(mVoIPCall.callId);
                break;
            default:
                return;
        }
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoratio) {
      view.onVideoRatioChanged(videoratio);
    }
}

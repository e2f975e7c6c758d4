/*
 * Handles the user-state answer requested by SDKCoreHelper.checkVoipState and re-runs
 * SDKCoreHelper.init when a reconnect is needed.
 */
package com.app.pinealgland.cppphone.core;

import android.content.Context;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECUserState;

/**
 * Yun통신 사용자 상태 확인자 클라스[UserStateChecker]
 */
final class UserStateChecker implements ECDevice.OnGetUsersStateListener {
    final Context context ;

    UserStateChecker(Context c) {
        context = c;
    }

    public void onGetUsersState(ECError es, ECUserState... uss) {
        // Re-initialises when the first state is offline with device type ANDROID_PHONE, or when
        // the array is null; an empty array does nothing.
        if (uss != null && uss.length > 0) {
            ECUserState us = uss[0];
            if (!us.isOnline()&& us.getDeviceType() != null && us.getDeviceType().toString().equals("ANDROID_PHONE")) {
                SDKCoreHelper.init(context);
            }
        }else if(uss ==null){
            SDKCoreHelper.init(context);
        }
    }
}

/*
 * Uploads the current user's login time at most once per ten-minute window: recordAppOpen compares
 * now with the time saved in SharePref at the last upload, saves the new time, and posts the uid
 * asynchronously, with LoginTimeCallback receiving the reply.
 */
package com.app.pinealgland.logic;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class AppOpenStatistics extends BaseUserLogic {

    private static final String statisticsKey = "STATISTICS_IS_APK_ONE_DAY_OPEN";
    private static AppOpenStatistics instance;

    private AppOpenStatistics() {

    }

    public static AppOpenStatistics getInstance() {
        if (instance == null)
            instance = new AppOpenStatistics();
        return instance;
    }

    public void recordAppOpen() {
        long lastTime = SharePref.getInstance().getLong(statisticsKey);
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastTime;
        if (!isOpenedRecently(interval)) {
            // The timestamp is stored before the request is sent and the error callback does
            // nothing, so a failed upload is not retried until ten minutes have passed.
            SharePref.getInstance().setLong(statisticsKey, currentTime);
            uploadLoginTime();
        }
    }

    /**
     * The argument is an elapsed interval in milliseconds, not a timestamp, and whole minutes are
     * truncated: 599999 ms gives 9 and returns true, 600000 ms gives 10 and returns false. A
     * negative interval, from a clock set back, also returns true.
     */
    public boolean isOpenedRecently(long lastTime) {
        long minitue = lastTime / (1000 * 60);
        if (minitue < 10)
            return true;
        return false;
    }

    private void uploadLoginTime() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        com.loopj.android.http.RequestParams sortedParams = HttpClient.getRequestParams(params);
        HttpClient.postAsync("http://www.service.example/app/newUser/updateLoginTime", sortedParams, new LoginTimeCallback(this));
    }
}

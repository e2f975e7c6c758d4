/*
 * A screen that shows the installed version, with buttons for going back, opening common problems
 * and checking for an update. onCreate binds the views, sends an asynchronous version request,
 * and, when opened from a finished download notification, launches the system installer for the
 * downloaded APK. It then clears notification 0. The update button only builds an AppUpdater after
 * onCreate has enabled it. onResume and onPause report the screen to the analytics agent.
 */
package com.app.pinealgland.mine.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.AppUpdater;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 版本检测
     */
    boolean updateEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        syncChatState();
        updateEnabled = true;
        initLifecycleHelper();

        // The extras read below come from the notification that opened this screen. A normal
        // launch has none, so they fall back to false and 0 and the install block is skipped.
        Intent downloadIntent = getIntent();

        // 下载成功发送通知进行安装
        Boolean isNotification = downloadIntent.getBooleanExtra("isNotification", false);
        int process = downloadIntent.getIntExtra("process",0);
        // Install only when the screen was opened from the notification and the reported progress
        // is exactly 100.
        if (isNotification == true && process == 100) {
            String path = Environment.getExternalStorageDirectory().getAbsoluteFile().toString();
            // The download is looked for under a fixed name at the root of external storage. If
            // the file is absent, nothing is launched.
            File file = new File(path + "/PinealGland.apk");
            if (file.exists()) {
                Intent install = new Intent();
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setAction(Intent.ACTION_VIEW);
                // This APK MIME type is what makes the system package installer handle the file.
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivity(install);
            }
        }
        NotificationManager notficationService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on every open, whether or not an install was started.
        notficationService.cancel(0);
    }

    private void syncChatState() {
        ImageView back = (ImageView) findViewById(R.id.backBtn);
        RelativeLayout update = (RelativeLayout) findViewById(R.id.update_btn);
        TextView version = (TextView) findViewById(R.id.version_label);
        // Shows "V" followed by the version name, or "V0.0" when the package lookup fails.
        version.setText("V" + getVersionName(this));

        findViewById(R.id.Commonproblem_btn).setOnClickListener(this);

        update.setOnClickListener(this);
        back.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics agent can measure the visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void initLifecycleHelper() {
        String versionUrl = "http://www.app-host.example/html/updateApp/data.html";
        RequestParams params = new RequestParams();
        // The reply goes to VersionCheckCallback, which keeps a reference to this activity.
        HttpClient.getAsync(versionUrl, params, new VersionCheckCallback(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.update_btn:
                // True from onCreate onward. Each tap creates a fresh AppUpdater with its own
                // toast listener.
                if (updateEnabled) {
                    AppUpdater appUpdater = new AppUpdater(this);
                    appUpdater.setListener(new AboutUsToastCallback(this));
                    appUpdater.checkForUpdate(0);
                }
                break;
            case R.id.Commonproblem_btn:
                intent = new Intent();
                intent.setClass(this, CommonProblemActivity.class);
                startActivity(intent);
                break;
        }
    }

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Fallback that gives callers a version string even when the package cannot be found.
            return "0.0";
        }
        return info.versionName;
    }
}

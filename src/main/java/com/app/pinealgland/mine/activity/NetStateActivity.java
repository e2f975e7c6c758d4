/*
 * Network diagnostics screen: it sets up a header titled for network testing and three buttons,
 * two start tests and one sends logs, each handled by a listener that holds this activity. runPing
 * runs the system ping binary with a packet count and a target, waits for it to exit and then
 * appends its output line by line to the message view, with a loading dialog shown while it works.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NetStateActivity extends BaseActivity {

    TextView messageText;
    private boolean isPinging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_state);
        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
        ((TextView) headerLayout.findViewById(R.id.tv_title)).setText("网络监测");
        headerLayout.findViewById(R.id.img_right).setVisibility(View.GONE);
        headerLayout.findViewById(R.id.tv_right).setVisibility(View.GONE);
        messageText = (TextView) findViewById(R.id.tv_message);


        Button btnStartIp = (Button) findViewById(R.id.btn_start_ip);
        // Each button's listener is created with this activity.
        btnStartIp.setOnClickListener(new NetTestIpClickListener(this));
        Button btnStartHost = (Button) findViewById(R.id.btn_start_domain);
        btnStartHost.setOnClickListener(new NetTestHostClickListener(this));

        View btnSendIp = findViewById(R.id.btn_send_ip);
        btnSendIp.setOnClickListener(new NetLogSendClickListener(this));
    }

    /**
     * It is public and takes one View, the form Android needs for a handler named in a layout's
     * onClick attribute; it closes the screen.
     */
    public void onBtnLeftEvent(View view) {
        finish();
    }

    /**
     * Builds the command from the count and target, for example countof 4 gives "/system/bin/ping
     * -c 4 " followed by the domain. It blocks on waitFor until ping exits, so output appears only
     * after all packets are done.
     */
    void runPing(final int countof, final String domain) {
        this.showLoadingDialog(); // 显示进度条
        Runtime run = Runtime.getRuntime();
        Process proc = null;
        try {
            // exec(String) splits the command on whitespace, so a domain containing spaces becomes
            // extra arguments to ping.
            proc = run.exec("/system/bin/ping -c " + countof + " " + domain);
            if (proc.waitFor() == 0) {
            }
            String pingRet = new String();
            String str = new String();
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            str = new String();
            while ((str = stdInput.readLine()) != null) {
                // readLine strips line endings, so "\r\n" is added back to keep each ping line
                // separate in the view.
                str += "\r\n";
                messageText.append(str);
            }
            cancelLoadingDialog();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

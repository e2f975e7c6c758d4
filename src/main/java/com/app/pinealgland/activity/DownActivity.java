/*
 * onCreate reads the url array and inflates one row per url into the list container. It stores
 * each row's ProgressBar at the same index as its url. Every start, stop and open listener is
 * given the activity and that row index, and savePath and progressBars are the state the activity
 * shares with them.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.pinealgland.R;

/**
 * Downloads a list of files (the "urls" string array extra) into /AigeStudio/ on the external
 * storage, one row per file with its progress and start, stop and open-in-service buttons.
 */
public class DownActivity extends BaseActivity {

    /**
     * Static, so it outlives the activity. An intent without "urls" reuses the array from the last
     * start, or the empty array, which gives no rows.
     */
    static String[] urls = new String[0];

    ProgressBar[] progressBars;
    String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down);
        String[] given = getIntent().getStringArrayExtra("urls");
        if (given != null) {
            urls = given;
        }
        savePath = Environment.getExternalStorageDirectory() + "/AigeStudio/";

        findViewById(R.id.iv_down_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_down_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Sized to urls, so index i matches urls[i] and the listeners of row i.
        progressBars = new ProgressBar[urls.length];
        for (int i = 0; i < urls.length; i++) {
            View row = inflater.inflate(R.layout.item_down, container, false);
            ((TextView) row.findViewById(R.id.tv_down_name)).setText(urls[i].substring(urls[i].lastIndexOf('/') + 1));
            progressBars[i] = (ProgressBar) row.findViewById(R.id.pb_down);
            row.findViewById(R.id.btn_down_start).setOnClickListener(new DownloadStartListener(this, i));
            row.findViewById(R.id.btn_down_stop).setOnClickListener(new DownloadCancelListener(this, i));
            row.findViewById(R.id.btn_down_open).setOnClickListener(new DownloadOpenListener(this, i));
            container.addView(row);
        }
    }
}

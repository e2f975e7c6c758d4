/*
 * Lets the user write a short text about an order and publish it. The order's username, money,
 * service time and time arrive as intent extras and are shown read-only, and a text watcher tracks
 * the content against a 75-word limit. syncChatState posts the joined title parts and the typed
 * content to the server. onCreate reads the extras before initLifecycleHelper binds the views,
 * since that method writes the extras into them.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DateUtil;
import com.app.pinealgland.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseShowOrder extends BaseActivity {

    private TextView titleView;
    TextView wordCountView;
    EditText contentEdit;

    private TextView usernameView, moneyView, serviceTimeView, timeView;
    private ImageView backButton;

    String username, money, serviceTime, time;

    /**
     * Created empty in initLifecycleHelper and sent joined with underscores as the title.
     */
    List<String> titleParts;

    String content = "";

    int wordCount = 0;

    /**
     * Shown together with wordCount as the counter, which starts as 0/75.
     */
    int maxWords = 75;
    boolean isSubmitting, isFromAuthFlag;
    int pendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_myorder);

        username = getIntent().getStringExtra("username");
        money = getIntent().getStringExtra("money");
        serviceTime = getIntent().getStringExtra("serviceTime");
        time = getIntent().getStringExtra("time");

        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        titleParts = new ArrayList<>();
        backButton = (ImageView) findViewById(R.id.consultant_introduction_back);
        titleView = (TextView) findViewById(R.id.textView1);
        usernameView = (TextView) findViewById(R.id.username);
        moneyView = (TextView) findViewById(R.id.money);
        serviceTimeView = (TextView) findViewById(R.id.service_time);
        timeView = (TextView) findViewById(R.id.time);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        wordCountView = (TextView) findViewById(R.id.introduction_num_of_word);
        wordCountView.setText(wordCount + "/" + maxWords);
        usernameView.setText(username);
        moneyView.setText(money);
        serviceTimeView.setText(serviceTime);
        // time must be a numeric string of seconds; it is scaled to milliseconds for Date, so 1000
        // becomes 1000000. A missing or non-numeric extra makes parseLong throw
        // NumberFormatException.
        timeView.setText(DateUtil.getInstance().getDataString_1(new Date(Long.parseLong(time) * 1000)));

        backButton.setOnClickListener(new ReleaseFinishListener(this));
        titleView.setOnClickListener(new ReleaseSubmitListener(this));
        contentEdit.addTextChangedListener(new WordCountWatcher(this));

    }

    /**
     * Package-private and final, so the listener and callback classes in this package can call it.
     * The content is read from the edit box at call time, not from the content field.
     */
    final void syncChatState() {
        Map<String, String> map = new HashMap<String, String>();

        map.put("title", StringUtils.join(titleParts, "_"));
        map.put("content", contentEdit.getText().toString());

        HttpClient.postAsync("https://www.app-host.example/app/topic/shareOrder", HttpClient.getRequestParams(map), new ReleaseShowCallback(this));

    }
}

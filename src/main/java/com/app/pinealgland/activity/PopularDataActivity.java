/*
 * Shows statistics for one promoted slot and is the view side of a PopularDataPresender built from
 * the launching intent. onCreate binds the widgets, sets up the header, creates the presenter and
 * then wires the rebuy button. The presenter drives the screen through the view callbacks.
 * initLifecycleHelper and syncChatState show and hide the loading dialog, showTitle raises a
 * toast, and the other three write text into clickValue or clickTitle.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presender.PopularDataPresender;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.widget.HeadView;

public class PopularDataActivity extends BaseActivity implements View.OnClickListener,PopularDataPresender.PopularDataView{

    private PopularDataPresender presenter;

    private HeadView headView;
    private Button reBuyButton;
    private TextView clickTitle,clickTitleView,clickValue;
    private ImageView imageView2,imageView3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_data);
        // Binding must come first, because setupHeader and setupListeners dereference headView and
        // reBuyButton, and the presenter's callbacks write to clickValue and clickTitle.
        createLoadingDialog();
        setupHeader();
        checkKeyboardHeight();
        setupListeners();
    }

    private void checkKeyboardHeight(){

        presenter = new PopularDataPresender(this,getIntent());
    }

    private void createLoadingDialog() {
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        reBuyButton = (Button) findViewById(R.id.btnPop_reBuy);
        clickTitleView = (TextView) findViewById(R.id.tvPop_tips);
        clickValue = (TextView) findViewById(R.id.tvPop_clickValue);

        clickTitle = (TextView) findViewById(R.id.tvPop_clickTitle);
        imageView2 = (ImageView) findViewById(R.id.imageView2);

        headView = (HeadView) findViewById(R.id.header);
    }

    private void setupHeader() {
        headView.setBackGround(R.color.popular_data_bg);
        // Back taps arrive in onClick, whose btn_back case finishes the activity.
        headView.setBtnback(this);
        headView.setTvtitle("推荐位数据",null);
    }

    private void setupListeners(){
        reBuyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btnPop_reBuy:
                ActivityIntentHelper.toBuyPopularActivity(this);
                // Finishing after starting the purchase screen takes this one off the back stack,
                // so going back from the purchase does not return to the old statistics.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initLifecycleHelper() {
        showLoadingDialog();
    }

    @Override
    public void syncChatState() {
        cancelLoadingDialog();
    }

    @Override
    public void showTitle(String title) {
        showToast(title,false);
    }

    @Override
    public void showErrorMessage(String message) {
        // Errors and the click rate share clickValue, so whichever callback runs last decides what
        // is shown.
        clickValue.setText(message);
    }

    @Override
    public void showClickRate(String clickRate) {
        clickValue.setText(clickRate);
    }

    @Override
    public void showAdName(String adName) {
        clickTitle.setText(adName);
    }
}

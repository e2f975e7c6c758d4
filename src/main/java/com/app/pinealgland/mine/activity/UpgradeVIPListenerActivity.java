/*
 * Runs the screen for applying to upgrade. It binds the header, six rows and the tip texts, then
 * hands control to a presenter built from the launching Intent, which calls back through the
 * UpgradeVipView methods to fill in or hide rows, show dialogs and report progress. Tapping rows
 * 1–3 opens a recording screen under that row's request code, and tapping rows 4–5 asks the
 * presenter to handle pictures. Results come back through onActivityResult, which sets the
 * presenter's voice flags and the row toggles, or passes photo results to PhotoUtils for cropping
 * and upload.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.mine.activity.BPresender.BaseUpgradeVipListenerPresender;
import com.app.pinealgland.mine.activity.view.UpgradeVipView;
import com.app.pinealgland.utils.PhotoUtils;
import com.app.pinealgland.widget.HeadView;

/**
 * 描述:申请成为慧员
 */
public class UpgradeVIPListenerActivity extends BaseActivity implements OnClickListener,UpgradeVipView {
    /**
     * Request codes for the three recording rows. onActivityResult maps each one back to its row,
     * so they must differ from each other and from the PhotoUtils codes 277–281 handled in the
     * same switch.
     */
    private static final int REQUEST_CODE_VOICE1 = 101;
    private static final int REQUEST_CODE_VOICE2 = 102;
    private static final int REQUEST_CODE_VOICE3 = 103;

    /**
     * Each numbered row is a layout with a label and either a toggle or, for row 6, an input
     * field. As onClick routes them, rows 1–3 open the recording screen and rows 4–5 go to the
     * presenter's picture calls.
     */
    private LinearLayout item3Layout;
    private ToggleButton item3Toggle;
    private TextView item3Text;

    private LinearLayout item2Layout;
    private ToggleButton item2Toggle;
    private TextView item2Text;

    private LinearLayout item1Layout;
    private ToggleButton item1Toggle;
    private TextView item1Text;

    private HeadView headView;

    private LinearLayout item6Layout;
    private EditText item6Input;
    private TextView item6Text;

    private LinearLayout item5Layout;
    private ToggleButton item5Toggle;
    private TextView item5Text;
    private LinearLayout item4Layout;
    private ToggleButton item4Toggle;
    private TextView item4Text;
    private TextView tipsText;
    private TextView tipsText1;

    private TextView funTipsText;

    /**
     * Holds whichever dialog showPrompt or showPhotoDialog built last, so that onDestroy can close
     * it.
     */
    private AlertDialog loadingDialog;
    private PopupWindow popupWindow;

    /**
     * Every click and result handler uses this without a null check, so it must be set before user
     * input arrives; onCreate sets it in its last step.
     */
    BaseUpgradeVipListenerPresender presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_viplistener);
        // findViews must run first, because the header setup and listener registration below use
        // the fields it fills.
        findViews();

        createLoadingDialog();
        setClickListeners();
        initPresenter();
    }

    /**
     * 初始化presender
     */
    private void initPresenter() {
        // The presenter receives this activity as its view along with the launching Intent. All
        // views are already bound at this point, so any callback it makes right away finds them
        // ready.
        presenter = BaseUpgradeVipListenerPresender.createPresender(this, getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving the activity's window. Nulling the
        // fields makes any later showPrompt or showPhotoDialog call take its null branch.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    private void findViews() {
        // A view id missing from the layout leaves a null field here; the failure only shows up
        // later, when setup or a callback uses that field.
        item3Layout = (LinearLayout) findViewById(R.id.linearlayout3);
        item3Toggle = (ToggleButton) findViewById(R.id.toggle3);
        item3Text = (TextView) findViewById(R.id.textview3);

        item2Layout = (LinearLayout) findViewById(R.id.linearlayout2);
        item2Toggle = (ToggleButton) findViewById(R.id.toggle2);
        item2Text = (TextView) findViewById(R.id.textview2);

        item1Layout = (LinearLayout) findViewById(R.id.linearlayout1);
        item1Toggle = (ToggleButton) findViewById(R.id.toggle1);
        item1Text = (TextView) findViewById(R.id.textview1);

        headView = (HeadView) findViewById(R.id.header);

        item6Layout = (LinearLayout) findViewById(R.id.linearlayout6);
        item6Input = (EditText) findViewById(R.id.edittext6);
        item6Text = (TextView) findViewById(R.id.textview6);

        item5Layout = (LinearLayout) findViewById(R.id.linearlayout5);
        item5Toggle = (ToggleButton) findViewById(R.id.toggle5);
        item5Text = (TextView) findViewById(R.id.textview5);

        item4Layout = (LinearLayout) findViewById(R.id.linearlayout4);
        item4Toggle = (ToggleButton) findViewById(R.id.toggle4);
        item4Text = (TextView) findViewById(R.id.textview4);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        tipsText1 = (TextView) findViewById(R.id.tv_tips1);

        funTipsText = (TextView) findViewById(R.id.tv_fun_tips);

    }

    public void createLoadingDialog() {
        // Despite its name, this builds no dialog. It wires the header's back and submit actions
        // and underlines the feature-tips text.
        headView.setBtnback(new UpgradeVipCloseListener(this));

        headView.setTvtitle("升级慧员", null);
        headView.setTvright("提交", new UpgradeVipSubmitListener(this));

        setupFunTips();

    }

    private void setupFunTips() {
        // setFlags replaces every flag already on the paint, including anti-aliasing, so the next
        // line turns anti-aliasing back on.
        funTipsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        funTipsText.getPaint().setAntiAlias(true);
    }

    @Override
    public void showResult(String... texts) {
        // Needs at least three strings, which go to rows 1, 2 and 3 in that order; fewer throws
        // ArrayIndexOutOfBoundsException. Unlike showQuestions, this reveals the recording rows
        // and leaves row 6 and tipsText1 as they are.
        item1Layout.setVisibility(View.VISIBLE);
        item2Layout.setVisibility(View.VISIBLE);
        item3Layout.setVisibility(View.VISIBLE);
        item1Text.setText(texts[0]);
        item2Text.setText(texts[1]);
        item3Text.setText(texts[2]);
        tipsText.setText("蓝杉有严格的隐私保护措施防止您的私人信息外泄");
    }

    @Override
    public void showQuestions(String... texts) {
        // Hides the recording rows and row 6, then puts texts[0] on row 5 and texts[1] on row 4,
        // which is the reverse of the row numbers. At least two strings are needed.
        item1Layout.setVisibility(View.GONE);
        item2Layout.setVisibility(View.GONE);
        item3Layout.setVisibility(View.GONE);
        item6Layout.setVisibility(View.GONE);
        item5Text.setText(texts[0]);
        item4Text.setText(texts[1]);
        tipsText.setText("我们将视情况对你进行电话面试");
        tipsText1.setVisibility(View.GONE);
    }

    private void setClickListeners() {
        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
        item4Layout.setOnClickListener(this);
        item5Layout.setOnClickListener(this);
        item1Layout.setOnClickListener(this);
        // Row 6 gets no click listener; its content is read through checkKeyboardHeight instead.
        funTipsText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each recording row passes the presenter's file name for its slot together with its own
        // request code, so the result can be tied back to that row. Rows 4 and 5 leave picture
        // handling entirely to the presenter.
        switch (v.getId()) {
            case R.id.tv_fun_tips:
                showToast("敬请期待", false);
                break;
            case R.id.linearlayout4:
                presenter.upPic();
                break;
            case R.id.linearlayout5:
                presenter.upPic2();
                break;
            case R.id.linearlayout1:
                openRecording(REQUEST_CODE_VOICE1, presenter.getVolRecordNum1());
                break;
            case R.id.linearlayout2:
                openRecording(REQUEST_CODE_VOICE2, presenter.getVolRecordNum2());
                break;
            case R.id.linearlayout3:
                openRecording(REQUEST_CODE_VOICE3, presenter.getVolRecordNum3());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. A cancelled recording leaves both the presenter flag and
        // the toggle unchanged, so the row still reads as not done.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VOICE1:
                    // The presenter keeps the recorded state for each slot; the checked toggle is
                    // only its visible sign.
                    presenter.setIsUpdateVoice1(true);
                    checkToggle(item1Toggle);
                    break;
                case REQUEST_CODE_VOICE2:
                    presenter.setIsUpdateVoice2(true);
                    checkToggle(item2Toggle);
                    break;
                case REQUEST_CODE_VOICE3:
                    presenter.setIsUpdateVoice3(true);
                    checkToggle(item3Toggle);
                    break;
                // 277-281 为 PhotoUtils 拍照、选图和裁剪的请求码
                case 279:
                    // This case and the next one send the picture to cutIDCardPic for cropping
                    // instead of uploading it. The camera result is fetched without data, while
                    // the gallery result is read from data.
                    PhotoUtils.cutIDCardPic(this, PhotoUtils.getResultFromTakePic());
                    break;
                case 278:
                    PhotoUtils.cutIDCardPic(this, PhotoUtils.getResultFromSelectPic(data));
                    break;
                case 281:
                    // showError shows a loading dialog the user cannot cancel, with the upload
                    // message as its text. showProgress is the call in this class that closes it.
                    showError("上传证件中");
                    // The three upload branches differ only in the callback they hand to
                    // afterPicHandler.
                    PhotoUtils.afterPicHandler(new UpgradeVipTakePhotoCallback(this));
                    break;
                case 277:
                    showError("上传证件中");
                    PhotoUtils.getResultFromSelectPic(data);
                    PhotoUtils.afterPicHandler(new UpgradeVipSelectPhotoCallback(this));
                    break;
                case 280:
                    showError("上传证件中");
                    PhotoUtils.afterPicHandler(new UpgradeVipCutPhotoCallback(this));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 打开录音界面
     *
     * @param requestCode
     * @param fileName
     */
    public void openRecording(int requestCode, String fileName) {
        // The recording screen is started for a result, so its answer returns to onActivityResult
        // under requestCode.
        ActivityIntentHelper.toRecordingActivity(this, requestCode, fileName);
    }

    @Override
    public void showPrompt(String url) {
        // The dialog is built anew on each call, so the url given is always applied. Calling
        // dismiss before show keeps a dialog that is already open from being stacked.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The new dialog is stored in loadingDialog so that the next call or onDestroy can close
        // it.
        loadingDialog = PhotoUtils.showTakePicDialog(this, url);
        loadingDialog.dismiss();
        loadingDialog.show();
    }

    @Override
    public void showPhotoDialog(String url) {
        // This shares the loadingDialog field with showPrompt; each call dismisses the previous
        // dialog and builds its own.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Follows the same steps as showPrompt, but uses the PhotoUtils dialog variant without
        // cropping.
        loadingDialog = PhotoUtils.showTakePicDialogNoCut(this, url);
        loadingDialog.dismiss();
        loadingDialog.show();
    }

    private void checkToggle(ToggleButton toggleButton) {
        toggleButton.setChecked(true);
    }

    @Override
    public void syncChatState() {
        // Runs once the application succeeds. It shows a toast, broadcasts the plain action
        // "checking" to any registered receiver, returns RESULT_OK to the caller and closes the
        // screen.
        showToast("申请升级慧员成功，请等待审核", false);
        sendBroadcast(new Intent("checking"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Despite the name, this shows no error: it opens a non-cancellable loading dialog with
        // msg as its text.
        showLoadingDialogNoCancel(msg);
    }

    @Override
    public void showProgress() {
        // Closes the loading dialog opened by showError.
        cancelLoadingDialog();
    }

    @Override
    public void hideProgress() {
        // Only checks the row 4 toggle; no progress UI is touched here.
        item4Toggle.setChecked(true);
    }


    @Override
    public void dismissDialog() {
        // Only checks the row 5 toggle, the picture row whose tap calls upPic2.
        item5Toggle.setChecked(true);
    }

    @Override
    public void initLifecycleHelper() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message, false);
    }


    @Override
    public String checkKeyboardHeight() {
        // Returns the current text of row 6's input for the presenter to read. An empty field
        // gives an empty string, not null.
        return item6Input.getText().toString();
    }
}

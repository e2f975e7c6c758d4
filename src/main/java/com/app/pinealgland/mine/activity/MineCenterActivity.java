/*
 * Profile screen for the current Account. It shows uid, name, sex, birthday, introduction and
 * avatar, and sends edits to the server. onCreate binds the views and requests user info, which is
 * handled by MineCenterInfoCallback. Name, sex and introduction are edited in child screens.
 * Birthday and avatar use a date picker and photo pick-and-crop dialogs. Results come back through
 * onActivityResult or through listener classes that call the package-visible upload methods.
 * nameChanged and introduceChanged stop onResume from overwriting locally edited text with Account
 * values. Leaving by the back image or the back key returns sex, age and the avatar flag with
 * RESULT_OK.
 */
package com.app.pinealgland.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.PhotoUtils;
import com.app.pinealgland.widget.CircleImageView;
import com.michael.easydialog.EasyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MineCenterActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout introduceLayout;
    int loadingCount = 0;
    int retryCount = 0;
    int pickCount = 0;
    CircleImageView thumbView;
    TextView birthView;
    TextView introduceView;
    /**
     * Request codes for startActivityForResult: 101 for name, 5 for introduction, 4 for info. Sex
     * uses the literal 10, and the photo steps use 278, 279 and 281.
     */
    private static final int REQUEST_NAME = 101;
    private TextView nameView;
    private TextView sexView;
    private TextView uidView;
    /**
     * While true, onResume keeps the locally edited name instead of reloading it from Account.
     */
    private boolean nameChanged;
    private boolean introduceChanged;
    private Button guideButton;
    private boolean avatarChanged;
    /**
     * Set when the birthday picker is opened. birthday holds the value that uploadBirthday sends.
     */
    boolean birthChanged;
    String birthday;
    int age;
    private static final int REQUEST_INTRODUCE = 5;
    private static final int REQUEST_INFO = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_center);
        syncChatState();
        checkKeyboardHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. It reloads uid always, and name and introduction
        // only when they were not edited here. An introduction that is null or the literal text
        // "null" is shown as empty.
        uidView.setText(Account.getInstance().getUid());
        if(!nameChanged) {
            nameView.setText(Account.getInstance().getUsername());
        }
        String introduceText = "";
        if(Account.getInstance().getIntroduce()!=null&&!Account.getInstance().getIntroduce().equals("null")) {
            introduceText = Account.getInstance().getIntroduce();
        }
        if(!introduceChanged) {
            introduceView.setText(introduceText);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @SuppressLint("NewApi")
    private void syncChatState() {
        thumbView = (CircleImageView) findViewById(R.id.mine_center_thumb);
        introduceView = (TextView) findViewById(R.id.introduce);
        guideButton = (Button) findViewById(R.id.my_center_guide);
        guideButton.setOnClickListener(this);
        introduceLayout = (RelativeLayout) findViewById(R.id.introduceBtn);
        introduceLayout.setOnClickListener(this);
        // While "jianJieGuide" is unset, a synthetic down/up pair is sent to the guide button. A
        // click produced this way reaches onClick, which shows the introduction tip only while the
        // introduction text is empty.
        if (TextUtils.isEmpty(SharePref.getInstance().getString("jianJieGuide"))) {
            simulateTouch(guideButton, 0, 0);
        }
        ImageView backBtn = (ImageView) findViewById(R.id.mine_center_back);
        nameView = (TextView) findViewById(R.id.mine_center_name);
        sexView = (TextView) findViewById(R.id.mine_center_sex);
        uidView = (TextView) findViewById(R.id.mine_center_uid);
        birthView = (TextView) findViewById(R.id.mine_center_birth);
        birthView.setText(getIntent().getStringExtra("birthday"));
        birthday = getIntent().getStringExtra("birthday");
        uidView.setText(Account.getInstance().getUid());
        nameView.setText(Account.getInstance().getUsername());
        if (Account.getInstance().getSex() != null) {
            switch (Integer.valueOf(Account.getInstance().getSex())) {
                case 0:
                    sexView.setText("男");
                    break;
                case 1:
                    sexView.setText("女");
                    break;
                case 2:
                    sexView.setText("保密");
                    break;
            }
        }


        UserViewHelper.showNormalAvatar(thumbView);
        RelativeLayout changeName = (RelativeLayout) findViewById(R.id.name_edit_area);
        RelativeLayout editThumb = (RelativeLayout) findViewById(R.id.thumb_edit_area);
        RelativeLayout changeSex = (RelativeLayout) findViewById(R.id.sex_edit_area);
        RelativeLayout changeBirth = (RelativeLayout) findViewById(R.id.birth_edit_area);
        changeSex.setOnClickListener(this);
        changeBirth.setOnClickListener(this);
        changeName.setOnClickListener(this);
        editThumb.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     */
    private void checkKeyboardHeight() {
        Map<String,String> params = new HashMap<>();
        params.put("uid",Account.getInstance().getUid());
        // Posts the uid to the user-info endpoint. The response is handled asynchronously by
        // MineCenterInfoCallback.
        HttpClient.postAsync("http://www.app-server.example/app/User/GetUserInfo", HttpClient.getRequestParams(params),
                new MineCenterInfoCallback(this));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_center_back:
                // Like the back key, this sets the result summary and finishes.
                createLoadingDialog();
                break;
            case R.id.thumb_edit_area:
                PhotoUtils.showTakePicDialog(this,"上传头像");
                break;
            case R.id.name_edit_area:
                startActivityForResult(new Intent(this, NameEditActivity.class), REQUEST_NAME);
                break;
            case R.id.sex_edit_area:
                Intent intent = new Intent(MineCenterActivity.this, SexEditActivity.class);
                intent.putExtra("sex", sexView.getText().toString());
                startActivityForResult(intent, 10);
                break;
            case R.id.birth_edit_area:
                String birth = birthView.getText().toString();

                if(TextUtils.isEmpty(birth)){
                    showBirthPicker(1990,1,1);
                } else {
                    // The birthday text is read as fixed positions: characters 0–3, 5–6 and 8–9.
                    // For example, "1995-08-21" opens the picker at 1995, 8, 21. An empty field
                    // opens it at 1990, 1, 1.
                    String yearStr = birth.substring(0, 4);
                    String monthStr = birth.substring(5, 7);
                    String dayStr = birth.substring(8, 10);
                    showBirthPicker(Integer.parseInt(yearStr),Integer.parseInt(monthStr),Integer.parseInt(dayStr));
                }
                // The flag is set when the picker opens, not when a date is chosen.
                birthChanged = true;
                break;
            case R.id.introduceBtn:
                Intent intent1 = new Intent(MineCenterActivity.this, IntroductionActivity.class);
                intent1.putExtra("content", introduceView.getText().toString());
                startActivityForResult(intent1, REQUEST_INTRODUCE);
                // Set before the child screen returns, so onResume does not replace the
                // introduction text meanwhile. A REQUEST_INFO result clears it again.
                introduceChanged = true;
                break;

            case R.id.my_center_guide:
                if (TextUtils.isEmpty(introduceView.getText())) {
                    initLifecycleHelper();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling so the caller receives it.
        createLoadingDialog();
        super.onBackPressed();
    }

    private void simulateTouch(View view, float x, float y) {
        // Builds a down event and an up event 1000 ms later at (x, y) in view coordinates. Both
        // are passed straight to onTouchEvent without normal dispatch. They are recycled
        // afterwards because MotionEvent.obtain takes them from a shared pool.
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        downTime += 1000;
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    void initLifecycleHelper() {
        // Saving the flag first means later launches skip the simulated guide tap in
        // syncChatState.
        SharePref.getInstance().saveString("jianJieGuide", "jianJieGuide");
        LayoutInflater inflater = this.getLayoutInflater();
        View attrView = inflater.inflate(R.layout.layout_tip_content_horizontal, null);
        TextView textView = (TextView) attrView.findViewById(R.id.easy_text);
        textView.setText("优秀的简介可以更好地展示自己");
        // The tip is anchored to the introduction row and closes on a touch outside it.
        new EasyDialog(this).setLayout(attrView).setBackgroundColor(this.getResources().getColor(R.color.easy_dailog))
                .setLocationByAttachedView(introduceLayout).setGravity(1).setTouchOutsideDismiss(true).setMatchParent(false)
                .setMarginLeftAndRight(24, 24).show();

    }
    private void createLoadingDialog() {

        // Sex is returned as "0" for 男 and "1" for any other text, including 保密 or empty. The
        // avatar flag is true once an upload has been started.
        Intent resultIntent = new Intent();
        String sex = sexView.getText().toString().equals("男") ? "0" : "1";
        resultIntent.putExtra("sex", sex);
        resultIntent.putExtra("age", age);
        resultIntent.putExtra("isChange", avatarChanged);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void showBirthPicker(int year,int month,int day){
        // DatePickerDialog takes a zero-based month, so the one-based month is reduced by one. For
        // example, 8 (August) becomes 7.
        DatePickerDialog dialog = new DatePickerDialog(this, new MineCenterDateSetListener(this), year, month-1, day);

        dialog.show();
        dialog.setOnDismissListener(new MineCenterDismissListener(this));
    }



    private void uploadIntroduce() {
                // Sends the current introduceView text as the "introduce" field, so it must run
                // after the view has been updated with the new text.
                Map<String,String> params = new HashMap<>();
                params.put("uid",String.valueOf(Account.getInstance().getUid()));
                params.put("field","introduce");
                params.put("value",introduceView.getText().toString());
                HttpClient.postAsync("http://www.app-server.example/app/User/EditInfo",HttpClient.getRequestParams(params),new MineCenterModifyCallback(this));


    }

    final void uploadBirthday() {
        Map<String,String> params = new HashMap<>();
        params.put("uid", String.valueOf(Account.getInstance().getUid()));
        params.put("field","birthday");
        // Sends the birthday field value, not birthView's text, so birthday must already hold the
        // chosen date.
        params.put("value",String.valueOf(birthday));
        HttpClient.postAsync("http://www.app-server.example/app/User/EditInfo", HttpClient.getRequestParams(params), new MineCenterModifyToastCallback(this));


    }

    void uploadAvatar(String base64str){
        showLoadingDialog("头像上传中请稍后...");
        // The flag is set when the upload starts, before its outcome is known.
        avatarChanged = true;
        Map<String,String> params = new HashMap<>();
        params.put("uid",String.valueOf(Account.getInstance().getUid()));
        params.put("uploadPhotoData", base64str);
        HttpClient.postAsync("http://www.app-server.example/app/user/UploadUserPic", HttpClient.getRequestParams(params), new MineCenterAvatarCallback(this));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo flow: a gallery result (278) or camera result (279) goes to cropping, and crop
        // completion (281) passes the image to MineCenterPhotoCallback. For sex, a result of 0
        // shows 男. Any other value, including the default 1 when the extra is absent, shows 女.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 278: // 从相册选择
                    android.net.Uri result = PhotoUtils.getResultFromSelectPic(data);
                    PhotoUtils.cutHeadPic(this, result);
                    break;
                case 279: // 拍照
                    android.net.Uri localFilePath = PhotoUtils.getResultFromTakePic();
                    PhotoUtils.cutHeadPic(this, localFilePath);
                    break;
                case 281: // 裁剪完成
                    PhotoUtils.afterPicHandler(new MineCenterPhotoCallback(this));
                    break;
                case REQUEST_INFO:
                    // Reloads avatar, birthday and introduction from Account and clears the
                    // local-edit flags, so onResume refreshes name and introduction again.
                    nameChanged = false;
                    introduceChanged = false;
                    UserViewHelper.loadAvatar(Account.getInstance().getPic().getSmall(), thumbView, true);
                    // Account's birthday is a numeric string that is parsed as a long and
                    // formatted by DataUtil.
                    birthView.setText(DataUtil.format(Long.parseLong(Account.getInstance().getBirthday()),false));
                    introduceView.setText(Account.getInstance().getIntroduce());
                    break;
                case 10:
                    int sex = data.getIntExtra("sex", 1);
                    if (sex == 0) {
                        sexView.setText("男");
                    } else {
                        sexView.setText("女");
                    }
                    break;
                case REQUEST_NAME:
                    nameView.setText(data.getStringExtra("name"));
                    nameChanged = true;
                    break;
            }
        }
        // Checked separately from the switch. If "result" is missing, the current text is kept,
        // but the introduction is still uploaded.
        if (requestCode == REQUEST_INTRODUCE && resultCode == Activity.RESULT_OK) {
            String introduce = null;
            if(data!=null){
                introduce = data.getStringExtra("result");
            }
            if (introduce != null) {
                introduceView.setText(introduce);
            }
            uploadIntroduce();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still open, such as the one shown by uploadAvatar.
        cancelLoadingDialog();
    }


}

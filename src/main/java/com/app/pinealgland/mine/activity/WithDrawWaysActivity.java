/*
 * Lets the user bind a withdrawal account, either Alipay (payType 1) or a bank card (payType 2),
 * and upload front and back ID images. onCreate wires the views and their text watchers, builds
 * the presenter from the intent, then requests the saved info; fillBankInfo copies it into the
 * form. Commit snapshots the edit fields into strings, checks them against the current payType and
 * posts them to the bankInfo add endpoint. The activity implements UpgradeVipView, so the
 * presenter can open the photo dialog and set the ID images. Leaving returns payType as the result
 * code, with the typed account under "cardnum".
 */
package com.app.pinealgland.mine.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.BankInfoEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.mine.activity.BPresender.BaseUpgradeVipListenerPresender;
import com.app.pinealgland.mine.activity.view.UpgradeVipView;
import com.app.pinealgland.utils.PhotoUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WithDrawWaysActivity extends BaseActivity implements View.OnClickListener,UpgradeVipView{
    EditText nameEdit,bankEdit,subBankEdit,accountEdit,confirmAccountEdit,mobileEdit;
    // 模态视图呈现
    private AlertDialog dialog;
    // 持有者名称 银行 开户行 银行账号 确认银行账号 电话
    private String holderName,bankName,subBankName,accountNumber,confirmAccountNumber,mobileNumber,pendingName;
    BaseUpgradeVipListenerPresender presenter;
    /**
     * 2:银行卡提现
     * 1:支付宝提现
     */
    int payType=1;
    private View bankTab,alipayTab;
    private ToggleButton bankToggle,alipayToggle;
    private ImageView frontImage,backImage;
    /**
     * 显示到证件图上的图片
     */
    Bitmap pendingBitmap;
    LinearLayout bankLayout,openBankLayout;
    TextView accountLabel;
    BankInfoEntity bankInfo=new BankInfoEntity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_ways);
        initViews();
        // Builds the presenter from the launching intent; the tab clicks call it, so it must exist
        // before any input.
        createLoadingDialog();
        loadBankInfo();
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
    private void createLoadingDialog() {
        presenter=BaseUpgradeVipListenerPresender.createPresender(this,getIntent());
    }
    private void initViews() {
        bankTab=findViewById(R.id.linearlayout4);
        alipayTab=findViewById(R.id.linearlayout5);
        bankToggle=(ToggleButton)findViewById(R.id.toggle4);
        alipayToggle=(ToggleButton)findViewById(R.id.toggle5);
        frontImage=(ImageView)findViewById(R.id.iv_zhengmian);
        backImage=(ImageView)findViewById(R.id.iv_fanmian);

        bankTab.setOnClickListener(this);
        alipayTab.setOnClickListener(this);

        RadioGroup radioGroup=(RadioGroup)findViewById(R.id.rg);
        Button commitBtn=(Button)findViewById(R.id.commitBtn);
        bankLayout=(LinearLayout)findViewById(R.id.bankLayout);
        openBankLayout=(LinearLayout)findViewById(R.id.kaihuBankLayout);
        accountLabel=   (TextView)findViewById(R.id.accountLabel);


        nameEdit=(EditText)findViewById(R.id.nameET);
        bankEdit=(EditText)findViewById(R.id.bankET);
        subBankEdit=(EditText)findViewById(R.id.subBankET);
        accountEdit=(EditText)findViewById(R.id.accountET);
        confirmAccountEdit=(EditText)findViewById(R.id.confirmAccountET);
        mobileEdit=(EditText)findViewById(R.id.mobileET);


        subBankEdit.addTextChangedListener(new ChineseLimit20Watcher(this));
        bankEdit.addTextChangedListener(new Limit20Watcher(this));
        mobileEdit.addTextChangedListener(new DigitLimit20Watcher(this));
        confirmAccountEdit.addTextChangedListener(new DigitLimit25Watcher(this));
        accountEdit.addTextChangedListener(new DigitLimit25TruncWatcher(this));

        nameEdit.addTextChangedListener(new Limit10Watcher(this));

        radioGroup.setOnCheckedChangeListener(new PayMethodCheckListener(this));
        commitBtn.setOnClickListener(this);
        // This local view is the back button and hides the field of the same name, which holds the
        // ID back image.
        ImageView backImage=(ImageView)findViewById(R.id.backBtn);
        backImage.setOnClickListener(this);

    }
    /**
     * Example: name "Li" (2 chars), mobile of 11 digits, identical 16-digit card numbers and
     * non-empty bank and branch give true; a 14-digit card gives false.
     */
    private boolean isFormValid(){
        return (holderName.length()>=2)&&(mobileNumber.length()==11) && (15<=accountNumber.length() &&accountNumber.length()<=19)&& (15<=confirmAccountNumber.length() &&confirmAccountNumber.length()<=19)&&(accountNumber.equals(confirmAccountNumber))&& bankName.length()>0&& subBankName.length()>0;
    }

    @Override
    public void onClick(View v) {
        AppLogger.verbose("22222");
        switch (v.getId()){
            case R.id.backBtn:
                // Result code is payType rather than RESULT_OK, with the current account text
                // under "cardnum".
                Intent intent= new Intent();
                intent.putExtra("cardnum",accountEdit.getText().toString());
                setResult(payType,intent);
                WithDrawWaysActivity.this.finish();
                break;
            case R.id.commitBtn:
                // On failure only the first broken rule is shown, in order: name, bank, branch,
                // card length, mismatch, mobile; a 20-digit card with a valid name and bank names
                // gets the card-number message.
                if(payType==2){
                    holderName=nameEdit.getText().toString();
                    bankName=bankEdit.getText().toString();
                    subBankName=subBankEdit.getText().toString();
                    accountNumber=accountEdit.getText().toString();
                    confirmAccountNumber=confirmAccountEdit.getText().toString();
                    mobileNumber=mobileEdit.getText().toString();
                    if(isFormValid()){
                        submitBankCard();
                    }else{
                        if(holderName.length()<2){
                            showToast("亲：名字必须大于两个字哦！",false);
                        }else if(bankName.length()==0){
                            showToast("亲：银行不能为空哦~",false);
                        }else if(subBankName.length()==0){
                            showToast("亲：开户行不能为空哦~",false);
                        }else if(accountNumber.length()<15 || accountNumber.length()>19){
                            showToast("亲：您输入的银行卡号不合法，请重新输入！",false);
                        }else if(!accountNumber.equals(confirmAccountNumber)){
                           showToast("亲：两次卡号输入不一致，请重新输入！",false);
                        }else if(mobileNumber.length()!=11){
                            showToast("亲：您输入的手机号码不合法，请重新输入！",false);
                        }
                    }
                }



                // Alipay only requires at least 2 characters per account, a matching confirmation,
                // a name of 2 or more and an 11-digit mobile; the return skips submitAlipay.
                if(payType==1){
                    holderName=nameEdit.getText().toString();
                    accountNumber=accountEdit.getText().toString();
                    confirmAccountNumber=confirmAccountEdit.getText().toString();
                    mobileNumber=mobileEdit.getText().toString();
                    if(holderName.length()<2 ||mobileNumber.length()!=11||accountNumber.length()<2||confirmAccountNumber.length()<2||!accountNumber.equals(confirmAccountNumber)){
                        if(holderName.length()<2){
                            showToast("亲：名字必须大于两个字哦！",false);
                        }else if(accountNumber.length()<2){
                            showToast("亲：支付宝账号长度必须大于两哦！",false);
                        }else if(!accountNumber.equals(confirmAccountNumber)){
                            showToast("亲：两次账号输入不一致，请重新输入！",false);
                        }else if(mobileNumber.length()!=11){
                            showToast("亲：您输入的手机号码不合法，请重新输入！",false);
                        }
                        return;
                    }
                    submitAlipay();
                }
                break;
            // Both ID tabs hand the upload to the presenter, which decides which image is
            // targeted.
            case R.id.linearlayout4:
                presenter.upPic();
                break;
            case R.id.linearlayout5:
                presenter.upPic2();
                break;
            default:
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK==resultCode)
        {
            switch(requestCode){
                // 278 and 279 are handled the same way: a non-cancelable loading message shows
                // while PhotoUtils reads the picked picture and then reports to IdenPhotoCallback.
                case 278:
                case 279:
                    showError("上传证件中");
                    PhotoUtils.getResultFromSelectPic(data);
                    PhotoUtils.afterPicHandler(new IdenPhotoCallback(this));
                    break;
                default:
                    break;
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog still showing keeps the destroyed activity from leaking its window.
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        AppLogger.verbose("111111");
        // Returns the same result as the back button before the key event is passed on.
        if(keyCode==event.KEYCODE_BACK){
            Intent intent= new Intent();
            intent.putExtra("cardnum",accountEdit.getText().toString());
            setResult(payType,intent);
            WithDrawWaysActivity.this.finish();
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Shows the loading dialog, then posts the uid; WithdrawWaysCallback receives the saved
     * account info.
     */
    private void loadBankInfo() {
        showLoadingDialog();
        Map<String,String> emotions=new HashMap<>();
        emotions.put("uid",Account.getInstance().getUid());
        HttpClient.postAsync("http://www.app-host.example/app/bankInfo/infoByUid", HttpClient.getRequestParams(emotions),new WithdrawWaysCallback(this));
    }
    /**
     * Sends both card numbers along with the bank fields; BindBankCardCallback handles the reply.
     */
    private void submitBankCard() {
        Map<String,String> emotions=new HashMap<>();
        emotions.put("uid",Account.getInstance().getUid());
        emotions.put("bank_username",holderName);
        emotions.put("bank_name",bankName);
        emotions.put("bank_sub_name",subBankName);
        emotions.put("bank_card_no",accountNumber);
        emotions.put("bank_confirm_card_no",confirmAccountNumber);
        emotions.put("bank_user_mobile",mobileNumber);
        HttpClient.postAsync("http://www.app-host.example/app/bankInfo/add", HttpClient.getRequestParams(emotions),new BindBankCardCallback(this));
    }
    /**
     * Goes to the same endpoint as the bank card, but every field uses alipay_ keys.
     */
    private void submitAlipay() {
        Map<String,String> emotions=new HashMap<>();
        emotions.put("uid",Account.getInstance().getUid());
        emotions.put("alipay_account",accountNumber);
        emotions.put("alipay_username",holderName);
        emotions.put("alipay_confirm_account",confirmAccountNumber);
        emotions.put("alipay_user_mobile",mobileNumber);
        HttpClient.postAsync("http://www.app-host.example/app/bankInfo/add", HttpClient.getRequestParams(emotions),new BindAlipayCallback(this));
    }
    /**
     * Only the fields for the current payType are filled, so the loaded data lands in the Alipay
     * fields unless payType was changed first.
     */
    void fillBankInfo(BankInfoEntity bankInfoEntity) {
        if(payType==1){
            nameEdit.setText(bankInfoEntity.getAlipayUsername());
            accountEdit.setText(bankInfoEntity.getAlipayAccount());
            confirmAccountEdit.setText(bankInfoEntity.getAlipayConfirmAccount());
            mobileEdit.setText(bankInfoEntity.getAlipayUserMobile());
        }else{
            nameEdit.setText(bankInfoEntity.getBankUsername());
            bankEdit.setText(bankInfoEntity.getBankName());
            subBankEdit.setText(bankInfoEntity.getBankSubName());
            accountEdit.setText(bankInfoEntity.getBankCardNo());
            confirmAccountEdit.setText(bankInfoEntity.getBankConfirmCardNo());
            mobileEdit.setText(bankInfoEntity.getBankUserMobile());
        }


        // ID images load only when both URLs are non-empty; FIT_XY stretches each one to its view.
        if(!TextUtils.isEmpty(bankInfoEntity.getFront()) && !TextUtils.isEmpty(bankInfoEntity.getBack())){
            frontImage.setScaleType(ImageView.ScaleType.FIT_XY);
            backImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Picasso.with(this).load(bankInfoEntity.getFront()).into(frontImage);
            Picasso.with(this).load(bankInfoEntity.getBack()).into(backImage);
        }
    }

    @Override
    public void showError(String msg) {
        showLoadingDialogNoCancel(msg);
    }
    @Override
    public void showProgress() {
        cancelLoadingDialog();
    }
    /**
     * Required by UpgradeVipView; these methods do nothing here, and checkKeyboardHeight returns
     * null.
     */
    @Override
    public void initLifecycleHelper() {

    }

    @Override
    public void syncChatState() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(String... voice) {

    }


    @Override
    public void showQuestions(String... questions) {

    }

    @Override
    public String checkKeyboardHeight() {
        return null;
    }

    /**
     * The dialog is built once and shared with showPhotoDialog, so whichever runs first decides
     * its kind; dismiss then show brings it back up even if it is already showing.
     */
    @Override
    public void showPrompt(String msg) {
        if (dialog == null) {
            dialog = PhotoUtils.showTakePicDialog(this, msg);
        }

        dialog.dismiss();
        dialog.show();
    }

    @Override
    public void showPhotoDialog(String msg) {

        if (dialog == null) {
            dialog = PhotoUtils.showTakePicDialogNoCut(this, msg);
        }

        dialog.dismiss();
        dialog.show();
    }

    /**
     * Puts pendingBitmap into the front ID image; dismissDialog does the same for the back image.
     */
    @Override
    public void hideProgress() {
        frontImage.setScaleType(ImageView.ScaleType.FIT_XY);
        frontImage.setImageBitmap(pendingBitmap);
    }

    @Override
    public void dismissDialog() {
        backImage.setScaleType(ImageView.ScaleType.FIT_XY);
        backImage.setImageBitmap(pendingBitmap);
    }
}

/*
 * Collects a spokesman application (nickname, sex, avatar and manifesto) and posts it to the
 * server. initLifecycleHelper fills the nickname and sex from the Account singleton and routes
 * every row to onClick, which opens a nickname dialog, a sex picker, the photo picker or the
 * manifesto screen. Photo and manifesto results return through onActivityResult: pictures go
 * through cropping before uploadPhoto posts them, and the manifesto fills its text view.
 * checkKeyboardHeight later reads all four text views to build the application request.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.utils.PhotoUtils;
import com.app.pinealgland.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class SpokesmanWriteInfoActivity extends BaseActivity implements View.OnClickListener{
	TextView nicknameView;
	TextView sexView;
	CircleImageView thumbView;
	private InputMethodManager inputManager;
	/**
	 * Request code for the manifesto screen; it must stay different from the photo codes 278, 279
	 * and 281 that onActivityResult also matches.
	 */
	private final int manifestoRequestCode = 1576;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spokesman_write_info);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initLifecycleHelper();
	}

	private void initLifecycleHelper() {
		findViewById(R.id.btn_back).setOnClickListener(this);// 返回按钮
		((TextView)findViewById(R.id.tv_title)).setText("申请代言人");
		findViewById(R.id.btn_confirm).setOnClickListener(this);

		findViewById(R.id.ll_nickname).setOnClickListener(this);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		nicknameView.setText(Account.getInstance().getUsername());

		findViewById(R.id.ll_sex).setOnClickListener(this);
		sexView = (TextView) findViewById(R.id.tv_sex);
		// Any sex value other than "0", including null, is shown as the second label.
		sexView.setText("0".equals(Account.getInstance().getSex()) ? "男" : "女");

		findViewById(R.id.ll_thumb).setOnClickListener(this);
		thumbView = (CircleImageView) findViewById(R.id.thumb);
		UserViewHelper.showNormalAvatar(thumbView);

		findViewById(R.id.ll_manifesto).setOnClickListener(this);
		// Must be assigned here before onClick or onActivityResult use it, since both read or
		// write its text.
		manifestoView = (TextView) findViewById(R.id.tv_manifesto);
	}

	private TextView manifestoView;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_confirm:
				//申请代言人
				checkKeyboardHeight();
				break;
			case R.id.btn_back:
				finish();
				break;
			case R.id.ll_nickname:
				//昵称
				createLoadingDialog();
				break;
			case R.id.ll_sex:
				//性别
				syncChatState();
				break;
			case R.id.ll_thumb:
				//头像
				PhotoUtils.showTakePicDialog(this, "上传头像");
				break;
			case R.id.ll_manifesto:
				//宣言
				Intent intent = new Intent(this, SpokesmanManifestoActivity.class);
				// The current manifesto text is passed along so the editor opens with what is
				// already shown.
				intent.putExtra("isNext", "1");
				intent.putExtra("manifesto", manifestoView.getText().toString());
				startActivityForResult(intent, manifestoRequestCode);
				break;
		}
	}

	private void syncChatState() {
		// Index 0 is always preselected, whatever the label currently shows; tapping an item
		// updates the label and closes the dialog immediately.
		new AlertDialog.Builder(this).setTitle("选择性别").setSingleChoiceItems(new String[] { "男", "女" }, 0,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sexView.setText(which == 0 ? "男" : "女");
					dialog.dismiss();
				}
		}).show();
	}


	/**
	 * 提交代言人申请
	 */
	private void checkKeyboardHeight() {
		// Each value is read from the views at the moment of submission, so whatever the dialogs
		// last wrote into them is what gets sent.
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", Account.getInstance().getUid());
		params.put("username", nicknameView.getText().toString());
		// The displayed label is sent as sex, not the code held by Account.
		params.put("sex", sexView.getText().toString());
		params.put("slogen", manifestoView.getText().toString());
		String url = "http://www.app-host.example/app/agent/applyAgent";
		// The reply is handled asynchronously by WriteInfoCallback, which is given this activity.
		HttpClient.postAsync(url, HttpClient.getRequestParams(params), new WriteInfoCallback(this));
	}

	/**
	 * 弹出昵称输入框
	 */
	private void createLoadingDialog() {
		final Dialog  dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window is adjusted and its content replaced, because the
		// AlertDialog window is set up when it is shown.
		dialog.show();
		// Clearing these flags lets the soft keyboard attach to the EditText in the custom content
		// view.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_group_name,null);
		((TextView)v.findViewById(R.id.tv_title)).setText("请输入昵称");
		final EditText editText = (EditText) v.findViewById(R.id.et_group_name);
		editText.setText(nicknameView.getText().toString());
		// Puts the cursor after the prefilled nickname, so typing appends to it.
		editText.setSelection(editText.length());
		editText.addTextChangedListener(new NicknameTextWatcher(this, editText));
		v.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
		v.findViewById(R.id.btn_confirm).setOnClickListener(new DialogConfirmListener(this, editText, dialog));
		dialog.setContentView(v);
		// Toggles the keyboard so it appears along with the dialog.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 278:
					Uri uri = PhotoUtils.getResultFromSelectPic(data);
					PhotoUtils.cutHeadPic(this, uri);
					break;
				case 279:
					Uri mCutUri =  PhotoUtils.getResultFromTakePic();
					PhotoUtils.cutHeadPic(this, mCutUri);
					break;
				case 281:
					PhotoUtils.afterPicHandler(new PhotoPickedCallback(this));
					break;
				// Usable as a case label only because the field is a final int with a constant
				// initializer.
				case manifestoRequestCode:
					String manifesto = data.getStringExtra("manifesto");
					manifestoView.setText(manifesto);
					break;
			}
		}
	}

	void uploadPhoto(String path) {
		// Shows the loading dialog before the asynchronous post; UploadPicCallback receives this
		// activity for the reply.
		showLoadingDialog("头像上传中请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(Account.getInstance().getUid()));
		// The path string passed in is sent as the uploadPhotoData value.
		params.put("uploadPhotoData", path);
		HttpClient.postAsync("http://www.app-host.example/app/user/UploadUserPic", HttpClient.getRequestParams(params), new UploadPicCallback(this));
	}

}

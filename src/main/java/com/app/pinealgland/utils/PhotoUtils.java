/*
 * Drives picking a photo from the camera or the gallery, optionally followed by a crop, through
 * activity results. showTakePicDialog starts one of four intents, each with a request code the
 * caller's onActivityResult must match. The camera and crop paths call createTemp first, which
 * records the output file in the static tempPicUri and tempPicPath. The getResult methods later
 * return those fields. All callers share them, so each new capture or crop overwrites the previous
 * one.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {

	/**
	 * Request codes for startActivityForResult; each value is distinct so that results can be told
	 * apart.
	 */
	public static final int SELECT_PHOTO_NO_CUT = 0X115;
	public static final int SELECT_PHOTO_CUT = 0X116;

	public static final int TAKE_PHOTO_CUT = 0X117;
	public static final int TAKE_PHOTO_NO_CUT = 0X118;

	public static final int CUT_PHOTO = 0X119;

	/**
	 * Holds the latest camera or crop output, or the last gallery pick's URI; set by createTemp
	 * and by getResultFromSelectPic.
	 */
	public static Uri tempPicUri;
	public static String tempPicPath;
	public static interface PhotoSourceListener{
		public void selectPhoto(String str);
		public void takePhoto(String str);
		public void cutPhoto(String str);
	}

	public static interface PhotoBitmapCallback{
		public void onPhotoReady(Bitmap bitmap, String str);
	}

	/**
	 * 显示选择图片来源对话框（裁剪）
	 */
	public static AlertDialog showTakePicDialog(final Activity act, String title){
		return showTakePicDialog(act, title, true);
	}

	/**
	 * 显示选择图片来源对话框（不裁剪）
	 */
	public static AlertDialog showTakePicDialogNoCut(final Activity act, String title){
		return showTakePicDialog(act, title, false);
	}

	/**
	 * 显示选择图片来源对话框：拍照上传或本地上传
	 */
	public static AlertDialog showTakePicDialog(final Activity act, String title,final boolean cut){
		View dialogTitle = LayoutInflater.from(act).inflate(R.layout.view_minecenter_dialog_title, null);
		TextView tvTitle = (TextView) dialogTitle.findViewById(R.id.tv_title);
        if(!TextUtils.isEmpty(title))tvTitle.setText(title);
		// The item listener is null here and is attached to the ListView after show(), once the
		// dialog's list exists.
		final AlertDialog dialog = new AlertDialog.Builder(act)
				.setCustomTitle(dialogTitle)
				.setItems(new String[]{"拍照上传","本地上传"}, null).show();
		ListView listView = dialog.getListView();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the camera entry and 1 the gallery entry; cut picks the request
				// code that tells the caller to crop afterwards.
				switch (position){
					case 0:
						if(cut)selectPhotoFromCameraCut(act);
						else selectPhotoFromCamera(act);
						break;
					case 1:
						if(cut)selectPhotoFromSdCutNoTemp(act);
						else selectPhotoFromSdNoCutNoTemp(act);
						break;
				}
				dialog.dismiss();
			}
		});

		return dialog;
	}

	synchronized public static Uri getResultFromSelectPic(Intent data){
		if(data != null) {
			// Replaces tempPicUri with the picked image, so getResultUriFromTemp then returns it;
			// a null intent leaves the field untouched.
			tempPicUri = data.getData();
			return tempPicUri;
		}
		return null;
	}

	synchronized public static Uri getResultFromTakePic(){
		return tempPicUri;
	}

	synchronized public static Uri getResultUriFromTemp(){
		return tempPicUri;
	}

	synchronized public static String getResultPathFromTemp(){
		return tempPicPath;
	}

	public static void cutHeadPic(Activity act, Uri uri) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		// A square 1:1 frame, scaled to 640x640.
		intent.putExtra("outputX", 640);// 输出图片大小
		intent.putExtra("outputY", 640);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded",true);
		// With return-data false, the crop writes to the output URI instead of returning the image
		// in the result intent. createTemp runs first so that this URI points at a fresh file.
		intent.putExtra("return-data", false);

		createTemp();
		intent.putExtra("output", tempPicUri);
		act.startActivityForResult(intent,
				PhotoUtils.CUT_PHOTO);

	}

	public static void cutIDCardPic(Activity act, Uri uri) {
		Intent intent = new Intent();
		intent.setAction("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 10);// 裁剪框比例
		intent.putExtra("aspectY", 6);
		// 2500x1500 keeps the 10:6 frame ratio, since 2500/10 = 1500/6 = 250.
		intent.putExtra("outputX", 2500);// 输出图片大小
		intent.putExtra("outputY", 1500);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded",true);
		intent.putExtra("return-data", false);

		createTemp();
		intent.putExtra("output", tempPicUri);
		act.startActivityForResult(intent,
				PhotoUtils.CUT_PHOTO);

	}

	public static void createTemp() {
		// getTempJPGFile can return an uncreated fallback File; its path and URI are stored either
		// way.
		File temp = FileUtil.getTempJPGFile(".jpg");

		tempPicPath = temp.getAbsolutePath();
		tempPicUri = Uri.fromFile(temp);
	}

	private static void selectPhotoFromSdCutNoTemp(Activity act){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// No temp file is made here: the picked URI comes back in the result intent and is read by
		// getResultFromSelectPic.
		act.startActivityForResult(intent, PhotoUtils.SELECT_PHOTO_CUT);
	}

	private static void selectPhotoFromSdNoCutNoTemp(Activity act){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		act.startActivityForResult(intent, PhotoUtils.SELECT_PHOTO_NO_CUT);
	}

	private static void selectPhotoFromCameraCut(Activity act){

		// The camera writes the full image to tempPicUri, so createTemp must set it before
		// EXTRA_OUTPUT reads it.
		createTemp();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPicUri);

		act.startActivityForResult(intent,
				PhotoUtils.TAKE_PHOTO_CUT);

	}

	private static void selectPhotoFromCamera(Activity act){

		createTemp();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPicUri);

		act.startActivityForResult(intent,
				PhotoUtils.TAKE_PHOTO_NO_CUT);

	}

	public synchronized static void afterPicHandler(PhotoBitmapCallback photoBitmapCallback){
		// Loading runs on a background thread inside PhotoResultLoader with the given callback;
		// synchronized only guards the hand-off.
		ThreadUtils.runOnBackground(new PhotoResultLoader(photoBitmapCallback));
	}

	public synchronized static Bitmap getBitmapFromUri(Context context, Uri uri) throws FileNotFoundException {
		Bitmap bm = null;
		InputStream inputStream = null;
		try {
			// Any failure to open or decode is caught and yields null, and the finally block
			// closes the stream whatever happens.
			inputStream = context.getContentResolver().openInputStream(uri);
			bm = BitmapFactory.decodeStream(inputStream);
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return bm;
	}

	synchronized public static Bitmap rotateBitmap(Bitmap bitmap, String currentCompressPath) {
		// The rotation angle comes from the file at currentCompressPath, not from bitmap itself.
		int degree = ImageUtil.readPictureDegree(currentCompressPath);
		return ImageUtil.rotateBitmapByDegree(bitmap, degree);
	}

}

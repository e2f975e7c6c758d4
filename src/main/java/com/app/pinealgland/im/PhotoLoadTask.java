/*
 * Decodes an image file scaled to the given width and height in the background and shows it in a
 * PhotoView, showing a progress bar during the work. A decoded bitmap is also stored in
 * ThumbnailCache under its path. A null decode shows a bundled placeholder drawable instead.
 */
package com.app.pinealgland.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.app.pinealgland.R;
import com.easemob.util.ImageUtils;

public class PhotoLoadTask extends AsyncTask<Void, String, Bitmap> 
{

	private String imagePath;
	private ProgressBar progressBar;
	private PhotoView photoView;
	private Context context;
	
	private int width ;
	private int height ;
	
	
	@Override
	protected Bitmap doInBackground(Void... params)
	{
		return decodeImage(params);
	}
	@Override
	protected void onPostExecute(Bitmap result)
	{
		showBitmap(result);
	}
	
	public PhotoLoadTask(Context context , String imagePath , PhotoView photoView , ProgressBar progressBar , int width , int height) {
		super();
		this.context = context;
		this.imagePath = imagePath;
		this.photoView = photoView;
		this.progressBar = progressBar;
		
		this.width = width;
		this.height = height;
		
	}


	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();

		// 图片有旋转角度时先显示进度条
		if (ImageUtils.readPictureDegree(imagePath) != 0) 
		{
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		}
		else
		{
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
	}
	protected Bitmap decodeImage(Void ...params)
	{
		return ImageUtils.decodeScaleImage(imagePath, width , height);
	}

	protected void showBitmap(Bitmap bitmap)
	{
		// Whatever onPreExecute chose, the bar is hidden and the view shown once a result arrives,
		// including the placeholder case.
		super.onPostExecute(bitmap);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		
		if (bitmap != null)
		{
			ThumbnailCache.getInstance().addBitmap(imagePath, bitmap);
		}
		else
		{
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.signin_local_gallry);		
		}
			
		photoView.setImageBitmap(bitmap);
	}
	
}

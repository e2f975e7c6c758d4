/*
 * Decodes a chat image thumbnail off the UI thread, then shows it, caches it and makes it open the
 * full view on tap. decodeImage copies the execute arguments into fields that showImage and the
 * listeners it creates read later. When nothing decodes and the message failed, it starts a
 * refetch.
 */
package com.app.pinealgland.im;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;

import java.io.File;

public class ImageLoadTask extends AsyncTask
{
	private ImageView imageView = null;
	String localPath = null;
	String imagePath = null;
	String remotePath = null;
	EMMessage message = null;
	EMMessage.ChatType chatType;
	Activity activity;

	
	@Override
	protected Object doInBackground(Object[] params)
	{
		return decodeImage(params);
	}
	@Override
	protected void onPostExecute(Object result)
	{
		showImage((Bitmap)result);
	}
	
	/**
	 * Arguments must arrive as image path, local path, remote path, chat type, ImageView,
	 * Activity, EMMessage; a wrong type at any index throws ClassCastException on the background
	 * thread.
	 */
	protected Bitmap decodeImage(Object ...params)
	{
		imagePath = (String)params[0];
		localPath = (String)params[1];
		remotePath = (String)params[2];
		chatType = (EMMessage.ChatType)params[3]; 
		imageView = (ImageView)params[4];
		activity  = (Activity) params[5];
		message   = (EMMessage)params[6];
		
		Bitmap bitmap = null;
		
		// The image path is tried first and the local path is tried only for sent messages, so a
		// received message with no file at the image path yields null.
		if ((new File(imagePath)).exists()) 
		{
			bitmap = ImageUtils.decodeScaleImage(imagePath, 160, 160);
		}
		else if (message.direct == EMMessage.Direct.SEND) 
		{
			bitmap = ImageUtils.decodeScaleImage(localPath, 160, 160);
		}
		
		return bitmap;
	}
	
	
	
	protected void showImage(Bitmap result)
	{
		if( result != null)
		{
			imageView.setImageBitmap(result);
			ThumbnailCache.getInstance().addBitmap(imagePath, result);
			imageView.setClickable(true);
			imageView.setTag(imagePath);
			imageView.setOnClickListener(new BigImageClickListener(this));
		}
		else
		{
			// download the image from network
			if (message.status == EMMessage.Status.FAIL ) 
			{
				// The refetch runs only when a network is available; otherwise the view is left
				// unchanged and no retry is scheduled.
				if (SdCardUtil.isNetworkConnected(activity)) 
				{
					new Thread(new FetchMessageTask(this)).start();
				}
			}

			
		}
			
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}

/*
 * Opens a full-screen black viewer for one chat image and closes it when the image is tapped.
 * onCreate builds the layout in code, then uses the first source that works: the local file in
 * "uri", the downloaded file that ImageUtils.getImagePath maps "remotepath" to, a Picasso download
 * when "remotepath" starts with "http", or else the default image. Local files go through
 * showLocal, which tries ThumbnailCache first and falls back to PhotoLoadTask.
 */
package com.app.pinealgland.im;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.easemob.util.ImageUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 全屏看聊天图片。附加参数 "uri" 是本地文件；没有本地文件时 "remotepath" 是图片地址(先找已下载的同名文件，
 * 没有再从网上取)。点图片关闭。
 */
public class ShowBigImage extends BaseActivity {

    private PhotoView image;
    private ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        image = new PhotoView(this);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(this);
        // The spinner stays INVISIBLE until a network load starts. Only the Picasso branch shows
        // it, and both Picasso callbacks hide it again.
        loading.setVisibility(View.INVISIBLE);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        // A uri whose path no longer exists on disk falls through to the remote path, so the
        // viewer does not open empty.
        if (uri != null && uri.getPath() != null && new File(uri.getPath()).exists()) {
            showLocal(uri.getPath());
        } else if (remotePath != null && new File(ImageUtils.getImagePath(remotePath)).exists()) {
            showLocal(ImageUtils.getImagePath(remotePath));
        } else if (remotePath != null && remotePath.startsWith("http")) {
            loading.setVisibility(View.VISIBLE);
            Picasso.with(this).load(remotePath).into(image, new Callback() {
                @Override
                public void onSuccess() {
                    loading.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError() {
                    loading.setVisibility(View.INVISIBLE);
                    image.setImageResource(R.drawable.default_image);
                }
            });
        } else {
            image.setImageResource(R.drawable.default_image);
        }
    }

    private void showLocal(String path) {
        // A cache hit is shown at once. On a miss, PhotoLoadTask gets the screen width and height
        // in pixels together with the spinner.
        Bitmap bitmap = ThumbnailCache.getInstance().getBitmap(path);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            new PhotoLoadTask(this, path, image, loading, metrics.widthPixels, metrics.heightPixels).execute();
        }
    }
}

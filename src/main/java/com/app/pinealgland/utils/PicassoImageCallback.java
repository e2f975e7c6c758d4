/*
 * Picasso load callback for the start picture. On success it fades the image in over one second
 * and installs the click listener; load errors are ignored.
 */
package com.app.pinealgland.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

final class PicassoImageCallback implements com.squareup.picasso.Callback {
    final ImageView imageView;

    PicassoImageCallback(ImageView imageView){
        this.imageView=imageView;
    }

    @Override
    public void onSuccess() {
        // The fade and the VISIBLE state apply only when a drawable was actually set, but the
        // click listener is installed either way.
        if (imageView.getDrawable()!=null){
            imageView.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation=new AlphaAnimation(0f,1f);
            alphaAnimation.setDuration(1000);
            imageView.startAnimation(alphaAnimation);
        }
        imageView.setOnClickListener(new StartPicClickListener(this));
    }

    @Override
    public void onError() {

    }
}

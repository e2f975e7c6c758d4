/*
 * Picasso transformation in two steps: it cuts the centre square out of the bitmap, then paints
 * that square through a BitmapShader into a circle on a new bitmap. Both intermediate bitmaps are
 * recycled.
 */
package com.app.pinealgland.ui.base.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a loaded avatar to a circle (the largest one centred in the picture).
 */
public class AvatarTransformation implements Transformation {

    public AvatarTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        // For example, a 200x100 source gives size 100, x 50 and y 0.
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the square covers all of it. Recycling it
        // then would destroy the bitmap that is still in use.
        if (square != source) {
            source.recycle();
        }
        // getConfig can return null, in which case ARGB_8888 is used; its alpha channel keeps the
        // corners outside the circle transparent.
        Bitmap.Config config = square.getConfig() != null ? square.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap circle = Bitmap.createBitmap(size, size, config);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        square.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso uses the key to tell cached transformation results apart, and a fixed key suits
        // a transformation with no parameters.
        return "avatar-circle";
    }
}

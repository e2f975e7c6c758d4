/*
 * ImageView that draws its bitmap with rounded corners. onDraw takes the current drawable's
 * bitmap, roundBitmap copies it into a new bitmap masked by a rounded rectangle, and the result is
 * stretched over the whole view. The radius comes from the XCRound styleable and defaults to 14
 * pixels, and one Paint is shared by both steps.
 */
package com.app.pinealgland.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.pinealgland.R;

public class XCRoundRectImageView extends ImageView {

    /*
     * 圆角的半径
     */
    private float radius = 14;
    /**
     * Shared by roundBitmap and onDraw; roundBitmap leaves a colour, anti-aliasing and an SRC_IN
     * transfer mode on it.
     */
    private Paint paint;


    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(attrs != null){
            // Index 0 of the XCRound styleable holds the radius; getDimension returns pixels, or
            // 14 when the attribute is unset.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCRound,defStyleAttr,0);
            radius = a.getDimension(0,14);
        }
        paint = new Paint();
    }

    public XCRoundRectImageView(Context context) {
        this(context,null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // 将需要绘制的图片转换为bitmap对象
        Drawable drawable = getDrawable();
        if(null != drawable) {

            // The drawable must be a BitmapDrawable, because any other type fails this cast.
            Bitmap sourceBitmap = ((BitmapDrawable)drawable).getBitmap();
            // A new rounded bitmap is allocated on every draw, which the DrawAllocation
            // suppression covers.
            sourceBitmap = roundBitmap(sourceBitmap,radius);
            Rect srcRect = new Rect(0,0,sourceBitmap.getWidth(),sourceBitmap.getHeight());
            // The whole rounded bitmap is scaled to the view, so the radius scales too: a
            // 100-pixel-wide bitmap in a 200-pixel view shows a radius of 14 as 28.
            Rect dstRect = new Rect(0,0,getWidth(),getHeight());
            // The reset clears the SRC_IN mode left by roundBitmap; without it, the final draw
            // would composite against the view's canvas.
            paint.reset();
            canvas.drawBitmap(sourceBitmap,srcRect,dstRect,paint);
        }else {
            super.onDraw(canvas);
        }
    }

    private Bitmap roundBitmap(Bitmap bitmap, float radius) {Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the output to transparent so only the rounded shape is opaque.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the shape's opacity matters for the SRC_IN step, so any opaque colour works.
        paint.setColor(color);

        int x = bitmap.getWidth();

        canvas.drawRoundRect(rectF, radius, radius, paint);//圆角矩形，可以设置背景

        // SRC_IN keeps source pixels only where the rounded rectangle was drawn, which cuts off
        // the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}

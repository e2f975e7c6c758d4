/*
 * Draws a ring chart of five shares whose sizes in degrees come from setSweepAngle. onDraw paints
 * a thin inner circle, a thick background band and a thin outer circle, then lays five coloured
 * arcs over the band. Angles are canvas degrees, measured clockwise from three o'clock and offset
 * by startAngle.
 */
package com.app.pinealgland.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.utils.DensityUtils;

public class RingView extends View{
	private final Paint paint;
	private final Context context;

	// 起始角位置
	private int startAngle = 30;
	private int onetooneAngle;
	private int qingtingAngle;
	private int taocanAngle;
	private int liwuAngle;
	private int dashangAngle;
	private int sweepAngle;
	public int getSweepAngle() {
		return sweepAngle;
	}

	/**
	 * The first argument is stored as onetooneAngle. Nothing here requests a redraw, so the new
	 * angles appear on the next onDraw.
	 */
	public void setSweepAngle(int sweepAngle,int qingtingAngle, int taocanAngle, int liwuAngle, int dashangAngle) {
		AppLogger.verbose("sweepangel"+this.sweepAngle);
		this.onetooneAngle = sweepAngle;
		this.qingtingAngle = qingtingAngle;
		this.taocanAngle = taocanAngle;
		this.liwuAngle = liwuAngle;
		this.dashangAngle = dashangAngle;
	}

	public int getStartAngle() {
		return startAngle;
	}
	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}

	public RingView(Context context) {
		this(context, null);
		AppLogger.error(sweepAngle+", "+qingtingAngle);
	}
	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		
		// Half the width serves as both the x and the y of the centre, so the ring is centred
		// vertically only when the view's height equals its width.
		int centre = getWidth() / 2; // 获取圆心的x坐标		
		int radius_circle = DensityUtils.dp2px(context, 83);// 圆环的半径
		
		int stroke_width_ring = DensityUtils.dp2px(context, 35) ;// 圆环的宽度
		
		paint.setColor(getResources().getColor(R.color.color_none_bg)); // 设置圆环的颜色
		paint.setStrokeWidth(2); // 设置圆环的宽度
		canvas.drawCircle(centre, centre, radius_circle, paint); // 画出圆环
		
		paint.setColor(getResources().getColor(R.color.color_none_bg)); // 设置圆环的颜色
		paint.setStrokeWidth(stroke_width_ring); // 设置圆环的宽度
		// The band's stroke is centred 1 px beyond the inner circle plus half its width, so it
		// fills outward from the inner circle to about radius_circle + stroke_width_ring, where
		// the outer thin circle is drawn.
		canvas.drawCircle(centre, centre, radius_circle + 1+stroke_width_ring / 2, paint);
		
		
		paint.setARGB(155, 167, 190,206);
		paint.setStrokeWidth(2); // 设置圆环的宽度
		canvas.drawCircle(centre, centre, radius_circle + stroke_width_ring, paint);
		
		
		
		RectF oval = null;

		paint.setColor(getResources().getColor(R.color.color_liwu)); // 设置圆环的颜色
		// The arcs are 2 px wider than the band, so they also cover the band's edges.
		paint.setStrokeWidth(stroke_width_ring + 2); // 设置圆环的宽度
		oval = new RectF(centre - (radius_circle + stroke_width_ring / 2), centre
				- (radius_circle + 1+stroke_width_ring / 2), radius_circle + 1+ stroke_width_ring / 2
				+ centre, centre + (radius_circle + 1+stroke_width_ring / 2));
		// The shares are stacked backwards from 360 + startAngle. With startAngle 30 and liwu 60,
		// qingting 90, taocan 45, dashang 30 and onetoone 135, liwu covers 330 to 390, qingting
		// 240 to 330, taocan 195 to 240 and dashang 165 to 195, while onetoone runs forward from
		// 30 to 165. The ring closes exactly when the five angles sum to 360.
		float liwuStartAngell =  360 - liwuAngle;
		canvas.drawArc(oval, liwuStartAngell + startAngle , liwuAngle , false, paint);
		
		paint.setColor(getResources().getColor(R.color.color_qingting)); // 设置圆环的颜色
		float qingTingAngle = 360 - liwuAngle-qingtingAngle ;
		canvas.drawArc(oval, qingTingAngle + startAngle, qingtingAngle, false, paint);
		
		paint.setColor(getResources().getColor(R.color.color_taocan)); // 设置圆环的颜色
		float  taoCanAngle = 360 - liwuAngle-qingtingAngle  - taocanAngle;
		canvas.drawArc(oval,  taoCanAngle + startAngle , taocanAngle, false, paint);
		
		paint.setColor(getResources().getColor(R.color.color_dashang)); // 设置圆环的颜色
		float dashangNewAngle = 360 - liwuAngle - qingtingAngle - taocanAngle - dashangAngle;
		canvas.drawArc(oval, dashangNewAngle +  startAngle,  dashangAngle, false, paint);
		
		paint.setColor(getResources().getColor(R.color.color_onetoone)); // 设置圆环的颜色
		// Drawn last, so if the five angles add up to more than 360, this share covers the others
		// where they overlap.
		canvas.drawArc(oval,  0+ startAngle, onetooneAngle, false, paint);
		super.onDraw(canvas);
	}
	
	

	
	

}

/*
 * Runs the animation on the UI thread by reposting one Runnable. Queued objects wait until a frame
 * turns them into flights, each with a Bitmap, a start time and four curve points. onDraw places
 * each flight on its cubic curve by elapsed time, and finished flights move to a spare pool for
 * reuse. The loop stops itself when nothing is queued or flying, and startDiverge restarts it.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Pictures (the praise hearts of a live) that float up from the bottom centre to the end point
 * along a random curve, fading out on the way. setDiverges queues a picture by the object its
 * provider turns into a Bitmap; startDiverge lets the queued ones fly.
 */
public class DivergeView extends View {

    /**
     * Turns a queued object into the picture to draw.
     */
    public interface BitmapProvider {
        Bitmap getBitmap(Object object);
    }

    private static final long FRAME_MS = 16;
    /** Time one picture takes to fly, in ms. */
    private static final long FLIGHT_MS = 2500;

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<Object> queue = new ArrayList<Object>();
    private final List<Flight> flights = new ArrayList<Flight>();
    /**
     * Holds finished Flight objects for reuse; the pool grows when more pictures fly at once than
     * it holds.
     */
    private final List<Flight> spare = new ArrayList<Flight>();
    private BitmapProvider provider;
    private PointF endPoint;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // Walking backwards lets entries be removed without skipping the next one.
            for (int i = flights.size() - 1; i >= 0; i--) {
                Flight flight = flights.get(i);
                if (now - flight.start >= FLIGHT_MS) {
                    flights.remove(i);
                    spare.add(flight);
                }
            }
            invalidate();
            // This check runs before new pictures launch, so a frame that found only queued work
            // still launches them and reposts.
            if (flights.isEmpty() && queue.isEmpty()) {
                running = false;
            } else {
                launchQueued(now);
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the provider and keeps room for poolSize pictures in flight.
     */
    public void init(int poolSize, BitmapProvider provider) {
        this.provider = provider;
        // Only tops the pool up to poolSize. Calling init again never shrinks it, and the size is
        // no upper limit on the pictures in flight.
        for (int i = spare.size(); i < poolSize; i++) {
            spare.add(new Flight());
        }
    }

    public void setDivergeViewProvider(BitmapProvider provider) {
        this.provider = provider;
    }

    /**
     * Where the pictures end; by default the top centre.
     */
    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Queues one picture, given by its object.
     */
    public void setDiverges(Object object) {
        queue.add(object);
    }

    public void startDiverge() {
        // The flag keeps a second call from posting a second loop; newly queued pictures join the
        // running loop.
        if (running) {
            return;
        }
        running = true;
        post(frame);
    }

    private void launchQueued(long now) {
        if (provider == null) {
            queue.clear();
            return;
        }
        // Before layout the queue is kept, and the loop keeps reposting until the view has a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        while (!queue.isEmpty()) {
            Bitmap bitmap = provider.getBitmap(queue.remove(0));
            if (bitmap == null) {
                continue;
            }
            Flight flight = spare.isEmpty() ? new Flight() : spare.remove(spare.size() - 1);
            float width = getWidth();
            float height = getHeight();
            flight.bitmap = bitmap;
            flight.start = now;
            flight.from.set(width / 2f, height - bitmap.getHeight() / 2f);
            if (endPoint != null) {
                // The end x is jittered by up to a quarter of the width on either side of the
                // target.
                flight.to.set(endPoint.x + (random.nextFloat() - 0.5f) * width / 2f, endPoint.y);
            } else {
                flight.to.set(width / 2f + (random.nextFloat() - 0.5f) * width / 2f, 0);
            }
            // The first control point lies in the lower half of the view and the second in the
            // upper half, which bends each path differently.
            flight.control1.set(random.nextFloat() * width, height * (0.5f + random.nextFloat() * 0.5f));
            flight.control2.set(random.nextFloat() * width, height * random.nextFloat() * 0.5f);
            flights.add(flight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        for (Flight flight : flights) {
            // Clamped because a flight can still be listed in the moment between its expiry and
            // the next frame's clean-up.
            float t = Math.min(1f, (now - flight.start) / (float) FLIGHT_MS);
            float u = 1f - t;
            // These are cubic Bezier weights. At t = 0.5, u is also 0.5, giving 0.125, 0.375,
            // 0.375 and 0.125 for the start, first control, second control and end; the alpha
            // there is 127.
            float x = u * u * u * flight.from.x + 3 * u * u * t * flight.control1.x
                    + 3 * u * t * t * flight.control2.x + t * t * t * flight.to.x;
            float y = u * u * u * flight.from.y + 3 * u * u * t * flight.control1.y
                    + 3 * u * t * t * flight.control2.y + t * t * t * flight.to.y;
            paint.setAlpha((int) (255 * u));
            canvas.drawBitmap(flight.bitmap, x - flight.bitmap.getWidth() / 2f, y - flight.bitmap.getHeight() / 2f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
        running = false;
        // Flights and queue are cleared and the loop flag is reset, so a later startDiverge begins
        // from nothing.
        flights.clear();
        queue.clear();
    }

    private static class Flight {
        Bitmap bitmap;
        long start;
        final PointF from = new PointF();
        final PointF to = new PointF();
        final PointF control1 = new PointF();
        final PointF control2 = new PointF();
    }
}

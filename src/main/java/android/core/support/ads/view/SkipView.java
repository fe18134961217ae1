/*
 * The countdown runs on the view's own message queue: start() posts tick, and each tick recomputes
 * the time left, redraws, tells the listener and reposts itself until nothing is left. setDuration
 * must be called before start(), which only records the start time. onDraw fills a disc, strokes
 * an arc for the share of time left starting at the top, and centers the text.
 */
package android.core.support.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round skip button that counts down: a ring of the time left around its text, and a tick to its listener every
 * second until the time is up.
 */
public class SkipView extends View {

    public interface CountdownListener {
        void onCountdownTick(int remainingSeconds, boolean isFinished);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private String text = "";
    private float textSize = 12;
    private int textColor;
    private int progressColor;
    private int progressLightColor;
    private long duration;
    private long startedAt;
    private long left;
    private CountdownListener countdownListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Time left is derived from elapsed uptime rather than decremented, so late ticks do
            // not make it drift, and it never drops below 0.
            left = Math.max(0, duration - (SystemClock.uptimeMillis() - startedAt));
            invalidate();
            if (countdownListener != null) {
                // Seconds are rounded up, e.g. 1500 ms left reports 2 and 1 ms reports 1, so 0 is
                // reported only together with isFinished true.
                countdownListener.onCountdownTick((int) ((left + 999) / 1000), left == 0);
            }
            if (left > 0) {
                // Waits one second, or less when under a second remains, so the final tick lands
                // when the time runs out.
                postDelayed(this, Math.min(1000, left));
            }
        }
    };

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextSize(float sp) {
        textSize = sp;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressLightColor(int color) {
        progressLightColor = color;
        invalidate();
    }

    public void setDuration(long millis) {
        duration = millis;
        // left is reset as well, so the full ring shows before the first tick.
        left = millis;
    }

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
    }

    public void start() {
        // Removing a pending tick first keeps a restart from running two countdowns at once.
        removeCallbacks(tick);
        startedAt = SystemClock.uptimeMillis();
        // With a zero duration the first tick is posted at once, reports 0 and finishes.
        postDelayed(tick, Math.min(1000, duration));
    }

    public void stop() {
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 3 dp stroke also insets the ring, so the arc is not clipped at the view's edges.
        float stroke = getResources().getDisplayMetrics().density * 3;
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressLightColor);
        canvas.drawOval(ring, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(progressColor);
        // Sweep is the share of the duration left, e.g. 7500 of 10000 ms draws 270 degrees
        // clockwise from the top; a zero duration draws no arc and avoids dividing by zero.
        canvas.drawArc(ring, -90, duration == 0 ? 0 : 360f * left / duration, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Offsetting the baseline by ascent and descent centers the text vertically.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}

/*
 * Draws a horizontal seek bar and turns touches into scrub positions. The setters for min, max,
 * current and buffered time store the value and invalidate, so onDraw repaints from the fields.
 * xOf maps a time to a pixel and timeAt maps a pixel back, both over a track inset by half the
 * scrubber on each side. A touch-down starts a scrub by setting scrubTime and a move updates it.
 * Up or cancel clears scrubTime, copies the position into currentTime and passes it to
 * onScrubStop.
 */
package com.cyneria.luigiPlayer.player.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The player's seek bar. It draws the span from minTime to maxTime with the buffered and played
 * parts and a round scrubber at the current time. Dragging the scrubber moves the scrub time and
 * reports it to the listeners; the bar ignores new current times while the user drags.
 */
public class TimeBarView extends View {

    /**
     * onScrubStart and onScrubMove pass no position, so a listener reads getScrubTime();
     * onScrubStop gets the final position because scrubTime is already null by then.
     */
    public interface TimeBarListener {
        void onScrubStart(TimeBarView timeBar);

        void onScrubMove(TimeBarView timeBar);

        void onScrubStop(TimeBarView timeBar, long position);
    }

    private final ArrayList<TimeBarListener> listeners = new ArrayList<>();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bufferedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scrubberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int scrubberSize;

    private long minTime;
    private long maxTime;
    private long currentTime;
    private long bufferedTime;
    /**
     * Boxed so that null marks "not scrubbing"; isScrubbing, onDraw and the move and up branches
     * of onTouchEvent all test it.
     */
    private Long scrubTime;

    public TimeBarView(Context context) {
        this(context, null);
    }

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels, at least 1 px each. Example: density 2.75
        // gives a bar 11 px high and a scrubber 44 px wide.
        barHeight = Math.max(1, (int) (4 * density));
        scrubberSize = Math.max(1, (int) (16 * density));
        // grey track, light buffered part, red played part and a white scrubber
        backgroundPaint.setColor(0x66FFFFFF);
        bufferedPaint.setColor(0xAAFFFFFF);
        playedPaint.setColor(0xFFE50914);
        scrubberPaint.setColor(0xFFFFFFFF);
    }

    public void addListener(TimeBarListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TimeBarListener listener) {
        listeners.remove(listener);
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
        invalidate();
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
        invalidate();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    public long getBufferedTime() {
        return bufferedTime;
    }

    public void setBufferedTime(long bufferedTime) {
        this.bufferedTime = bufferedTime;
        invalidate();
    }

    /**
     * The span the bar shows; at least 1 so fractions never divide by zero.
     */
    public long getTotalTime() {
        // A maxTime at or below minTime also gives 1, so the bar then draws as if the whole span
        // were one unit.
        return Math.max(1L, maxTime - minTime);
    }

    public int getScrubberSize() {
        return scrubberSize;
    }

    public boolean isScrubbing() {
        return scrubTime != null;
    }

    /**
     * The position under the user's finger, or null when nobody drags.
     */
    public Long getScrubTime() {
        return scrubTime;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height wraps the scrubber plus vertical padding unless the parent fixes it; the
        // width takes what the parent offers.
        int height = resolveSize(scrubberSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float xOf(long time) {
        // The time is first clamped into minTime..minTime+total, so times outside the range pin to
        // an end. Example: min 0, max 1000, time 250, width 216 and scrubber 16 give fraction 0.25
        // and x = 8 + 0.25 * 200 = 58.
        float fraction = (float) (Math.min(Math.max(time, minTime), minTime + getTotalTime()) - minTime) / getTotalTime();
        return scrubberSize / 2f + fraction * (getWidth() - scrubberSize);
    }

    private long timeAt(float x) {
        // The inverse of xOf; the track is at least 1 so a view narrower than the scrubber does
        // not divide by zero. Example: on the same bar, x 58 gives time 250, and x 0 clamps to
        // minTime.
        float track = Math.max(1, getWidth() - scrubberSize);
        float fraction = Math.min(1f, Math.max(0f, (x - scrubberSize / 2f) / track));
        return minTime + (long) (fraction * getTotalTime());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float top = centerY - barHeight / 2f;
        float bottom = centerY + barHeight / 2f;
        float start = scrubberSize / 2f;
        // While the user drags, the finger's time is drawn instead of currentTime.
        float position = xOf(scrubTime != null ? scrubTime : currentTime);
        // Layers are painted back to front: track, then buffered, then played, then the scrubber
        // on top.
        canvas.drawRect(start, top, getWidth() - scrubberSize / 2f, bottom, backgroundPaint);
        canvas.drawRect(start, top, Math.max(start, xOf(bufferedTime)), bottom, bufferedPaint);
        canvas.drawRect(start, top, position, bottom, playedPaint);
        canvas.drawCircle(position, centerY, scrubberSize / 2f, scrubberPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                scrubTime = timeAt(event.getX());
                // Iterates a copy, so a listener that adds or removes listeners during the
                // callback does not throw ConcurrentModificationException.
                for (TimeBarListener listener : new ArrayList<>(listeners)) {
                    listener.onScrubStart(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move that comes without a preceding down on this bar is not handled.
                if (scrubTime == null) {
                    return false;
                }
                scrubTime = timeAt(event.getX());
                for (TimeBarListener listener : new ArrayList<>(listeners)) {
                    listener.onScrubMove(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubTime == null) {
                    return false;
                }
                long position = scrubTime;
                scrubTime = null;
                // currentTime is set before the listeners run, so the bar stays at the released
                // spot until a new current time is set.
                currentTime = position;
                for (TimeBarListener listener : new ArrayList<>(listeners)) {
                    listener.onScrubStop(this, position);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

// Stand-in for the willy rating bar library (JitPack only): a row of stars that draws the rating and takes one by touch,
// unless the layout makes it an indicator (the library's srb_isIndicator, declared in the app's attrs.xml).
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private final boolean isIndicator;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Only srb_isIndicator is read. The library also takes star count, rating, step size and
     * drawables from the layout, which this stub ignores, always showing five stars.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.rgb(255, 193, 7));
        empty.setColor(Color.LTGRAY);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{com.cyneria.tod.mobil.R.attr.srb_isIndicator});
        isIndicator = a.getBoolean(0, false);
        a.recycle();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public void setRating(int rating) {
        setRating((float) rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        float clamped = Math.max(0f, Math.min(NUM_STARS, value));
        if (clamped == rating) return;
        rating = clamped;
        invalidate();
        if (onRatingChangeListener != null) onRatingChangeListener.onRatingChange(this, rating, fromUser);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /** Wraps to a row of 32dp stars. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * NUM_STARS, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    /**
     * Plain circles stand in for the library's star drawables. Each is filled whole once the
     * rating reaches into it (2.5 fills three), never partly as the library can.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) NUM_STARS;
        float radius = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < NUM_STARS; i++) {
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius, i < Math.ceil(rating) ? filled : empty);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // As the library: an indicator takes no touch, which then goes to its parent
        if (isIndicator || !isEnabled() || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            setRating((float) Math.ceil(event.getX() / (getWidth() / (float) NUM_STARS)), true);
        }
        return true;
    }
}

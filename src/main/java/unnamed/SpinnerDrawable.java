/*
 * Draws an animated circular progress ring: an arc over a background circle, with an optional
 * arrow head at the arc's end. The arc's trim, rotation and color come from a ValueAnimator that
 * repeats from 0 to 1 without end. All drawing state lives in one SpinnerState, and the
 * constructor attaches listener objects built with both the drawable and that state.
 * applyAnimation turns an animation fraction into trim, rotation and color values, and draw
 * converts these to angles. start either eases a leftover arc out over 666 ms or begins a fresh
 * 1332 ms cycle from zero, while stop cancels the animation and zeroes everything.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

public final class SpinnerDrawable extends Drawable implements Animatable {
    /**
     * A single-color scheme used until setColorSchemeColors replaces it; with one color,
     * interpolateColor blends that color with itself.
     */
    public static final int[] DEFAULT_COLORS = { -16777216 };
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TrimInterpolator TRIM_INTERPOLATOR = new TrimInterpolator();
    /**
     * Canvas rotation in degrees around the bounds center, applied in draw and set by
     * applyAnimation to (fraction + rotationOffset) × 216.
     */
    public float rotation;
    public Resources resources;
    public float rotationOffset;
    /**
     * Set by start while a leftover arc is eased out; it selects the first branch of
     * applyAnimation.
     */
    public boolean restarting;
    public final SpinnerState ring;
    public ValueAnimator animator;

    public static final class SpinnerState {
        public final RectF oval = new RectF();
        public final Paint strokePaint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        public int currentColor;
        /**
         * Trim and rotation values are fractions of a full turn; draw multiplies trim plus
         * rotation by 360 to get degrees.
         */
        public float trimStart = 0.0f;
        public float trimEnd = 0.0f;
        public float rotation = 0.0f;
        public float strokeWidth = 5.0f;
        public float radius;
        public int[] colors;
        public int colorIndex;
        /**
         * startTrim, endTrim and startingRotation snapshot the arc when start is called and are
         * the base values applyAnimation animates from.
         */
        public float startTrim;
        public float endTrim;
        public float startingRotation;
        public boolean showArrow;
        public int alpha = 255;
        public Path arrowPath;
        public float arrowScale = 1f;
        public int arrowHeight;
        public int arrowWidth;

        public SpinnerState() {
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);

            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);

            circlePaint.setColor(0);
        }

        /**
         * colors must be non-empty and index in range, or ArrayIndexOutOfBoundsException is
         * thrown.
         */
        public final void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }

        public final void setShowArrow(boolean show) {
            if (showArrow != show) {
                showArrow = show;
            }
        }
    }

    /**
     * context must be non-null, since its Resources supply the density used by setSizeParameters;
     * the initial stroke width of 2.5 is in raw pixels.
     */
    public SpinnerDrawable(Context context) {
        this.resources = Objects.requireNonNull(context).getResources();
        ring = new SpinnerState();
        ring.colors = DEFAULT_COLORS;
        ring.setColorIndex(0);
        setStrokeWidth(2.5f);
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new AnimatedDrawableUpdater(this, ring));
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        valueAnimator.addListener(new AnimatedDrawableListener(this, ring));
        animator = valueAnimator;
    }

    /**
     * Applies the specified animation state to the drawable. While restarting, the trim is eased
     * from startTrim and endTrim towards the next animation cycle; otherwise the current animation
     * cycle is continued at the specified interpolation value.
     */
    public final void applyAnimation(float interpolatedTime, SpinnerState spinnerState, boolean restartOnNextCycle) {
        if (restarting) {
            interpolateColor(interpolatedTime, spinnerState);
            // deltaRotation is floor(startingRotation / 0.8) + 1, e.g. 0.5 gives 1 and 1.7 gives
            // 3; it is passed to NumberUtils.lerp together with startingRotation and the fraction.
            final float deltaRotation = (float) (Math.floor(spinnerState.startingRotation / 0.8f) + 1);
            final float startTrim = spinnerState.startTrim;
            final float endTrim = spinnerState.endTrim;
            // trimStart moves from startTrim to 0.01 short of endTrim while trimEnd stays put, so
            // the arc shrinks to a sliver; e.g. start 0.1, end 0.6 and t 0.5 give 0.1 + 0.49 × 0.5
            // = 0.345.
            final float trimOffset = endTrim - 0.01f - startTrim;
            spinnerState.trimStart = startTrim + (trimOffset * interpolatedTime);
            spinnerState.trimEnd = endTrim;
            final float rotation = spinnerState.startingRotation;
            spinnerState.rotation = NumberUtils.lerp(deltaRotation, rotation, interpolatedTime, rotation);

        } else if (interpolatedTime != 1f || restartOnNextCycle) {
            final float startingRotation = spinnerState.startingRotation;
            final float minProgressArc, maxProgressArc;
            if (interpolatedTime < 0.5f) {
                final float startTrim = spinnerState.startTrim;
                minProgressArc = startTrim;
                maxProgressArc = startTrim +
                                 (0.01f
                                 + (0.79f
                                 * TRIM_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5f)));
            } else {
                final float endTrim = spinnerState.startTrim + 0.79f;
                maxProgressArc = endTrim;
                minProgressArc = endTrim
                        - (0.79f * (1f - TRIM_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5f) / 0.5f))
                                                + 0.01f);
            }
            // The ring turns 0.21 of a turn per cycle, and the canvas turns 216° per unit of
            // fraction, e.g. t 0.5 with rotationOffset 0 gives 108°.
            final float rotation = startingRotation + (0.20999998f * interpolatedTime);
            final float rotationOffset = (interpolatedTime + this.rotationOffset) * 216f;

            spinnerState.trimStart = minProgressArc;
            spinnerState.trimEnd = maxProgressArc;
            spinnerState.rotation = rotation;

            this.rotation = rotationOffset;
        }
    }

    /**
     * Sets the dimensions of the drawable. The values given are scaled by the density of the screen.
     *
     * @param centerRadius    center radius of the circle
     * @param strokeWidth     width of the line of the circle
     * @param arrowWidth      width of the arrow head
     * @param arrowHeight     height of the arrow head
     */
    public final void setSizeParameters(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        final SpinnerState state = ring;
        // Density scales all four values, e.g. stroke 3 on density 2 becomes 6 px; the arrow sizes
        // are truncated to ints, and the color index is reset to 0.
        final float screenDensity = resources.getDisplayMetrics().density;
        state.strokeWidth = strokeWidth * screenDensity;
        state.strokePaint.setStrokeWidth(state.strokeWidth);

        state.radius = centerRadius * screenDensity;
        state.setColorIndex(0);
        state.arrowWidth = (int) (arrowWidth * screenDensity);
        state.arrowHeight = (int) (arrowHeight * screenDensity);
    }

    public final void setColorSchemeColors(int... colors) {
        final SpinnerState state = ring;
        state.colors = colors;
        state.setColorIndex(0);
        // The varargs array is stored as given and must be non-empty, because setColorIndex(0)
        // reads its first element.
        ring.setColorIndex(0);
        invalidateSelf();
    }

    @Override
    public final int getAlpha() {
        return ring.alpha;
    }

    @Override
    public final void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint gets the filter; the arrow and the background circle are drawn
        // without it.
        ring.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Takes raw pixels, unlike setSizeParameters, which scales by density.
     */
    public final void setStrokeWidth(float strokeWidth) {
        ring.strokeWidth = strokeWidth;
        ring.strokePaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public final void setLargeRadius() {
        final SpinnerState state = ring;
        // 30 is in raw pixels and is not scaled by density.
        state.radius = 30.0f;
        invalidateSelf();
    }

    public final void setSize(int size) {
        // Size 0 selects radius 11, stroke 3 and arrow 12×6; any other value selects radius 7.5,
        // stroke 2.5 and arrow 10×5, all scaled by density.
        if (size == 0) {
            setSizeParameters(11.0f, 3f, 12.0f, 6.0f);
        } else {
            setSizeParameters(7.5f, 2.5f, 10.0f, 5.0f);
        }
        invalidateSelf();
    }

    /**
     * Blends the current color towards the next color of the scheme during the last quarter of the cycle.
     */
    public final void interpolateColor(float fraction, SpinnerState spinnerState) {
        if (fraction > 0.75f) {
            // Each ARGB channel is interpolated separately and truncated; e.g. fraction 0.875
            // gives factor 0.5, so a channel going from 0 to 255 becomes 127.
            final float colorInterpolationFactor = (fraction - 0.75f) / 0.25f;
            final int[] spinnerStateColors = spinnerState.colors;
            final int spinnerStateColorIndex = spinnerState.colorIndex;
            final int startingColor = spinnerStateColors[spinnerStateColorIndex];
            final int endingColor = spinnerState.colors[(spinnerStateColorIndex + 1) % spinnerState.colors.length];
            final int startingAlpha = (startingColor >> 24) & 0xFF;
            final int startingRed = (startingColor >> 16) & 0xFF;
            final int startingGreen = (startingColor >> 8) & 0xFF;
            final int startingBlue = startingColor & 0xFF;
            final int currentColor = (startingAlpha + (int) ((((endingColor >> 24) & 0xFF) - startingAlpha)
                                    * colorInterpolationFactor)) << 24
                                    | (startingRed + (int) ((((endingColor >> 16) & 0xFF)
                                    - startingRed) * colorInterpolationFactor)) << 16
                                    | (startingGreen + (int) ((((endingColor >> 8) & 0xFF)
                                    - startingGreen) * colorInterpolationFactor)) << 8
                                    | (startingBlue + (int) (colorInterpolationFactor * ((endingColor & 0xFF)
                                    - startingBlue)));
            spinnerState.currentColor = currentColor;
        } else {
            spinnerState.currentColor = spinnerState.colors[spinnerState.colorIndex];
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        final SpinnerState state = ring;
        RectF oval = state.oval;
        // drawArc centers the stroke on the oval, so adding half the stroke puts the stroke's
        // inner edge at radius.
        float arcRadius = state.radius + state.strokeWidth / 2.0f;
        if (state.radius <= 0.0f) { // If no radius is set, use the available bounds.
            // The ring fills the smaller side, minus the larger of half the arrow width and half
            // the stroke, so neither is clipped; e.g. 100×80 bounds, arrow 20 and stroke 4 give 40
            // − 10 = 30.
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2.0f - Math.max((state.arrowWidth * state.arrowScale)
                                                                                                 / 2.0f, state.strokeWidth / 2.0f);
        }
        // Adjust the bounds of the oval such that it is centered within the bounds given to this
        // class.
        oval.set(
                bounds.centerX() - arcRadius,
                bounds.centerY() - arcRadius,
                bounds.centerX() + arcRadius,
                bounds.centerY() + arcRadius);
        final float startAngle = (state.trimStart + state.rotation) * 360.0f;
        final float endAngle = (state.trimEnd + state.rotation) * 360.0f;
        final float sweepAngle = endAngle - startAngle;
        state.strokePaint.setColor(state.currentColor);
        // Alpha is set after setColor because setColor also replaces the paint's alpha.
        state.strokePaint.setAlpha(state.alpha);
        // Draw the background first
        final float inset = state.strokeWidth / 2.0f;
        // Shrinking by half a stroke makes the background circle reach the arc's inner edge; the
        // inset is undone before the arc is drawn.
        oval.inset(inset, inset);
        canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2.0f, state.circlePaint);
        oval.inset(-inset, -inset);
        // Then draw the arc
        canvas.drawArc(oval, startAngle, sweepAngle, false, state.strokePaint);
        // Draw the triangle
        if (state.showArrow) {
            if (state.arrowPath == null) {
                state.arrowPath = new Path();
                state.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                state.arrowPath.reset();
            }
            // Adjust the position of the triangle so that it is inset as
            // much as the arc, but also centered on the arc.
            final float radius = Math.min(oval.width(), oval.height()) / 2.0f;
            final float inset2 = (state.arrowWidth * state.arrowScale) / 2.0f;
            // The path is rebuilt on every draw.
            state.arrowPath.moveTo(0, 0);
            state.arrowPath.lineTo((state.arrowWidth * state.arrowScale), 0);
            state.arrowPath.lineTo((state.arrowWidth * state.arrowScale) / 2, (state.arrowHeight * state.arrowScale));
            state.arrowPath.offset(
                    (oval.centerX() + radius) - inset2,
                    oval.centerY() + state.strokeWidth / 2.0f);
            state.arrowPath.close();
            // draw a triangle
            state.arrowPaint.setColor(state.currentColor);
            state.arrowPaint.setAlpha(state.alpha);
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, oval.centerX(), oval.centerY());
            canvas.drawPath(state.arrowPath, state.arrowPaint);
            canvas.restore();
        }
        // Balances the first save, undoing the ring rotation for later drawing.
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void start() {
        // Cancelling first allows start while running; the current trim and rotation become the
        // base for the next run.
        animator.cancel();
        final SpinnerState state = ring;
        state.startTrim = state.trimStart;
        state.endTrim = state.trimEnd;
        state.startingRotation = state.rotation;
        // A visible arc is eased out over 666 ms with restarting set; otherwise the state is
        // zeroed and a full 1332 ms cycle begins.
        if (state.endTrim != state.startTrim) {
            restarting = true;
            animator.setDuration(666L);
            animator.start();
        } else {
            ring.setColorIndex(0);
            final SpinnerState state2 = ring;
            state2.startTrim = 0.0f;
            state2.endTrim = 0.0f;
            state2.startingRotation = 0.0f;
            state2.trimStart = 0.0f;
            state2.trimEnd = 0.0f;
            state2.rotation = 0.0f;
            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        // Cancels, hides the arrow, restores color index 0 and zeroes all trim and rotation
        // values, then requests a redraw so the empty ring is shown.
        animator.cancel();
        rotation = 0.0f;
        ring.setShowArrow(false);
        ring.setColorIndex(0);
        final SpinnerState state = ring;
        state.startTrim = 0.0f;
        state.endTrim = 0.0f;
        state.startingRotation = 0.0f;
        state.trimStart = 0.0f;
        state.trimEnd = 0.0f;
        state.rotation = 0.0f;
        invalidateSelf();
    }

}

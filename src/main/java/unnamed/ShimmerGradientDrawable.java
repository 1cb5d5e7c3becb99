/*
 * Draws an animated shimmer band from a Shimmer config. updateShader builds a linear or radial
 * gradient sized from the config and the bounds, and draw slides it across the clip rectangle by
 * the animator's fraction, tilted by m. onBoundsChange resizes the clip, rebuilds the shader and
 * tries to start the animator, whose listener invalidates the drawable on each tick. Until
 * shimmerConfig is set, updateShader and draw return early.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.facebook.shimmer.Shimmer;

public final class ShimmerGradientDrawable extends Drawable
{
    public final Paint paint = new Paint();
    public ValueAnimator animator;
    public Shimmer shimmerConfig;
    public final Rect clipRect = new Rect();
    public final Matrix gradientMatrix = new Matrix();
    public final ValueAnimator.AnimatorUpdateListener invalidateListener = new ValueAnimator.AnimatorUpdateListener()
    {
        public final void onAnimationUpdate(ValueAnimator anim)
        {
            ShimmerGradientDrawable.this.invalidateSelf();
        }
    };

    public ShimmerGradientDrawable()
    {
        paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator animator = this.animator;
        if (animator != null && !animator.isStarted()) {
            if (shimmerConfig != null && shimmerConfig.o) {
                // The animator starts only when a callback is set, so the listener's invalidations
                // reach an attached host. It is also left alone if it has already started or if
                // config o is false.
                if(getCallback() != null) {
                    animator.start();
                }
            }
        }
    }

    public final void updateShader()
    {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();

        // With zero width or height no shader is built, so a drawable that has never had a size
        // draws nothing.
        if (boundsWidth == 0 || boundsHeight == 0)
        {
            return;
        }
        else
        {
            if (shimmerConfig == null)
            {
                return;
            }
            else
            {
                int width = shimmerConfig.g;

                if (width <= 0)
                {
                    // A non-positive g falls back to a fraction of the bounds: an i of 0.5 on a
                    // 200 px width gives 100.
                    width = Math.round(shimmerConfig.i * (float)boundsWidth);
                }

                int height = shimmerConfig.h;

                if (height <= 0)
                {
                    height = Math.round(shimmerConfig.j * (float)boundsHeight);
                }

                Shader shader;

                if (shimmerConfig.f != 1)
                {
                    float yEnd;
                    boolean vertical;
                    vertical = false;
                    float xEnd;

                    // A c of 1 or 3 runs the gradient from (0,0) down to (0,height); any other
                    // value runs it across to (width,0).
                    if (shimmerConfig.c == 1 || shimmerConfig.c == 3)
                    {
                        vertical = true;
                    }

                    if (vertical)
                    {
                        xEnd = 0;
                    }
                    else
                    {
                        xEnd = width;
                    }

                    if (vertical)
                    {
                        yEnd = height;
                    }
                    else
                    {
                        yEnd = 0;
                    }

                    shader = new LinearGradient(0, 0, xEnd, yEnd, shimmerConfig.b, shimmerConfig.a, android.graphics.Shader.TileMode.CLAMP);
                }
                else
                {
                    // An f of 1 selects a radial gradient centred in the band. For 100 by 60 the
                    // centre is (50,30) and the radius is 100/√2 ≈ 70.7.
                    double radius = Math.max(width, height) / Math.sqrt(2D);
                    float cx = (float)width / 2.0F;
                    float cy = (float)height / 2.0F;
                    shader = new RadialGradient(cx, cy, (float)radius, shimmerConfig.b, shimmerConfig.a, android.graphics.Shader.TileMode.CLAMP);
                }

                paint.setShader(shader);
                return;
            }
        }
    }

    public final void draw(Canvas canvas)
    {
        if (shimmerConfig == null || paint.getShader() == null)
        {
            return;
        }

        // The travel distances add the extra reach that the tilt m gives. For a 200 by 50 clip at
        // 20°, tan ≈ 0.364, so translateWidth ≈ 200 + 18.2 = 218.2.
        float tiltTan = (float)Math.tan(Math.toRadians(shimmerConfig.m));
        float translateHeight = (float)clipRect.height() + (float)clipRect.width() * tiltTan;
        float translateWidth = (float)clipRect.width() + (float)clipRect.height() * tiltTan;
        float dx = 0.0F;
        float dy = 0.0F;

        float interpolatedProgress = 0;

        if( animator != null)
            interpolatedProgress = animator.getAnimatedFraction();

        // A c of 2 moves dx between -translateWidth and translateWidth in that order. A c of 3
        // moves dy the same way, a c of 1 moves dy the reverse way, and any other value moves dx
        // from positive to negative.
        switch (shimmerConfig.c)
        {
            case 2:
                dx = SharedUtils.lerp(-translateWidth, translateWidth, interpolatedProgress, translateWidth);
                break;

            case 3:
                dy = SharedUtils.lerp(-translateHeight, translateHeight, interpolatedProgress, translateHeight);
                break;

            case 1:
                dy = SharedUtils.lerp(translateHeight, -translateHeight, interpolatedProgress, -translateHeight);
                break;

            default:
                dx = SharedUtils.lerp(translateWidth, -translateWidth, interpolatedProgress, -translateWidth);
        }

        // The rotation pivots on the clip centre and the shift is applied after it, so the band
        // moves along screen axes while staying tilted.
        gradientMatrix.reset();
        gradientMatrix.setRotate(shimmerConfig.m, (float)clipRect.width() / 2.0F, (float)clipRect.height() / 2.0F);
        gradientMatrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(gradientMatrix);
        canvas.drawRect(clipRect, paint);
    }

    public final void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();
        // clipRect keeps the size of the bounds but sits at the origin, so draw fills from the
        // canvas's (0,0) rather than from bounds.left and bounds.top.
        clipRect.set(0, 0, width, height);
        updateShader();
        startAnimation();
    }

    public final void setAlpha(int alpha)
    {
    }

    public final void setColorFilter(ColorFilter colorFilter)
    {
    }

    public final int getOpacity()
    {
        // Returns -3 when n or p is set and -1 otherwise, including when no config is set.
        return shimmerConfig != null && (shimmerConfig.n || shimmerConfig.p) ? -3 : -1;
    }
}

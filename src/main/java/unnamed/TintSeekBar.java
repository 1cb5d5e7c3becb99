/*
 * SeekBar whose constructor checks theme attributes before creating the helper and applying the
 * seekBarStyle attributes to it. Its overrides keep the helper's thumb drawable in step with the
 * view's drawable state and draw tick marks after the normal drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.obsalio.R;

/**
 * A SeekBar whose styling and tick mark drawing are handled by a {@link SeekBarTintHelper}.
 */
public final class TintSeekBar extends SeekBar {
    public final SeekBarTintHelper tintHelper;

    public TintSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);

        // Runs before the helper exists, so the checks see the plain SeekBar.
        ThemeColors.checkAttributes(this, getContext());
        tintHelper = new SeekBarTintHelper(this);
        tintHelper.applyStyle(attrs, R.attr.seekBarStyle);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        SeekBarTintHelper tintHelper = this.tintHelper;
        Drawable thumb = tintHelper.thumb;
        // setState returns true only when the drawable changed, so the thumb is redrawn only then.
        if (thumb != null && thumb.isStateful()
                && thumb.setState(tintHelper.seekBar.getDrawableState())) {
            tintHelper.seekBar.invalidateDrawable(thumb);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable thumb = tintHelper.thumb;
        if (thumb != null) {
            // Finishes any state transition animation on the thumb at once, matching what super
            // does for the bar's own drawables.
            thumb.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick marks are drawn after super, so they land on top of the track and thumb.
        tintHelper.drawTickMarks(canvas);
    }
}

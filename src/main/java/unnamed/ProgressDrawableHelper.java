/*
 * Reads the indeterminate and progress drawables from the bar's styled attributes and installs
 * rebuilt copies. Wrappers and layer lists are walked recursively, and each bitmap found becomes a
 * rounded shape painted by a tiling shader. An animated indeterminate drawable is rebuilt frame by
 * frame, so every frame is treated the same way.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/** Rebuilds a progress bar's drawables, turning bitmap tiles into rounded shape drawables. */
public class ProgressDrawableHelper {

  /**
   * The order matters: index 0 is read as the indeterminate drawable and index 1 as the progress
   * drawable.
   */
  public static final int[] PROGRESS_ATTRS =
      new int[] {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

  public final ProgressBar progressBar;
  /**
   * Holds the first bitmap met while wrapping; later bitmaps don't replace it.
   */
  public Bitmap cachedBitmap;

  public ProgressDrawableHelper(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  public void applyStyle(AttributeSet attrs, int defStyleAttr) {
    StyledAttributes attr =
        StyledAttributes.obtain(
            progressBar.getContext(),
            attrs,
            PROGRESS_ATTRS,
            defStyleAttr);
    Drawable indeterminateDrawable = attr.getDrawable(0);
    if (indeterminateDrawable != null) {
      ProgressBar progressBar = this.progressBar;
      // Frames are wrapped with clipping on and set to the full level of 10000, so the
      // ClipDrawable around each frame shows the whole bitmap instead of nothing at level 0.
      if (indeterminateDrawable instanceof AnimationDrawable) {
        AnimationDrawable source = (AnimationDrawable) indeterminateDrawable;
        int numFrames = source.getNumberOfFrames();
        AnimationDrawable out = new AnimationDrawable();
        out.setOneShot(source.isOneShot());
        for (int i = 0; i < numFrames; i++) {
          Drawable frame = wrapDrawable(source.getFrame(i), true);
          frame.setLevel(10000);
          out.addFrame(frame, source.getDuration(i));
        }
        out.setLevel(10000);
        indeterminateDrawable = out;
      }
      progressBar.setIndeterminateDrawable(indeterminateDrawable);
    }
    Drawable progressDrawable = attr.getDrawable(1);
    if (progressDrawable != null) {
      this.progressBar.setProgressDrawable(wrapDrawable(progressDrawable, false));
    }
    // The styled attributes are recycled only after both drawables have been read.
    attr.recycle();
  }

  public final Drawable wrapDrawable(Drawable drawable, boolean trimLeftRightArrowPadding) {
    // A wrapper keeps its identity: only its inner drawable is replaced, and the wrapper itself
    // reaches the final return.
    if (drawable instanceof WrappedDrawable) {
      WrappedDrawable wrapper = (WrappedDrawable) drawable;
      Drawable wrappedDrawable = wrapper.getWrappedDrawable();
      if (wrappedDrawable != null) {
        wrapper.setWrappedDrawable(wrapDrawable(wrappedDrawable, trimLeftRightArrowPadding));
      }
    } else if (drawable instanceof LayerDrawable) {
      LayerDrawable background = (LayerDrawable) drawable;
      int numberOfLayers = background.getNumberOfLayers();
      Drawable[] outDrawables = new Drawable[numberOfLayers];
      for (int i = 0; i < numberOfLayers; i++) {
        int id = background.getId(i);
        Drawable drawableLayer = background.getDrawable(i);
        // Only the progress and secondary-progress layers get a ClipDrawable, so they fill with
        // the level while other layers stay fully drawn.
        boolean hasSimpleBitmap = (id == android.R.id.progress || id == android.R.id.secondaryProgress);
        outDrawables[i] = wrapDrawable(drawableLayer, hasSimpleBitmap);
      }
      LayerDrawable newBackground = new LayerDrawable(outDrawables);
      // A LayerDrawable built from an array carries none of the source's ids, gravity, sizes or
      // insets, so each is copied index by index.
      for (int i = 0; i < numberOfLayers; i++) {
        newBackground.setId(i, background.getId(i));
        newBackground.setLayerGravity(i, background.getLayerGravity(i));
        newBackground.setLayerWidth(i, background.getLayerWidth(i));
        newBackground.setLayerHeight(i, background.getLayerHeight(i));
        newBackground.setLayerInsetLeft(i, background.getLayerInsetLeft(i));
        newBackground.setLayerInsetRight(i, background.getLayerInsetRight(i));
        newBackground.setLayerInsetTop(i, background.getLayerInsetTop(i));
        newBackground.setLayerInsetBottom(i, background.getLayerInsetBottom(i));
        newBackground.setLayerInsetStart(i, background.getLayerInsetStart(i));
        newBackground.setLayerInsetEnd(i, background.getLayerInsetEnd(i));
      }
      return newBackground;
    } else if (drawable instanceof BitmapDrawable) {
      final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      final Bitmap tileBitmap = bitmapDrawable.getBitmap();
      if (cachedBitmap == null) {
        cachedBitmap = tileBitmap;
      }

      // Every corner uses the same 5-pixel radius on both axes, hence eight equal values; the null
      // inset and inner radii give a solid rounded rectangle.
      float roundedRadius = 5f;
      RoundRectShape roundRectShape = new RoundRectShape(new float[] {roundedRadius, roundedRadius, roundedRadius, roundedRadius, roundedRadius, roundedRadius, roundedRadius, roundedRadius }, null, null);
      Drawable clippedDrawable = new ShapeDrawable(roundRectShape);

      Shader.TileMode repeatOrMirror = Shader.TileMode.REPEAT;
      // The shader repeats the bitmap horizontally and stretches its edge pixels vertically; the
      // source's color filter is carried over to the new paint.
      BitmapShader bitmapShader = new BitmapShader(tileBitmap, repeatOrMirror, Shader.TileMode.CLAMP);
      ((ShapeDrawable)clippedDrawable).getPaint().setShader(bitmapShader);
      ((ShapeDrawable)clippedDrawable).getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

      // Clipping from the left along the horizontal axis lets the level, from 0 to 10000, reveal
      // that share of the width; for example, level 2500 shows the left quarter.
      return trimLeftRightArrowPadding ? new ClipDrawable(clippedDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : clippedDrawable;
    }
    // Any other drawable type is returned unchanged.
    return drawable;
  }
}

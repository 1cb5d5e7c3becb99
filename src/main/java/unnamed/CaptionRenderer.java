/*
 * Paints one caption cue onto a Canvas, either as a bitmap scaled into bitmapBounds or as text
 * from two prebuilt StaticLayouts. The constructor reads line-spacing attributes from the theme
 * and derives a density-based stroke width. Callers fill the public fields (layouts, colors, edge
 * type, offsets, bounds) before calling draw(canvas, isTextCue). The text path translates by the
 * offsets, fills an optional background, applies an edge effect through outlineLayout, then draws
 * the main text. textPaint is shared by both layouts, so its shadow is cleared after each text
 * draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import java.util.Objects;

/**
 * Paints subtitles.
 */
public final class CaptionRenderer {

  public final TextPaint textPaint;
  public final Paint bitmapPaint;
  public final Paint backgroundPaint;
  public final float lineSpacingExtra;
  public final float lineSpacingMultiplier;
  public final float strokeWidth;
  public final float shadowRadius;
  public final float shadowOffset;

  public int backgroundColor;
  public int windowColor;
  public int edgeType;
  public int edgeColor;

  public CharSequence text;
  public Layout.Alignment alignment;
  public Bitmap bitmap;
  public float textSize;
  public int textColor;
  public int backgroundPadding;
  public float positionX;
  public float positionY;
  public float lineHeight;
  public int lineCount;
  public int lineType;
  public int anchorType;
  public float positionLeft;
  public float positionTop;
  public float positionRight;

  public int marginLeft, marginRight, marginTop, marginBottom;
  public int offsetX, offsetY;

  public Rect bitmapBounds;
  public StaticLayout textLayout;
  public StaticLayout outlineLayout;

  public CaptionRenderer(Context context) {
    int[] viewAttr = {
      android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier,
    };
    TypedArray styledAttrs = context.obtainStyledAttributes(null, viewAttr, 0, 0);
    // The null AttributeSet means both values come from the context's theme; missing attributes
    // fall back to 0 extra pixels and a multiplier of 1.
    lineSpacingExtra = styledAttrs.getDimensionPixelSize(0, 0);
    lineSpacingMultiplier = styledAttrs.getFloat(1, 1);
    // The TypedArray is returned to the pool here and must not be read afterwards.
    styledAttrs.recycle();

    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();

    // Two density-independent pixels rounded to whole pixels, for example densityDpi 480 gives 960
    // / 160 = 6 and 160 gives 2; shadow radius and offset reuse this value.
    strokeWidth = Math.round((2 * (float) displayMetrics.densityDpi) / 160);
    shadowRadius = strokeWidth;
    shadowOffset = strokeWidth;

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setSubpixelText(true);

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);

    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setFilterBitmap(true);
  }

  public void draw(Canvas canvas, boolean isTextCue) {
    if (isTextCue) {
      draw(canvas);

    } else {
      drawBitmap(canvas);
    }
  }

  private void drawBitmap(Canvas canvas) {
      Objects.requireNonNull(bitmapBounds);
      Objects.requireNonNull(bitmap);
    // A null source rectangle draws the whole bitmap scaled into bitmapBounds; either field being
    // unset throws NullPointerException first.
    canvas.drawBitmap(bitmap, /* src= */ null, bitmapBounds, bitmapPaint);
  }

  private void draw(Canvas canvas) {
    Layout textLayout = this.textLayout;
    Layout outlineLayout = this.outlineLayout;
    // Both layouts must be set, otherwise nothing is drawn at all, not even the background.
    if (textLayout == null || outlineLayout == null) {
      return;
    }

    // Saving and restoring to this count keeps the offset translation from leaking into the
    // caller's later drawing.
    int saveCount = canvas.save();
    canvas.translate(offsetX, offsetY);

    // A fully transparent background is skipped; the rectangle extends backgroundPadding past the
    // layout on the left and right only, not vertically.
    if (Color.alpha(backgroundColor) > 0){
      backgroundPaint.setColor(backgroundColor);
      canvas.drawRect(
              -backgroundPadding,
              /* top= */ 0,
              textLayout.getWidth() + backgroundPadding,
              textLayout.getHeight(),
              backgroundPaint);
    }

    // Outline edge: outlineLayout is stroked in edgeColor with round joins, and the fill of
    // textLayout drawn over it leaves a border.
    if (edgeType == 1) {
      textPaint.setStrokeJoin(Paint.Join.ROUND);
      textPaint.setStrokeWidth(strokeWidth);
      textPaint.setColor(edgeColor);
      textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      outlineLayout.draw(canvas);
    } else if (edgeType == 2) {
      // Drop shadow only sets the shadow layer, so it applies to the main text draw below, offset
      // down and right.
      textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, edgeColor);
    } else if (edgeType == 3 || edgeType == 4) {
      // Raised puts white above-left and edgeColor below-right; depressed swaps them. With
      // strokeWidth 6 the offset is 3, so the outline pass shadows at (-3,-3) and the main pass at
      // (3,3).
      boolean raised = edgeType == 3;
      int colorUp = raised ? Color.WHITE : edgeColor;
      int colorDown = raised ? edgeColor : Color.WHITE;
      float offset = shadowRadius / 2f;
      textPaint.setColor(textColor);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setShadowLayer(shadowRadius, -offset, -offset, colorUp);
      outlineLayout.draw(canvas);
      textPaint.setShadowLayer(shadowRadius, offset, offset, colorDown);
    }

    textPaint.setColor(textColor);
    textPaint.setStyle(Paint.Style.FILL);
    textLayout.draw(canvas);
    // Clearing the shadow keeps a drop or raised edge from carrying over to the next cue drawn
    // with this paint.
    textPaint.setShadowLayer(0, 0, 0, 0);
    canvas.restoreToCount(saveCount);
  }
}

/*
 * Draws a view into a bitmap and returns an ImageView showing it, measured and laid out where the
 * view appears in sharedElementsRoot's coordinates. One matrix, built from parentViewsRoot's
 * scroll plus the view's global-to-local transform, yields both the layout bounds and the drawing
 * transform.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ViewSnapshotter {

  public static final boolean hasAttachCheck = true;
  public static final boolean useOverlay = hasAttachCheck;
  /**
   * Bitmap.createBitmap(Picture) needs API 28, so older versions draw straight into a software
   * bitmap.
   */
  public static final boolean usePictureRecording = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

  public static View captureView(ViewGroup sharedElementsRoot, View viewExitingContainer, View parentViewsRoot) {
    Matrix containerMatrix = new Matrix();
    // Starts from parentViewsRoot's negated scroll, then maps from the view's space to global and
    // into sharedElementsRoot's local space.
    containerMatrix.setTranslate(-parentViewsRoot.getScrollX(), -parentViewsRoot.getScrollY());

    MatrixTransforms.compat.transformToGlobal(viewExitingContainer, containerMatrix);
    MatrixTransforms.compat.transformToLocal(sharedElementsRoot, containerMatrix);
    RectF bounds = new RectF(0, 0, viewExitingContainer.getWidth(), viewExitingContainer.getHeight());
    containerMatrix.mapRect(bounds);

    // These rounded bounds set the returned view's layout even when no bitmap is drawn, so an
    // empty ImageView still occupies the view's place.
    int left = Math.round(bounds.left);
    int top = Math.round(bounds.top);
    int right = Math.round(bounds.right);
    int bottom = Math.round(bounds.bottom);

    ImageView copy = new ImageView(viewExitingContainer.getContext());
    copy.setScaleType(ImageView.ScaleType.CENTER_CROP);

    boolean isViewDetached = false;
    boolean isRootAttached = false;
    if (hasAttachCheck) {
      isViewDetached = !viewExitingContainer.isAttachedToWindow();
      isRootAttached = sharedElementsRoot.isAttachedToWindow();
    }
    // A detached view is temporarily drawn through the root's overlay
    boolean doOverlay = useOverlay && isViewDetached;
    Bitmap bitmap = null;
    // A detached view whose root is also detached is not drawn at all.
    if (!doOverlay || isRootAttached) {
      ViewGroup exitingContainer = null;
      int position = 0;
      if (doOverlay) {
        exitingContainer = (ViewGroup) viewExitingContainer.getParent();
        // The parent and index are kept so the view goes back into the same slot after drawing
        // through the overlay.
        position = exitingContainer.indexOfChild(viewExitingContainer);
        sharedElementsRoot.getOverlay().add(viewExitingContainer);
      }

      int boundsWidth = Math.round(bounds.width());
      int boundsHeight = Math.round(bounds.height());

      if (boundsWidth > 0 && boundsHeight > 0) {
        // Caps the bitmap near 1048576 pixels: e.g. 2048x1024 bounds give scale 0.5 and a 1024x512
        // bitmap, while smaller areas keep scale 1.
        float scale = Math.min(1f, 1048576f / (boundsWidth * boundsHeight));
        int bitmapWidth = Math.round(boundsWidth * scale);
        int bitmapHeight = Math.round(boundsHeight * scale);

        // Applied after the mapping: moves the bounds' top-left to the origin, then shrinks by the
        // same scale used for the bitmap size.
        containerMatrix.postTranslate(-bounds.left, -bounds.top);
        containerMatrix.postScale(scale, scale);

        if (usePictureRecording) {
            Picture picture = new Picture();
            Canvas pictureCanvas = picture.beginRecording(bitmapWidth, bitmapHeight);
            pictureCanvas.concat(containerMatrix);
            viewExitingContainer.draw(pictureCanvas);
            picture.endRecording();
            bitmap = Bitmap.createBitmap(picture);
        } else {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.concat(containerMatrix);
            viewExitingContainer.draw(bitmapCanvas);
        }
      }

      if (doOverlay) {
        sharedElementsRoot.getOverlay().remove(viewExitingContainer);
        exitingContainer.addView(viewExitingContainer, position);
      }
    }

    if (bitmap != null) {
      copy.setImageBitmap(bitmap);
    }
    // forcing exact layout size
    final int widthSpec = View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY);
    final int heightSpec = View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY);
    copy.measure(widthSpec, heightSpec);
    copy.layout(left, top, right, bottom);

    return copy;
  }

}

package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public final class FitWidthImageTarget extends ResourceTarget {
   public final RatingDialogFragment holder;

   public FitWidthImageTarget(RatingDialogFragment holder) {
      super();
      this.holder = holder;
   }

   // Scales the drawable so that its width fills the image view.
   @Override
   public final void onResourceReady(Object resource, ResourceTransition transition) {
      Drawable drawable = (Drawable) resource;
      float intrinsicWidth = drawable.getIntrinsicWidth();
      // Float division; for example, a 1080-pixel view and a 540-pixel drawable give scale 2.0.
      float scale = holder.imageView.getWidth() / intrinsicWidth;
      Matrix matrix = holder.imageView.getMatrix();
      // Scale a copy so that the view's own matrix object is left untouched.
      Matrix scaledMatrix = new Matrix(matrix);
      scaledMatrix.postScale(scale, scale);
      holder.imageView.setImageMatrix(scaledMatrix);
      holder.imageView.setImageDrawable(drawable);
   }
}

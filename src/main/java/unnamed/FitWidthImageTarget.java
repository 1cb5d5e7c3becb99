/*
 * Receives the loaded resource from Glide and casts it to Drawable. It applies a uniform
 * width-based scale to the holder's posterBackground view and then sets the drawable on that view.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class FitWidthImageTarget extends SimpleTarget {
   public final RatingDialogFragment holder;

   public FitWidthImageTarget(RatingDialogFragment holder) {
      super();
      this.holder = holder;
   }

   // Scales the drawable so that its width fills the image view.
   @Override
   public final void onResourceReady(Object resource, Transition transition) {
      Drawable drawable = (Drawable) resource;
      float intrinsicWidth = drawable.getIntrinsicWidth();
      // For example, a view 1080 pixels wide and a drawable 540 pixels wide give a scale of 2.0.
      // Using the same factor on both axes keeps the aspect ratio.
      float scale = holder.posterBackground.getWidth() / intrinsicWidth;
      Matrix matrix = holder.posterBackground.getMatrix();
      // Copied so that postScale changes a new matrix and not the one getMatrix returned.
      Matrix scaledMatrix = new Matrix(matrix);
      scaledMatrix.postScale(scale, scale);
      holder.posterBackground.setImageMatrix(scaledMatrix);
      holder.posterBackground.setImageDrawable(drawable);
   }
}

/*
 * Lets animators read and write an ImageView's image matrix as a Property, with each get copying
 * into one reused Matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

/** Property exposing the image matrix of an ImageView. */
public final class ImageMatrixProperty extends Property<ImageView, Matrix> {

  /**
   * Reused by every get, so a value returned earlier is overwritten by the next call.
   */
  public final Matrix matrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @Override
  public Matrix get(ImageView object) {
    matrix.set(object.getImageMatrix());
    return matrix;
  }

  @Override
  public void set(ImageView object, Matrix value) {
    object.setImageMatrix(value);
  }
}

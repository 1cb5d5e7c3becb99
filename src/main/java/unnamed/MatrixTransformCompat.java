/*
 * Calls View's matrix transform methods, and the first NoSuchMethodError turns off the matching
 * flag, so every later call of that method is a no-op that leaves the matrix untouched. The flags
 * are static, shared by all instances, never reset and not synchronized.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixTransformCompat extends ViewAlphaCompat {
    public static boolean matrixGlobalAvailable = true;
    public static boolean matrixLocalAvailable = true;

    @SuppressLint({"NewApi"})
    public void transformToGlobal(View view, Matrix matrix) {
        if (matrixGlobalAvailable) {
            try {
                // The call changes the given matrix in place.
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // From here on, transformToGlobal returns without touching the matrix.
                matrixGlobalAvailable = false;
            }
        }
    }

    @SuppressLint({"NewApi"})
    public void transformToLocal(View view, Matrix matrix) {
        if (matrixLocalAvailable) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                matrixLocalAvailable = false;
            }
        }
    }
}

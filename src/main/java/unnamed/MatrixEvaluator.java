/*
 * Interpolates two matrices element by element for animation, e.g. fraction 0.25 between values 0
 * and 8 gives 2. The same scratch arrays and result matrix are reused on every call, so the next
 * evaluate overwrites a returned matrix.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    private final float[] tempStartValues = new float[9];
    private final float[] tempEndValues = new float[9];
    private final Matrix tempMatrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(tempStartValues);
        endValue.getValues(tempEndValues);
        for (int i = 0; i < 9; i++) {
            tempEndValues[i] = tempStartValues[i] + (fraction * (tempEndValues[i] - tempStartValues[i]));
        }
        tempMatrix.setValues(tempEndValues);
        return tempMatrix;
    }
}

/*
 * Holds a 16-float MVP matrix, a scratch matrix, an orientation history and a dirty flag;
 * buildYawMatrix keeps only the Y-axis rotation of a column-major 4x4 matrix.
 */
package unnamed;

import android.opengl.Matrix;

public final class MatrixState {

    public final float[] mvpMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final TimestampedRingBuffer orientation = new TimestampedRingBuffer();
    public boolean dirty;

    public static void buildYawMatrix(float[] yawMatrixArray, float[] matrixArray) {
        Matrix.setIdentityM(yawMatrixArray, 0);
        // Dividing elements 8 and 10 by their xz length yields the yaw's sine and cosine.
        float xz = (float) Math.sqrt(matrixArray[8] * matrixArray[8] + matrixArray[10] * matrixArray[10]);
        float i = matrixArray[10] / xz;
        yawMatrixArray[0] = i;
        yawMatrixArray[2] = matrixArray[8] / xz;
        yawMatrixArray[8] = -matrixArray[8] / xz;
        yawMatrixArray[10] = i;
    }
}

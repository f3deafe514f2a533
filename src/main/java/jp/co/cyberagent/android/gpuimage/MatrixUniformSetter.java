/*
 * A Runnable that uploads a 4x4 float matrix as one uniform at a stored location.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

class MatrixUniformSetter implements Runnable {
    final GPUImageFilter filter;
    private final int location;
    private final float[] matrix;

    MatrixUniformSetter(final GPUImageFilter filter, final int location, final float[] matrix) {
        this.filter = filter;
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        // Reads 16 floats from offset 0, column-major; transpose must be false in ES 2.0. The
        // array is kept by reference, so edits made before run take effect.
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }
}

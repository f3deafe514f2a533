/*
 * A Runnable that uploads an android PointF as one vec2 uniform when run.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;
import android.opengl.GLES20;

class PointUniformSetter implements Runnable {
    final GPUImageFilter filter;
    private final PointF point;
    private final int location;

    PointUniformSetter(final GPUImageFilter filter, final PointF point, final int location) {
        this.filter = filter;
        this.point = point;
        this.location = location;
    }

    @Override
    public void run() {
        // Reads the PointF at run time, so later changes to the shared point are what get
        // uploaded.
        final float[] vec2 = new float[2];
        vec2[0] = point.x;
        vec2[1] = point.y;
        GLES20.glUniform2fv(location, 1, vec2, 0);
    }
}

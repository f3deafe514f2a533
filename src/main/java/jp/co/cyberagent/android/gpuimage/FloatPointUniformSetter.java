/*
 * A Runnable that, when run, uploads a FloatPoint as one vec2 uniform at a location fixed at
 * construction.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

class FloatPointUniformSetter implements Runnable {
    final GPUImageFilter filter;
    private final FloatPoint point;
    private final int location;

    FloatPointUniformSetter(final GPUImageFilter filter, final FloatPoint point, final int location) {
        this.filter = filter;
        this.point = point;
        this.location = location;
    }

    @Override
    public void run() {
        // x and y are read here, not in the constructor, so changes to the shared FloatPoint made
        // before run are what reach the uniform.
        final float[] vec2 = new float[2];
        vec2[0] = point.x;
        vec2[1] = point.y;
        GLES20.glUniform2fv(location, 1, vec2, 0);
    }
}

/*
 * A Runnable that sets one float uniform, with location and value captured at construction.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

class FloatUniformSetter implements Runnable {
    final GPUImageFilter filter;
    private final int location;
    private final float value;

    FloatUniformSetter(final GPUImageFilter filter, final int location, final float value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        // Applies to the program currently in use and must run on a thread whose GL context is
        // current.
        GLES20.glUniform1f(location, value);
    }
}

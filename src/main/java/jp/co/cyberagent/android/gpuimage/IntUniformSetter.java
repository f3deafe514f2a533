/*
 * A Runnable that sets one int uniform, with location and value captured at construction.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

class IntUniformSetter implements Runnable {
    final GPUImageFilter filter;
    private final int location;
    private final int value;

    IntUniformSetter(final GPUImageFilter filter, final int location, final int value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        // glUniform1i also sets sampler uniforms, where the value is a texture unit index.
        GLES20.glUniform1i(location, value);
    }
}

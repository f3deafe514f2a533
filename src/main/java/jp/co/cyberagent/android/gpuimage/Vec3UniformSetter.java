/*
 * A Runnable that uploads a float array as one vec3 uniform at a stored location.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

class Vec3UniformSetter implements Runnable {
    final GPUImageFilter filter;
    private final int location;
    private final float[] values;

    Vec3UniformSetter(final GPUImageFilter filter, final int location, final float[] values) {
        this.filter = filter;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
    	// A count of 1 reads the first three floats of the wrapped array, so values needs at least
    	// three elements.
    	GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(values));
    }
}

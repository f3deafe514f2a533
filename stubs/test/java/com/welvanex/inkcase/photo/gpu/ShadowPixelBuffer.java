/*
 * Stand-in for the GPU's offscreen buffer (see ShadowGPUImageRenderer): no EGL surface is made;
 * getBitmap hands back the renderer's kept image at the buffer's size, unfiltered.
 */
package com.welvanex.inkcase.photo.gpu;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;

@Implements(value = PixelBuffer.class, isInAndroidSdk = false)
public class ShadowPixelBuffer {
    private int width;
    private int height;
    private GLSurfaceView.Renderer renderer;

    @Implementation
    protected void __constructor__(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    @Implementation
    public Bitmap getBitmap() {
        ShadowGPUImageRenderer shadow = Shadow.extract(renderer);
        return Bitmap.createScaledBitmap(shadow.getImage(), width, height, true);
    }

    @Implementation
    public void destroy() {
    }
}

/*
 * Stand-in for the GPU: Robolectric has no EGL and no GL thread ever draws, so this shadow of the
 * library's renderer keeps what it is given (image, filter, scale type, rotation, flips), runs
 * queued draw tasks at once and reports the kept image's size. It runs no shader.
 */
package com.welvanex.inkcase.photo.gpu;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.Rotation;

@Implements(value = GPUImageRenderer.class, isInAndroidSdk = false)
public class ShadowGPUImageRenderer {
    @RealObject
    private GPUImageRenderer realRenderer;
    private Bitmap image;
    private GPUImageFilter filter;
    private GPUImage.ScaleType scaleType;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;

    /** As the device's GL thread would once it has a texture: the camera previews into it. */
    @Implementation
    public void setUpSurfaceTexture(Camera camera) {
        camera.setPreviewCallback(realRenderer);
        camera.startPreview();
    }

    @Implementation
    public void setFilter(GPUImageFilter filter) {
        // Only the reference is kept here; the library destroys the old filter and initialises the
        // new one on the GL thread.
        this.filter = filter;
    }

    @Implementation
    public void deleteImage() {
        image = null;
    }

    @Implementation
    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        // The recycle flag is ignored here; the library recycles the bitmap once it is uploaded as
        // a texture.
        image = bitmap;
    }

    @Implementation
    public void setScaleType(GPUImage.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Implementation
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    @Implementation
    public void setRotationCamera(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        setRotation(rotation, flipHorizontal, flipVertical);
    }

    @Implementation
    public boolean isFlippedHorizontally() {
        return flipHorizontal;
    }

    @Implementation
    public boolean isFlippedVertically() {
        return flipVertical;
    }

    @Implementation
    protected void runOnDraw(Runnable runnable) {
        runnable.run();
    }

    @Implementation
    protected int getFrameWidth() {
        return image == null ? 0 : image.getWidth();
    }

    @Implementation
    protected int getFrameHeight() {
        return image == null ? 0 : image.getHeight();
    }

    public Bitmap getImage() {
        return image;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public Rotation getRotation() {
        return rotation;
    }
}

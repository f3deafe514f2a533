/*
 * Holds a camera's facing constant and its sensor orientation in degrees, as filled in by
 * getCameraInfo.
 */
package com.welvanex.inkcase.photo.utils;

public class CameraInfo2 {
    public int facing;
    public int orientation;
}

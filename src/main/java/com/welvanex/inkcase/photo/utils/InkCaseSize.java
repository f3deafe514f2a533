/*
 * Static size constants for two screen formats; aspectRatio is 600/360 and inverseAspectRatio is
 * 360/600 for the small size.
 */
package com.welvanex.inkcase.photo.utils;

public class InkCaseSize {
    public static int smallWidth = 360;
    public static int smallHeight = 600;
    public static float aspectRatio = 1.6666666f; // 5:3
    public static float inverseAspectRatio = 0.6f;

    public static int largeWidth = 720;
    public static int largeHeight = 960;
}

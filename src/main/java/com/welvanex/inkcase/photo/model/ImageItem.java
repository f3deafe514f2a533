/*
 * Pairs an image path with a selection flag that starts false.
 */
package com.welvanex.inkcase.photo.model;

/**
 * One image file of the main grid and whether it is selected for deletion.
 */
public class ImageItem {
    public String path;
    public boolean selected = false;

    public ImageItem(String path) {
        this.path = path;
    }
}

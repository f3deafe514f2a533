/*
 * Lets a drawable track whether any view currently displays it.
 */
package com.welvanex.inkcase.photo.imgUtil;

/**
 * A drawable that RecyclingImageView tells when it starts and stops being shown.
 */
public interface RecyclableDrawable {
    void setIsDisplayed(boolean isDisplayed);
}

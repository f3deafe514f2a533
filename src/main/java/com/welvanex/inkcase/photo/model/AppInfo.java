/*
 * Plain holder filled through its setters; as a FrameItem it is shown by its icon.
 */
package com.welvanex.inkcase.photo.model;

import android.graphics.drawable.Drawable;

/**
 * An installed share target: its package, activity class name, label and icon.
 */
public class AppInfo implements FrameItem {
    private String packageName;
    private String name;
    private String label;
    private Drawable icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The activity class name. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same field as getName; both read what setName stored.
     */
    public String getClassName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the label from setLabel, or null until it is set.
     */
    public String getAppName() {
        return label;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * The icon from setIcon is what a user of FrameItem draws.
     */
    @Override
    public Drawable getDrawable() {
        return icon;
    }
}

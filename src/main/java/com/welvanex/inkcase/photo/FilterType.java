/*
 * The four effects that GPUImageFilterTools.createFilter turns into filters.
 */
package com.welvanex.inkcase.photo;

/**
 * The effects the editor and camera offer, in the order of their panel.
 */
public enum FilterType {
    NORMAL, GRAYSCALE, SKETCH, MANGA
}

/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.welvanex.inkcase.photo.activity;

public interface BitmapReadyListener {
}

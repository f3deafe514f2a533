/*
 * Declares a public class that has no fields or methods.
 */
package com.welvanex.inkcase.photo.utils;

public class NetWorkUtil {
}

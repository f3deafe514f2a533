/*
 * Mutable pair of float coordinates, read later by FloatPointUniformSetter.
 */
package jp.co.cyberagent.android.gpuimage;

public class FloatPoint {
    public float x;
    public float y;
    public FloatPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }
}

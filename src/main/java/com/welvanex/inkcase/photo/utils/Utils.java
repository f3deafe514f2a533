/*
 * Static helpers that check whether the running Android release is at or above a given API level,
 * and that pick a camera preview size from a supported list by exact match, shared aspect ratio
 * and nearest width, or fixed width limits.
 */
package com.welvanex.inkcase.photo.utils;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    Utils() {
    }

    public static boolean isFroyoOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO;
    }

    public static boolean isGingerbreadOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isHoneycombOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombMr1OrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean isJellyBeanOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN;
    }

    /// 根据分辨率找最接近的 Size
    public static Camera.Size getOptimalSize(List<Camera.Size> previewList, Camera.Size stdSize) {

        if (previewList.size() == 1)
            return previewList.get(0);

        for (Camera.Size ps : previewList) {
            if (stdSize.equals(ps))
                return ps;
        }
        // Ratios are compared with exact float equality; among sizes sharing stdSize's ratio, the
        // one nearest in width wins, with the first winning on ties, and null is returned when
        // none match. E.g. std 1280x720 with 1920x1080 and 960x540 gives 960x540, which is 320
        // apart versus 640.
        float stdRatio = (float) stdSize.width / stdSize.height;
        // 寻找相同比例
        List<Camera.Size> ratioList = new ArrayList<Camera.Size>();
        for (Camera.Size ps : previewList) {
            float ratio = (float) ps.width / ps.height;
            if (ratio == stdRatio) {
                ratioList.add(ps);
            }
        }

        Camera.Size closestSize = null;
        int offset = 9999;
        for (Camera.Size ps : ratioList) {
            int o = Math.abs(ps.width - stdSize.width);
            if (o < offset) {
                offset = o;
                closestSize = ps;
            }
        }
        return closestSize;
    }

    /**
     * Returns the first size, in list order, with exactly this ratio, at least stdSize in both
     * dimensions and at most 1200 wide. Failing that, it returns the first size of any ratio wider
     * than 800 and narrower than 1800, else null. E.g. ratio 4/3, std 640x480, list 1920x1440 then
     * 1024x768 gives 1024x768.
     */
    public static Camera.Size getOptimalSizeForRatio(List<Camera.Size> previewList, float ratio,
                                                     Camera.Size stdSize) {
        for (int i = 0; i < previewList.size(); i++) {
            Camera.Size ps = previewList.get(i);
            /* 只取指定比例的尺寸 */
            if ((float) ps.width / (float) ps.height != ratio)
                continue;
            /* 取第一个不小于stdSize且宽度不超过1200的尺寸 */
            if (stdSize.width <= ps.width && stdSize.height <= ps.height && ps.width <= 1200) {
                return ps;
            }
        }
        // 没有符合条件的，那就将就吧
        for (Camera.Size ps : previewList) {
            if (ps.width > 800 && ps.width < 1800) {
                return ps;
            }
        }
        return null;
    }

}

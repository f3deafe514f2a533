/*
 * Orders File objects newest first by their lastModified time.
 */
package com.welvanex.inkcase.photo.activity;

import java.io.File;
import java.util.Comparator;

class FunctionRecentComparator implements Comparator {
    final ActivityFunction function;

    FunctionRecentComparator(ActivityFunction function) {
        this.function = function;
    }

    public int compareFiles(File f1, File f2) {
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        }
        // Same times return 0; an older f1 returns 1 and moves after f2.
        return f1.lastModified() < f2.lastModified() ? 1 : 0;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Anything but a File fails this cast with ClassCastException.
        return compareFiles((File) arg0, (File) arg1);
    }
}

/*
 * Orders File objects by lastModified time, newest first.
 */
package com.welvanex.inkcase.photo.activity;

import java.io.File;
import java.util.Comparator;

class BrowseRecentComparator implements Comparator {
    final ActivityBrowse activity;

    BrowseRecentComparator(ActivityBrowse activity) {
        this.activity = activity;
    }

    public int compareFiles(File f1, File f2) {
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        }
        // Equal times give 0; with times 9 and 5, the file at 5 as f1 gets 1 and sorts after.
        return f1.lastModified() < f2.lastModified() ? 1 : 0;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Non-File elements fail the cast with ClassCastException.
        return compareFiles((File) arg0, (File) arg1);
    }
}

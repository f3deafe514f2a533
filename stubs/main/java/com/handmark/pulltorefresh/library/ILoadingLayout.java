/*
 * Stand-in for the pull-to-refresh library the app was built with (not published in any
 * registry): the labels the pull indicator shows.
 */
package com.handmark.pulltorefresh.library;

/**
 * This stub holds only the pull, refreshing and release labels; the library's ILoadingLayout also
 * sets the last-updated label, the loading drawable and the text typeface.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}

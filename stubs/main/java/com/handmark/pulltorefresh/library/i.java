/*
 * Stand-in for the refresh listener of the pull-to-refresh library the app was built with (not
 * published in any registry), under the short name the app's code uses.
 */
package com.handmark.pulltorefresh.library;

public interface i {
    /** Called when a pull passes the threshold and is let go. */
    void a(PullToRefreshBase refreshView);
}

/*
 * Stand-in for the item-click listener of the horizontal list library the app was built with
 * (not published in any registry), under the short name the app's code uses.
 */
package it.sephiroth.android.library.widget;

import android.view.View;

public interface v {
    void a(AdapterView parent, View view, int position, long id);
}

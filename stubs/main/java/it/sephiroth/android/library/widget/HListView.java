/*
 * Stand-in for the horizontal list view of a library the app was built with (not published in
 * any registry); see AdapterView.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HListView extends AdapterView {
    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row draws no cached background, so the hint changes nothing. */
    public void setCacheColorHint(int color) {
    }

    /** Items show their own pressed state; the list draws no selector over them. */
    public void setSelector(int resId) {
    }
}

/*
 * Stand-in for the pull-to-refresh grid of a library the app was built with (not published in any
 * registry): a GridView inside PullToRefreshBase.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {
    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are ignored, so XML grid attributes have no effect, and the columns are fixed
        // at auto-fit 100 dp; the library builds its grid from attrs.
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth((int) (100 * context.getResources().getDisplayMetrics().density));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        return grid;
    }
}

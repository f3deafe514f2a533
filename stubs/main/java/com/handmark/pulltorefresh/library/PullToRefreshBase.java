/*
 * Stand-in for the pull-to-refresh library the app was built with (not published in any
 * registry). A label above the wrapped view follows a downward pull that starts with the view
 * scrolled to its top: past the threshold a release refreshes, and onRefreshComplete() ends the
 * refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {
    public interface OnRefreshListener<V extends View> {
        /** Called when a pull passes the threshold and is let go. */
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView indicator;
    private final int threshold;
    private CharSequence pullLabel = "";
    private CharSequence releaseLabel = "";
    private CharSequence refreshingLabel = "";
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing = false;
    private float downY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The threshold here is a fixed 64 dp of raw finger travel; the library instead compares
        // the pull, damped by friction, against its header's height.
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        indicator = new TextView(context);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /** One indicator serves both ends, so the flags pick nothing. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return this;
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends the refresh and hides the indicator. */
    public void onRefreshComplete() {
        // The indicator disappears at once here, while the library scrolls its header smoothly
        // back out of sight before the refresh is over.
        refreshing = false;
        indicator.setVisibility(GONE);
    }

    private boolean isReadyForPull() {
        if (!(refreshableView instanceof AbsListView)) {
            return true;
        }
        AbsListView list = (AbsListView) refreshableView;
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = isReadyForPull() ? event.getY() : -1;
            return false;
        case MotionEvent.ACTION_MOVE:
            return downY >= 0 && event.getY() - downY > 0 && isReadyForPull();
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || downY < 0) {
            return false;
        }
        float pulled = event.getY() - downY;
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            indicator.setVisibility(pulled > 0 ? VISIBLE : GONE);
            indicator.setText(pulled > threshold ? releaseLabel : pullLabel);
            return true;
        case MotionEvent.ACTION_UP:
            downY = -1;
            if (pulled > threshold) {
                refreshing = true;
                indicator.setText(refreshingLabel);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            } else {
                indicator.setVisibility(GONE);
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            downY = -1;
            indicator.setVisibility(GONE);
            return true;
        default:
            return true;
        }
    }
}

/*
 * Row of dots in which one highlighted dot bounces from end to end. DotsAnimationTask reads and
 * updates activeDot, step and dotsCount, invalidates the view and reposts animator on handler;
 * onDraw then paints the highlighted index. Each constructor sets 3 dots, spacing 4 and step 1 and
 * starts the animation immediately.
 */
package com.welvanex.inkcase.photo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welvanex.inkcase.photo.R;

public class DotsProgressBar extends View {

    /**
     * 激活的圆点的画笔
     */
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 未激活的点的画笔
     */
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 圆点半径
     */
    private float dotRadius;
    /**
     * 圆点间距
     */
    private int dotSpacing;

    /**
     * 自定义View的宽度
     */
    private int measuredWidth;
    /**
     * 自定义View的高度
     */
    private int measuredHeight;

    int activeDot = 0;
    int dotsCount;
    int step;
    /**
     * A Handler built this way binds to the looper of the thread that constructs the view, so
     * animation ticks run on that thread.
     */
    Handler handler = new Handler();

    Runnable animator;

    public DotsProgressBar(Context context) {
        super(context);
        dotSpacing = 4;
        dotsCount = 3;
        step = 1;
        animator = new DotsAnimationTask(this);
        init(context);

    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSpacing = 4;
        dotsCount = 3;
        step = 1;
        animator = new DotsAnimationTask(this);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dotSpacing = 4;
        dotsCount = 3;
        step = 1;
        animator = new DotsAnimationTask(this);
        init(context);
    }

    /**
     * 自定义View的初始化,设置画笔参数，圆点半径等，并开始动画
     *
     * @param context
     */
    private void init(Context context) {
        dotRadius = context.getResources().getDimension(R.dimen.progress_dot_radius);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.BLACK);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(0x33000000);
        // The animation starts at construction and reposts every 300 ms until stop() is called or
        // the view leaves its window.
        start();
    }

    /**
     * Takes effect at the next tick, when the task bounds activeDot by the new count and redraws.
     */
    public void setDotsCount(int dotsCount) {
        this.dotsCount = dotsCount;
    }


    public void start() {
        // -1 makes the first tick land on dot 0; removing pending callbacks first keeps a single
        // posting chain when start is called again.
        activeDot = -1;
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    public void stop() {
        handler.removeCallbacks(animator);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone, so the self-reposting animation ends with it.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is one dot diameter plus vertical padding; the radius is cast to int before
        // doubling, so a radius of 5.5 gives 10.
        measuredHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * 绘制点
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full row is dotsCount diameters plus dotsCount-1 gaps, and the first centre lies one
        // radius in from its left edge. E.g. width 100, 3 dots, radius 5, spacing 4:
        // (100 - 30 - 8) / 2 + 5 = 36.
        float cx = (measuredWidth - dotsCount * dotRadius * 2 - (dotsCount - 1) * dotSpacing) / 2 + dotRadius;
        // Integer division halves the measured height, so 11 gives 5.
        float cy = measuredHeight / 2;

        for (int i = 0; i < dotsCount; i++) {
            if (i == activeDot) {
                canvas.drawCircle(cx, cy, dotRadius, activePaint);
            } else {
                canvas.drawCircle(cx, cy, dotRadius, inactivePaint);
            }
            // Each following centre sits one diameter plus one spacing further right.
            cx += dotRadius * 2 + dotSpacing;
        }
    }
}

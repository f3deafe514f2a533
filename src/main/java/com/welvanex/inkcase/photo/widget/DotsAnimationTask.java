/*
 * Drives DotsProgressBar: each run moves the highlighted dot one step and reverses at either end.
 * It then redraws the bar and reposts itself on the bar's handler after 300 ms, so the loop
 * continues until those callbacks are removed.
 */
package com.welvanex.inkcase.photo.widget;

class DotsAnimationTask implements Runnable {

    /**
     * 构造函数
     *
     * @param progressBar 自定义的DotsProgressBar
     */
    DotsAnimationTask(DotsProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * 自定义的ProgressBar
     */
    final DotsProgressBar progressBar;


    /**
     * 运行ProgressBar动画的方法
     */
    @Override public void run() {
        /*
         * 激活的圆点在两端之间来回移动，到达一端时反向，
         * 每300毫秒移动一次
         */
        progressBar.activeDot += progressBar.step;

        // With 3 dots and activeDot starting at -1, the highlight runs 0, 1, 2, 1, 0, 1, and so
        // on; a single dot stays at 0.
        if (progressBar.activeDot < 0) {
            progressBar.activeDot = 1;
            progressBar.step = 1;
        } else if (progressBar.activeDot > progressBar.dotsCount - 1) {
            if (progressBar.dotsCount - 2 >= 0) {
                progressBar.activeDot = progressBar.dotsCount - 2;
                progressBar.step = -1;
            } else {
                progressBar.activeDot = 0;
                progressBar.step = 1;
            }
        }

        progressBar.invalidate();
        progressBar.handler.postDelayed(progressBar.animator, 300);
    }

}

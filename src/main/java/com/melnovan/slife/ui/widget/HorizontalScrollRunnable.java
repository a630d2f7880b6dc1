package com.melnovan.slife.ui.widget;

/**
 * Scrolls the view to a ratio of its scroll width once it has been laid out.
 */
class HorizontalScrollRunnable implements Runnable {

    final CustomHorizontalScrollView view;
    final float ratio;

    HorizontalScrollRunnable(CustomHorizontalScrollView view, float ratio) {
        this.view = view;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        // The ratio is a fraction of the scroll width. Example: 0.5 of 2000 px scrolls to x =
        // 1000, truncated to whole pixels.
        view.scrollTo((int) (ratio * view.getScrollWidth()), 0);
    }
}

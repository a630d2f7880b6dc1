package com.melnovan.slife.ui.widget;

/**
 * Scrolls the view to a ratio of its scroll height once it has been laid out.
 */
class VerticalScrollRunnable implements Runnable {

    final CustomScrollView view;
    final float ratio;

    VerticalScrollRunnable(CustomScrollView view, float ratio) {
        this.view = view;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        // A ratio of 0 scrolls to the top; 0.5 with a scroll height of 2000 px scrolls to y =
        // 1000.
        view.scrollTo(0, (int) (ratio * view.getScrollHeight()));
    }
}

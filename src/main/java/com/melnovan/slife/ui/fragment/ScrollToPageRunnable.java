/*
 * Delayed task posted by setupPager that reports the starting page to HomeFragment.onPageChanged
 * once the pager has been set up.
 */
package com.melnovan.slife.ui.fragment;

final class ScrollToPageRunnable implements Runnable {

    final HomeFragment homeFragment;
    final int page;

    ScrollToPageRunnable(HomeFragment homeFragment, int page) {
        this.homeFragment = homeFragment;
        this.page = page;
    }

    @Override
    public void run() {
        homeFragment.onPageChanged(page);
    }
}

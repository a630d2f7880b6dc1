package com.melnovan.slife.ui.widget;

/**
 * Creates the drawer's touch handler once the XML children of the drawer exist.
 */
class HomeDrawerInitTask implements Runnable {

    final HomeDrawer drawer;

    HomeDrawerInitTask(HomeDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        // Each run installs a new handler, replacing the drawer's current one.
        drawer.handler = new HomeDrawer.DrawerTouchHandler(drawer);
    }
}

/*
 * Rotates an arrow view when its StretchPanel reports expansion, from 90 to 0 degrees if the panel
 * is then expanded and from 0 to 90 otherwise; collapse callbacks leave the arrow alone.
 */
package com.melnovan.slife.ui.settings;

import android.view.View;

import com.melnovan.slife.ui.widget.StretchPanel;

final class StretchArrowListener implements StretchPanel.StretchPanelListener {

    final View arrow;

    StretchArrowListener(View arrow) {
        this.arrow = arrow;
    }

    @Override
    public void onExpanded(StretchPanel panel) {
        if (panel.isExpanded()) {
            SettingItems.rotateView(arrow, 90.0f, 0.0f);
        } else {
            SettingItems.rotateView(arrow, 0.0f, 90.0f);
        }
    }

    @Override
    public void onCollapsed(StretchPanel panel) {
        // Do nothing
    }

}

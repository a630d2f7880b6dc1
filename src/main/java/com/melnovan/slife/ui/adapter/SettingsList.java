/*
 * Builds the rows of the app settings screen from SlifeApplication's stored settings: switch rows
 * for the on/off options, click rows that show the chosen units and map type, and spacer rows
 * between groups. refresh clears and rebuilds the whole list, then lets SettingAdapter run its own
 * refresh.
 */
package com.melnovan.slife.ui.adapter;

import android.content.Context;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.ui.settings.SettingAdapter;
import com.melnovan.slife.ui.settings.SettingItems;
import com.melnovan.slife.ui.settings.SwitchTipItems;

/**
 * App settings rows, built from the stored settings. The row view types are the ones
 * SettingsFragment dispatches on; the advanced row shows only while the hidden functions are on.
 */
public class SettingsList extends SettingAdapter {

    public SettingsList(Context context) {
        super(context);

        // Called after super so the rows exist before the list is first shown; text relies on the
        // context field the superclass holds.
        refresh();
    }

    /**
     * Rebuilds every row from the current settings.
     */
    @Override
    public void refresh() {
        AppSettings settings = SlifeApplication.getSettings();
        clear();

        addSpacer(20);
        addItem(new SettingItems.SwitchItem(1, text(R.string.ENABLE_SLIFE), settings.isSlifeEnabled()));
        addItem(new SwitchTipItems.SwitchTipItem(2, text(R.string.POWER_SAVE_MODE), settings.isPowerSave()));
        addItem(new SettingItems.SwitchItem(3, text(R.string.NOTIFICATIONS), settings.isNoticeEnabled()));

        addSpacer(20);
        addItem(new SettingItems.ClickItem(4, text(R.string.MEASUREMENT_UNITS),
                text(settings.isMetricUnits() ? R.string.METRIC : R.string.IMPERIAL)));
        // A map type of 2 shows the GAODE label; every other value shows GOOGLE.
        addItem(new SettingItems.ClickItem(5, text(R.string.MAP_TYPES),
                text(settings.getMapType() == 2 ? R.string.GAODE : R.string.GOOGLE)));

        addSpacer(20);
        addItem(new SettingItems.ClickItem(11, text(R.string.AVAILABLE_TEST)));
        addItem(new SettingItems.ClickItem(9, text(R.string.ABOUT_THIS_APP)));
        addItem(new SettingItems.ClickItem(8, text(R.string.FEEDBACK)));
        addItem(new SettingItems.ClickItem(6, text(R.string.PRIVACY_POLICY)));
        addItem(new SettingItems.ClickItem(7, text(R.string.TERMS_OF_USE)));

        if (settings.isHiddenFunc()) {
            addSpacer(20);
            addItem(new SettingItems.ClickItem(100, text(R.string.ADVANCED_SETTINGS)));
        }
        addSpacer(20);

        // Runs last, after every row has been added.
        super.refresh();
    }

    private String text(int res) {
        return context.getString(res);
    }
}

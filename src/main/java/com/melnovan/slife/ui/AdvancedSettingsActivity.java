/*
 * Settings screen with a switch for location logging and an entry to the location tracker screen.
 * The switch starts from the stored value. That value is kept in the private SharedPreferences
 * file "AdvancedSettings", reached through a lazily built singleton.
 */
package com.melnovan.slife.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.constants.TransitionType;
import com.melnovan.slife.ui.widget.SwitchView;

public class AdvancedSettingsActivity extends TitleBarActivity {

    private SwitchView logLocSwitch;

    /**
     * Reading this at construction forces the singleton to be built, which needs
     * SlifeApplication.getInstance to be ready.
     */
    AdvancedSettingsPrefs settings = AdvancedSettingsPrefs.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_settings);
        setTitleRes(R.string.ADVANCED_SETTINGS);

        logLocSwitch = (SwitchView) findViewById(R.id.switch_log_loc);
        logLocSwitch.setChecked(settings.isLogLocEnabled());
        logLocSwitch.setCallBack(new AdvancedSwitchListener(this));
    }

    public void onLocTrackerClick(View view) {
        startActivityWithTransition(LocTrackerActivity.class, TransitionType.RIGHT_TO_LEFT);
    }

    public static class AdvancedSettingsPrefs {

        private final String logLocKey = "log_loc";

        private SharedPreferences preferences;

        private AdvancedSettingsPrefs(Context context) {
            preferences = context.getSharedPreferences("AdvancedSettings", Context.MODE_PRIVATE);
        }

        /**
         * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
         * makes that thread-safe without locking.
         */
        private final static class SingletonHolder {
            static final AdvancedSettingsPrefs INSTANCE = new AdvancedSettingsPrefs(SlifeApplication.getInstance());
        }

        public static AdvancedSettingsPrefs getInstance() {
            return SingletonHolder.INSTANCE;
        }

        public boolean isLogLocEnabled() {
            // Returns false until a value has been stored.
            return preferences.getBoolean(logLocKey, false);
        }

        public void setLogLocEnabled(boolean enabled) {
            // commit writes synchronously, so the caller blocks until the file is written.
            preferences.edit().putBoolean(logLocKey, enabled).commit();
        }

    }
}

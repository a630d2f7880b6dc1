/*
 * Checks popups on the home and account screens. The location-off tip leads to the system location
 * settings. The units, map-type and power-save popups are reached from the settings page, and the
 * avatar prompt either keeps or clears the picture path. Every test starts from
 * HomeScreens.freshApp and onboarded, and ends with HomeScreens.done. Popups are always read as
 * the latest PopupWindow on the application's shadow, so after a tap, an isShowing check concerns
 * the popup just used.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import com.melnovan.cloudserver.CloudServer;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The bottom popups: tip, prompt, map type and units. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PopupTest {

    /**
     * Set in setUp. Popups are looked up on its shadow, and the stored settings are read from it.
     */
    private SlifeApplication app;

    @Before
    public void setUp() throws Exception {
        app = HomeScreens.freshApp();
        HomeScreens.onboarded();
    }

    @After
    public void tearDown() {
        HomeScreens.done();
    }

    private PopupWindow popup() {
        // The latest popup the application shadow recorded. After a popup is dismissed it is still
        // returned, which lets the tests check that isShowing is false.
        return shadowOf(app).getLatestPopupWindow();
    }

    private View popupView(String png) throws Exception {
        PopupWindow popup = popup();
        // Fails unless the latest popup is showing. It then passes the popup's root view to
        // HomeScreens.png and returns the content view, so buttons can be found in it.
        assertTrue(popup.isShowing());
        HomeScreens.png(popup.getContentView().getRootView(), png);
        return popup.getContentView();
    }

    @Test
    public void locationTipConfirmsToTheLocationSettings() throws Exception {
        // Location is turned off in the secure setting and for both the GPS and network providers
        // before home opens.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeScreens.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        View tip = popupView("popup-1-tip");
        assertTrue(HomeScreens.text(tip).contains(app.getString(R.string.LOCATION_DENIED_WARNING_MESSAGE)));
        // Tapping the message closes the tip and starts the location-settings screen.
        HomeScreens.tap(tip.findViewById(R.id.text_info));
        assertFalse(popup().isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, HomeScreens.nextStarted().getAction());
    }

    @Test
    public void unitMapAndPowerSavePopupsFromSettings() throws Exception {
        HomeActivity home = HomeScreens.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        HomeScreens.menu(home, 4);
        View settings = home.findViewById(R.id.frag_home_container);

        HomeScreens.tapText(settings, app.getString(R.string.MEASUREMENT_UNITS));
        View units = popupView("popup-2-units");
        HomeScreens.tap(units.findViewById(R.id.btn_imperial));
        // Picking imperial closes the popup, stores the change, and updates the settings row's
        // label.
        assertFalse(popup().isShowing());
        assertFalse(app.getSettings().isMetricUnits());
        assertTrue(HomeScreens.text(settings).contains(app.getString(R.string.IMPERIAL)));
        HomeScreens.tapText(settings, app.getString(R.string.MEASUREMENT_UNITS));
        // Closing the reopened popup without choosing leaves the units imperial.
        HomeScreens.tap(popupView("popup-2-units").findViewById(R.id.btn_close));
        assertFalse(popup().isShowing());
        assertFalse(app.getSettings().isMetricUnits());

        HomeScreens.tapText(settings, app.getString(R.string.MAP_TYPES));
        View maps = popupView("popup-3-map");
        HomeScreens.tap(maps.findViewById(R.id.btn_gaode));
        assertFalse(popup().isShowing());
        // The gaode button stores map type 2, and the map-type row then shows its label.
        assertEquals(2, app.getSettings().getMapType());
        assertTrue(HomeScreens.text(settings).contains(app.getString(R.string.GAODE)));

        // The tip view on the settings page opens the power-save popup, which its close button
        // dismisses.
        HomeScreens.tap(settings.findViewById(R.id.tipView));
        View tip = popupView("popup-4-power-save");
        assertTrue(HomeScreens.text(tip).contains(app.getString(R.string.POWER_SAVE_MODE)));
        HomeScreens.tap(tip.findViewById(R.id.btn_close));
        assertFalse(popup().isShowing());
    }

    @Test
    public void defaultAvatarPromptConfirmsOrCancels() throws Exception {
        CloudServer server = new CloudServer();
        // The address server.start returns is stored in the static BaseCloudApi.baseUrl before
        // registering.
        BaseCloudApi.baseUrl = server.start(0);
        AccountService account = SlifeApplication.getAccountService();
        try {
            // An array, so that the anonymous callback can set the flag.
            final boolean[] done = new boolean[1];
            account.register("ann@example.org", "Ann", "pw", new BaseCloudApi.ResultCallback<AccountService>() {
                public void onCloudSuccess(AccountService result) {
                    done[0] = true;
                }

                public void onCloudFailed(int code, String message) {
                    // A failed registration throws, which fails the test.
                    throw new AssertionError(message);
                }
            });
            // Up to 2000 rounds of 10 ms idle plus a 5 ms real sleep, about 30 s at most. The loop
            // stops as soon as the callback has run.
            for (int i = 0; i < 2000 && !done[0]; i++) {
                Screens.idle(10);
                Thread.sleep(5);
            }
            // A non-empty picture path, so cancel and confirm can be told apart.
            account.getAccount().setPicPath("/x/avatar.png");
            UserActivity user = HomeScreens.open(UserActivity.class, new Intent(app, UserActivity.class));
            HomeScreens.tap(user.findViewById(R.id.ic_default));
            View prompt = popupView("popup-5-prompt");
            assertTrue(HomeScreens.text(prompt).contains("Ann"));
            HomeScreens.tap(prompt.findViewById(R.id.btn_cancel));
            assertFalse(popup().isShowing());
            assertEquals("/x/avatar.png", account.getAccount().getPicPath());
            HomeScreens.tap(user.findViewById(R.id.ic_default));
            // Confirming clears the path to an empty string, where cancel left it unchanged.
            HomeScreens.tap(popupView("popup-5-prompt").findViewById(R.id.btn_confirm));
            assertFalse(popup().isShowing());
            assertEquals("", account.getAccount().getPicPath());
        } finally {
            // Runs even if an assertion fails, logging out and stopping the server.
            account.getAccount().logout();
            server.stop();
        }
    }
}

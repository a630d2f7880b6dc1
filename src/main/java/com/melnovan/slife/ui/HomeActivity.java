/*
 * Main screen: a sliding left menu pane beside a container whose fragment is chosen by the
 * CONTENT_ codes. switchContent and applyContent replace that fragment and record contentType,
 * which is saved and restored on recreation. They also highlight the matching menu item and give
 * the fragment to the DataGenerator when it implements DataListener. allowBack comes from the
 * from_home extra; it gates back handling and pane sliding until onUnitRequested turns them on. On
 * create the screen also checks location settings and may post a warning.
 */
package com.melnovan.slife.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melnovan.common.Logger;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.manager.DataGenerator;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.constants.TransitionType;
import com.melnovan.slife.ui.fragment.DetachSafeFragment;
import com.melnovan.slife.ui.fragment.FriendsFragment;
import com.melnovan.slife.ui.fragment.HomeFragment;
import com.melnovan.slife.ui.fragment.HomeLeftPaneFragment;
import com.melnovan.slife.ui.fragment.LeaderboardFragment;
import com.melnovan.slife.ui.fragment.ProfileFragment;
import com.melnovan.slife.ui.fragment.SettingsFragment;
import com.melnovan.slife.ui.fragment.UsageFragment;
import com.melnovan.slife.ui.map.ShareDialogPresenter;
import com.melnovan.slife.ui.popup.TipPopup;
import com.melnovan.slife.ui.widget.SlidingPaneLayout;
import com.umeng.update.c;

public class HomeActivity extends BaseActivity implements
        HomeLeftPaneFragment.NavigationCallbacks,
        SettingsFragment.SettingListener,
        HomeFragment.HomePaneListener,
        LeaderboardFragment.LeaderboardPaneListener,
        ProfileFragment.ProfileListener,
        UsageFragment.UsageListener,
        FriendsFragment.OnFriendsActionBarListener {

    static final String TAG = HomeActivity.class.getName();

    /**
     * The content codes also serve as left-pane menu indices and as setTopBar positions;
     * applyContent selects the menu index equal to the code.
     */
    public static final int CONTENT_NONE = -1;

    public static final int CONTENT_MAIN = 0;

    public static final int CONTENT_FRIENDS = 1;

    public static final int CONTENT_LEADER_BOARD = 2;

    public static final int CONTENT_SETTINGS = 3;

    public static final int CONTENT_TRACKER = 4;

    private static final String KEY_CONTENT_TYPE = "content_type";

    private SlidingPaneLayout slidingPane;

    /**
     * CONTENT_NONE matches no real content, so the first switchContent always applies a fragment.
     */
    private int contentType = CONTENT_NONE;

    /**
     * False only when launched with from_home false. In that case back presses are ignored and the
     * settings content cannot slide the pane.
     */
    private boolean allowBack;

    private DataGenerator dataGenerator;

    private ShareDialogPresenter backHandler;

    private AccountService userSession;

    /**
     * Starts as null, so the first notifyFragmentShown call clears the generator's listener.
     */
    private Fragment currentFragment;

    private HomeLeftPaneFragment leftPaneFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c.c(this);

        userSession = SlifeApplication.getAccountService();

        setContentView(R.layout.activity_home);

        dataGenerator = new DataGenerator(this);

        backHandler = new ShareDialogPresenter(this);

        // implement left menu pane.
        slidingPane = (SlidingPaneLayout) findViewById(R.id.sliding_pane_layout);
        slidingPane.setSliderFadeColor(0);
        slidingPane.setShadowResource(R.drawable.panel_menu_shadow_4dp);

        // Must exist in the layout, since every applyContent call selects a menu item on it.
        leftPaneFragment = (HomeLeftPaneFragment) getSupportFragmentManager().findFragmentById(R.id.frag_left_pane);

        // currentFragment is still null at this point, so this only clears any listener left on
        // the generator.
        notifyFragmentShown(currentFragment);

        final int content;
        if (savedInstanceState != null) {
            // After recreation, back is always allowed and the saved content is shown again,
            // defaulting to CONTENT_MAIN.
            allowBack = true;
            content = savedInstanceState.getInt(KEY_CONTENT_TYPE, CONTENT_MAIN);
        } else {
            // The defaults give the main content with back allowed. GuideActivity's setup path
            // passes from_home false with CONTENT_SETTINGS, which gives ProfileFragment with
            // allow_back false and a locked pane.
            allowBack = getIntent().getBooleanExtra("from_home", true);
            content = getIntent().getIntExtra("home_content", CONTENT_MAIN);
        }

        // apply content fragment.
        showContent(content);

        checkLocationService();
    }

    public DataGenerator getDataGenerator() {
        return dataGenerator;
    }

    public ShareDialogPresenter getBackHandler() {
        return backHandler;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onCreate so the same content returns after recreation.
        outState.putInt(KEY_CONTENT_TYPE, contentType);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // One generate 500 ms after resume. No matching stop call is made in onPause.
        dataGenerator.scheduleGenerate(500L);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    private void showContent(int content) {
        switchContent(content, TransitionType.NONE);
    }

    /** Switch the content which is shown, by replacing the fragment. */
    private void switchContent(int content, TransitionType transition) {
        // Selecting the content already shown only closes the pane; the fragment is not rebuilt.
        if (contentType == content) {
            if (slidingPane.isOpen()) {
                slidingPane.closePane();
            }
        } else {
            // Only untransitioned switches wait for an open pane to close, passing content and
            // transition to HomeTransitionRunnable. Animated switches apply at once.
            if (transition == TransitionType.NONE && slidingPane.isOpen()) {
                slidingPane.closePaneAndRun(new HomeTransitionRunnable(this, content, transition));
            } else {
                applyContent(content, transition);
            }
        }
    }

    /** Apply the selected content fragment, with transition. */
    final void applyContent(int content, TransitionType transition) {
        // Recorded first, so onSaveInstanceState and later switchContent calls see the new code.
        contentType = content;

        final DetachSafeFragment fragment;

        final int menu;

        switch (content) {
            case CONTENT_MAIN:
                fragment = new HomeFragment();
                menu = 0;
                break;

            case CONTENT_FRIENDS:
                fragment = new LeaderboardFragment();
                menu = 1;
                break;

            case CONTENT_LEADER_BOARD:
                fragment = new FriendsFragment();
                menu = 2;
                break;

            case CONTENT_SETTINGS:
                // Only the settings content changes slideability, locking the pane when back is
                // not allowed.
                slidingPane.setSlideable(allowBack);

                fragment = new ProfileFragment();
                Bundle args = new Bundle();
                args.putBoolean("allow_back", allowBack);
                fragment.setArguments(args);
                menu = 3;
                break;

            case CONTENT_TRACKER:
                fragment = new SettingsFragment();
                menu = 4;
                break;

            default:
                // This includes CONTENT_NONE, which is never a valid target.
                throw new IllegalArgumentException("Unaccepted content type");
        }

        final FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // Animations are set on the transaction before replace so they apply to it.
        applyTransition(tx, transition);

        tx.replace(R.id.frag_home_container, fragment).commit();

        // From here getCurrentFragment returns the new fragment.
        currentFragment = fragment;

        leftPaneFragment.selectMenuItem(menu);

        notifyFragmentShown(fragment);
    }

    /**
     * Only fragments that implement DataListener get generator data; any other fragment sets the
     * listener to null.
     */
    private void notifyFragmentShown(Fragment fragment) {
        DataGenerator.DataListener dataListener = null;
        if (fragment instanceof DataGenerator.DataListener) {
            dataListener = (DataGenerator.DataListener) fragment;
        }
        this.dataGenerator.setListener(dataListener);
    }

    @Override
    public void onBackPressed() {
        // With allowBack false the press does nothing. Otherwise the checks run in order: an open
        // pane closes; other content returns to main, sliding right to left; at main the back
        // handler may consume the press before the default finish.
        if (allowBack) {
            if (slidingPane.isOpen()) {
                slidingPane.closePane();
            } else if (contentType != CONTENT_MAIN) {
                switchContent(CONTENT_MAIN, TransitionType.RIGHT_TO_LEFT);
            } else {
                // cancelSnapshot returning true means it handled the press, so the activity stays
                // open.
                if (!backHandler.cancelSnapshot()) {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Shared by every pane button callback below.
     */
    private void togglePane() {
        if (slidingPane.isOpen()) {
            slidingPane.closePane();
        } else {
            slidingPane.openPane();
        }
    }

    @Override
    public void onHomeBtnPaneClick(View view) {
        togglePane();
    }

    final void showLocationDeniedWarning() {
        // Bottom popup on the decor view, with LocationSettingsListener handling its action.
        new TipPopup(this, new LocationSettingsListener(this))
                .setMessageRes(R.string.LOCATION_DENIED_WARNING_MESSAGE)
                .setIconRes(R.drawable.notification_icon_map_type_40dp)
                .showAtBottom(getWindow().getDecorView());
    }

    /** Posts a check to the window when profiles are set up, power save is off and location is disabled. */
    private void checkLocationService() {
        AppSettings settings = SlifeApplication.getSettings();
        if (settings.isProfilesFinished() && !settings.isPowerSave() && !isLocationEnabled(this)) {
            // Posted to the decor view so HomeRefreshRunnable runs on the UI thread after the
            // current work completes.
            getWindow().getDecorView().post(new HomeRefreshRunnable(this));
        }
    }

    private boolean isLocationEnabled(Context context) {
        boolean enabled = true;
        // Any LOCATION_MODE other than OFF counts as enabled without checking providers. A missing
        // setting throws and falls through to the provider check.
        try {
            if (Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE)
                    != Settings.Secure.LOCATION_MODE_OFF) {
                return enabled;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // location mode is off or unknown, fall back to the providers.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough: GPS off with network on still returns true.
        enabled = gpsEnabled || networkEnabled;
        return enabled;
    }

    @Override
    public void setTopBar(int position) {
        // position takes the CONTENT_ codes. Friends and leaderboard need a logged-in session and
        // otherwise open LoginActivity.
        switch (position) {
            case CONTENT_MAIN:
                showContent(HomeActivity.CONTENT_MAIN);
                break;
            case CONTENT_FRIENDS:
                if (userSession.isLoggedIn()) {
                    showContent(HomeActivity.CONTENT_FRIENDS);
                } else {
                    onNavigate(LoginActivity.class);
                }

                break;
            case CONTENT_LEADER_BOARD:
                if (userSession.isLoggedIn()) {
                    showContent(HomeActivity.CONTENT_LEADER_BOARD);
                } else {
                    onNavigate(LoginActivity.class);
                }
                break;
            case CONTENT_SETTINGS:
                showContent(HomeActivity.CONTENT_SETTINGS);
                break;
            case CONTENT_TRACKER:
                showContent(HomeActivity.CONTENT_TRACKER);
                break;
            default:
                Logger.error(TAG, "Invalid position is selected: " + position);
                break;
        }
    }

    @Override
    public void onNavigate(Class<?> activity) {
        final Intent intent = new Intent(this, activity);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and closes
        // the activities above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    public void onSettingBtnBackClick(View view) {
        togglePane();
    }

    @Override
    public void onFriendsBtnPaneClick(View view) {
        togglePane();
    }

    @Override
    public void onLeaderBoardBtnPaneClick(View view) {
        togglePane();
    }

    @Override
    public void onBackClicked() {
        togglePane();
    }

    @Override
    public void onUnitRequested() {
        // A false allowBack means the user arrived from the intro flow.
        boolean fromIntro = false;
        if (!allowBack) {
            fromIntro = true;
        }

        if (fromIntro) {
            // Turns on back and sliding before switching, so the intro path ends in the normal
            // home state.
            allowBack = true;
            slidingPane.setSlideable(true);
        }

        switchContent(HomeActivity.CONTENT_MAIN, TransitionType.RIGHT_TO_LEFT);

        // Runs after the switch, so the usage fragment's transaction is committed after the home
        // fragment's replace.
        if (fromIntro) {
            // usage overall introduction
            showWelcomeFragment();
        }
    }

    private void showWelcomeFragment() {
        // The manager is enabled on every call, but the usage fragment is added only once, and its
        // flag is saved before the add.
        SlifeApplication.getSlifeManager().setEnabled(true);
        if (!SlifeApplication.getSettings().isHomeUsageFinished()) {
            SlifeApplication.getSettings().setHomeUsageFinished(true);
            // add rather than replace, so the usage fragment sits on top of the home fragment in
            // the same container.
            getSupportFragmentManager().beginTransaction().add(R.id.frag_home_container, new UsageFragment()).commit();
        }
    }

    @Override
    public void onUsageDetailsRequested() {
        // Runs the location check again, which may post the warning again.
        checkLocationService();
    }
}

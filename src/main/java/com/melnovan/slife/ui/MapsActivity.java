/*
 * Shows one recorded route on a map, with a title and summary line for the record, and lets the
 * user change the record's move type from a sliding panel. onCreate reads the intent ids into a
 * RouteOverlayBuilder and remembers the route's move type at open; initViews then wires the
 * buttons, the MoveTypePanel and the MapController, and fills the texts. MapController calls back
 * into onMapCreated, onMapShown, onMapEvent and onMapDestroyed, which toggle the progress bar and
 * location button and arm or cancel a delayed task. changeMoveType edits the route object in
 * memory and redraws it. The change is written through updateActive only in saveMoveType, on back.
 */
package com.melnovan.slife.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnovan.map.AbstractMapEngine;
import com.melnovan.map.SnapshotListener;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.constants.TransitionType;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.share.DisplayUtil;
import com.melnovan.slife.ui.map.MapController;
import com.melnovan.slife.ui.map.RouteOverlayBuilder;
import com.melnovan.slife.ui.map.ShareDialogPresenter;

import java.util.HashMap;

public class MapsActivity extends ContentActivity implements View.OnClickListener, MapController.MapCallback {

    /**
     * Milliseconds (10 s) that trackingTimeoutTask waits after onMapCreated; onMapShown removes
     * it, so it runs only if the map is not shown within that time.
     */
    private static final int HIDE_DELAY_MS = 10000;

    MapController mapView;

    private ImageButton backButton;
    private ImageButton shareButton;

    private ImageView editImageView;

    private TextView titleText;
    private TextView summaryText;

    private ProgressBar progressBar;

    // region Map loading (tracking and location)

    private ImageButton locationButton;

    private MoveTypePanel movePanel;

    /**
     * Move type when the screen opened, or -1 when there is no active route; saveMoveType compares
     * the user's choice with this to decide whether anything must be written.
     */
    private int originalMoveType;
    /**
     * The user's current panel selection, starting equal to originalMoveType.
     */
    private int currentMoveType;
    /**
     * Fixed type of the route; when it is not -1 it replaces originalMoveType as the second
     * argument to updateActive. It keeps its default 0 when there is no active route.
     */
    private int savedMoveType;

    private Handler handler;

    // endregion

    private ShareDialogPresenter shareController;

    private RouteOverlayBuilder recordManager;
    /**
     * Posted from onMapCreated only when the map type is 1, and removed in onMapShown.
     */
    private Runnable trackingTimeoutTask = new GaodeTipsCallback(this);

    /**
     * Run by requestLocation when the map engine has no location fix.
     */
    private Runnable locateFallbackTask = new LocationDeniedCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setTopBar(R.layout.actionbar_maps);
        // Must run before initViews, which reads recordManager and currentMoveType.
        loadIntentData();
        initViews();
    }

    // region Initialization

    private void loadIntentData() {
        // Both ids default to -1 when the extra is missing, and are passed to RouteOverlayBuilder
        // as they are.
        long id = getIntent().getLongExtra("daily_report_id", -1);
        long moveId = getIntent().getLongExtra("activity_id", -1);
        recordManager = new RouteOverlayBuilder(this, id, moveId);
        // With no active route originalMoveType becomes -1, which selectMoveType ignores because
        // no case matches it, so no panel entry is hidden.
        if (recordManager.getActiveRoute() != null) {
            originalMoveType = recordManager.getActiveRoute().getMoveType();
            savedMoveType = recordManager.getActiveRoute().getFixedType();
        } else {
            originalMoveType = -1;
        }
        currentMoveType = originalMoveType;
        // A no-argument Handler binds to the current thread's Looper; created in onCreate, it runs
        // the delayed task on the UI thread.
        handler = new Handler();
        shareController = new ShareDialogPresenter(this);
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        editImageView = (ImageView) findViewById(R.id.img_edit);

        titleText = (TextView) findViewById(R.id.text_title);
        summaryText = (TextView) findViewById(R.id.text_summary);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar stays hidden until onMapCreated shows it, and the location button until
        // onMapShown shows it.
        progressBar.setVisibility(View.GONE);

        locationButton = (ImageButton) findViewById(R.id.btn_location);
        locationButton.setOnClickListener(new MapLocateClickListener(this));
        locationButton.setVisibility(View.GONE);

        // The panel starts hidden; selecting the current type hides that type's own entry, so the
        // list offers only the other types.
        movePanel = new MoveTypePanel(this, findViewById(R.id.layout_move_types), new MapModeListener(this));
        movePanel.setVisibility(View.GONE);
        movePanel.selectMoveType(currentMoveType);

        mapView = new MapController(this, R.id.map);
        // The map type comes from the app settings; onMapCreated compares it with 1 to decide
        // whether to arm the timeout.
        mapView.setMapType(SlifeApplication.getSettings().getMapType());
        mapView.setCallback(this);
        // Tapping anywhere on the action bar layout reaches onClick and toggles the move type
        // panel.
        findViewById(R.id.actionbar_layout).setOnClickListener(this);
        bindRecord(recordManager.getActiveRoute());
    }

    /**
     * Shows or hides the back button, share button and edit icon together; GONE also removes them
     * from the layout.
     */
    public void setButtonsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        backButton.setVisibility(visibility);
        shareButton.setVisibility(visibility);
        editImageView.setVisibility(visibility);
    }

    private void bindRecord(Activity2 record) {
        if (record != null) {
            updateTitle(record);
            updateSummary(record);
        }
    }

    private void updateTitle(Activity2 record) {
        int nameRes = DisplayUtil.getActivityStringRes(record.getMoveType());
        // The absolute value keeps the duration positive even if end is before start; e.g. start
        // 1000, end 61000 gives 60000 ms to formatMillis.
        long duration = Math.abs(record.getEndTime() - record.getStartTime());
        titleText.setText(String.format("%s / %s", getResources().getString(nameRes), DisplayUtil.formatMillis(duration)));
    }

    /**
     * 距离 · 平均速度 · 步数 · 卡路里
     */
    private void updateSummary(Activity2 record) {
        // Distance is treated as metres and turned into kilometres, and speed as metres per second
        // turned into km/h; e.g. 2500 m gives 2.5 km and 1.5 m/s gives 5.4 km/h.
        double distance = record.getDistance() / 1000.0f;
        double speed = record.getSpeed() * (double) 3.6f;
        int step = record.getStepCount();
        double calories = record.getCalories();
        int distanceUnit = R.string.KM;
        int speedUnit = R.string.KM_PER_HOUR;

        // For imperial units both values are multiplied by 0.6213712 miles per kilometre; e.g. 2.5
        // km becomes about 1.55 and prints as 1.6 mi.
        if (!AppSettings.getInstance(this).isMetricUnits()) {
            distance = distance * 0.6213712;
            speed = speed * 0.6213712;
            distanceUnit = R.string.MILE;
            speedUnit = R.string.MILE_PER_HOUR;
        }

        // Distance and speed get one decimal, steps an integer and calories two decimals,
        // separated by middle dots; String.format uses the default locale, so the decimal mark can
        // be a comma.
        String summary = String.format("%.1f %s \u00b7 %.1f %s \u00b7 %d %s \u00b7 %.2f %s", distance,
                getString(distanceUnit), speed, getString(speedUnit), step, getString(R.string.STEP), calories,
                getString(R.string.CALORIE_SHORT));
        summaryText.setText(summary);
    }

    public View getShareOverlay() {
        return getTopBar();
    }

    /**
     * When the map engine does not exist yet, the listener is not registered at all.
     */
    public void takeSnapshot(SnapshotListener listener) {
        if (mapView.getMapView() != null) {
            mapView.getMapView().setSnapshotListener(listener);
        }
    }

    // endregion

    // region Map Events
    @Override
    protected void onResume() {
        super.onResume();
        // The map is resumed after the activity and paused or destroyed before it, mirroring the
        // lifecycle order.
        mapView.resume();
    }

    @Override
    protected void onPause() {
        mapView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.destroy();
        super.onDestroy();
    }

    // endregion

    // region Move type switching

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_layout:
                movePanel.toggle();
                break;
            case R.id.btn_share:
                shareController.showDialog();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 点击侧拉框的项目时，根据需要更高修改动作类型
     */
    final void changeMoveType(int newType) {
        // The panel closes on every selection, even when the type is unchanged.
        movePanel.setShown(false);
        // Picking the type that is already current does nothing else.
        if (currentMoveType != newType) {
            currentMoveType = newType;
            // Re-selecting hides the new type's entry and lets the previously hidden one be
            // restored through the pending runnable.
            movePanel.selectMoveType(currentMoveType);
            Activity2 r = recordManager.getActiveRoute();
            if (r != null) {
                // Only the in-memory route changes here; the stored record is updated in
                // saveMoveType when the user leaves.
                r.setMoveType(newType);
                updateTitle(r);
                recordManager.drawRoute(mapView.getMapView());
            }
        }
    }

    // endregion

    // region Map Callback

    @Override
    public void onMapCreated(AbstractMapEngine mapView) {
        progressBar.setVisibility(View.VISIBLE);
        locationButton.setVisibility(View.GONE);
        // this.mapView is the MapController field; the parameter of the same name is the map
        // engine.
        if (this.mapView.getMapType() == 1) {
            handler.postDelayed(trackingTimeoutTask, HIDE_DELAY_MS);
        }
    }

    @Override
    public void onMapDestroyed(AbstractMapEngine mapView) {
        recordManager.drawSegments(mapView);
    }

    @Override
    public void onMapShown(AbstractMapEngine mapView) {
        progressBar.setVisibility(View.GONE);
        locationButton.setVisibility(View.VISIBLE);
        // Cancels the pending timeout, so it fires only when the map was not shown within
        // HIDE_DELAY_MS.
        handler.removeCallbacks(trackingTimeoutTask);
    }

    @Override
    public void onMapEvent(AbstractMapEngine mapView, Coordinate localtion) {
        // Any map event closes the move type panel.
        movePanel.setShown(false);
    }

    @Override
    public void onBackPressed() {
        // When cancelSnapshot returns true the press is consumed and the activity stays open;
        // otherwise the move type is saved and the screen closes.
        if (!shareController.cancelSnapshot()) {
            // Runs before super.onBackPressed because the result must be set before the activity
            // finishes to reach the caller.
            saveMoveType();
            super.onBackPressed();
            overrideTransition(TransitionType.LEFT_TO_RIGHT);
        }
    }

    private void saveMoveType() {
        // Writes only when the choice differs from the type at open; e.g. opened as 1, changed to
        // 2, calls updateActive(2, fixed type or 1) and sets RESULT_OK, while changing 1 to 2 and
        // back to 1 writes nothing.
        if (currentMoveType != originalMoveType) {
            if (savedMoveType != -1) {
                originalMoveType = savedMoveType;
            }
            recordManager.updateActive(currentMoveType, originalMoveType);
            setResult(RESULT_OK);
        }
    }

    // endregion

    final void requestLocation() {
        // Local engine variable that shadows the MapController field of the same name.
        AbstractMapEngine mapView = this.mapView.getMapView();
        if (mapView != null) {
            Location loc = mapView.getLocation();
            if (loc == null) {
                locateFallbackTask.run();
            } else {
                moveToLocation(mapView, loc);
            }
        }
    }

    /**
     * 移动当前地图至定位地点
     */
    private void moveToLocation(AbstractMapEngine mapView, Location loc) {
        // Centers the map with animation on the engine's current latitude and longitude.
        Coordinate center = new Coordinate(loc.getLatitude(), loc.getLongitude());
        mapView.animateCenter(center);
    }

    /**
     * "移动类型"悬浮面板
     */
    static class MoveTypePanel implements View.OnClickListener {

        /**
         * While true, setShown ignores every request; it is only read in this class.
         */
        boolean isAnimating = false;
        private Context context;
        private OnMoveTypeSelectedListener listener;
        View panelView;

        // 底线记录
        private HashMap<Integer, Integer> idToDividerMap;

        /**
         * Holds the runnable built for the last hidden entry and its divider; it is run and
         * cleared before another entry is hidden.
         */
        private Runnable pendingAnimation = null;

        public MoveTypePanel(Context context, View panelView, OnMoveTypeSelectedListener listener) {
            this.context = context;
            this.panelView = panelView;
            this.listener = listener;
            idToDividerMap = new HashMap<Integer, Integer>();

            idToDividerMap.put(R.id.text_stay, R.id.divider_stay);
            idToDividerMap.put(R.id.text_walk, R.id.divider_walk);
            idToDividerMap.put(R.id.text_run, R.id.divider_run);
            idToDividerMap.put(R.id.text_cycle, R.id.divider_cycle);
            // Transport shares the cycle divider, so selecting transport hides the same divider as
            // selecting cycle.
            idToDividerMap.put(R.id.text_transport, R.id.divider_cycle);

            for (int id : idToDividerMap.keySet()) {
                panelView.findViewById(id).setOnClickListener(this);
            }
        }

        public void setVisibility(int visibility) {
            panelView.setVisibility(visibility);
        }

        /**
         * Types 0 to 4 map to stay, walk, run, cycle and transport; any other value leaves resId
         * at 0 and changes nothing, not even the pending runnable.
         */
        public void selectMoveType(int type) {
            int resId = 0;
            switch (type) {
                case 0:
                    resId = R.id.text_stay;
                    break;
                case 1:
                    resId = R.id.text_walk;
                    break;
                case 2:
                    resId = R.id.text_run;
                    break;
                case 3:
                    resId = R.id.text_cycle;
                    break;
                case 4:
                    resId = R.id.text_transport;
                    break;
            }
            if (resId != 0) {
                if (pendingAnimation != null) {
                    pendingAnimation.run();
                    pendingAnimation = null;
                }
                View view = panelView.findViewById(resId);
                View divider = panelView.findViewById(idToDividerMap.get(resId));
                // Hides the chosen entry and its divider; the runnable built next receives both
                // views.
                view.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                pendingAnimation = new ShowViewsRunnable(this, view, divider);
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener clicks are ignored; ids are mapped back to the same 0 to 4
            // numbering selectMoveType uses.
            if (listener != null) {
                int type = -1;
                switch (v.getId()) {
                    case R.id.text_stay:
                        type = 0;
                        break;
                    case R.id.text_walk:
                        type = 1;
                        break;
                    case R.id.text_run:
                        type = 2;
                        break;
                    case R.id.text_cycle:
                        type = 3;
                        break;
                    case R.id.text_transport:
                        type = 4;
                        break;
                }
                if (type != -1) {
                    listener.onTypeSelected(type);
                }
            }
        }

        public void toggle() {
            // Shows the panel when it is GONE and hides it otherwise.
            setShown(panelView.getVisibility() == View.GONE);
        }

        public void setShown(boolean show) {
            if (!isAnimating) {
                boolean isHidden = panelView.getVisibility() == View.GONE;
                // Animates only when the request changes the state: show while hidden or hide
                // while visible; the other two cases do nothing.
                if (show && isHidden || !show && !isHidden) {
                    animateSlide(show);
                }
            }
        }

        private void animateSlide(final boolean show) {
            // The panel is made visible even for hiding, since the slide-out has to be drawn; the
            // listener receives the show flag for the end state.
            panelView.setVisibility(View.VISIBLE);
            TranslateAnimation animation;
            if (show) {
                // Slides in from 1.5 times its own height above its place; e.g. a 200 px panel
                // starts 300 px higher. The hide animation runs the same path in reverse.
                animation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.5f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            } else {
                animation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.5f);
            }
            // Duration comes from the config_slideAnimTime integer resource.
            animation.setDuration(context.getResources().getInteger(R.integer.config_slideAnimTime));
            animation.setAnimationListener(new ViewFadeAnimationListener(this, show));
            panelView.startAnimation(animation);
        }

        public interface OnMoveTypeSelectedListener {
            void onTypeSelected(int moveType);
        }
    }
}

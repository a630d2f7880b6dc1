/*
 * Debug screen that records location fixes from LocationSource in fine or coarse mode. Start opens
 * a fresh FileLogger file under debug/loc and starts the source. Each fix is shown newest first in
 * a capped list and written to the log. Stop halts the source and ends the session with a stop
 * line. setFineMode keeps fineMode and the switch in step, and the mode is read when start is
 * pressed.
 */
package com.melnovan.slife.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.melnovan.common.FileLogger;
import android.location.LocationListener;
import com.melnovan.common.location.LocationSource;
import com.melnovan.slife.R;

import java.util.LinkedList;

public class LocTrackerActivity extends TitleBarActivity implements LocationListener {

    LocationAdapter adapter;

    private TextView infoText;

    private ListView list;

    private Switch modeSwitch;

    private LocationSource locationHelper;

    private FileLogger logger;

    private boolean fineMode = true;

    /**
     * True until start is pressed and again after stop; it keeps stop from running twice.
     */
    private boolean stopped = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loc_tracker);
        setTitleRes(R.string.LOCATION_TRACKER);

        infoText = (TextView) findViewById(R.id.text_info);
        list = (ListView) findViewById(R.id.list);
        modeSwitch = (Switch) findViewById(R.id.switch_mode);

        adapter = new LocationAdapter(this);
        list.setAdapter(adapter);

        locationHelper = new LocationSource(this);
        locationHelper.setListener(this);

        // Called before the change listener is attached, so setting the initial checked state does
        // not trigger it.
        setFineMode(true);

        modeSwitch.setOnCheckedChangeListener(new LocTrackerToggleListener(this));
    }

    void setFineMode(boolean fine) {
        fineMode = fine;
        modeSwitch.setChecked(fine);
    }

    private boolean isFineMode() {
        return fineMode;
    }

    public void onStartClick(View view) {
        // Pressing start while already running writes stop to the previous file before a new file
        // replaces it.
        if (logger != null) {
            logger.log("stop");
        }

        String mode = getString(isFineMode() ? R.string.FINE_MODE : R.string.COARSE_MODE);
        infoText.setText("Started, " + mode);

        logger = new FileLogger.Builder()
                .setFileInAppDirectory(this, "debug/loc", null, true)
                .build();
        logger.log("start " + mode);

        // The mode is read only here, when start is pressed.
        if (isFineMode()) {
            locationHelper.startFine();
        } else {
            locationHelper.startCoarse();
        }

        stopped = false;
    }

    public void onStopClick(View view) {
        // Acts only while running. The logger is nulled after its last line, so the next start
        // opens a fresh file.
        if (!stopped) {
            infoText.setText("Stopped, log to " + logger.getFile().getName());
            locationHelper.stop();

            logger.log("stop");
            logger = null;

            stopped = true;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        showLocation(location);
        logger.log("request  " + location);
    }

    private void showLocation(Location location) {
        // Location callbacks can arrive off the UI thread, so the display work is posted there.
        runOnUiThread(new LocationUpdateRunnable(this, location));
    }

    @Override
    protected void onDestroy() {
        // Stops the source before teardown so it no longer delivers fixes to this screen.
        locationHelper.stop();
        super.onDestroy();
    }

    static class LocationAdapter extends BaseAdapter {

        /**
         * The size check runs before each add, so the list settles at 51 entries. At 50 nothing is
         * removed and the add makes 51; at 51 the oldest entry is dropped first.
         */
        private static final int MAX_ITEMS = 50;

        private LayoutInflater inflater;

        private LinkedList<Location> locations = new LinkedList<>();

        private LocationAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void addLocation(Location location) {
            if (this.locations.size() > MAX_ITEMS) {
                this.locations.removeLast();
            }
            // The newest fix goes to the front, so position 0 is always the latest.
            this.locations.addFirst(location);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        @Override
        public Object getItem(int position) {
            return locations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since entries shift on every add.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. The root of simple_list_item_1 is a TextView, which bindView relies
            // on.
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }

            bindView(position, convertView);

            return convertView;
        }

        private void bindView(int position, View view) {
            TextView textView = (TextView) view;
            Location location = locations.get(position);
            // Uses the Location's default string form.
            textView.setText(location.toString());
        }
    }
}

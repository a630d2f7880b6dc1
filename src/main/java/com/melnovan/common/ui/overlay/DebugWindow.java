/*
 * Runs a floating debug overlay that shows live memory, heap and network figures, with a panel to
 * turn file logging on and pick its level. createView inflates the layout and builds an
 * InfoMonitor, which rewrites the info text once a second through its own Handler messages. It
 * also builds an OptionsPanel, whose views come from a ViewStub only when first shown. The fold
 * button starts or stops the monitor along with the content area, and the close button stops the
 * monitor before stopping the service. Level picks from LogLevelPanel go to a Logger.FileLogSink
 * that OptionsPanel creates on first use.
 */
package com.melnovan.common.ui.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melnovan.common.Logger;
import com.melnovan.common.sysinfo.MemoryUtils;
import com.melnovan.common.sysinfo.TrafficUtils;
import com.melnovan.common.ui.R;
import com.melnovan.common.util.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class DebugWindow extends OverlayService implements View.OnClickListener {

    static final String TAG = "DebugWindow";

    /**
     * The window id DebugWindowBuilder gives this overlay, so the service's state broadcasts and
     * the builder's filter both use -1.
     */
    static final int NO_LEVEL = -1;

    private ImageButton foldAllButton;

    private ImageButton foldOptionsButton;

    private ImageButton closeButton;

    private TextView infoText;

    private GridLayout contentLayout;

    /**
     * The last value passed to setFolded; the fold button passes its negation.
     */
    private boolean folded;

    private boolean optionsShown;

    private InfoMonitor monitor;

    private OptionsPanel optionsPanel;

    @Override
    protected View createView() {
        // Inflated with no parent; the returned view becomes the content that OverlayService adds
        // to its floating frame.
        View view = LayoutInflater.from(appContext).inflate(R.layout.comm_ui_wnd_dbg, null);

        closeButton = (ImageButton) view.findViewById(R.id.btn_close);
        foldAllButton = (ImageButton) view.findViewById(R.id.btn_fold_all);
        foldOptionsButton = (ImageButton) view.findViewById(R.id.btn_fold_options);
        contentLayout = (GridLayout) view.findViewById(R.id.layout_all);

        infoText = (TextView) view.findViewById(R.id.text_info);
        infoText.setText(appContext.getPackageName());

        // The monitor must exist before setFolded below, which calls refresh or stop on it.
        monitor = new InfoMonitor(appContext, view);
        optionsPanel = new OptionsPanel(appContext, view);

        // Routing clicks through bindClickListener lets each button also drag the whole window,
        // while taps still reach onClick.
        bindClickListener(closeButton, this);
        bindClickListener(foldAllButton, this);
        bindClickListener(foldOptionsButton, this);

        // At start, setFolded(true) shows the content area and starts the one-second refresh, and
        // the options panel stays hidden and uninflated.
        setFolded(true);
        setOptionsVisible(false);

        return view;
    }

    @Override
    protected void configureLayout() {
        // The END gravity constant contains the RIGHT bit, so FloatingFrame.moveBy subtracts
        // horizontal drags from x, which is measured from that edge. attach calls this before
        // adding the window.
        getLayoutParams().gravity = Gravity.TOP | Gravity.END;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_close) {
            // Removing the pending message ends the once-a-second chain; otherwise the handler
            // would keep rescheduling itself after the service stops.
            monitor.stop();
            stopSelf();
        } else if (id == R.id.btn_fold_all) {
            setFolded(!folded);
        } else if (id == R.id.btn_fold_options) {
            setOptionsVisible(!optionsShown);
        }
    }

    /**
     * true makes the content area visible, shows the fold icon and starts refreshing. false hides
     * the area with GONE, shows the open icon and cancels the refresh chain. The argument is
     * stored afterwards so the next click passes its negation.
     */
    private void setFolded(boolean folded) {
        if (folded) {
            contentLayout.setVisibility(View.VISIBLE);
            foldAllButton.setImageResource(R.drawable.comm_ui_fold);
            monitor.refresh();
        } else {
            contentLayout.setVisibility(View.GONE);
            foldAllButton.setImageResource(R.drawable.comm_ui_open);
            monitor.stop();
        }

        this.folded = folded;
    }

    /**
     * The options button is flipped 180 degrees around its X axis while the panel is hidden and
     * reset to 0 when shown. The panel itself is inflated only on its first show.
     */
    private void setOptionsVisible(boolean visible) {
        if (visible) {
            foldOptionsButton.setRotationX(0);
        } else {
            foldOptionsButton.setRotationX(180);
        }
        optionsPanel.setVisible(visible);
        optionsShown = visible;
    }

    /**
     * Each call to updateInfo redraws the text and then posts message 0 to this handler with a
     * 1000 ms delay, so one call keeps a chain running until stop removes that message. The
     * no-argument Handler constructor ties it to the looper of the constructing thread, here the
     * main thread where onStartCommand runs createView.
     */
    static class InfoMonitor extends Handler {

        private TextView infoText;

        /**
         * The previous readings are all zero before the first update, so the first render colors
         * every figure that is above zero red.
         */
        private long lastMemory;

        private int lastPss;

        private long lastHeapVm;

        private long lastHeapNative;

        private long lastTrafficRx;

        private long lastTrafficTx;

        /**
         * Both snapshots are created once and refreshed in place on each update.
         */
        private MemoryUtils.MemorySnapshot memoryStats;

        private TrafficUtils.TrafficSnapshot trafficStats;

        public InfoMonitor(Context context, View view) {
            infoText = (TextView) view.findViewById(R.id.text_dbg_info);

            memoryStats = new MemoryUtils.MemorySnapshot(context);

            trafficStats = new TrafficUtils.TrafficSnapshot(context);
        }

        /**
         * Runs an update at once; because updateInfo always schedules the next one, this restarts
         * the chain after stop.
         */
        public void refresh() {
            updateInfo();
        }

        public void stop() {
            // what 0 is the only code updateInfo posts, so removing it breaks the chain.
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            updateInfo();
        }

        /**
         * Reads fresh snapshots, derives six figures, builds an HTML string and sets it on the
         * text view, then stores the figures as the next baseline.
         */
        private void updateInfo() {

            memoryStats.refresh();

            trafficStats.refresh();

            // Used memory is total minus available; for example, 4000 MB total and 1500 MB
            // available shows 2500 MB, formatted by FileUtils.formatSize.
            long mem = memoryStats.totalMem - memoryStats.availableMem;

            int pss = memoryStats.totalPss;

            // Heap figures are shown as whole KB by integer division; for example, 3,150,000 bytes
            // in use gives 3076 KB.
            long heapVm = memoryStats.javaHeapTotal - memoryStats.javaHeapFree;

            long heapNative = memoryStats.nativeHeapAllocated;

            // Traffic is the current counter minus the start counter, so it counts only what was
            // received or sent after the start values were taken.
            long trafficRx = trafficStats.currentRx - trafficStats.startRx;

            long trafficTx = trafficStats.currentTx - trafficStats.startTx;

            // Each figure is wrapped in a font tag whose color comes from colorFor, and
            // Html.fromHtml turns the markup into styled text.
            StringBuffer sb = new StringBuffer();

            // When the snapshot's lowMemory flag is set, the header turns red and reads Low
            // Memory.
            if (memoryStats.lowMemory) {
                sb.append("<font color='#FF0000'>Low Memory</font>");
            } else {
                sb.append("Memory");
            }

            sb.append("<br/><font color='")
                    .append(colorFor(lastMemory, mem))
                    .append("'>")
                    .append(formatBytes(mem))
                    .append("</font>")
                    .append("/")
                    .append(formatBytes(memoryStats.totalMem));

            sb.append("<br/>Pss");
            sb.append("<br/><font color='")
                    .append(colorFor(lastPss, pss))
                    .append("'>")
                    .append(pss)
                    .append(" KB")
                    .append("</font>");

            sb.append("<br/>Heap(VM)");
            sb.append("<br/><font color='")
                    .append(colorFor(lastHeapVm, heapVm))
                    .append("'>")
                    .append(heapVm / 1024)
                    .append(" KB")
                    .append("</font>")
                    .append("/")
                    .append(formatBytes(memoryStats.javaHeapMax));

            sb.append("<br/>Heap(Native)");
            sb.append("<br/><font color='")
                    .append(colorFor(lastHeapNative, heapNative))
                    .append("'>")
                    .append(heapNative / 1024)
                    .append(" KB")
                    .append("</font>")
                    .append("/")
                    .append(formatBytes(memoryStats.nativeHeapSize));

            sb.append("<br/>Traffic");
            sb.append("<br/>")
                    .append("<font color='")
                    .append(colorFor(lastTrafficRx, trafficRx))
                    .append("'>")
                    .append("\u2193").append(formatBytes(trafficRx))
                    .append("</font>")
                    .append("/")
                    .append("<font color='")
                    .append(colorFor(lastTrafficTx, trafficTx))
                    .append("'>")
                    .append("\u2191").append(formatBytes(trafficTx))
                    .append("</font>");

            infoText.setText(Html.fromHtml(sb.toString()));

            // The baselines are saved only after rendering, because colorFor compares each new
            // figure with the previous round's value.
            lastMemory = mem;
            lastPss = pss;
            lastHeapVm = heapVm;
            lastHeapNative = heapNative;
            lastTrafficRx = trafficRx;
            lastTrafficTx = trafficTx;

            // refresh again in one second
            sendEmptyMessageDelayed(0, 1000);
        }

        /**
         * Returns red when the figure rose, green when it fell and an empty string when it is
         * unchanged; for example, last 2048 and current 4096 gives #FF0000.
         */
        private String colorFor(long last, long current) {
            String color = "";

            if (current > last) {
                color = "#FF0000";
            } else if (current < last) {
                color = "#00FF00";
            }

            return color;
        }

        private String formatBytes(long value) {
            return FileUtils.formatSize(value);
        }
    }

    /**
     * Controls file logging. Its views live in a ViewStub and are inflated on the first
     * setVisible(true), which also wires the click handlers, the level panel and the INFO
     * selection.
     */
    static class OptionsPanel implements View.OnClickListener, LevelSelectListener {

        private Context context;

        private View root;

        private View panelView;

        private TextView switchText;

        private TextView levelText;

        private LogLevelPanel levelPanel;

        /**
         * Whether the file sink is currently added to Logger; setFileLogEnabled updates it only
         * when the state really changes.
         */
        private boolean fileLogEnabled = false;

        /**
         * Created lazily by getFileLogger and kept across enable and disable, so its level
         * survives toggling.
         */
        private Logger.FileLogSink fileLogger;

        public OptionsPanel(Context context, View root) {
            this.context = context;
            this.root = root;
            // inflatePanel inflates the stub only while this lookup is null, so the panel is built
            // at most once.
            this.panelView = root.findViewById(R.id.layout_options);
        }

        private void inflatePanel() {
            if (panelView == null) {
                ViewStub stub = (ViewStub) root.findViewById(R.id.stub_options);

                // ViewStub.inflate replaces the stub with its layout and returns it; the null
                // check keeps it to a single call.
                panelView = stub.inflate();

                levelText = (TextView) panelView.findViewById(R.id.log_file_level);
                switchText = (TextView) panelView.findViewById(R.id.log_file_switch);

                levelText.setOnClickListener(this);
                switchText.setOnClickListener(this);

                levelPanel = new LogLevelPanel(panelView, this);
                // The INFO entry starts selected, and the level list stays hidden until the level
                // text is tapped.
                levelPanel.selectLevel(Log.INFO);
                levelPanel.setVisible(false);
            }
        }

        public void setVisible(boolean visible) {
            if (visible) {

                inflatePanel();

                panelView.setVisibility(View.VISIBLE);
            } else if (panelView != null) {
                panelView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.log_file_level) {
                levelPanel.setVisible(!levelPanel.isVisible());
            } else if (id == R.id.log_file_switch) {
                setFileLogEnabled(!fileLogEnabled);
            }
        }

        /**
         * Applies the picked level to the file sink, creating the sink even while file logging is
         * off. It then copies the tapped entry's label into the level text and closes the list.
         */
        @Override
        public void onLevelSelected(int level, View v) {
            getFileLogger().setLevel(level);
            if (v instanceof TextView) {
                levelText.setText(((TextView) v).getText());
            }
            levelPanel.setVisible(false);
        }

        private Logger.FileLogSink getFileLogger() {
            if (fileLogger == null) {
                fileLogger = new Logger.FileLogSink(context);
            }
            return fileLogger;
        }

        /**
         * Must run after inflatePanel, since it writes to switchText and levelText. Enabling logs
         * the sink's level and then adds the sink; disabling removes the sink and then logs. The
         * switch shows Y or N, and both texts' selected state follows the flag.
         */
        public void setFileLogEnabled(boolean enabled) {
            if (fileLogEnabled != enabled) {
                if (enabled) {
                    Logger.log(TAG, "Enable log to file: " + getFileLogger().getLevel());
                    Logger.addSink(getFileLogger());
                    switchText.setText("Y");
                    switchText.setSelected(true);
                    levelText.setSelected(true);
                } else {
                    Logger.removeSink(fileLogger);
                    Logger.log(TAG, "Disable log to file!");
                    switchText.setText("N");
                    switchText.setSelected(false);
                    levelText.setSelected(false);
                }

                fileLogEnabled = enabled;
            }
        }
    }

    /**
     * Callback from LogLevelPanel carrying the android.util.Log priority and the view that was
     * tapped.
     */
    interface LevelSelectListener {
        void onLevelSelected(int level, View v);
    }

    /**
     * Maps six views in the levels layout to android.util.Log priorities, reports a tap on any of
     * them and shows the choice with View.setSelected.
     */
    static class LogLevelPanel implements View.OnClickListener {

        private LevelSelectListener listener;

        private View panel;

        private HashMap<View, Integer> levelViews = new HashMap<View, Integer>();

        public LogLevelPanel(View root, LevelSelectListener listener) {
            this.listener = listener;

            panel = root.findViewById(R.id.layout_levels);

            // The map is keyed by the views themselves, so onClick can find the tapped view's
            // level without checking ids.
            levelViews.put(panel.findViewById(R.id.log_level_v), Log.VERBOSE);
            levelViews.put(panel.findViewById(R.id.log_level_d), Log.DEBUG);
            levelViews.put(panel.findViewById(R.id.log_level_i), Log.INFO);
            levelViews.put(panel.findViewById(R.id.log_level_w), Log.WARN);
            levelViews.put(panel.findViewById(R.id.log_level_e), Log.ERROR);
            levelViews.put(panel.findViewById(R.id.log_level_a), Log.ASSERT);

            for (View view : levelViews.keySet()) {
                view.setOnClickListener(this);
            }
        }

        public boolean isVisible() {
            return panel.getVisibility() == View.VISIBLE;
        }

        public void setVisible(boolean visible) {
            if (visible) {
                panel.setVisibility(View.VISIBLE);
            } else {
                panel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // A view missing from the map gives null and the tap is ignored.
            Integer level = levelViews.get(v);
            if (level != null) {
                selectLevel(level);
                listener.onLevelSelected(level, v);
            }
        }

        /**
         * Only views whose level equals the argument become selected; for example, Log.WARN
         * selects the W view and clears the rest.
         */
        public void selectLevel(int level) {
            for (Map.Entry<View, Integer> view : levelViews.entrySet()) {
                view.getKey().setSelected(view.getValue() == level);
            }
        }
    }

    /**
     * Presets the window id to NO_LEVEL, so the service's broadcasts carry -1 and pass this
     * builder's filter.
     */
    public static class DebugWindowBuilder extends ServiceBuilder {
        public DebugWindowBuilder(Context context) {
            super(context, DebugWindow.class);
            setWindowId(NO_LEVEL);
        }
    }
}

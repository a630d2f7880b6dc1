/*
 * Drives the debug overlay service end to end under Robolectric. The builder requests a start, the
 * test creates the service from the recorded intent, and then it taps the panel's fold, option and
 * close buttons. Along the way it checks the window, its views, file logging and the listener
 * callbacks. A state listener records attach, show, hide and detach in a shared list. The main
 * looper must be idled after the start and after destroy before those callbacks and window changes
 * show up. The log-file check needs external storage reported as mounted before the builder runs.
 */
package com.melnovan.common.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnovan.common.Logger;
import com.melnovan.common.ui.R;
import com.melnovan.common.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugWindowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Filled by the state listener and compared as a whole list, so both the order and the count
     * of callbacks are checked.
     */
    private final List<String> states = new ArrayList<>();

    /**
     * Runs everything queued on the main looper, which is where posted view and window work lands.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same point, ten milliseconds apart, so views that react to touch
     * events see one complete press.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void panelShowsFiguresFoldsLogsToFileAndCloses() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OverlayService.ServiceBuilder builder = new DebugWindow.DebugWindowBuilder(app)
                .setStateListener(new OverlayService.StateListener() {
                    public void onAttach() { states.add("attach"); }
                    public void onShow() { states.add("show"); }
                    public void onHide() { states.add("hide"); }
                    public void onDetach() { states.add("detach"); }
                });
        builder.show();
        // show() only sends a start request. The service is built here from that intent and given
        // one start command with start id 1.
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<DebugWindow> controller =
                Robolectric.buildService(DebugWindow.class, intent).create().startCommand(0, 1);
        idle();
        assertEquals(List.of("attach", "show"), states);
        assertTrue(builder.isVisible());

        DebugWindow window = controller.get();
        // Shadow of the window manager, used to see which views the service has added and removed.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View frame = window.frame;
        assertEquals(List.of(frame), wm.getViews());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, window.getLayoutParams().type);
        // The info line must hold the package name. The figures text must follow the fixed Memory,
        // Pss, Heap(VM), Heap(Native), Traffic layout, with sizes in KB.
        assertEquals(app.getPackageName(), ((TextView) frame.findViewById(R.id.text_info)).getText().toString());
        String figures = ((TextView) frame.findViewById(R.id.text_dbg_info)).getText().toString();
        assertTrue(figures, figures.matches("(?s)Memory\\n.+/.+\\nPss\\n\\d+ KB\\nHeap\\(VM\\)\\n\\d+ KB/.+"
                + "\\nHeap\\(Native\\)\\n\\d+ KB/.+\\nTraffic\\n\u2193.+/\u2191.+"));

        // Folding all hides the content block, and a second tap shows it again.
        View content = frame.findViewById(R.id.layout_all);
        tap(frame.findViewById(R.id.btn_fold_all));
        assertEquals(View.GONE, content.getVisibility());
        tap(frame.findViewById(R.id.btn_fold_all));
        assertEquals(View.VISIBLE, content.getVisibility());

        // options: file logging at level E
        assertEquals(null, frame.findViewById(R.id.layout_options));
        // The options layout is absent until first unfolded, so it is looked up again after the
        // tap instead of being kept from before.
        tap(frame.findViewById(R.id.btn_fold_options));
        assertEquals(View.VISIBLE, frame.findViewById(R.id.layout_options).getVisibility());
        // Tapping the level row opens the level list, and choosing E closes it.
        frame.findViewById(R.id.log_file_level).performClick();
        assertEquals(View.VISIBLE, frame.findViewById(R.id.layout_levels).getVisibility());
        frame.findViewById(R.id.log_level_e).performClick();
        assertEquals(View.GONE, frame.findViewById(R.id.layout_levels).getVisibility());
        TextView fileSwitch = frame.findViewById(R.id.log_file_switch);
        // The switch reads Y while file logging is on. Only the error logged between the two
        // clicks should reach the file, because the warning is below E and the last error comes
        // after switching off.
        fileSwitch.performClick();
        assertEquals("Y", fileSwitch.getText().toString());
        Logger.warn("T", "not in file");
        Logger.error("T", "in file");
        fileSwitch.performClick();
        assertEquals("N", fileSwitch.getText().toString());
        Logger.error("T", "off again");
        // One file holding one line proves both the level filter and the switch. The line ends
        // with two spaces, then the level, tag and message.
        File[] logs = new File(FileUtils.getHiddenDataDir(app), "log").listFiles();
        assertEquals(1, logs.length);
        List<String> lines = Files.readAllLines(logs[0].toPath());
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith("  E/T: in file"));

        // Close makes the service stop itself. Destroying the controller and idling then removes
        // the frame and fires hide and detach.
        tap(frame.findViewById(R.id.btn_close));
        assertTrue(shadowOf(window).isStoppedBySelf());
        controller.destroy();
        idle();
        assertTrue(wm.getViews().isEmpty());
        assertEquals(List.of("attach", "show", "hide", "detach"), states);
        assertFalse(builder.isVisible());
    }
}

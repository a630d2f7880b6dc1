/*
 * Base service that shows the view from createView in a floating system window and reports the
 * window's state by broadcast. Each start intent attaches the window once, then its action shows,
 * hides or stops it. Attach, show, hide and detach each send a broadcast carrying the intent's
 * window id. ServiceBuilder is the client side: it starts the service with an action and window
 * id, listens for those broadcasts, tracks visibility from them and forwards them to a
 * StateListener.
 */
package com.melnovan.common.ui.overlay;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.melnovan.common.ui.drag.DragTouchListener;

public abstract class OverlayService extends Service {

    public static final String ACTION_ATTACH = "window.action.attach";
    public static final String ACTION_SHOW = "window.action.show";
    public static final String ACTION_HIDE = "window.action.hide";
    public static final String ACTION_DETACH = "window.action.detach";

    public static final String CATEGORY_DEFAULT = "window.category.default";

    /**
     * Key for the window id in both start intents and state broadcasts.
     */
    public static final String EXTRA_ID = "extra_id";

    /**
     * 0 as default window id when the intent doesn't has window id.
     */
    public static final int DEFAULT_ID = 0;

    protected Context appContext;

    protected WindowManager windowManager;

    protected FloatingFrame frame;

    protected View contentView;

    /**
     * Read from each non-null start intent; it is 0 when the extra is absent and unchanged when
     * the intent is null.
     */
    protected int windowId;

    /**
     * Guards attach and detach, so the window is added or removed only on a real change.
     */
    protected boolean attached = false;

    protected boolean visible = false;

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this.getApplicationContext();

        windowManager = (WindowManager) appContext.getSystemService(WINDOW_SERVICE);

        frame = new FloatingFrame(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = null;

        if (intent != null) {
            action = intent.getAction();
            windowId = intent.getIntExtra(EXTRA_ID, DEFAULT_ID);
        }

        // Every start attaches first, so a SHOW right after attach finds visible already true and
        // sends no second broadcast. A DETACH request still attaches before stopping.
        attach();

        if (action != null) {
            if (ACTION_SHOW.equals(action)) {
                setVisible(true);
            } else if (ACTION_HIDE.equals(action)) {
                setVisible(false);
            } else if (ACTION_DETACH.equals(action)) {
                stopSelf();
            }
        }

        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if
        // its process is killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Removes the window and sends the DETACH broadcast on every stop, including one from
        // stopSelf.
        detach();
        super.onDestroy();
    }

    public boolean isAttached() {
        return attached;
    }

    public View ensureContentView() {
        // createView is called again on later attempts while it returns null; a null result leaves
        // the frame empty, and attach does nothing.
        if (contentView == null) {
            contentView = createView();

            if (contentView != null) {
                frame.addView(contentView);
            }
        }

        return contentView;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return frame.getLayoutParams();
    }

    public void setLayoutParams(WindowManager.LayoutParams params) {
        frame.setLayoutParams(params);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {

        // Broadcasts only on a real change, so repeated calls send nothing.
        if (this.visible != visible) {
            if (visible) {
                frame.setVisibility(View.VISIBLE);
                broadcast(ACTION_SHOW);
            } else {
                frame.setVisibility(View.GONE);
                broadcast(ACTION_HIDE);
            }

            this.visible = visible;
        }
    }

    public void updateLayout(WindowManager.LayoutParams params) {
        windowManager.updateViewLayout(frame, params);
    }

    public void bindClickListener(View view, View.OnClickListener listener) {
        // The callback moves the whole frame on drag and passes taps to the listener, so one
        // button can both be clicked and drag the window.
        new DragTouchListener(view, new TouchForwarder(this, listener));
    }

    protected void broadcast(String action) {
        // Each broadcast carries CATEGORY_DEFAULT and the window id, which ServiceBuilder's filter
        // and onEvent check.
        Intent intent = new Intent(action);
        intent.addCategory(CATEGORY_DEFAULT);
        intent.putExtra(EXTRA_ID, windowId);
        sendBroadcast(intent);
    }

    protected abstract View createView();

    protected void configureLayout() {

    }

    protected void onDetach() {

    }

    protected void attach() {
        // configureLayout runs before addView, so a subclass can change the params the window is
        // added with. SHOW follows ATTACH because setVisible(true) runs last.
        if (!attached && ensureContentView() != null) {

            configureLayout();

            windowManager.addView(frame, getLayoutParams());

            attached = true;

            broadcast(ACTION_ATTACH);

            setVisible(true);
        }
    }

    protected void detach() {
        if (attached) {
            // The order is: remove the window, send HIDE if it was visible, send DETACH, then call
            // the onDetach hook.
            windowManager.removeView(frame);

            setVisible(false);

            attached = false;

            broadcast(ACTION_DETACH);

            onDetach();
        }
    }

    /**
     * Client-side handle for one window id. visible changes only when a SHOW or HIDE broadcast
     * comes back, except in stop, which clears it at once.
     */
    public static class ServiceBuilder {

        protected Context context;

        protected StateListener stateListener;

        protected int windowId;

        protected Intent intent;

        protected boolean visible;

        private BroadcastReceiver receiver;

        public ServiceBuilder(Context context, Class<? extends OverlayService> serviceClass) {
            this.context = context;
            this.intent = new Intent(context, serviceClass);
        }

        public ServiceBuilder setStateListener(StateListener listener) {
            this.stateListener = listener;
            return this;
        }

        public ServiceBuilder setWindowId(int windowId) {
            this.windowId = windowId;
            intent.putExtra(EXTRA_ID, windowId);
            return this;
        }

        public boolean isVisible() {
            return visible;
        }

        public void show() {
            if (!visible) {
                // Registering before startService has the receiver listening when ATTACH and SHOW
                // arrive. Until SHOW returns, repeated calls start the service again, and attach
                // ignores them.
                registerReceiver();
                intent.setAction(ACTION_SHOW);
                context.startService(intent);
            }
        }

        public void hide() {
            if (visible) {
                registerReceiver();
                intent.setAction(ACTION_HIDE);
                context.startService(intent);
            }
        }

        public void stop() {
            // The receiver stays registered until the service's DETACH broadcast arrives.
            context.stopService(intent);
            visible = false;
        }

        protected IntentFilter createFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_ATTACH);
            filter.addAction(ACTION_SHOW);
            filter.addAction(ACTION_HIDE);
            filter.addAction(ACTION_DETACH);
            filter.addCategory(CATEGORY_DEFAULT);
            return filter;
        }

        protected void onEvent(Intent intent) {

            String action = intent.getAction();
            int windowId = intent.getIntExtra(EXTRA_ID, DEFAULT_ID);

            // Broadcasts for other window ids are ignored; for example, a DebugWindowBuilder with
            // id -1 ignores those from a window with id 0.
            if (action != null && windowId == this.windowId) {
                if (ACTION_ATTACH.equals(action)) {
                    if (stateListener != null) {
                        stateListener.onAttach();
                    }
                } else if (ACTION_SHOW.equals(action)) {
                    visible = true;
                    if (stateListener != null) {
                        stateListener.onShow();
                    }
                } else if (ACTION_HIDE.equals(action)) {
                    visible = false;
                    if (stateListener != null) {
                        stateListener.onHide();
                    }
                } else if (ACTION_DETACH.equals(action)) {
                    // DETACH unregisters the receiver, so the next show registers a fresh one.
                    unregisterReceiver();
                    if (stateListener != null) {
                        stateListener.onDetach();
                    }
                }
            }
        }

        private void registerReceiver() {
            if (receiver == null) {
                receiver = new ActionReceiver();
                context.registerReceiver(receiver, createFilter());
            }
        }

        private void unregisterReceiver() {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }

        private class ActionReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                onEvent(intent);
            }
        }
    }

    public interface StateListener {

        void onAttach();

        void onShow();

        void onHide();

        void onDetach();
    }
}

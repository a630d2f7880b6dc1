package com.melnovan.slife.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovan.cloudserver.CloudServer;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.manager.ScheduledReporter;
import com.melnovan.slife.ui.widget.SlidingPaneLayout;

import cn.jpush.android.api.JPushInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** The account screens' tests: the cloud server on loopback, waiting for its replies, screens as PNGs. */
final class Cloud {

    static CloudServer server;

    /** Starts a fresh server; the app's cloud services and step totals (singletons from an earlier test) get this Application. */
    static void start() throws Exception {
        server = new CloudServer();
        // The server's URL becomes the app's base URL for all cloud calls.
        BaseCloudApi.baseUrl = server.start(0);
        // Cleared so a value set in one test is not seen in the next.
        JPushInterface.lastAlias = null;
        freshServices();
    }

    /** The app's cloud services and step totals, singletons from an earlier test, get this Application. */
    static void freshServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The singletons stay the same objects, but their named fields are copied from new
        // instances built on this Application. Code holding a singleton then sees fresh state.
        renew(CommonServices.getInstance(), new CommonServices(app), "accountService", "userInfo", "leaderboard");
        renew(ScheduledReporter.getInstance(), new ScheduledReporter(app), "context", "reportDao");
    }

    private static void renew(Object singleton, Object fresh, String... names) throws Exception {
        for (String name : names) {
            Field field = singleton.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // A field name that does not exist throws here and fails setup.
            field.set(singleton, field.get(fresh));
        }
    }

    static void stop() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies come from the cloud's own thread). */
    static void until(Callable<Boolean> condition) throws Exception {
        // A fixed 20 s limit, so a reply that never comes fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs first, so replies already posted to the main looper are handled before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail() throws, which ends the loop.
                fail("timed out");
            }
            // A short sleep gives the cloud's thread time to post its reply.
            Thread.sleep(5);
        }
    }

    /** Registers a user through the app's account service and stays logged in as them. */
    static void register(String email, String name) throws Exception {
        final AccountService account = SlifeApplication.getAccountService();
        if (account.isLoggedIn()) {
            // Logs out whoever is in, so the new user's session replaces theirs.
            account.getAccount().logout();
        }
        // Passwords follow "pw-" plus the name, so login() can rebuild them from the name.
        ok((BaseCloudApi.ResultCallback<AccountService> done) -> account.register(email, name, "pw-" + name, done));
    }

    static void login(String email, String name) throws Exception {
        final AccountService account = SlifeApplication.getAccountService();
        account.getAccount().logout();
        ok((BaseCloudApi.ResultCallback<AccountService> done) -> account.login(email, "pw-" + name, done));
    }

    /** Makes one call of the app's cloud services and waits for its value. */
    static <T> T ok(Consumer<BaseCloudApi.ResultCallback<T>> call) throws Exception {
        // One-element arrays, because the callback can only capture effectively final locals.
        final Object[] value = new Object[1];
        final boolean[] done = new boolean[1];
        call.accept(new BaseCloudApi.ResultCallback<T>() {
            @Override
            public void onCloudSuccess(T result) {
                value[0] = result;
                done[0] = true;
            }

            @Override
            public void onCloudFailed(int code, String message) {
                // Any cloud failure fails the test with its code and message.
                fail(code + " " + message);
            }
        });
        until(() -> done[0]);
        @SuppressWarnings("unchecked")
        T result = (T) value[0];
        return result;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the activity that the given one started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Matched by class name, because the intent only names its component.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent());
        }
        return open(type, intent);
    }

    /** Ends view animations (a manual draw doesn't advance them), as if their frames had run. */
    private static void settle(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settle(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row or button that shows this text (the nearest clickable view around it). */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs to the nearest clickable ancestor. Inside a ListView the row is clicked as a list
        // item, since its own views may not be clickable.
        while (!view.isClickable()) {
            View parent = (View) view.getParent();
            if (parent instanceof ListView) {
                ListView list = (ListView) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = parent;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows this text. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the text to the view that is a direct child of the list.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        // Hidden subtrees are skipped, so hidden text never matches. The first match in
        // depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the home screen's left menu, as a swipe does, and picks a row (or a view) in it. */
    static void menu(HomeActivity home, String row) {
        ((SlidingPaneLayout) home.findViewById(R.id.sliding_pane_layout)).openPane();
        // The pane slides only while frames are drawn, so it must finish before the row can be
        // found and clicked.
        frames(home);
        click(home, row);
        frames(home);
    }

    /** Draws frames for a second, as the screen would: the pane slides by them. */
    static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten frames of 100 ms each make one second.
        for (int frame = 0; frame < 10; frame++) {
            pass(100);
            root.draw(new Canvas(bitmap));
        }
    }

    /** Lets time pass on the main looper (animations, countdowns). */
    static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Draws the window to target/screens/account/name.png (tests run under GraphicsMode NATIVE). */
    static void png(Activity activity, String name) throws Exception {
        // Runs pending main-looper work first, so the drawing shows its results.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing by hand does not advance animations, so they are ended before the draw.
        settle(root);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run from.
        File dir = new File("target/screens/account");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}

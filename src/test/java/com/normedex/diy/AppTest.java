package com.normedex.diy;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.normedex.diy.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.AccountTestData;
import backend.Server;

/**
 * Shared base: the backend stand-in runs in-process on a free port and the app (BaseApp, from the
 * manifest) is pointed at it through the diy.api property. Helpers drive the main looper, find
 * views in every window (popups included) and draw screens to PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static Server server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Server.startLocal();
    }

    @AfterClass
    public static void stopBackend() {
        if (server != null) server.stop();
    }

    /**
     * The prefs helper caches its stores across tests in one sandbox, so each test starts clean. As on a device, the
     * manifest's normal permissions are granted on install and the storage has room (downloads check it).
     */
    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear();
        SPUtils.getInstance("FirstAPP").clear();
        SPUtils.getInstance("im_data").clear();
        SPUtils.getInstance("config_data").clear();
        SPUtils.getInstance("AD_SP_NAME").clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        idle();
        restoreInstrumentation();
    }

    /**
     * BaseApp swaps the process Instrumentation for its own (a plain one that was never attached),
     * which Robolectric's teardown cannot finish; the runner's own is put back after each test.
     */
    private static void restoreInstrumentation() {
        try {
            ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
            Field field = ActivityThread.class.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            field.set(thread, InstrumentationRegistry.getInstrumentation());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Consent given, as after accepting the launch popup. */
    protected static void agree() {
        SPUtils.getInstance("FirstAPP").put("first_open_app", true);
        SPUtils.getInstance("FirstAPP").put("isAgree", true);
    }

    /** A user signed in on the backend and in the app, consent given. */
    protected JsonObject signIn(String mobile) {
        agree();
        JsonObject u = AccountTestData.signIn(server, mobile);
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());
        SPUtils.getInstance().put("user_ids", u.get("id_num").getAsInt());
        return u;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // a screen that finished itself leaves, as it would on a device
        for (ActivityController<?> old : controllers) {
            if (old.get().isFinishing() && !old.get().isDestroyed()) old.pause().stop().destroy();
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        controllers.add(c);
        c.setup();
        settle();
        return c.get();
    }

    /** Starts the activity that an intent recorded by Robolectric names. */
    protected Activity startRecorded(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    protected static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets requests started by a screen come back, then runs what they posted. */
    protected static void settle() {
        long end = System.nanoTime() + 1_500_000_000L;
        while (System.nanoTime() < end) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    /** The window roots, bottom to top: activity windows, dialogs and popups. */
    protected static List<View> windows() {
        return new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
    }

    /** A shown view with this id in any window, topmost first; null when none is shown. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findShown(roots.get(i), id);
            if (v != null) return (V) v;
        }
        return null;
    }

    private static View findShown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = findShown(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    protected static void click(int id) {
        View v = find(id);
        if (v == null) throw new AssertionError("no shown view " + id);
        // the app's click listeners drop clicks that come too close together
        idleFor(1000);
        v.performClick();
        idle();
    }

    protected static void type(int id, String text) {
        TextView v = find(id);
        if (v == null) throw new AssertionError("no shown view " + id);
        v.setText(text);
    }

    /** The texts a user sees on the activity and the windows above it. */
    protected static List<String> visibleTexts(Activity activity) {
        List<View> all = windows();
        int from = Math.max(all.indexOf(activity.getWindow().getDecorView()), 0);
        List<String> out = new ArrayList<>();
        for (View root : all.subList(from, all.size())) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the activity's window and the windows above it (popups, dialogs) into one PNG. */
    protected static File shot(Activity activity, String name) throws Exception {
        List<View> roots = windows();
        View base = activity.getWindow().getDecorView();
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots.subList(Math.max(roots.indexOf(base), 0), roots.size())) {
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0) root.draw(canvas);
        }
        File file = new File(System.getProperty("buildDir", "target"), name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

package com.quadevan.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.common.myapplibrary.utils.DataCleanManager;
import com.google.gson.JsonElement;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the server stand-in, fresh for each test, and steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Server server;
    /** Every screen a test opened; all are closed after it, which ends the device pages' poll timers. */
    protected static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = Server.start();
        // The support LocalBroadcastManager is a static singleton: drop the one an earlier test's app left behind.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        // Requests still in flight would answer on the next test's looper: let them finish here.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                    for (StackTraceElement frame : stack) {
                        if (frame.getClassName().startsWith("com.common.myapplibrary.")) return false;
                    }
                }
                return true;
            }
        });
        // ButterKnife's click guard is re-armed by a posted runnable; let it run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms of app time pass, giving background requests time to answer on the main looper. */
    protected static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper until the condition holds, 10 s of real time at most. */
    protected static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, 100);
    }

    /**
     * Runs the main looper until the condition holds, 10 s of real time at most, moving its clock by stepMs for
     * every 10 ms of real time; with 0 the clock stays, for work that other threads hand on at once.
     */
    protected static void waitFor(Callable<Boolean> condition, long stepMs) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        try {
            while (!condition.call()) {
                if (System.nanoTime() > end) fail("condition not met in time");
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(stepMs, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle(300);
        return c.get();
    }

    /** Taps a view, then lets the app run a little. The app's double-click guard reads the real clock. */
    protected static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        idle(600);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The activity that from started last, which must be of class cls; it is then started itself. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from, cls);
        return start(cls, next);
    }

    protected static Intent nextStarted(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the app until activity has started another one. */
    protected static void waitForStart(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Runs action while the server stand-in lacks the state under key, so that it drops the connection as a broken
     * network would; waits until the app says so, then gives the state back.
     */
    protected void whileServerFails(String key, Runnable action) {
        JsonElement kept;
        synchronized (server) { // the server's handler holds this lock while it reads its state
            kept = server.state().remove(key);
        }
        ShadowToast.reset();
        action.run();
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.nonet));
        synchronized (server) {
            server.state().add(key, kept);
        }
    }

    /**
     * A picture over the 100 KB that the app sends as they are, with a file standing where the folder that it is
     * compressed into belongs, so that the compression fails.
     */
    protected static File pictureThatCannotBeCompressed() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "upload");
        DataCleanManager.deleteDir(folder);
        assertTrue(folder.createNewFile());
        int[] pixels = new int[800 * 440];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) pixels[i] = random.nextInt() | 0xFF000000;
        Bitmap noise = Bitmap.createBitmap(pixels, 800, 440, Bitmap.Config.ARGB_8888);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noise.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(picture.length() > 100 * 1024);
        return picture;
    }

    /** Answers the activity's last permission request: the user allows them all. */
    protected static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).grantPermissions(req.requestedPermissions);
        int[] granted = new int[req.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);
        idle(300);
    }

    /**
     * Logs in with the password form, as a user does; the app stores the login and opens MainActivity. The reply is
     * handed to the main looper at once, so the wait for it leaves the clock as it is.
     */
    protected static LoginActivity login(String phone, String password) {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        click(login.findViewById(R.id.btn_login));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(login).peekNextStartedActivity();
                return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
            }
        }, 0);
        return login;
    }
}

/*
 * Walks the app's start-up chain under Robolectric with native graphics. It builds LogoActivity,
 * then repeatedly waits for the current activity to start another and builds that one from the
 * captured intent. Each screen is recorded by show, which prints the shown texts found by a
 * recursive walk of the view tree and saves a PNG named after the activity.
 */
package com.quadevan.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.splash.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from LogoActivity and follows every activity it starts, printing each one's visible
 * texts and writing a PNG of it under target/screens/. -Dstart.first=false starts as a returning user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScenario {

    @Test
    public void run() throws Exception {
        // Setting the appini First flag to false before launch makes the splash behave as on a
        // later launch.
        if ("false".equals(System.getProperty("start.first"))) {
            RuntimeEnvironment.getApplication().getSharedPreferences("appini", Context.MODE_PRIVATE)
                    .edit().putBoolean("First", false).commit();
        }
        Activity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        show(activity, "splash");
        // At most 5 hops, stopping at MainActivity; each hop idles up to 20 seconds for a started
        // intent, and taps the splash's start button when it is shown and nothing has started yet.
        for (int step = 0; step < 5 && !(activity instanceof MainActivity); step++) {
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                idle(1000);
                next = shadowOf(activity).getNextStartedActivity();
                View start = activity.findViewById(R.id.splase_start_btn);
                if (next == null && start != null && start.isShown()) {
                    show(activity, "last page");
                    start.performClick();
                }
            }
            if (next == null) throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
            // The next activity is built from the intent's component class with the intent itself,
            // so its extras reach it.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            idle(2000);
            show(activity, "");
        }
    }

    /**
     * Advances the main looper 100 ms per step and sleeps 20 ms of real time per step, giving work
     * on other threads real time to finish; 1000 ms means 10 steps and about 200 ms of real time.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void show(Activity activity, String label) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = activity.getClass().getSimpleName() + (label.isEmpty() ? "" : " (" + label + ")");
        System.out.println("SCREEN " + name + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Both sizes are raised to at least 1 because createBitmap rejects a zero size, which a
        // view that has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Each run of non-word characters becomes one underscore, so a label such as LogoActivity
        // (last page) is saved as LogoActivity_last_page_.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name.replaceAll("\\W+", "_") + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees add no
        // texts.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

/*
 * Robolectric tests that drive the app's launch path and main screen: the LogoActivity splash
 * routing to GuideActivity or MainActivity, the guide's start button, MainActivity's bottom tabs
 * and their fragments, leaving by pressing back twice, and a logged-in user's location reaching
 * the server. The tests use helpers and the `server` fixture inherited from AppTest. They share
 * the "appini" preferences, whose "First" flag decides where the splash goes. The location test
 * reads the server's in-memory state to check what the app posted.
 */
package com.quadevan.host;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.splash.GuideActivity;
import com.quadevan.host.activity.splash.LogoActivity;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.host.fragment.HomeFragment;
import com.quadevan.host.fragment.PersonalFragment;
import com.quadevan.host.fragment.ServeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start: splash, guide, main tabs. */
public class StartTest extends AppTest {

    @Test
    public void splashRoutesToGuideOnFirstLaunchThenToMain() {
        LogoActivity logo = start(LogoActivity.class);
        waitForStart(logo);
        follow(logo, GuideActivity.class);
        // The first run must leave "First" stored as false; the second splash below is expected to
        // open MainActivity instead of the guide.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("appini", Context.MODE_PRIVATE)
                .getBoolean("First", true));

        LogoActivity again = start(LogoActivity.class);
        waitForStart(again);
        follow(again, MainActivity.class);
    }

    @Test
    public void splashSkipOpensMain() {
        LogoActivity logo = start(LogoActivity.class);
        logo.findViewById(R.id.btn_skip).performClick();
        nextStarted(logo, MainActivity.class);
    }

    @Test
    public void splashClosedBeforeItRoutesOpensNothing() throws Exception {
        // Closed before the ad request answered: the server holds its reply until the splash is gone.
        ActivityController<LogoActivity> early;
        // Holding the server's monitor keeps its synchronized request handler waiting, so no reply
        // can reach the splash until it has been destroyed.
        synchronized (server) {
            early = Robolectric.buildActivity(LogoActivity.class).setup();
            early.get().onBackPressed();
            early.pause().stop().destroy();
        }
        // The reply arrives on the server's own thread, so this is a real sleep; the idle
        // afterwards runs anything the late reply posted to the main looper.
        Thread.sleep(1000); // the reply comes meanwhile
        idle(4000);
        assertNull(shadowOf(early.get()).peekNextStartedActivity());

        // Closed after it answered, while the routing waits.
        ActivityController<LogoActivity> late = Robolectric.buildActivity(LogoActivity.class).setup();
        // The private `image` field is read by reflection; the wait ends once it no longer equals
        // the empty string, and only then is the splash closed.
        Field image = LogoActivity.class.getDeclaredField("image");
        image.setAccessible(true);
        waitFor(() -> !"".equals(image.get(late.get())), 0);
        late.get().onBackPressed();
        late.pause().stop().destroy();
        idle(4000);
        assertNull(shadowOf(late.get()).peekNextStartedActivity());
    }

    @Test
    public void adSkippedJustBeforeItsEndOpensMainOnce() {
        // With "First" already false, the splash does not go to the guide, so only MainActivity
        // can be started.
        RuntimeEnvironment.getApplication().getSharedPreferences("appini", Context.MODE_PRIVATE).edit().putBoolean("First", false).commit();
        LogoActivity logo = start(LogoActivity.class);
        TextView skip = logo.findViewById(R.id.btn_skip);
        waitFor(() -> "2s跳过".contentEquals(skip.getText())); // the ad's countdown is nearly over
        // The extra 500 ms brings the countdown closer to its end, so the skip click and the ad's
        // own finish both happen within the 2 s idle that follows.
        idle(500);
        skip.performClick();
        idle(2000);
        int mains = 0;
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // counts every MainActivity start; the assertion wants exactly one.
        for (Intent i; (i = shadowOf(logo).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) mains++;
        }
        assertEquals(1, mains);
    }

    @Test
    public void guideShowsStartOnLastPageWhichOpensMain() {
        GuideActivity guide = start(GuideActivity.class);
        View startButton = guide.findViewById(R.id.splase_start_btn);
        // The start button is hidden on the first guide pages; the 7 s of idle clock is the time
        // the guide is given to reach its last page.
        assertFalse(startButton.isShown());
        idle(7000);
        assertTrue(startButton.isShown());
        click(startButton);
        nextStarted(guide, MainActivity.class);
    }

    @Test
    public void mainTabsSwitchFragmentsAndMeNeedsLogin() {
        MainActivity main = start(MainActivity.class);
        assertTrue(firstFragment(main, HomeFragment.class).isVisible());

        click(main.findViewById(R.id.menu_3));
        assertTrue(firstFragment(main, ServeFragment.class).isVisible());
        // Switching tabs hides the previous fragment rather than removing it, so HomeFragment is
        // still found and reports not visible.
        assertFalse(firstFragment(main, HomeFragment.class).isVisible());

        click(main.findViewById(R.id.menu_4));
        click(main.findViewById(R.id.menu_2));
        nextStarted(main, WebInfoActivity.class);

        click(main.findViewById(R.id.menu_5));
        nextStarted(main, LoginActivity.class);
        // The "me" tab without a login opens LoginActivity and never adds PersonalFragment, so
        // firstFragment finds none and gives null.
        assertNull(firstFragment(main, PersonalFragment.class));
    }

    @Test
    public void recreatedMainHidesTheTabsItRecovers() {
        // The activity is built through a controller rather than start() because recreate() is
        // needed below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        idle(300);
        allowPermissions(c.get());
        click(c.get().findViewById(R.id.menu_3));
        c.recreate();
        idle(300);
        // After recreation the restored activity shows the home tab again and keeps the tab
        // selected before (menu_3's ServeFragment) hidden.
        assertTrue(firstFragment(c.get(), HomeFragment.class).isVisible());
        assertTrue(firstFragment(c.get(), ServeFragment.class).isHidden());
    }

    @Test
    public void shopTabHiddenWhenServerSaysSoAndMeOpensAfterLogin() {
        // Logging in before MainActivity starts lets its first screen use this account; for it the
        // menu_2 tab is expected to be GONE.
        login("13800000002", "123456");
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.menu_2).getVisibility());
        click(main.findViewById(R.id.menu_5));
        assertTrue(((CheckedTextView) main.findViewById(R.id.menu_5)).isChecked());
        assertTrue(firstFragment(main, PersonalFragment.class).isVisible());
    }

    @Test
    public void backTwiceWithinASecondLeaves() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        // The same event is sent three times. After 1100 ms the second press is too late to pair
        // with the first, so it only arms the exit again. The third press, 300 ms later, falls
        // within the second and finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        Thread.sleep(1100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        Thread.sleep(300);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInUserPostsTheDeviceLocation() {
        login("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        allowPermissions(main);
        // GPS needs the fine location permission on a device; Robolectric's location manager does not check it.
        assertEquals(PackageManager.PERMISSION_GRANTED, main.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        // The AMap client asks the device for GPS fixes; the device gives one of the test's own. Started at a clock
        // past about 2.8 s, the client tries its network location at once, fails for want of cell and Wi-Fi data and
        // leaves the fix unread; so neither the login's nor this wait moves the clock, however long they take.
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // A fix sent before the client has registered its GPS request would reach no listener, so
        // the test waits until a request exists.
        waitFor(() -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty(), 0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The fix is stamped with the current wall-clock and elapsed-realtime values, so it
        // carries the time of the moment it is given.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        // AMap answers in China's GCJ-02 datum, a few hundred metres from the GPS (WGS-84) fix.
        JsonObject me = server.state().getAsJsonArray("users").get(0).getAsJsonObject();
        waitFor(() -> Math.abs(me.get("lat").getAsDouble() - 31.23) < 0.01 && Math.abs(me.get("lon").getAsDouble() - 121.47) < 0.01);
    }

    /**
     * Returns the first added fragment of the given class, or null when none is added. This lets
     * the tests tell a fragment that was never added from one that is hidden.
     */
    private static <T> T firstFragment(MainActivity main, Class<T> cls) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }
}

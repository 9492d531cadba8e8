/*
 * Drives the app's activities under Robolectric against the JSON state of AppTest's server,
 * checking the update prompt, the map tab's markers, and the web page screen for code pages,
 * articles, the shop and given HTML. Each test starts or follows an activity, taps views, then
 * waits on or asserts what the UI, the shadows or server.state() show. Some tests edit
 * server.state() before a tap so that the next reply differs or fails. The private helpers read
 * shadow state back: messages logged under tag error, the last HTML handed to the WebView, and
 * records of a server JSON array by id.
 */
package com.quadevan.host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.activity.devinfo.DevinfoActivity;
import com.quadevan.host.activity.perosonal.SettingActivity;
import com.quadevan.host.fragment.HallFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update check, map tab, web pages. */
public class MapWebTest extends AppTest {

    @Test
    public void startOffersNewerVersionInDialog() {
        MainActivity main = start(MainActivity.class);
        allowPermissions(main);
        // The dialog comes from an asynchronous check, so the test waits until a latest dialog
        // exists before reading its title and message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否升级到2.0版本？", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void settingCheckWithNoNewerVersionOrFailingReplyShowsNoDialog() {
        // Setting the advertised version to 1.0 makes it no newer than the installed one (settings
        // show V1.0), so no dialog is expected, only a logged line.
        server.state().getAsJsonObject("app").addProperty("version", "1.0");
        SettingActivity setting = start(SettingActivity.class);
        click(setting.findViewById(R.id.btn_version));
        // noNewApp gathers messages logged under tag error, and this first check adds one entry.
        waitFor(() -> noNewApp().contains("没有新版本"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.state().remove("app"); // the stand-in fails and drops the connection
        click(setting.findViewById(R.id.btn_version));
        // A second entry means the failing check was logged too, with no dialog shown and the
        // activity left open.
        waitFor(() -> noNewApp().size() == 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void mapTabMarksOnlineOfflineAndUserPoints() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.menu_3));
        List<Marker> markers = ((TextureMapView) main.findViewById(R.id.mapView)).getMap().getMapScreenMarkers();
        // Four markers are expected: the three device records and the one user record compared
        // below.
        waitFor(() -> markers.size() == 4);
        Set<String> seen = new HashSet<>();
        // Positions are compared as latitude,longitude strings in sets, so marker order does not
        // matter and two points with equal coordinates would count once.
        for (Marker m : markers) seen.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        Set<String> want = new HashSet<>();
        // The expected coordinates come from the same server records the app fetched, so editing
        // those records keeps the test consistent.
        for (JsonObject o : Arrays.asList(find("devices", "d1"), find("devices", "d2"), find("devices", "d3"), find("users", "u1"))) {
            want.add(o.get("lat").getAsDouble() + "," + o.get("lon").getAsDouble());
        }
        assertEquals(want, seen);
    }

    @Test
    public void mapTabFailingReplyShowsNoNetwork() {
        MainActivity main = start(MainActivity.class);
        server.state().remove("devices");
        // Toasts are cleared first so that waitForToast cannot match a toast left over from
        // startup.
        ShadowToast.reset();
        click(main.findViewById(R.id.menu_3));
        waitForToast(main.getString(R.string.nonet));
        // A failed reply leaves the map with no markers at all.
        assertTrue(((TextureMapView) main.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void settingOpensSysCodePage() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting.findViewById(R.id.btn_suggest));
        WebInfoActivity web = follow(setting, WebInfoActivity.class);
        // The title is asserted at once, while the page body is awaited because it loads later.
        assertEquals("软件介绍", ((TextView) web.findViewById(R.id.lib_tv_title)).getText().toString());
        waitFor(() -> loaded(web).contains("<p>软件介绍</p>"));
    }

    @Test
    public void deviceInstructionShowsArticleAndMarksItRead() {
        login("13800000001", "123456");
        // The intent carries the device id list and an index into it, here its only entry.
        Intent intent = new Intent().putExtra("index", 0).putExtra("list", new ArrayList<>(Arrays.asList("d1")));
        DevinfoActivity dev = start(DevinfoActivity.class, intent);
        // The instruction button sits in a lower row of the RecyclerView, so every retry scrolls
        // to position 5 until that row's view exists.
        waitFor(() -> {
            ((RecyclerView) dev.findViewById(R.id.recyView)).scrollToPosition(5); // the user scrolls down
            return dev.findViewById(R.id.btn_instruction) != null;
        });
        click(dev.findViewById(R.id.btn_instruction));
        WebInfoActivity web = follow(dev, WebInfoActivity.class);
        waitFor(() -> loaded(web).contains("<p>使用说明</p>"));
        // Opening the article is expected to set the device's instructionIsRead to 1 in server
        // state.
        assertEquals("1", find("devices", "d1").get("instructionIsRead").getAsString());
    }

    @Test
    public void articleRefusedShowsServerMessage() {
        // No login comes first, so the article is refused: the server's message shows as a toast
        // and nothing is loaded, which loaded reports as an empty string.
        WebInfoActivity web = start(WebInfoActivity.class, new Intent()
                .putExtra("codeKey", "d1").putExtra("codeType", "instruction"));
        waitForToast("请先登录");
        assertEquals("", loaded(web));
    }

    @Test
    public void shopTabLoadsUrlWithProgressAndBackWalksHistory() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.menu_4));
        assertTrue(((CheckedTextView) main.findViewById(R.id.menu_4)).isChecked());
        HallFragment hall = (HallFragment) main.getSupportFragmentManager().findFragmentByTag("tag4");
        // Because the fragment has no view, isHidden is the only sign that it is the tab being
        // shown.
        assertFalse(hall.isHidden()); // it has no view of its own

        click(main.findViewById(R.id.menu_2));
        // menu_2 opens the shop in a separate WebInfoActivity that loads a fixed URL.
        WebInfoActivity web = follow(main, WebInfoActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        String shop = "http://shop.example/app/index.php?i=2&c=entry&m=ewei_shopv2&do=mobile";
        assertEquals(shop, shadow.getLastLoadedUrl());

        ProgressBar bar = web.findViewById(R.id.coolIndic);
        // The WebViewClient callbacks are called by hand because no real page loads: start shows
        // the bar, finish sets it to 100, and after 500 ms of idling it is gone.
        shadow.getWebViewClient().onPageStarted(view, shop, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebViewClient().onPageFinished(view, shop);
        assertEquals(100, bar.getProgress());
        idle(500);
        assertEquals(View.GONE, bar.getVisibility());

        // A false return from shouldOverrideUrlLoading means the WebView loads shop links itself,
        // so they enter its history.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://shop.example/item"));
        shadow.pushEntryToHistory(shop); // the engine's history: the shop, then a tapped link
        shadow.pushEntryToHistory("http://shop.example/item");
        // With two history entries the first back returns to the shop page and keeps the activity
        // open; the second back has no history left and finishes it.
        web.onBackPressed();
        assertEquals(shop, view.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void givenContentShowsAsPage() {
        WebInfoActivity web = start(WebInfoActivity.class, new Intent().putExtra("content", "<p>内容</p>"));
        // The test idles 800 ms and then expects the given HTML in the WebView's loaded data.
        idle(800);
        assertTrue(loaded(web).contains("<p>内容</p>"));
    }

    /**
     * Returns the messages logged under tag error; the update tests count its growth to detect
     * each finished check.
     */
    private static List<String> noNewApp() {
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("error")) l.add(i.msg);
        return l;
    }

    /**
     * Gives the data of the last loadDataWithBaseURL call on the web view, or an empty string if
     * there was none, so callers can use contains before any load without a null check.
     */
    private static String loaded(WebInfoActivity web) {
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        return d == null ? "" : d.data;
    }

    /**
     * Linear search of a server array by id that returns null when no record matches, so a caller
     * reading fields from the result gets a NullPointerException for an unknown id.
     */
    private JsonObject find(String list, String id) {
        for (JsonElement e : server.state().getAsJsonArray(list)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}

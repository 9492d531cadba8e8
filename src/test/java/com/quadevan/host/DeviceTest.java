/*
 * Robolectric tests that walk a user through the device detail screen, which is a pager of one
 * fragment per device id, and through the screens it opens: settings editors, share list, alerts,
 * lights and operation record. Each test usually edits the test server's JSON first through dev(),
 * opens the pages, taps as a user would, and then checks both the text on screen and the server's
 * state. The private steps at the end find the current page and its RecyclerView rows, and drive
 * screens started for a result. Robolectric only records those starts, so the steps start each
 * child by hand and pass its result code back to the parent.
 */
package com.quadevan.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.activity.devinfo.*;
import com.quadevan.host.info.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import ren.qinc.numberbutton.NumberButton;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Device pages and controls, share, settings, alerts, lights, operation record. */
public class DeviceTest extends AppTest {
    @Test
    public void homeTapOpensDevicePagesThatSwipeContactAndPoll() throws Exception {
        // Both devices are changed before login, so the pages load these cases on their first
        // request.
        dev("d1").addProperty("supplierPhone", "");
        dev("d2").remove("cpuB"); // a one-CPU device may come without CPU B data
        // login only leaves MainActivity's intent queued on the login screen, so the test starts
        // MainActivity itself.
        login("13800000001", "123456");
        final MainActivity main = start(MainActivity.class);
        final ListView list = main.findViewById(R.id.list_dev);
        // The list is tapped only once the adapter holds a device; before that getChildAt(0) has
        // no row to tap.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Thread.sleep(510); // the list's double-tap guard reads the real clock
        list.performItemClick(list.getChildAt(0), 0, 0);
        // peekNextStartedActivity leaves the intent queued, so nextStarted can still take it and
        // check its class.
        waitFor(() -> {
            Intent n = shadowOf(main).peekNextStartedActivity();
            return n != null && n.getComponent() != null;
        });
        // The pages are built from the intent the list started, so its index and list extras are
        // the ones page() reads.
        DevinfoActivity a = open(nextStarted(main, DevinfoActivity.class));
        View p = page(a);
        // Rows are read by adapter position: 0 name and use time, 1 voltage, signal and operation
        // state, 2 CPU A, 3 CPU B, 4 music and lights.
        assertEquals("一号机", text(row(p, 0), R.id.tv_devName));
        assertEquals("已使用:860小时", text(row(p, 0), R.id.tv_useTime));
        assertEquals("220V", text(row(p, 1), R.id.tv_dianya_value));
        assertEquals("高", text(row(p, 1), R.id.tv_xinhao_state));
        assertEquals("开放", text(row(p, 1), R.id.tv_caozuo_state));
        assertEquals("A机", text(row(p, 2), R.id.tv_dev_num));
        assertEquals("5℃", text(row(p, 2), R.id.tv_temperature));
        assertEquals("B机", text(row(p, 3), R.id.tv_dev_num));
        assertEquals("4℃", text(row(p, 3), R.id.tv_temperature));
        assertEquals("a.mp3", text(row(p, 4), R.id.tv_musicName));
        assertEquals("开启2段", text(row(p, 4), R.id.tv_light_state));
        // On the owned device the title bar's settings button is visible; on the shared page it is
        // INVISIBLE.
        assertEquals(View.VISIBLE, p.findViewById(R.id.btn_title_right).getVisibility());

        // click idles 600 ms after the tap, so the toast and the dialog below already exist when
        // they are read.
        click(p.findViewById(R.id.btn_linkus));
        assertEquals("暂无联系用户！", ShadowToast.getTextOfLatestToast());
        click(p.findViewById(R.id.btn_linkseller));
        assertEquals("400-800-0002", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Swipe to the shared one-CPU device: its CPU B row is hidden, its settings too.
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpage)).setCurrentItem(1);
        // The swiped-to fragment loads its own data, so the test waits for its bottom layout
        // before reading rows.
        final View p2 = page(a);
        waitFor(() -> p2.findViewById(R.id.layout_bottom).isShown());
        assertEquals("二号机", text(row(p2, 0), R.id.tv_devName));
        // With cpuB removed on the server, row 3 is GONE.
        assertEquals(View.GONE, row(p2, 3).getVisibility());
        assertEquals(View.INVISIBLE, p2.findViewById(R.id.btn_title_right).getVisibility());

        // The page reloads by itself every 30 s.
        dev("d2").addProperty("deviceName", "二号机新");
        // Real time passes here while the looper clock stands; with waitFor's 10 s limit after it,
        // the wait spans more than the 30 s reload period.
        Thread.sleep(25000);
        waitFor(() -> "二号机新".equals(text(row(p2, 0), R.id.tv_devName)));
    }

    /**
     * Each command is confirmed in a dialog, then checked on the page once the reload shows it,
     * and in the server state.
     */
    @Test
    public void controlsCommandTheDeviceAndThePageShowsItsNewState() {
        DevinfoActivity a = open(0);
        View p = page(a);
        click(row(p, 3).findViewById(R.id.btn_off));
        assertEquals("是否确认关机?", text(dialog().getWindow().getDecorView(), R.id.tv_dialog_title));
        ok();
        // waitRow finds the row again on every check, so a row rebound by a reload is still read.
        waitRow(p, 3, R.id.tv_onoff_value, "关机");
        // The server stores power state as a string: "0" once the CPU B off command has been
        // handled.
        assertEquals("0", s(dev("d1").getAsJsonObject("cpuB"), "powerState"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        click(row(p, 1).findViewById(R.id.btn_caozuo));
        ok();
        waitRow(p, 1, R.id.tv_caozuo_state, "锁定");

        // Next, play device, play, mode, volume and door commands are sent one after the other;
        // only the door asks for confirmation.
        click(row(p, 4).findViewById(R.id.btn_devinfo_next));
        waitRow(p, 4, R.id.tv_musicName, "b.mp3");
        click(row(p, 4).findViewById(R.id.tv_paly_dev));
        waitRow(p, 4, R.id.tv_paly_dev, "播放设备：TF卡");
        click(row(p, 4).findViewById(R.id.btn_devinfo_paly));
        click(row(p, 4).findViewById(R.id.btn_play_mode));
        click(row(p, 4).findViewById(R.id.btn_devinfo_jia));
        click(row(p, 4).findViewById(R.id.btn_opendoor));
        ok();
        // c is the live controller object in server state, so it shows the fields the commands
        // above set.
        final JsonObject c = dev("d1").getAsJsonObject("controller");
        // The door command is sent last, so the test waits for its log entry before reading the
        // controller fields.
        waitFor(() -> dev("d1").getAsJsonArray("oplog").toString().contains("openDoor:1"));
        assertEquals("0", s(c, "playState"));
        assertEquals("single", s(c, "playMode"));
        assertEquals("55", s(c, "volume"));

        // Articles: the maintenance page opens with the device's article, which is then read.
        // (checked at once: a reload still on its way from the commands above binds the row again)
        View five = row(p, 5);
        // performClick skips click's sleep and idle, so the tip icon is read before a pending
        // reload can rebind the row.
        five.findViewById(R.id.btn_maintain).performClick();
        assertEquals(View.INVISIBLE, five.findViewById(R.id.iv_baoyang_tips).getVisibility());
        // The idle lets the page start the article screen, which follow then takes and starts.
        idle(600);
        WebInfoActivity web = follow(a, WebInfoActivity.class);
        final android.webkit.WebView wv = web.findViewById(R.id.web_view);
        // The article arrives as HTML passed to loadDataWithBaseURL, so the wait is for that call
        // and not for a URL load.
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("<p>保养信息</p>"));
        // Opening the article marks it read on the server.
        assertEquals("1", s(dev("d1"), "maintenanceIsRead"));
    }

    /**
     * The dialog stays open after each refused input, so the same d is filled in again and
     * confirmed with ok().
     */
    @Test
    public void temperatureDialogsCheckTheirInputThenSetTheCpu() {
        View p = page(open(0));
        click(row(p, 2).findViewById(R.id.btn_zhileng));
        Dialog d = dialog();
        assertEquals("2", text(d.getWindow().getDecorView(), R.id.et_min));
        // The rules are checked in this order: empty input, a minimum at or above the maximum,
        // then a value that does not parse.
        setText(d, R.id.et_min, "");
        ok();
        assertEquals("输入温度不能为空!", ShadowToast.getTextOfLatestToast());
        setText(d, R.id.et_min, "9");
        ok();
        assertEquals("最低温度不能大于等于最高温度！", ShadowToast.getTextOfLatestToast());
        setText(d, R.id.et_min, ".");
        ok();
        assertEquals("请输入正确的温度!", ShadowToast.getTextOfLatestToast());
        // A decimal value is accepted, and it is stored on the server as the same string.
        setText(d, R.id.et_min, "3.5");
        ok();
        waitForToast("设置成功！");
        assertEquals("3.5", s(dev("d1").getAsJsonObject("cpuA"), "refrigerationTempBottom"));

        click(row(p, 3).findViewById(R.id.btn_off_wendu));
        d = dialog();
        // The on and off temperatures are NumberButtons; on is preset from the server's value of
        // 10.
        NumberButton on = d.findViewById(R.id.et_open), off = d.findViewById(R.id.et_off);
        assertEquals(10, on.getNumber());
        off.setCurrentNumber(10);
        ok();
        assertEquals("开关机温度不能相等！", ShadowToast.getTextOfLatestToast());
        // A negative value is accepted; only equal on and off temperatures are refused.
        off.setCurrentNumber(-3);
        ok();
        waitRow(p, 3, R.id.tv_off_wendu, "-3℃");
        // The server keeps powerOnTemp with its unit, unlike refrigerationTempBottom.
        assertEquals("10℃", s(dev("d1").getAsJsonObject("cpuB"), "powerOnTemp"));

        click(row(p, 2).findViewById(R.id.btn_zhileng));
        // The default button sets the bottom temperature back to "2", the value the dialog first
        // showed.
        click(dialog().findViewById(R.id.btn_def));
        waitFor(() -> "2".equals(s(dev("d1").getAsJsonObject("cpuA"), "refrigerationTempBottom")));
    }

    @Test
    public void refusedCommandShowsTheServersMessageAndNoRightsShowsANotice() {
        JsonObject d2 = dev("d2");
        // d2 is shared to u2, and changing the share type to perCheck before the pages open leaves
        // the shared page without operation rights.
        d2.getAsJsonArray("shares").get(0).getAsJsonObject().addProperty("shareType", "perCheck");
        View p = page(open(0));
        // d1 goes offline only after its page has loaded, so the command is sent, refused, and the
        // server's message is shown.
        dev("d1").addProperty("state", "noNetWork");
        click(row(p, 2).findViewById(R.id.btn_off));
        ok();
        waitForToast("设备已离线，无法操作");
        // The refused command leaves CPU A's power state as it was.
        assertEquals("1", s(dev("d1").getAsJsonObject("cpuA"), "powerState"));

        // open logs in again and opens a second set of pages at d2; both are in opened, so both
        // are closed after the test.
        DevinfoActivity a = open(1);
        p = page(a);
        click(row(p, 1).findViewById(R.id.btn_caozuo));
        assertEquals("权限不足", text(dialog().getWindow().getDecorView(), R.id.tv_dialog_title));
        // A red state shows a tip that explains it.
        click(row(p, 2).findViewById(R.id.iv_yasuo_tips));
        assertEquals("压缩机异常", text(dialog().getWindow().getDecorView(), R.id.tv_title));
    }

    /**
     * The share flow is run twice, first with one share type and the first platform, then with the
     * other type and the second.
     */
    @Test
    public void shareSendsTheChosenShareTypeToWechatOrMoments() {
        View p = page(open(0));
        // Platform.SHARED is a static list, so it is cleared to hold only this test's two shares.
        Platform.SHARED.clear();
        click(p.findViewById(R.id.btn_shear));
        // The share-type button replaces the menu with the platform choice; the wait that follows
        // lets it appear.
        click(dialog().findViewById(R.id.btn_share_op));
        waitFor(() -> dialog().findViewById(R.id.btn_share_wx) != null);
        click(dialog().findViewById(R.id.btn_share_wx));
        click(p.findViewById(R.id.btn_shear));
        click(dialog().findViewById(R.id.btn_share_look));
        // The second menu is ready only when a showing dialog has the second platform's button.
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.btn_share_wxfriends) != null);
        click(dialog().findViewById(R.id.btn_share_wxfriends));
        // Entries are kept in the order they were shared: index 0 is the first choice, index 1 the
        // second.
        assertEquals(2, Platform.SHARED.size());
        Platform.ShareParams wx = Platform.SHARED.get(0), moments = Platform.SHARED.get(1);
        assertEquals("Wechat", wx.platform);
        assertEquals("一号机", wx.title);
        assertTrue(wx.url.endsWith("shareType=perOp"));
        // The image URL is the server address plus d1's coverImg path.
        assertEquals(Constants.SERVERIP + "upload/cover.png", wx.imageUrl);
        assertEquals("WechatMoments", moments.platform);
        assertTrue(moments.url.endsWith("shareType=perCheck"));
    }

    /**
     * Each editor is opened from the settings menu, saved from its title button, then returned to
     * the pages with back().
     */
    @Test
    public void aliasAndRemarksAreEditedFromTheSettingsMenu() {
        DevinfoActivity a = open(0);
        View p = page(a);
        DevAliasActivity alias = (DevAliasActivity) setting(a, R.id.btn_set_alias);
        // An empty name is refused with a toast and the editor stays open.
        type(alias, R.id.et_input, "");
        click(alias.findViewById(R.id.btn_title_right2));
        assertEquals("请输入设备名称!", ShadowToast.getTextOfLatestToast());
        type(alias, R.id.et_input, "冷柜");
        click(alias.findViewById(R.id.btn_title_right2));
        waitForToast("修改设备名称成功!");
        back(a, alias);
        // Row 0 shows the new name only after back() has passed the editor's result to the pages.
        waitRow(p, 0, R.id.tv_devName, "冷柜");

        DevRemarksActivity remarks = (DevRemarksActivity) setting(a, R.id.btn_set_remarks);
        type(remarks, R.id.et_input, "放在门口");
        click(remarks.findViewById(R.id.btn_title_right2));
        waitForToast("修改设备备注成功!");
        back(a, remarks);
        waitRow(p, 6, R.id.tv_marker, "放在门口");
        // Empty remarks are allowed: they clear the remarks.
        DevRemarksActivity again = (DevRemarksActivity) setting(a, R.id.btn_set_remarks);
        // The editor opens filled with the current remarks.
        assertEquals("放在门口", text(again.getWindow().getDecorView(), R.id.et_input));
        type(again, R.id.et_input, "");
        click(again.findViewById(R.id.btn_title_right2));
        // No toast is awaited here; the editor finishing shows that the empty remarks were saved.
        waitFor(again::isFinishing);
        assertEquals("", s(dev("d1"), "remarks"));
    }

    @Test
    public void coverIsPickedCompressedUploadedAndSet() throws Exception {
        DevinfoActivity a = open(0);
        UpLoadUserHeadActivity up = (UpLoadUserHeadActivity) setting(a, R.id.btn_set_img);
        // The picker is reached through a dialog; its intent is taken from the started-for-result
        // list.
        click(up.findViewById(R.id.btn_title_right));
        click(dialog().findViewById(R.id.xuanze));
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A blank 400x300 PNG in the cache dir acts as the picked picture.
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file comes back as the result's data URI, as a gallery would return it.
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        waitForToast("修改图片成功!");
        String cover = s(dev("d1"), "coverImg");
        // The upload path must be a new file under upload/, not the seeded cover.
        assertTrue(cover.startsWith("upload/") && !cover.equals("upload/cover.png"));
        // Reading at least one byte from the server shows the uploaded file is stored there.
        try (InputStream in = new URL(Constants.SERVERIP + cover).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // 101 is the result code the editor leaves for the pages.
        assertEquals(101, shadowOf(up).getResultCode());
    }

    @Test
    public void coverThatCannotBeCompressedOrUploadedStopsLoadingAndSaysSo() throws Exception {
        DevinfoActivity a = open(0);
        UpLoadUserHeadActivity up = (UpLoadUserHeadActivity) setting(a, R.id.btn_set_img);
        // The upload folder is replaced by a file, so compression of this large picture fails.
        pickCover(up, pictureThatCannotBeCompressed());
        waitForToast("图片压缩失败!");
        // The loading dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // At 40x30 the picture stays under 100 KB, so it is sent as it is and only the upload can
        // fail.
        File small = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With tokens removed, the server drops the upload's connection.
        whileServerFails("tokens", () -> pickCover(up, small));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed upload leaves the seeded cover in place.
        assertEquals("upload/cover.png", s(dev("d1"), "coverImg"));
    }

    @Test
    public void shareListShowsSharesAndCancelsOne() {
        DevinfoActivity a = open(0);
        SharelistActivity shares = (SharelistActivity) setting(a, R.id.btn_set_share);
        ListView list = shares.findViewById(R.id.list);
        waitFor(() -> list.getCount() == 1);
        // getView builds a fresh item from the adapter, so its delete button uses the adapter's
        // own listener.
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("王五", text(item, R.id.tv_userName));
        click(item.findViewById(R.id.btnDelete));
        waitFor(() -> list.getCount() == 0);
        assertEquals(0, dev("d1").getAsJsonArray("shares").size());
        // Once the last share is gone, the no-data layout is shown.
        assertTrue(shares.findViewById(R.id.layout_nodata).isShown());
    }

    @Test
    public void twoSharesCancelledBeforeEitherReplyBothGo() {
        JsonArray s = dev("d1").getAsJsonArray("shares");
        // The copy gets its own id, so the two deletes name two different shares.
        s.add(s.get(0).deepCopy());
        s.get(1).getAsJsonObject().addProperty("id", "s-two");
        DevinfoActivity a = open(0);
        SharelistActivity shares = (SharelistActivity) setting(a, R.id.btn_set_share);
        ListView list = shares.findViewById(R.id.list);
        waitFor(() -> list.getCount() == 2);
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        // Both clicks go out without idling, so neither reply has been handled when the second
        // delete is sent.
        first.findViewById(R.id.btnDelete).performClick();
        second.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> list.getCount() == 0);
        assertEquals(0, dev("d1").getAsJsonArray("shares").size());
    }

    @Test
    public void alertsListPagesOpenDetailsAndSetTheInterval() {
        JsonArray alerts = dev("d1").getAsJsonArray("alerts");
        // Ten copies are added to the two seeded alerts: 12 in all, so the first page shows 10 and
        // a second load adds 2.
        for (int i = 0; i < 10; i++) alerts.add(alerts.get(1).deepCopy());
        DevinfoActivity a = open(0);
        click(row(page(a), 5).findViewById(R.id.btn_warning));
        HistoryAlertActivity h = follow(a, HistoryAlertActivity.class);
        ListView list = h.findViewById(R.id.list);
        waitFor(() -> list.getCount() == 10);
        SmartRefreshLayout refresh = h.findViewById(R.id.refreshLayout);
        // The first load-more fails, since devices is removed; the idle lets the layout end that
        // failed load before it is tried again.
        whileServerFails("devices", refresh::autoLoadMore);
        idle(1600);
        refresh.autoLoadMore();
        waitFor(() -> list.getCount() == 12);

        click(h.findViewById(R.id.btn_title_right2));
        Dialog d = dialog();
        // The dialog shows the server's current interval of 30 minutes.
        assertEquals("当前间隔时间30分钟", text(d.getWindow().getDecorView(), R.id.tv_spaceTime));
        setText(d, R.id.et_min, "");
        ok();
        assertEquals("请填写记录时间！", ShadowToast.getTextOfLatestToast());
        setText(d, R.id.et_min, "15");
        ok();
        waitForToast("设置成功！");
        assertEquals("15", s(dev("d1"), "logTime"));

        View item = list.getAdapter().getView(0, null, list);
        click(item.findViewById(R.id.view));
        AlertDetailsActivity details = follow(h, AlertDetailsActivity.class);
        View v = details.getWindow().getDecorView();
        // Details load after the screen opens, so the test waits for the voltage before reading
        // the other fields.
        waitFor(() -> "150V".equals(text(v, R.id.tv_dianya_value)));
        assertEquals("15℃\t异常", text(v, R.id.tv_zhilengstate));
        assertEquals("20℃\t正常", text(v, R.id.tv_zhilengstate2));
        assertEquals("关机", text(v, R.id.tv_offstate2));

        // An alert of a one-CPU device shows one panel.
        AlertDetailsActivity one = start(AlertDetailsActivity.class, new Intent().putExtra("id", "a3"));
        waitFor(() -> "异常".equals(text(one.getWindow().getDecorView(), R.id.tv_yasuojistate)));
        assertEquals(View.GONE, one.findViewById(R.id.layout_host2).getVisibility());
    }

    @Test
    public void lightsSwitchDeleteAddAndEditTimeRanges() {
        DevinfoActivity a = open(0);
        click(row(page(a), 4).findViewById(R.id.btn_openlight));
        LightControlActivity l = follow(a, LightControlActivity.class);
        ListView list = l.findViewById(R.id.lv_light);
        // Two time ranges are seeded; the switch starts on, matching the server's light state.
        waitFor(() -> list.getCount() == 2);
        SwitchButton sw = l.findViewById(R.id.switch_light);
        assertTrue(sw.isChecked());
        // Changing the switch sends the command itself; no confirmation is asked.
        sw.setChecked(false);
        waitForToast("操作成功！");
        assertEquals("0", s(dev("d1").getAsJsonObject("controller"), "lightState"));

        View item = list.getAdapter().getView(0, null, list);
        assertEquals("18:00 - 22:00", text(item, R.id.tv_time));
        click(item.findViewById(R.id.btn_del));
        assertEquals("是否删除该时段?", text(dialog().getWindow().getDecorView(), R.id.tv_dialog_context));
        ok();
        waitFor(() -> list.getCount() == 1);
        assertEquals(1, dev("d1").getAsJsonArray("lights").size());

        // A new range starts with an empty start time; 20:00 to 23:30 gives the duration 3 h 30
        // min.
        click(l.findViewById(R.id.btn_title_right2));
        save(l, "", "20:00", "23:30");
        waitFor(() -> list.getCount() == 2);
        assertEquals("3小时30分钟", text(list.getAdapter().getView(1, null, list), R.id.tv_timeslot));

        // After the delete, the remaining range starts at 05:00, which the editor shows before the
        // edit.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        save(l, "05:00", "05:00", "07:00");
        waitFor(() -> "05:00 - 07:00".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_time)));
    }

    @Test
    public void operationRecordListsTheLogInPages() {
        JsonArray log = dev("d1").getAsJsonArray("oplog");
        // Ten copies join one seeded entry: 11 in all, 10 on the first page and 1 after load-more.
        for (int i = 0; i < 10; i++) log.add(log.get(0).deepCopy());
        // The entry at index 10, the last of the array, is the one expected at the top of the
        // list.
        log.get(10).getAsJsonObject().addProperty("content", "openDoor:1");
        DevinfoActivity a = open(0);
        click(row(page(a), 5).findViewById(R.id.btn_record));
        OperationRecordActivity r = follow(a, OperationRecordActivity.class);
        ListView list = r.findViewById(R.id.list);
        waitFor(() -> list.getCount() == 10);
        assertEquals("openDoor:1", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
        assertEquals("张三", text(list.getAdapter().getView(0, null, list), R.id.tv_name));
        SmartRefreshLayout refresh = r.findViewById(R.id.refreshLayout);
        whileServerFails("devices", refresh::autoLoadMore);
        idle(1600);
        refresh.autoLoadMore();
        waitFor(() -> list.getCount() == 11);
    }

    // ---- steps ----

    /** Logs in as the owner of d1 (which u2 shares d2 with) and opens the device pages at index. */
    private DevinfoActivity open(int index) {
        // Only the login's stored state is needed here; MainActivity is never started.
        login("13800000001", "123456");
        // The list must be Serializable, since page() reads it back with getSerializableExtra.
        return open(new Intent().putExtra("index", index).putExtra("list", new ArrayList<>(Arrays.asList("d1", "d2"))));
    }

    private DevinfoActivity open(Intent intent) {
        // setup runs create, start and resume; adding the controller to opened lets closeScreens
        // destroy it and end its poll timer.
        ActivityController<DevinfoActivity> c = Robolectric.buildActivity(DevinfoActivity.class, intent).setup();
        opened.add(c);
        final View p = page(c.get());
        // A shown bottom layout marks the first page as loaded.
        waitFor(() -> p.findViewById(R.id.layout_bottom).isShown());
        return c.get();
    }

    /** The view of the page shown now. */
    private static View page(DevinfoActivity a) {
        // The pager's current position picks the device id from the intent's list.
        int i = ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpage)).getCurrentItem();
        String id = ((List<?>) a.getIntent().getSerializableExtra("list")).get(i).toString();
        // Fragments are matched by their id argument rather than by their place in the manager's
        // list.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (id.equals(f.getArguments().getString("id"))) return f.getView();
        }
        throw new AssertionError("no page " + id);
    }

    private static View row(View page, int i) {
        RecyclerView r = page.findViewById(R.id.recyView);
        // The holder exists only once the RecyclerView has laid out that position, so the scroll
        // is followed by an idle.
        r.scrollToPosition(i);
        idle(100);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void waitRow(final View page, final int i, final int id, final String text) {
        waitFor(() -> text.equals(text(row(page, i), id)));
    }

    /** Opens an item of the settings menu; the editor started for a result is returned running. */
    private static Activity setting(DevinfoActivity a, int item) {
        // The settings button opens a menu dialog, and item picks the entry in it.
        click(page(a).findViewById(R.id.btn_title_right));
        click(dialog().findViewById(item));
        // The intent is only peeked, so the for-result request stays queued for back() to take.
        Intent next = shadowOf(a).peekNextStartedActivity();
        try {
            // The editor's class comes from the started intent, so one step serves every settings
            // entry.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The editor closed with its result: it goes back to the page. */
    private static void back(DevinfoActivity a, Activity child) {
        // Robolectric does not deliver results, so once the editor finishes, its result code is
        // handed to the pages with no data.
        waitFor(child::isFinishing);
        Intent req = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(req, shadowOf(child).getResultCode(), null);
        idle(300);
    }

    private static void save(LightControlActivity l, String oldStart, String start, String end) {
        // The editor is started with the request intent, so it gets the range being edited, or
        // none for a new one.
        Intent req = shadowOf(l).getNextStartedActivityForResult().intent;
        LightControlAddActivity add = start(LightControlAddActivity.class, req);
        assertEquals(oldStart, text(add.getWindow().getDecorView(), R.id.et_start_time));
        type(add, R.id.et_start_time, start);
        type(add, R.id.et_end_time, end);
        click(add.findViewById(R.id.btn_title_right2));
        waitFor(add::isFinishing);
        // The result is passed back by hand, and the list reloads its ranges from it.
        shadowOf(l).receiveResult(req, shadowOf(add).getResultCode(), null);
    }

    /** Opens the cover picker from the title bar and answers it with the file. */
    private static void pickCover(UpLoadUserHeadActivity up, File picture) {
        click(up.findViewById(R.id.btn_title_right));
        click(dialog().findViewById(R.id.xuanze));
        Intent pick = shadowOf(up).getNextStartedActivityForResult().intent;
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static Dialog dialog() {
        // This is the latest dialog created, even if it has been dismissed, which is why some
        // tests check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    private static void ok() {
        click(dialog().findViewById(R.id.btn_ok));
    }

    private static void setText(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The returned object is part of the live server state, so changing it changes what the server
     * sends next.
     */
    private JsonObject dev(String id) {
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("devices")) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }
}

/*
 * Robolectric tests drive the home tab through real activity clicks against a fake server whose
 * JSON state is read and edited directly. Each test logs in with `home()` or `login`, then opens
 * screens by tapping views and follows the started intents into the next activity. After that it
 * polls with `waitFor`/`waitForRows` until the adapter or the server state matches. The "steps"
 * helpers wrap the view lookups and navigation. The "server data" helpers add devices and messages
 * to `server.state()` under the server's lock, before or during a test, so paging and counts can
 * be checked against known totals.
 */
package com.quadevan.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.devinfo.DevinfoActivity;
import com.quadevan.host.activity.home.AdddevInfoActivity;
import com.quadevan.host.activity.home.InputdevActivity;
import com.quadevan.host.activity.home.MessageActivity;
import com.quadevan.host.activity.home.ScannerActivity;
import com.quadevan.host.activity.home.SearchActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xujiaji.happybubble.BubbleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: device list, messages, search, add a device by number, scan to add. */
public class HomeTest extends AppTest {

    @Test
    public void deviceListShowsDevicesAndUnreadDotAndTapOpensDevice() {
        // The seeded server state gives the logged-in user two devices, d1 and d2, which other
        // tests build on when counting rows.
        MainActivity main = home();
        ListView list = main.findViewById(R.id.list_dev);
        waitForRows(list, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_red).getVisibility());
        View row = row(list, 0);
        assertEquals("一号机", text(row, R.id.tv_dev_titel));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_host_info2).getVisibility());
        assertEquals("二号机", text(row(list, 1), R.id.tv_dev_titel));

        // Tapping the second row must pass index 1 together with the full id list of the page, so
        // the detail screen can move between devices.
        tapRow(list, 1);
        waitForStart(main);
        Intent dev = nextStarted(main, DevinfoActivity.class);
        assertEquals(1, dev.getIntExtra("index", -1));
        assertEquals(Arrays.asList("d1", "d2"), dev.getSerializableExtra("list"));
    }

    @Test
    public void withoutLoginNoDevicesShowAndButtonsOpenLogin() {
        // Started without logging in, so the list stays empty and the add button opens the login
        // screen instead of the bubble menu.
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_nodata).getVisibility());
        click(main.findViewById(R.id.btn_add));
        nextStarted(main, LoginActivity.class);
        assertFalse(ShadowDialog.getLatestDialog() instanceof BubbleDialog);
    }

    @Test
    public void deviceStatesShowTheirIconsAndUnviewableDeviceIsRefused() {
        String[] states = {"isExpire", "powerDown", "noNetWork", "powerOff"};
        // Each added device takes its name from its own state, so the rows land after the two
        // seeded ones in this order: isExpire, powerDown, noNetWork, powerOff, and then the shared
        // "seen" device.
        for (String s : states) addDevice(s, s, "u1", null);
        addDevice("seen", "normal", "u2", "view");
        // This adds a "mark" property to the fourth device in the server list, on top of the state
        // it was given.
        devices().get(3).getAsJsonObject().addProperty("mark", "claim");
        MainActivity main = home();
        ListView list = main.findViewById(R.id.list_dev);
        waitForRows(list, 7);

        // The texts and icons are paired by row: the two seeded devices come first, then the five
        // added in the loop order above.
        String[] texts = {"正常", "异常", "欠费", "断电", "断网", "关机", "正常"};
        int[] icons = {R.drawable.icon_home_normal, R.drawable.icon_home_alert, R.drawable.icon_home_nomoney,
                R.drawable.icon_home_nopower, R.drawable.icon_home_nonet, R.drawable.icon_home_off, R.drawable.icon_home_normal};
        for (int i = 0; i < 7; i++) {
            View row = row(list, i);
            assertEquals(texts[i], text(row, R.id.tv_dev_state1));
            assertEquals(icons[i], icon(row, R.id.tv_dev_state1));
        }
        View d2 = row(list, 1), expired = row(list, 2), seen = row(list, 6);
        assertEquals(R.drawable.icon_nomoney_mark, mark(d2));
        assertEquals(R.drawable.icon_noclaim_mark, mark(expired));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_mark).getVisibility());
        assertEquals(R.drawable.icon_home_canlook, icon(d2, R.id.tv_dev_state2));
        assertEquals(R.drawable.icon_home_canop, icon(d2, R.id.tv_dev_state3));
        assertEquals(R.drawable.icon_home_nocanlook, icon(seen, R.id.tv_dev_state2));
        assertEquals(R.drawable.icon_home_nocanop, icon(seen, R.id.tv_dev_state3));

        // The "seen" device is shared to u1 with type "view", and tapping it must show the
        // no-permission toast and open nothing.
        tapRow(list, 6);
        assertEquals("无权限查看该设备！", ShadowToast.getTextOfLatestToast());
        noneOpened(main);
    }

    @Test
    public void devicePagesStopAtTheLastPageRetryAFailedOneAndRefreshStartsOver() {
        // Two seeded devices plus 11 added make 13. That gives a first page of 10 and a second
        // page of 3, and a short page marks the end.
        for (int i = 0; i < 11; i++) addDevice("p" + i, "normal", "u1", null);
        MainActivity main = home();
        ListView list = main.findViewById(R.id.list_dev);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        waitForRows(list, 10);
        whileServerFails("devices", refresh::autoLoadMore); // the page that failed is asked for again
        idle(1600);
        // The retried load-more brings the remaining 3 rows, giving 13.
        assertTrue(refresh.autoLoadMore());
        waitForRows(list, 13);
        idle(1600);

        // The 10 devices added after the last page must not appear, because a page shorter than 10
        // stops further requests; the count stays at 13.
        for (int i = 0; i < 10; i++) addDevice("q" + i, "normal", "u1", null);
        assertTrue(refresh.autoLoadMore());
        idle(4000); // time for a reply, were one asked for
        assertEquals(13, list.getAdapter().getCount());

        // A refresh restarts from page one over the 23 devices now on the server, so rows go 10
        // and then 20 after one load-more.
        assertTrue(refresh.autoRefresh());
        waitForRows(list, 10);
        idle(1600);
        assertTrue(refresh.autoLoadMore());
        waitForRows(list, 20);
    }

    @Test
    public void messagesPageAndDeleteOneThenClearAll() {
        // Eight added messages plus the seeded ones for u1 fill a first page of 10 and a second
        // page of 2, and the last of those is a seeded share message.
        for (int i = 0; i < 8; i++) addMessage("n" + i, "u1");
        MainActivity main = home();
        click(main.findViewById(R.id.btn_msg));
        MessageActivity msg = follow(main, MessageActivity.class);
        ListView list = msg.findViewById(R.id.list);
        SmartRefreshLayout refresh = msg.findViewById(R.id.refreshLayout);
        waitForRows(list, 10);
        assertEquals("操作记录", text(row(list, 0), R.id.tv_msg_titel));
        whileServerFails("messages", refresh::autoLoadMore);
        idle(1600);
        assertTrue(refresh.autoLoadMore());
        waitForRows(list, 12);
        View last = row(list, 11);
        assertEquals("权限分享", text(last, R.id.tv_msg_titel));
        assertEquals("李四向您共享了设备二号机", text(last, R.id.tv_host_info));
        idle(1600);
        // As with devices, the 2-row page ended paging, so these 10 new messages are not fetched
        // and the count stays at 12.
        for (int i = 0; i < 10; i++) addMessage("x" + i, "u1");
        assertTrue(refresh.autoLoadMore());
        idle(4000);
        assertEquals(12, list.getAdapter().getCount());

        // Deleting one row removes it on the server too, leaving 22 − 1 = 21 messages for u1, and
        // the deleted share text disappears from the state.
        click(row(list, 11).findViewById(R.id.btnDelete));
        waitForRows(list, 11);
        assertEquals(21, messages("u1"));
        assertFalse(server.state().toString().contains("李四向您共享了设备二号机"));

        // The title's right button clears only the logged-in user's messages; u2's single message
        // is untouched.
        click(msg.findViewById(R.id.btn_title_right2));
        waitForRows(list, 0);
        assertEquals(0, messages("u1"));
        assertEquals(1, messages("u2"));
        assertEquals(View.VISIBLE, msg.findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void searchRefusesEmptyKeywordAndOpensTheFoundDevice() {
        MainActivity main = home();
        click(main.findViewById(R.id.btn_serach));
        SearchActivity search = follow(main, SearchActivity.class);
        ListView list = search.findViewById(R.id.list);

        // A keyword of only spaces counts as empty, so the search is refused with a toast and no
        // request.
        searchFor(search, "  ");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        searchFor(search, "二号");
        waitForRows(list, 1);
        assertEquals("二号机", text(row(list, 0), R.id.tv_dev_titel));

        // A device found by search opens with index 0 and a list holding only the search results,
        // not the home list.
        list.performItemClick(row(list, 0), 0, 0);
        Intent dev = nextStarted(search, DevinfoActivity.class);
        assertEquals(0, dev.getIntExtra("index", -1));
        assertEquals(Arrays.asList("d2"), dev.getSerializableExtra("list"));
    }

    @Test
    public void searchShowsEachStateAndPagesPastAFailedLoadMore() {
        addDevice("ex", "isExpire", "u1", null);
        for (int i = 0; i < 10; i++) addDevice("p" + i, "normal", "u1", null);
        MainActivity main = home();
        click(main.findViewById(R.id.btn_serach));
        SearchActivity search = follow(main, SearchActivity.class);
        ListView list = search.findViewById(R.id.list);
        // "机ex" matches only the expired device's name, which `addDevice` built as "机" + id.
        searchFor(search, "机ex");
        waitForRows(list, 1);
        assertEquals("欠费", text(row(list, 0), R.id.tv_dev_state1));
        assertEquals(R.drawable.icon_home_nomoney, icon(row(list, 0), R.id.tv_dev_state1));

        // "机" matches both seeded names and all 11 added ones, so 13 results page as 10 and then 3
        // after the failed load-more is retried.
        searchFor(search, "机");
        waitForRows(list, 10);
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        whileServerFails("devices", refresh::autoLoadMore);
        idle(1600);
        assertTrue(refresh.autoLoadMore());
        waitForRows(list, 13);
    }

    @Test
    public void addByNumberRefusesEmptyNumberThenClaimsAFreeDevice() {
        MainActivity main = home();
        // The bubble item `btn_input` opens the screen for entering a device number.
        InputdevActivity input = follow(main, addMenu(main, R.id.btn_input));
        // With the field still empty, confirming must show the toast and start no screen.
        click(input.findViewById(R.id.btn_title_right2));
        assertEquals("请输入设备编号", ShadowToast.getTextOfLatestToast());
        noneOpened(input);

        // QD0003 is the third seeded device and has no owner, so the screen offers a claim button
        // and hides the owner section.
        AdddevInfoActivity add = lookUp(input, "QD0003");
        assertEquals("QD0003", text(add.getWindow().getDecorView(), R.id.tv_dev_num));
        TextView action = add.findViewById(R.id.btn_action_1);
        assertEquals("确认认领", action.getText().toString());
        assertEquals(View.GONE, add.findViewById(R.id.layout_user).getVisibility());
        click(action);
        waitForToast("认领成功！");
        assertTrue(add.isFinishing());
        // Claiming writes the logged-in user u1 as the owner of that third device in the server
        // state.
        assertEquals("u1", devices().get(2).getAsJsonObject().get("owner").getAsString());
    }

    @Test
    public void unknownNumberShowsNoSuchDeviceAndAViewableOneOpens() {
        login("13800000001", "123456");
        InputdevActivity input = start(InputdevActivity.class);
        // An unknown number still opens the result screen, but with the "no device" layout in
        // place of the device layout.
        AdddevInfoActivity none = lookUp(input, "QD9999");
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_nodev).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.layout_dev).getVisibility());
        assertTrue(text(none.getWindow().getDecorView(), R.id.tv_nodev).startsWith("无此设备"));

        // QD0002 is d2, which u1 can see, so the action button opens its details with a one-item
        // list.
        AdddevInfoActivity seen = lookUp(input, "QD0002");
        assertEquals("查看详情", text(seen.getWindow().getDecorView(), R.id.btn_action_1));
        assertEquals("李四", text(seen.getWindow().getDecorView(), R.id.tv_userName));
        click(seen.findViewById(R.id.btn_action_1));
        assertEquals(Arrays.asList("d2"), nextStarted(seen, DevinfoActivity.class).getSerializableExtra("list"));
    }

    @Test
    public void someoneElsesDeviceCanBeAppealedAndContactUsOffersACall() {
        // This account owns neither seeded device, so looking up QD0001 shows the owner's name and
        // offers an appeal and a contact option.
        login("13800000003", "123456");
        AdddevInfoActivity add = lookUp(start(InputdevActivity.class), "QD0001");
        View v = add.getWindow().getDecorView();
        assertEquals("申诉认领", text(v, R.id.btn_action_1));
        assertEquals("联系我们", text(v, R.id.btn_action_2));
        assertEquals("张三", text(v, R.id.tv_userName));

        click(add.findViewById(R.id.btn_action_1));
        // The appeal posts an entry to the server's "applies" array naming d1 and this user,
        // before the confirmation dialog appears.
        waitFor(() -> server.state().getAsJsonArray("applies").size() == 1);
        JsonObject apply = server.state().getAsJsonArray("applies").get(0).getAsJsonObject();
        assertEquals("d1", apply.get("deviceId").getAsString());
        assertEquals("u3", apply.get("userId").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        Dialog appeal = ShadowDialog.getLatestDialog();
        assertTrue(appeal.isShowing());
        click(appeal.findViewById(R.id.btn_sure));
        assertFalse(appeal.isShowing());

        click(add.findViewById(R.id.btn_action_2));
        // The contact dialog is detected as the first alert dialog that differs from the closed
        // appeal dialog; its message is a phone number.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != appeal);
        assertEquals("400-800-0000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void scanReadsTheDeviceCodeInAPictureOrSaysThereIsNone() throws Exception {
        MainActivity main = home();
        ScannerActivity scan = follow(main, addMenu(main, R.id.btn_scan));
        // The QR matrix is painted pixel by pixel as black and white into a 300×300 bitmap, so the
        // scanner decodes a real picture.
        BitMatrix code = new QRCodeWriter().encode("QD0003", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        photograph(scan, picture);
        assertEquals("QD0003", nextStarted(scan, AdddevInfoActivity.class).getStringExtra("devnum"));

        // `btn_ok` must start a new capture intent, because `photograph` asserts that the next
        // started intent is the camera's.
        click(scan.findViewById(R.id.btn_ok));
        // A blank bitmap holds no code, so the scanner shows a retry toast, opens nothing and
        // stays open.
        photograph(scan, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        assertEquals("未识别到设备码，请重新拍照", ShadowToast.getTextOfLatestToast());
        noneOpened(scan);
        assertFalse(scan.isFinishing());
    }

    // ---- steps ----

    private MainActivity home() {
        // Every caller of `home()` runs as u1, the owner of d1 and d2 in the seeded state.
        login("13800000001", "123456");
        MainActivity main = start(MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) ; // login's and the permission request
        return main;
    }

    /** Opens the add bubble by the add button and taps one of its items; answers the class that item opens. */
    private static <T extends Activity> Class<T> addMenu(MainActivity main, int item) {
        // The add button shows a `BubbleDialog` only when logged in; the not-logged-in test checks
        // that the bubble is absent.
        click(main.findViewById(R.id.btn_add));
        Dialog bubble = ShadowDialog.getLatestDialog();
        assertTrue(bubble instanceof BubbleDialog && bubble.isShowing());
        click(bubble.findViewById(item));
        assertFalse(bubble.isShowing());
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) (item == R.id.btn_scan ? ScannerActivity.class : InputdevActivity.class);
        return cls;
    }

    private static AdddevInfoActivity lookUp(InputdevActivity input, String number) {
        // The number is typed into the input screen and confirmed with the title's right button,
        // which is the same button that refuses an empty number.
        type(input, R.id.et_input, number);
        click(input.findViewById(R.id.btn_title_right2));
        AdddevInfoActivity add = follow(input, AdddevInfoActivity.class);
        // The fixed idle gives the looked-up screen time to apply the server's reply before the
        // caller reads its views.
        idle(500);
        return add;
    }

    private static void searchFor(SearchActivity search, String keyword) {
        EditText et = search.findViewById(R.id.et_input);
        et.setText(keyword);
        // The action is sent straight to the `EditText`, so the activity's editor-action listener
        // runs as it would for a keyboard search key.
        et.requestFocus();
        shadowOf(search).setCurrentFocus(et); // Robolectric keeps the activity's focus itself
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(300);
    }

    /** Answers the camera the activity opened with this picture, written where the camera was asked to put it. */
    private static void photograph(Activity activity, Bitmap picture) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri comes from the activity's own capture intent, so the file lands exactly
        // where the activity will read it.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // file_paths.xml: "external" is the storage root
        // `substring(9)` drops the 9-character "/external" prefix and keeps the leading slash. For
        // example, "/external/pic.jpg" becomes "/pic.jpg" under the storage root.
        try (OutputStream os = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), out.getPath().substring(9)))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The result is delivered with null data, so the activity must read the picture from the
        // output file rather than from the intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle(300);
    }

    /** No screen was opened (permission requests aside). */
    private static void noneOpened(Activity a) {
        // Intents without a component are implicit, like permission requests, and are skipped; any
        // explicit screen start fails the assertion.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    private static void tapRow(ListView list, int i) {
        try {
            // `Thread.sleep` lets real wall-clock time pass before the tap, unlike the `idle`
            // calls.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        list.performItemClick(row(list, i), i, i);
        idle(600);
    }

    private static void waitForRows(ListView list, int n) {
        waitFor(() -> list.getAdapter().getCount() == n);
    }

    private static View row(ListView list, int i) {
        // The view is built fresh from the adapter with no recycled view, so it shows the
        // adapter's current data even if the `ListView` has not laid out.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int id) {
        // Index 0 of the compound drawables is the left drawable, and the shadow reports the
        // resource id it was loaded from.
        return shadowOf(((TextView) row.findViewById(id)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static int mark(View row) {
        // This fails if `iv_mark` has no drawable set, so it is only called on rows expected to
        // show a mark.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_mark)).getDrawable()).getCreatedFromResId();
    }

    // ---- server data ----

    private JsonArray devices() {
        return server.state().getAsJsonArray("devices");
    }

    /** A copy of d1 with its own id, state and owner, or shared to u1 with shareType. */
    private void addDevice(String id, String state, String owner, String shareType) {
        // Copying d1 keeps every field the app reads, and only the identity, state, owner and
        // shares are replaced. The server list must therefore already hold at least one device.
        JsonObject d = devices().get(0).getAsJsonObject().deepCopy();
        d.addProperty("id", id);
        // The number and name come from the id, so search keywords and lookups can target an added
        // device by its id.
        d.addProperty("deviceNo", "QD-" + id);
        d.addProperty("deviceName", "机" + id);
        d.addProperty("state", state);
        d.addProperty("owner", owner);
        // An empty shares array is set explicitly so that the copy does not inherit d1's shares.
        JsonArray shares = new JsonArray();
        if (shareType != null) {
            JsonObject s = new JsonObject();
            s.addProperty("id", "s-" + id);
            s.addProperty("userId", "u1");
            s.addProperty("shareType", shareType);
            shares.add(s);
        }
        d.add("shares", shares);
        synchronized (server) { // the server's handler holds this lock while it reads its state
            devices().add(d);
        }
    }

    /**
     * Every message added here has type "op" and is unread; the tests only check counts and titles
     * of added rows.
     */
    private void addMessage(String id, String user) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("userId", user);
        m.addProperty("msgType", "op");
        m.addProperty("content", "消息" + id);
        m.addProperty("createTime", "2019-06-01 10:00:00");
        m.addProperty("isRead", "0");
        // This uses the same lock as `addDevice`, because the server thread may be reading the
        // messages array at the same moment.
        synchronized (server) {
            server.state().getAsJsonArray("messages").add(m);
        }
    }

    private int messages(String user) {
        int n = 0;
        for (JsonElement m : server.state().getAsJsonArray("messages")) {
            // Each message must carry a userId, since a missing one would make `get` return null
            // and fail here.
            if (user.equals(m.getAsJsonObject().get("userId").getAsString())) n++;
        }
        return n;
    }
}

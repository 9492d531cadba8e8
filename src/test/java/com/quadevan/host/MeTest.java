/*
 * Exercises the me tab and the screens it opens (profile editing, social account binding, contact
 * upload, feedback, password reset, settings and Wi-Fi setup) under Robolectric against the JSON
 * state of AppTest's server. Tests log in, start or follow activities, tap views and type text,
 * then check toasts, dialogs, started intents and the matching record in server.state(). Private
 * helpers build a Wi-Fi network broadcast, set the social platform's user profile, answer the
 * system picture picker with a file, fill the password form, read the SMS code stored for a phone,
 * and look up users by id. The platform profile is set through a static method, and the bind test
 * passes null at the end to clear it.
 */
package com.quadevan.host;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.activity.home.InputdevActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.host.activity.perosonal.BookActivity;
import com.quadevan.host.activity.perosonal.FeedbackActivity;
import com.quadevan.host.activity.perosonal.PersonalInfoActivity;
import com.quadevan.host.activity.perosonal.SettingActivity;
import com.quadevan.host.activity.perosonal.UpdatapswActivity;
import com.quadevan.host.activity.perosonal.UserNameActivity;
import com.quadevan.host.activity.perosonal.WifiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Callable;

import cn.sharesdk.framework.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab, profile, feedback, password, settings, Wi-Fi. */
public class MeTest extends AppTest {

    @Test
    public void meTabShowsProfileAndOpensItsScreens() {
        // The logged-in account is record u1 in server state; its name and unbound label show on
        // the tab.
        login("13800000001", "123456");
        MainActivity main = meTab();
        assertEquals("张三", text(main, R.id.tv_userName));
        assertEquals("未绑定", text(main, R.id.tv_isbind));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_adddev).getVisibility());
        // Each tap's started intent is checked before the next tap, so every intent is matched to
        // the button that caused it.
        click(main.findViewById(R.id.layout_info));
        nextStarted(main, PersonalInfoActivity.class);
        click(main.findViewById(R.id.btn_wifi));
        nextStarted(main, WifiActivity.class);
        click(main.findViewById(R.id.btn_feedback));
        nextStarted(main, FeedbackActivity.class);
        click(main.findViewById(R.id.btn_setting));
        nextStarted(main, SettingActivity.class);
        click(main.findViewById(R.id.btn_adddev));
        nextStarted(main, InputdevActivity.class);
    }

    @Test
    public void weChatBindMarksTheAccountOrShowsTheRefusal() {
        login("13800000001", "123456");
        MainActivity main = meTab();
        // This openid already belongs to another account, so binding is refused and the label
        // keeps its unbound text.
        wechat("wx-li");
        click(main.findViewById(R.id.btn_wx_bind));
        waitForToast("该微信已绑定其他账号");
        assertEquals("未绑定", text(main, R.id.tv_isbind));

        // A free openid binds: the label changes, the button is disabled and the id is saved on
        // u1.
        wechat("wx-zhang");
        click(main.findViewById(R.id.btn_wx_bind));
        waitForToast("微信绑定成功！");
        assertEquals("已绑定", text(main, R.id.tv_isbind));
        assertFalse(main.findViewById(R.id.btn_wx_bind).isEnabled());
        assertEquals("wx-zhang", user("u1").get("wechatId").getAsString());
        // Passing null clears the profile so this openid does not carry into later tests.
        wechat(null);
    }

    @Test
    public void contactUsOffersTheServersNumberToCall() {
        login("13800000001", "123456");
        MainActivity main = meTab();
        // The number is read from codes.sys.contactPhone; with it removed, the server's
        // missing-code message arrives as a toast.
        JsonObject sys = server.state().getAsJsonObject("codes").getAsJsonObject("sys");
        sys.remove("contactPhone");
        click(main.findViewById(R.id.btn_linkus));
        waitForToast("无此编码");
        sys.addProperty("contactPhone", "400-800-0000");
        click(main.findViewById(R.id.btn_linkus));
        // The app's own dialog shows the number first; its OK button opens a system AlertDialog
        // whose positive button starts the dial intent.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("400-800-0000", ((TextView) dialog.findViewById(R.id.tv_dialog_context)).getText().toString());
        click(dialog.findViewById(R.id.btn_ok));
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-800-0000", shadowOf(call).getMessage().toString());
        click(call.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in; it does not
        // place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
    }

    @Test
    public void contactsUploadsThePhoneBook() {
        // Registers Contacts under the contacts authority so that the app's phone book query reads
        // its one fixed row; the permissions are granted beforehand so no request blocks the
        // screen.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login("13800000001", "123456");
        MainActivity main = meTab();
        click(main.findViewById(R.id.btn_Maillist));
        final BookActivity book = follow(main, BookActivity.class);
        waitForToast("操作成功");
        // The upload is the first phoneBooks record; it must name u1 and contain the contact's
        // number in its phoneBook text.
        JsonObject upload = server.state().getAsJsonArray("phoneBooks").get(0).getAsJsonObject();
        assertEquals("u1", upload.get("userId").getAsString());
        assertTrue(upload.get("phoneBook").getAsString().contains("13900000009"));
        ListView list = book.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
    }

    /** The phone's contacts: one entry. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns the same single row for any URI, selection or order, with the name value first
         * and the number second; MatrixCursor.addRow throws unless the caller's projection has
         * exactly two columns.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Ann", "13900000009"});
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void profileHeadNameSexAndBirthdayAreSaved() throws Exception {
        login("13800000001", "123456");
        PersonalInfoActivity info = profile();
        assertEquals("张三", text(info, R.id.et_userName));

        // The new head picture is uploaded, and u1 stores its path, which starts with upload/.
        pickPicture(info, R.id.iv_head);
        waitForToast("个人信息修改成功！");
        assertTrue(user("u1").get("headImg").getAsString().startsWith("upload/"));

        click(info.findViewById(R.id.et_userName));
        // The name screen is started by hand from the captured intent, and its result is later
        // passed back with receiveResult, because Robolectric does not carry out that round trip
        // itself.
        Intent edit = nextStarted(info, UserNameActivity.class);
        UserNameActivity name = start(UserNameActivity.class, edit);
        // An empty name is refused, so the screen stays open; a real name closes it.
        type(name, R.id.et_input, "");
        click(name.findViewById(R.id.btn_title_right2));
        assertFalse(name.isFinishing());
        type(name, R.id.et_input, "小张");
        click(name.findViewById(R.id.btn_title_right2));
        assertTrue(name.isFinishing());
        // Handing over the result makes the profile save the nickname, which field then waits for
        // in server state.
        shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        waitFor(field("nickname", "小张"));

        click(info.findViewById(R.id.btn_sex));
        // Choosing item 1 in the list saves sex as 0 on the server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(field("sex", "0"));
        assertEquals("女", text(info, R.id.tv_Sex));

        click(info.findViewById(R.id.btn_Birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date picker months are zero-based, so month 4 is May, and the saved and shown date is
        // 2000-05-06.
        date.updateDate(2000, 4, 6);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(field("birthday", "2000-05-06"));
        assertEquals("2000-05-06", text(info, R.id.tv_Birthday));

        // Back on the me tab the new name shows.
        assertEquals("小张", text(meTab(), R.id.tv_userName));
        click(info.findViewById(R.id.btn_updatapsw));
        nextStarted(info, UpdatapswActivity.class);
    }

    @Test
    public void profileRefusesAFutureBirthday() {
        login("13800000001", "123456");
        PersonalInfoActivity info = profile();
        click(info.findViewById(R.id.btn_Birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date three days ahead is refused with a toast, and both the label and the server keep
        // the starting birthday.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 3);
        date.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertEquals("选择的生日不能大于当前日期", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-01-01", text(info, R.id.tv_Birthday));
        assertEquals("1990-01-01", user("u1").get("birthday").getAsString());
    }

    @Test
    public void feedbackNeedsTextAndSendsItWithAPicture() throws Exception {
        login("13800000001", "123456");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback.findViewById(R.id.btn_commit));
        // An empty field is refused before any request, so the toast can be read at once.
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());

        // Text of only spaces passes that check but gets the server's refusal, which is awaited as
        // a toast; no feedback record is stored.
        type(feedback, R.id.et_input, "  ");
        click(feedback.findViewById(R.id.btn_commit));
        waitForToast("请填写反馈内容");
        assertEquals(0, server.state().getAsJsonArray("feedbacks").size());

        // With a picture and real text, the feedback is stored with an upload/ image path and the
        // screen closes.
        pickPicture(feedback, R.id.iv_upload_img);
        type(feedback, R.id.et_input, "很好用");
        click(feedback.findViewById(R.id.btn_commit));
        waitForToast("反馈成功！");
        assertTrue(feedback.isFinishing());
        JsonObject sent = server.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("很好用", sent.get("content").getAsString());
        assertTrue(sent.get("img").getAsString().startsWith("upload/"));
    }

    @Test
    public void feedbackPictureThatCannotBeCompressedStopsLoadingAndSaysSo() throws Exception {
        login("13800000001", "123456");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // The inherited pictureThatCannotBeCompressed file makes compression fail; the toast
        // reports it and the screen stays open.
        pickPicture(feedback, R.id.iv_upload_img, pictureThatCannotBeCompressed());
        assertEquals("图片压缩失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void forgottenPasswordIsChangedWithTheSmsCode() {
        // The password screen is reached from login, so no session exists here.
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.btn_forget_psw));
        UpdatapswActivity psw = follow(login, UpdatapswActivity.class);
        type(psw, R.id.et_tel, "13800000001");
        click(psw.findViewById(R.id.btn_sendcode));
        // The code is read from server state after the countdown starts, so it is the code sent to
        // this phone.
        String code = waitForCode(psw, "13800000001");
        type(psw, R.id.et_code, code);
        type(psw, R.id.et_psw, "abc12345");
        type(psw, R.id.et_psw2, "abc12345");
        click(psw.findViewById(R.id.btn_commit));
        waitForToast("密码修改成功！");
        assertTrue(psw.isFinishing());
        assertEquals("abc12345", user("u1").get("password").getAsString());
    }

    @Test
    public void passwordRulesAndRefusedCode() {
        // Without a login, an empty or malformed phone number is refused locally at once, while a
        // well-formed but unregistered number reaches the server and its refusal is awaited.
        UpdatapswActivity psw = start(UpdatapswActivity.class);
        click(psw.findViewById(R.id.btn_sendcode));
        assertEquals("请填写手机号码！", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.et_tel, "12345");
        click(psw.findViewById(R.id.btn_sendcode));
        assertEquals("请填写合法的手机号码！", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.et_tel, "13800000009");
        click(psw.findViewById(R.id.btn_sendcode));
        waitForToast("该手机号未注册");

        type(psw, R.id.et_tel, "13800000001");
        // Committing before any code has been sent stops at the empty code check.
        commit(psw, "", "", "");
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        click(psw.findViewById(R.id.btn_sendcode));
        String code = waitForCode(psw, "13800000001");
        // Each row holds code, password, confirmation and the expected toast; every case fails a
        // local check, so the latest toast is read straight away.
        String[][] cases = {
                {code, "", "", "请输入密码!"},
                {code, "abc12", "abc12", "密码长度为6-18位!"},
                {code, "abc_123", "abc_123", "密码只能由数字或字母组成!"},
                {code, "abc123", "", "请确认密码!"},
                {code, "abc123", "abc124", "两次输入的密码不一致!"}};
        for (String[] c : cases) {
            commit(psw, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Appending a digit makes the code wrong, and the server refuses it.
        commit(psw, code + "0", "abc123", "abc123");
        waitForToast("验证码错误");
        // A ten-digit number fails the commit's own phone check even with the right code, and u1's
        // password stays unchanged.
        type(psw, R.id.et_tel, "1380000000");
        commit(psw, code, "abc123", "abc123");
        assertEquals("请输入合法的手机号!", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", user("u1").get("password").getAsString());
    }

    @Test
    public void settingsShowVersionPagesUpdateAndLogOut() throws Exception {
        login("13800000001", "123456");
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("V1.0", text(setting, R.id.tvVersion));
        click(setting.findViewById(R.id.btn_suggest));
        final android.webkit.WebView page = follow(setting, WebInfoActivity.class).findViewById(R.id.web_view);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("软件介绍"));
        click(setting.findViewById(R.id.btn_support));
        // The support button's intent asks for the techSupport code page.
        assertEquals("techSupport", nextStarted(setting, WebInfoActivity.class).getStringExtra("codeKey"));

        click(setting.findViewById(R.id.btn_version));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("是否升级到2.0版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The push library keeps the alias in a private static field; reflection reads it to
        // confirm that login set it to u1 and that logout clears it to null.
        java.lang.reflect.Field alias = cn.jpush.android.api.JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        assertEquals("u1", alias.get(null));
        click(setting.findViewById(R.id.btn_exit));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出?", ((TextView) exit.findViewById(R.id.tv_dialog_title)).getText().toString());
        // Cancel closes the confirm dialog and leaves the appinfo preferences in place; confirming
        // with OK empties them and returns to login.
        click(exit.findViewById(R.id.btn_cancel));
        assertFalse(exit.isShowing());
        assertFalse(prefs().getAll().isEmpty());
        click(setting.findViewById(R.id.btn_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        nextStarted(setting, LoginActivity.class);
        assertTrue(prefs().getAll().isEmpty());
        assertNull(alias.get(null));
    }

    @Test
    public void wifiSendsTheCurrentNetworkOrAsksToConnect() {
        Context app = RuntimeEnvironment.getApplication();
        // A sticky broadcast reaches a receiver when it registers, so the activity sees the
        // network state as soon as it starts.
        app.sendStickyBroadcast(network(NetworkInfo.State.DISCONNECTED));
        WifiActivity none = start(WifiActivity.class);
        assertEquals(View.GONE, none.findViewById(R.id.layout_yes_wifi).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_no_wifi).getVisibility());
        click(none.findViewById(R.id.btn_Sure));
        assertEquals("请连接Wifi", ShadowToast.getTextOfLatestToast());

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The SSID is quoted the way Android reports it, and the screen shows it without the
        // quotes.
        shadowOf(wifi).setSSID("\"Home\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        app.sendStickyBroadcast(network(NetworkInfo.State.CONNECTED));
        WifiActivity activity = start(WifiActivity.class);
        assertEquals("Home", text(activity, R.id.tv_wifi_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_yes_wifi).getVisibility());
        type(activity, R.id.et_input_psw, "secret");
        click(activity.findViewById(R.id.btn_Sure));
        // Idling 61 s of looper time lets the configuration time out, which is reported with a
        // toast.
        idle(61000);
        assertEquals("配网超时！", ShadowToast.getTextOfLatestToast());

        // A later disconnect reaches the open activity, which switches back to the no-Wi-Fi
        // layout.
        app.sendStickyBroadcast(network(NetworkInfo.State.DISCONNECTED));
        idle(200);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_yes_wifi).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_wifi).getVisibility());
    }

    /**
     * Builds the network state change broadcast with a Wi-Fi NetworkInfo in the given state
     * (subtype 0, available true).
     */
    private static Intent network(NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, android.net.ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }

    /** Robolectric's getCurrentFocus() answers only what it is told: tell it the window's focus. */
    private static PersonalInfoActivity profile() {
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        shadowOf(info).setCurrentFocus(info.getWindow().getDecorView().findFocus());
        return info;
    }

    /**
     * Starts a fresh MainActivity on every call and selects menu_5, so a later call shows data
     * loaded again, which the profile test relies on for the new name.
     */
    private static MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.menu_5));
        return main;
    }

    /**
     * Passes a profile to Platform.setUserProfile: null clears it, and any other id builds a map
     * with that openid and a fixed nickname.
     */
    private static void wechat(String openid) {
        HashMap<String, Object> p = null;
        if (openid != null) {
            p = new HashMap<>();
            p.put("openid", openid);
            p.put("nickname", "wx");
        }
        Platform.setUserProfile(p);
    }

    /** Taps viewId, then answers the system picker with a fresh picture. */
    private static void pickPicture(Activity activity, int viewId) throws Exception {
        // Writes a blank 400x400 ARGB PNG to the cache directory, replacing any earlier photo.png,
        // then answers the picker with it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(f);
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        pickPicture(activity, viewId, f);
    }

    /** Taps viewId, then answers the system picker with the file; waits until loading ends. */
    private static void pickPicture(Activity activity, int viewId, File f) {
        click(activity.findViewById(viewId));
        // The tap must have started ACTION_GET_CONTENT; the file URI is returned as if the user
        // had picked it.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The latest dialog right after the result is taken to be the loading dialog, and waiting
        // until it hides marks the end of the upload.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /**
     * Fills in code, password and confirmation, then taps commit; the phone field keeps whatever
     * it holds.
     */
    private void commit(UpdatapswActivity psw, String code, String pw, String pw2) {
        type(psw, R.id.et_code, code);
        type(psw, R.id.et_psw, pw);
        type(psw, R.id.et_psw2, pw2);
        click(psw.findViewById(R.id.btn_commit));
    }

    /** Waits for the countdown that shows the code has come; answers the code the phone got. */
    private String waitForCode(final UpdatapswActivity psw, String phone) {
        // Waits until the send button's text ends with the seconds unit, which shows the
        // countdown, then reads the code stored under msgCodes for that phone.
        waitFor(() -> text(psw, R.id.btn_sendcode).endsWith("秒"));
        return server.state().getAsJsonObject("msgCodes").get(phone).getAsString();
    }

    /**
     * Builds a condition for waitFor that reads u1's key again on every call, so it becomes true
     * once the save lands.
     */
    private Callable<Boolean> field(final String key, final String value) {
        return () -> value.equals(user("u1").get(key).getAsString());
    }

    /**
     * Finds a user record by id, or returns null when none matches.
     */
    private JsonObject user(String id) {
        for (com.google.gson.JsonElement u : server.state().getAsJsonArray("users")) {
            if (id.equals(u.getAsJsonObject().get("id").getAsString())) return u.getAsJsonObject();
        }
        return null;
    }

    /**
     * The appinfo preferences hold the session; the logout test checks that they become empty.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("appinfo", Context.MODE_PRIVATE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

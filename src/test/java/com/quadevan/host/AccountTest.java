package com.quadevan.host;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.login.BindTelActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.host.activity.login.LoginFragment;
import com.quadevan.host.activity.login.OfflineActivity;
import com.quadevan.host.activity.login.RegFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: password and WeChat login, register, bind phone, forced logout, push messages. */
public class AccountTest extends AppTest {

    @After
    public void noWechatProfile() {
        Platform.setUserProfile(null);
    }

    @Test
    public void passwordLoginStoresLoginSetsAliasAndOpensMain() throws Exception {
        alias().set(null, null);
        LoginActivity login = start(LoginActivity.class);
        View page = page(login, LoginFragment.class);
        set(page, R.id.et_phone, "13800000001");
        set(page, R.id.et_psw, "123456");
        click(page.findViewById(R.id.btn_login));
        waitForStart(login);
        nextStarted(login, MainActivity.class);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("u1", server.state().getAsJsonObject("tokens").get(sp("u_token")).getAsString());
        assertEquals("member", sp("u_type"));
        assertEquals("1", sp("isShowshop"));
        assertEquals("u1", alias().get(null));
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndShowsServersMessage() {
        LoginActivity login = start(LoginActivity.class);
        View page = page(login, LoginFragment.class);
        click(page.findViewById(R.id.btn_login));
        toast("请输入手机号！");
        set(page, R.id.et_phone, "13800000001");
        click(page.findViewById(R.id.btn_login));
        toast("请输入密码！");
        set(page, R.id.et_psw, "654321");
        click(page.findViewById(R.id.btn_login));
        waitForToast("密码错误");
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", sp("u_token"));
    }

    @Test
    public void wechatLoginOfUnboundAccountOpensBindTelWithProfile() {
        Intent bind = wechatLogin(start(LoginActivity.class), "wx-new");
        assertEquals("wx-new", bind.getStringExtra("wechatId"));
        assertEquals("Wei", bind.getStringExtra("nickname"));
        assertEquals("1", bind.getStringExtra("sex"));
        assertEquals("http://img/wx.png", bind.getStringExtra("headImg"));
    }

    @Test
    public void wechatLoginOfBoundAccountLogsInAndFailedAuthorisationSaysSo() {
        Platform.setUserProfile(null);
        LoginActivity login = start(LoginActivity.class);
        View wx = page(login, LoginFragment.class).findViewById(R.id.btn_login_wx);
        click(wx);
        toast("授权错误");
        profile("wx-li");
        click(wx);
        waitForStart(login);
        nextStarted(login, MainActivity.class);
        assertEquals("u2", sp("id"));
        assertEquals("1", sp("ifwechat"));
        assertEquals("0", sp("isShowshop"));
    }

    @Test
    public void registerWithCodeThenLoginTabAndNewAccountLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        ViewPager pager = login.findViewById(R.id.viewpage);
        assertEquals(1, pager.getCurrentItem());
        ArrayList<View> found = new ArrayList<>();
        login.getWindow().getDecorView().findViewsWithText(found, "注册", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if ("注册".contentEquals(((TextView) v).getText())) click(v);
        assertEquals(0, pager.getCurrentItem());
        View page = page(login, RegFragment.class);
        TextView send = page.findViewById(R.id.btn_sendcode);
        set(page, R.id.et_phone, "13900000009");
        set(page, R.id.et_code, sendCode(page));
        assertFalse(send.isClickable());
        idle(60000);
        assertEquals("重新获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
        set(page, R.id.et_psw, "abc123");
        set(page, R.id.et_psw2, "abc123");
        click(page.findViewById(R.id.btn_reg));
        waitForToast("注册成功!");
        assertEquals(1, pager.getCurrentItem());
        login("13900000009", "abc123");
        assertEquals("13900000009", sp("account"));
    }

    @Test
    public void registerRefusesBadInputAndRegisteredPhone() {
        View page = page(start(LoginActivity.class), RegFragment.class);
        rules(page, R.id.et_phone, R.id.btn_reg);
        set(page, R.id.et_phone, "13800000001");
        click(page.findViewById(R.id.btn_sendcode));
        waitForToast("该手机号已注册");
    }

    @Test
    public void bindPhoneAfterWechatLoginLogsInAndClosesLoginScreens() {
        LoginActivity login = start(LoginActivity.class);
        BindTelActivity bind = start(BindTelActivity.class, wechatLogin(login, "wx-new"));
        View root = bind.getWindow().getDecorView();
        set(root, R.id.et_tel, "13900000008");
        set(root, R.id.et_code, sendCode(root));
        set(root, R.id.et_psw, "abc123");
        set(root, R.id.et_psw2, "abc123");
        click(bind.findViewById(R.id.btn_commit));
        waitForStart(bind);
        nextStarted(bind, MainActivity.class);
        assertTrue(bind.isFinishing() && login.isFinishing());
        JsonObject u = server.state().getAsJsonObject("tokens");
        assertEquals("13900000008", user(u.get(sp("u_token")).getAsString()).get("account").getAsString());
        assertEquals("wx-new", user(sp("id")).get("wechatId").getAsString());
        assertEquals("Wei", sp("nickName"));
    }

    @Test
    public void bindPhoneRefusesBadInput() {
        BindTelActivity bind = start(BindTelActivity.class, wechatLogin(start(LoginActivity.class), "wx-new"));
        rules(bind.getWindow().getDecorView(), R.id.et_tel, R.id.btn_commit);
    }

    @Test
    public void rejectedTokenClearsLoginAndOpensOfflineScreenWhoseButtonOpensLogin() throws Exception {
        nextStarted(login("13800000001", "123456"), MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        // only the location permission request, no screen
        for (Intent i; (i = shadowOf(main.get()).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertFalse(sp("u_token").isEmpty());

        server.state().add("tokens", new JsonObject());
        main.pause().resume();
        waitFor(() -> {
            Intent i = shadowOf(main.get()).peekNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        OfflineActivity offline = follow(main.get(), OfflineActivity.class);
        assertEquals("", sp("u_token"));
        assertNull(alias().get(null));
        offline.onBackPressed();
        assertFalse(offline.isFinishing());
        click(offline.findViewById(R.id.btn_ok));
        nextStarted(offline, LoginActivity.class);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void pushBroadcastsAreLoggedByAction() {
        Context app = RuntimeEnvironment.getApplication();
        String p = "cn.jpush.android.";
        app.sendBroadcast(new Intent(p + "intent.REGISTRATION").putExtra(p + "REGISTRATION_ID", "reg7"));
        app.sendBroadcast(new Intent(p + "intent.NOTIFICATION_RECEIVED").putExtra(p + "NOTIFICATION_ID", 42));
        app.sendBroadcast(new Intent(p + "intent.MESSAGE_RECEIVED").putExtra(p + "MESSAGE", "hi"));
        app.sendBroadcast(new Intent(p + "intent.NOTIFICATION_OPENED"));
        app.sendBroadcast(new Intent(p + "intent.ACTION_RICHPUSH_CALLBACK").putExtra(p + "EXTRA", "rich"));
        app.sendBroadcast(new Intent(p + "intent.CONNECTION").putExtra(p + "CONNECTION_CHANGE", true));
        idle(100);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) logged.add(item.msg);
        String r = "[MyReceiver] ";
        assertEquals(java.util.Arrays.asList(r + "接收Registration Id : reg7", r + "接收到推送下来的通知",
                r + "接收到推送下来的通知的ID: 42", r + "接收到推送下来的自定义消息: hi", r + "用户点击打开了通知",
                r + "用户收到到RICH PUSH CALLBACK: rich",
                "[MyReceiver]" + p + "intent.CONNECTION connected state change to true"), logged);
    }

    /** The phone, code and password rules the register and bind screens share, in the order they check them. */
    private void rules(View page, int phone, int submit) {
        View send = page.findViewById(R.id.btn_sendcode), ok = page.findViewById(submit);
        click(send);
        toast("请填写手机号码！");
        set(page, phone, "1380000");
        click(send);
        toast("请填写合法的手机号码！");
        click(ok);
        toast("请输入合法的手机号!");
        set(page, phone, "13900000007");
        click(ok);
        toast("请输入验证码!");
        String code = sendCode(page);
        set(page, R.id.et_code, code);
        click(ok);
        toast("请输入密码!");
        String[][] bad = {{"abc12", "密码长度为6-18位!"}, {"abc1234567890123456", "密码长度为6-18位!"},
                {"abc12_", "密码只能由数字或字母组成!"}, {"abc123", "请确认密码!"}};
        for (String[] b : bad) {
            set(page, R.id.et_psw, b[0]);
            click(ok);
            toast(b[1]);
        }
        set(page, R.id.et_psw2, "abc124");
        click(ok);
        toast("两次输入的密码不一致!");
        // The server, which sent the code by SMS, checks it.
        set(page, R.id.et_psw2, "abc123");
        set(page, R.id.et_code, code + "1");
        click(ok);
        waitForToast("验证码错误");
        assertEquals(3, server.state().getAsJsonArray("users").size());
    }

    /** Asks for a code on the page, waits for the countdown, and returns the code the server sent to the phone. */
    private String sendCode(View page) {
        final TextView send = page.findViewById(R.id.btn_sendcode);
        final String phone = "" + ((TextView) page.findViewById(phoneId(page))).getText();
        click(send);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return send.getText().toString().endsWith("秒");
            }
        });
        return server.state().getAsJsonObject("msgCodes").get(phone).getAsString();
    }

    private static int phoneId(View page) {
        return page.findViewById(R.id.et_tel) != null ? R.id.et_tel : R.id.et_phone;
    }

    /** WeChat sign-in from the login screen for an account with the given openid; returns BindTelActivity's intent. */
    private static Intent wechatLogin(LoginActivity login, String openid) {
        profile(openid);
        click(page(login, LoginFragment.class).findViewById(R.id.btn_login_wx));
        waitForStart(login);
        return nextStarted(login, BindTelActivity.class);
    }

    private static void profile(String openid) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("openid", openid);
        p.put("nickname", "Wei");
        p.put("sex", "1");
        p.put("headimgurl", "http://img/wx.png");
        Platform.setUserProfile(p);
    }

    private JsonObject user(String id) {
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("users")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static View page(LoginActivity login, Class<? extends Fragment> cls) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        return null;
    }

    private static void set(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static String sp(String key) {
        return (String) SharedPreferencesUtils.getParam(key, "");
    }

    private static Field alias() throws Exception {
        Field f = JPushInterface.class.getDeclaredField("alias");
        f.setAccessible(true);
        return f;
    }
}

/*
 * Binds a phone number to an account whose WeChat id, nickname, birthday, sex and head image
 * arrive as intent extras, then logs the user in. Sending a code takes two requests: the send-code
 * click fetches a server time, and the GET_TIME response uses it to sign the phone number and
 * request the SMS code. When that request succeeds, the resend countdown starts. The commit click
 * validates the form and posts everything; on success the returned user is saved to
 * SharedPreferences, MainActivity is opened and every activity in Constants.activities is
 * finished. All responses come back through the one listener set in addListener, told apart by
 * request code.
 */
package com.quadevan.host.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.MD5Utils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.host.MyApplication;
import com.quadevan.host.R;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.entity.UserEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.UserMode;

import java.util.HashMap;

public class BindTelActivity extends BaseActivity {
    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sendcode)
    TextView btnCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_psw2)
    EditText etPsw2;


    /**
     * Sends every request on this screen; it is created in initView and must exist before
     * addListener registers its callback on it.
     */
    private UserMode mode = null;
    /**
     * Resend countdown; initData always builds it, running or not, so the GET_VERIFCODE success
     * can start it and onDestroy can cancel it.
     */
    private TimeCount time = null;
    /**
     * Phone number taken at the last send-code or commit click; the GET_TIME callback signs this
     * stored value, not the field's current text.
     */
    private String tel = "";
    //微信参数
    private String wechatId = "";
    /**
     * These stay empty strings when the activity starts without extras and are posted unchanged
     * with the bind request.
     */
    private String nickname = "";
    private String birthday = "";
    private String sex = "";
    private String headImg = "";

    @Override
    protected int findViewByLayout() {
        // Registered so a successful bind can finish this screen along with the rest of the login
        // flow; onDestroy removes it again.
        Constants.activities.add(this);
        return R.layout.activity_login_bindtel;
    }

    @Override
    protected void onDestroy() {
        Constants.activities.remove(this);
        time.cancel();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mode = new UserMode(this);
    }

    @Override
    protected void initData() {
        baseTitle.setTitle("绑定手机");
        setImmerseLayout(baseTitle.layout_title, false);
        // A countdown started less than a minute ago is resumed, so reopening the screen keeps the
        // remaining wait instead of re-enabling the button.
        if (System.currentTimeMillis() - MyApplication.countdownStart < 60 * 1000) {
            // Elapsed time is cut to whole seconds: 25,400 ms gives 25,400/1000*1000 = 25,000, so
            // with a countdownLength of 60,000 the timer resumes at 35,000 ms and shows "35秒".
            long elapsed = (System.currentTimeMillis() - MyApplication.countdownStart) / 1000 * 1000;
            time = new TimeCount(MyApplication.countdownLength - elapsed, 1000);
            time.start();
        } else {
            // No recent countdown: a full 60-second timer is prepared but stays stopped until the
            // server confirms a code was sent.
            time = new TimeCount(60000, 1000);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wechatId = bundle.getString("wechatId", "");
            nickname = bundle.getString("nickname", "");
            birthday = bundle.getString("birthday", "");
            sex = bundle.getString("sex", "");
            headImg = bundle.getString("headImg", "");
        }
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                // The chain continues only on state "1"; any other GET_TIME state is dropped
                // without a toast.
                if (UserMode.GET_TIME == requestCode) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        String serverTime = (String) result.getData();
                        // The signature is the MD5 of the phone number, the server's time string
                        // and a fixed suffix, so it is built from the GET_TIME response, not the
                        // device clock.
                        String secret = tel + serverTime + "bg";
                        String md5 = MD5Utils.MD5(secret);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("account", tel);
                        hashMap.put("secret", md5);
                        hashMap.put("msgType", "wechatBind");
                        mode.sendGet(UserMode.GET_VERIFCODE, InterfaceData.GET_VERIFCODE, hashMap);
                    }
                } else if (UserMode.GET_VERIFCODE == requestCode) {
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        // The countdown starts only after the code request succeeds, so a failed
                        // send leaves the button clickable.
                        time.start();
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                } else if (UserMode.DO_BAIND_TEL == requestCode) { //绑定手机
                    HttpResult result = (HttpResult) data;
                    if ("1".equals(result.getState())) {
                        UserEntity entity = (UserEntity) result.getData();
                        UserEntity.UserBean bean = entity.getUser();
                        SharedPreferencesUtils.setParam("account", bean.getAccount());
                        SharedPreferencesUtils.setParam("headImg", bean.getHeadImg());
                        SharedPreferencesUtils.setParam("sex", bean.getSex());
                        SharedPreferencesUtils.setParam("birthday", bean.getBirthday());
                        SharedPreferencesUtils.setParam("nickName", bean.getNickname());
                        SharedPreferencesUtils.setParam("id", bean.getId());
                        SharedPreferencesUtils.setParam("u_token", bean.getToken());
                        SharedPreferencesUtils.setParam("u_type", bean.getUserType());
                        SharedPreferencesUtils.setParam("ifwechat", entity.getIfWechat());

                        // The user id becomes the push alias, sent with sequence number 1001.
                        JPushInterface.setAlias(BindTelActivity.this, 1001, bean.getId());
                        ToastUtils.showToast("登录成功!", 100);
                        mystartActivity(MainActivity.class);
                        // Finishes each registered activity, including this one and LoginActivity
                        // if it is open, leaving MainActivity on top.
                        for (Activity activity : Constants.activities) {
                            activity.finish();
                        }
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception error, int requestCode) {
                // Errors and no-network callbacks show the same no-network toast, whatever the
                // request was.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_sendcode, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_sendcode://获取验证码
                // Concatenating with "" turns the Editable into a String; an empty field gives "",
                // which the emptiness check catches.
                tel = "" + etTel.getText();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请填写手机号码！", 100);
                    break;
                }
                if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请填写合法的手机号码！", 100);
                    break;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("phone", tel);
                // Only the time request is sent here; the code itself is requested from the
                // GET_TIME callback.
                mode.sendGet(UserMode.GET_TIME, InterfaceData.GET_TIME, hashMap);
                break;
            case R.id.btn_commit://绑定手机
                tel = "" + etTel.getText();
                String code = "" + etCode.getText();
                String psw = "" + etPsw.getText();
                String psw2 = "" + etPsw2.getText();
                // Checks run in order and stop at the first failure, so each click shows at most
                // one toast and sends nothing until all pass.
                if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号!", 100);
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码!", 100);
                    break;
                }
                if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showToast("请输入密码!", 100);
                    break;
                }
                if (!Verify.checkPassWord(psw)) {
                    ToastUtils.showToast("密码长度为6-18位!", 100);
                    break;
                }
                if (!Verify.checkLoginNameTwo(psw)) {
                    ToastUtils.showToast("密码只能由数字或字母组成!", 100);
                    break;
                }
                if (TextUtils.isEmpty(psw2)) {
                    ToastUtils.showToast("请确认密码!", 100);
                    break;
                }
                if (!psw.equals(psw2)) {
                    ToastUtils.showToast("两次输入的密码不一致!", 100);
                    break;
                }
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("account", tel);
                hashMap2.put("msgCode", code);
                hashMap2.put("wechatId", wechatId);
                hashMap2.put("nickname", nickname);
                hashMap2.put("birthday", birthday);
                hashMap2.put("sex", sex);
                hashMap2.put("headImg", headImg);
                hashMap2.put("password", psw);
                mode.sendPost(UserMode.DO_BAIND_TEL, InterfaceData.DO_BAIND_TEL, hashMap2);
                break;
        }
    }

    /**
     * Drives the send-code button: each tick disables it and shows the whole seconds left, and
     * finishing re-enables it with a retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setClickable(false);
            // Integer division rounds down, so 35,000 ms shows "35秒" and 999 ms shows "0秒".
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}

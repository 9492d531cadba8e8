/*
 * Registers a new account from a phone number, an SMS code and a password. Requesting a code
 * chains two requests through the one UserMode callback. GET_TIME fetches a server time, that
 * reply is hashed with the phone number into a secret for GET_VERIFCODE, and a successful
 * GET_VERIFCODE starts a countdown that locks the send button. The countdown resumes from
 * MyApplication.countdownStart when the screen is rebuilt within a minute, and a successful DO_REG
 * switches the host LoginActivity to page 1.
 */
package com.quadevan.host.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.MD5Utils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.host.MyApplication;
import com.quadevan.host.R;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.UserMode;

import java.util.HashMap;

public class RegFragment extends BaseFrament {
    private UserMode mode=null;
    /**
     * Countdown for the send button. initData assigns it on both branches, so onDestroy can cancel
     * it without a null check.
     */
    private TimeCount time = null;
    /**
     * Phone number read on the last send or register tap. The GET_TIME reply builds its secret
     * from this field, so it must still hold the number that was sent.
     */
    private String tel = "";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sendcode)
    TextView btnCode;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_psw2)
    EditText etPsw2;
    @BindView(R.id.btn_reg)
    TextView btnReg;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void initView() {
        initLabel();
    }

    @Override
    protected void initData() {
        mode=new UserMode(getActivity());
        // If less than 60 seconds have passed since MyApplication.countdownStart, the countdown
        // resumes with the remaining time, and the elapsed time is rounded down to whole seconds.
        // For example, 25,400 ms ago gives an elapsed of 25,000, so with a countdownLength of
        // 60,000 the timer runs for 35,000 ms.
        if (System.currentTimeMillis() - MyApplication.countdownStart < 1000 * 60) {
            long elapsed = ((System.currentTimeMillis() - MyApplication.countdownStart) / 1000) * 1000;
            time = new TimeCount(MyApplication.countdownLength - elapsed, 1000);
            time.start();
        }else {
            // Otherwise a full 60-second timer is prepared but not started; a successful
            // GET_VERIFCODE starts it.
            time = new TimeCount(1000 * 60, 1000);
        }
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                // A GET_TIME reply whose state is not "1" is dropped without a message, and no
                // code is requested.
                if (UserMode.GET_TIME==requestCode){
                    HttpResult result=(HttpResult)data;
                    if ("1".equals(result.getState())){
                        String serverTime=(String)result.getData();
                        // The secret is the MD5 of the phone number, the server time and a fixed
                        // suffix, joined in that order.
                        String secret=MD5Utils.MD5(tel+serverTime+"bg");
                        HashMap<String, String> map=new HashMap<>();
                        map.put("account",tel);
                        map.put("secret",secret);
                        map.put("msgType","register");
                        mode.sendGet(UserMode.GET_VERIFCODE, InterfaceData.GET_VERIFCODE,map);
                    }
                }else if(UserMode.GET_VERIFCODE==requestCode){
                    HttpResult result=(HttpResult)data;
                    if ("1".equals(result.getState())){
                        // The countdown starts only after the server confirms the code request.
                        time.start();
                    }else{
                        ToastUtils.showToast(result.getMsg(),100);
                    }
                }else if(UserMode.DO_REG==requestCode){
                    HttpResult result=(HttpResult)data;
                    if ("1".equals(result.getState())){
                        //注册成功
                        ((LoginActivity)getActivity()).setCurrentItem(1);
                        ToastUtils.showToast("注册成功!", 100);
                    }else{
                        ToastUtils.showToast(result.getMsg(),100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_login_reg;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick from writing to btnCode after the fragment is destroyed.
        time.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.btn_sendcode, R.id.btn_reg})
    public void myClick(View view) {
        if (!FastDoubleClick.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_sendcode:
                tel = "" + etPhone.getText();
                // The empty check only gives its own prompt; Verify.isMobileNum then rejects
                // malformed numbers.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请填写手机号码！", 100);
                } else if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请填写合法的手机号码！", 100);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("phone", tel);
                    mode.sendGet(UserMode.GET_TIME, InterfaceData.GET_TIME,map);
                }
                break;
            case R.id.btn_reg:
                tel="" + etPhone.getText();
                String codeInput= "" + etCode.getText();
                String psw=""+etPsw.getText();
                String psw2=""+etPsw2.getText();
                // The checks run in order and stop at the first failure: phone format, code
                // present, password present, length, allowed characters, confirmation present,
                // confirmation equal. Their messages give the rule as 6 to 18 digits or letters.
                if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号!", 100);
                } else if (TextUtils.isEmpty(codeInput)) {
                    ToastUtils.showToast("请输入验证码!", 100);
                } else if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showToast("请输入密码!", 100);
                } else if (!Verify.checkPassWord(psw)) {
                    ToastUtils.showToast("密码长度为6-18位!", 100);
                } else if (!Verify.checkLoginNameTwo(psw)) {
                    ToastUtils.showToast("密码只能由数字或字母组成!", 100);
                } else if (TextUtils.isEmpty(psw2)){
                    ToastUtils.showToast("请确认密码!", 100);
                } else if (!psw.equals(psw2)){
                    ToastUtils.showToast("两次输入的密码不一致!", 100);
                }else{
                    HashMap<String, String> map = new HashMap<>();
                    map.put("account", tel);
                    map.put("msgCode", codeInput);
                    map.put("password", psw);
                    mode.sendPost(UserMode.DO_REG, InterfaceData.DO_REG,map);
                }
                break;
        }
    }
    /**
     * Drives the send button. Each one-second tick shows the whole seconds left and keeps the
     * button unclickable, and on finish it offers to fetch a new code and makes the button
     * clickable again.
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
            // Integer division rounds down, so 34,600 ms left shows as 34.
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Builds the same agreement label as the login screen: lead-in text plus a white, tappable
     * terms title that opens WebInfoActivity.
     */
    private void initLabel(){
        tvProtocol.setText("点击确定，即表示已阅读并同意");
        SpannableString ss2 = new SpannableString("《注册会员服务条款》");
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                tvProtocol.setHighlightColor(getResources()
                        .getColor(android.R.color.transparent));
                Bundle bundle=new Bundle();
                bundle.putString("title","用户协议");
                bundle.putString("codeKey","protocol");
                bundle.putString("codeType","sys");
                mystartActivity(WebInfoActivity.class,bundle);;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
            }
        }, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(ss2);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

}

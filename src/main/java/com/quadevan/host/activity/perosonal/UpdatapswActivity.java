/*
 * Resets the account password with an SMS code. Sending a code takes two requests chained through
 * the shared UserMode listener. GET_TIME returns a key, which is hashed with the phone number into
 * the secret for GET_VERIFCODE, and a success there starts the 60-second TimeCount that locks the
 * send button. Submitting validates all inputs in order and posts DO_UPDATE_PSW, closing the
 * screen on success. The countdown start time is read from MyApplication, so reopening the screen
 * within a minute resumes the remaining time instead of freeing the button.
 */
package com.quadevan.host.activity.perosonal;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.MD5Utils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.host.MyApplication;
import com.quadevan.host.R;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.UserMode;

import java.util.HashMap;

public class UpdatapswActivity extends BaseActivity {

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
     * Network model. Every response arrives in the listener set in addListener, and the responses
     * are told apart by requestCode.
     */
    private UserMode mode = null;

    private TimeCount time = null;

    /**
     * Phone number from the latest click. The GET_TIME callback reads it to build the secret, so
     * it has to still hold the number that request was sent for.
     */
    private String tel = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_updatapsw;
    }

    @Override
    protected void initView() {
        mode = new UserMode(this);
    }

    @Override
    protected void onDestroy() {
        // time is only created in initData, so this relies on initData having run.
        time.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        setImmerseLayout(baseTitle.layout_title,false);
        // Resume case: elapsed time is truncated to whole seconds, so 23,456 ms since
        // countdownStart gives 23,000, and the timer runs for countdownLength minus that.
        // Otherwise a fresh 60-second timer is built but not started until a code is sent.
        if (System.currentTimeMillis() - MyApplication.countdownStart < 60000) {
            long elapsed = (System.currentTimeMillis() - MyApplication.countdownStart) / 1000 * 1000;
            time = new TimeCount(MyApplication.countdownLength - elapsed, 1000);
            time.start();
        } else {
            time = new TimeCount(60000, 1000);
        }
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object backdata, int requestCode) {
                if (UserMode.GET_TIME == requestCode) {
                    HttpResult data = (HttpResult) backdata;
                    // Only state "1" continues. Any other GET_TIME result ends the flow with no
                    // message.
                    if ("1".equals(data.getState())) {
                        String key = (String) data.getData();
                        // The returned key is placed between the phone number and a fixed suffix,
                        // and the joined string is MD5-hashed to form the secret.
                        key = MD5Utils.MD5(tel + key + "bg");

                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("account", tel);
                        params.put("secret", key);
                        params.put("msgType", "password");
                        mode.sendGet(UserMode.GET_VERIFCODE, InterfaceData.GET_VERIFCODE, params);
                    }
                } else if (UserMode.GET_VERIFCODE == requestCode) {
                    HttpResult data = (HttpResult) backdata;
                    if ("1".equals(data.getState())) {
                        // The countdown starts only once the server confirms the code was sent.
                        time.start();
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UserMode.DO_UPDATE_PSW == requestCode) {
                    HttpResult data = (HttpResult) backdata;
                    if ("1".equals(data.getState())) {
                        // Success closes the screen and then shows the confirmation toast.
                        onBackPressed();
                        ToastUtils.showToast("密码修改成功！", 100);
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception ex, int requestCode) {
                // Request failures and the no-network case show the same nonet string for every
                // request code.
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
        String code;
        String psw;
        String psw2;
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_sendcode:
                // Concatenating with "" turns the Editable into a String.
                tel = "" + etTel.getText();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请填写手机号码！", 100);
                } else if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请填写合法的手机号码！", 100);
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("phone", tel);
                    mode.sendGet(UserMode.GET_TIME, InterfaceData.GET_TIME, params);
                }
                break;
            case R.id.btn_commit:
                tel = "" + etTel.getText();
                code = "" + etCode.getText();
                psw = "" + etPsw.getText();
                psw2 = "" + etPsw2.getText();
                // Checks run in this order, and only the first failure is shown. The password has
                // to pass both Verify checks before the confirmation is compared.
                if (!Verify.isMobileNum(tel)) {
                    ToastUtils.showToast("请输入合法的手机号!", 100);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码!", 100);
                } else if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showToast("请输入密码!", 100);
                } else if (!Verify.checkPassWord(psw)) {
                    ToastUtils.showToast("密码长度为6-18位!", 100);
                } else if (!Verify.checkLoginNameTwo(psw)) {
                    ToastUtils.showToast("密码只能由数字或字母组成!", 100);
                } else if (TextUtils.isEmpty(psw2)) {
                    ToastUtils.showToast("请确认密码!", 100);
                } else if (!psw.equals(psw2)) {
                    ToastUtils.showToast("两次输入的密码不一致!", 100);
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("account", tel);
                    params.put("msgCode", code);
                    params.put("password", psw);
                    mode.sendPost(UserMode.DO_UPDATE_PSW, InterfaceData.DO_UPDATE_PSW, params);
                }
                break;
        }
    }

    /**
     * Drives the send-code button. While running, the button is locked and shows the seconds left;
     * on finish it is unlocked and shows the retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,倒计时的间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnCode.setText("重新获取验证码");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btnCode.setClickable(false);
            // Shows whole seconds rounded down, so 45,800 ms left shows 45秒.
            btnCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}

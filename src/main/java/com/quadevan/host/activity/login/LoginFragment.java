/*
 * Provides a login screen that signs a user in either by phone number and password or through
 * WeChat authorization, both ending in the same DO_LOGIN request sent through a UserMode instance.
 * initData creates that model and addListener registers the one callback that handles its replies,
 * so initData has to run before addListener. On a successful reply the user's profile and token go
 * into shared preferences, the user id becomes the push alias and MainActivity opens. A state of
 * "3" instead forwards the WeChat profile held in the fragment's fields to BindTelActivity; the
 * WeChat path fills those fields in its authorization callback before posting, which is how they
 * reach the later reply.
 */
package com.quadevan.host.activity.login;

import android.os.Bundle;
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

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.activity.MainActivity;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.entity.UserEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.UserMode;

import java.util.HashMap;

public class LoginFragment extends BaseFrament {
    private UserMode mode = null;
    /**
     * Openid from the last WeChat authorization. It stays empty for a password login and is handed
     * to BindTelActivity when the server answers with state "3".
     */
    private String wechatId = "";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_login_wx)
    TextView btnLoginWx;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void initView() {
        initLabel();
    }

    @Override
    protected void initData() {
        mode=new UserMode(getActivity());
    }

    /**
     * nickname, birthday, sex and headImg hold the WeChat profile between the authorization
     * callback and the server's reply.
     */
    private String nickname="";
    private String birthday="";
    private String sex="";
    private String headImg="";
    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                // Only DO_LOGIN replies are handled; a reply carrying any other request code is
                // ignored.
                if (UserMode.DO_LOGIN==requestCode){
                    HttpResult result=(HttpResult)data;
                    // State "1" means signed in. Each profile value is stored under its own
                    // preference key, for example the token under "u_token" and the user type
                    // under "u_type".
                    if ("1".equals(result.getState())){
                        UserEntity.UserBean user = ((UserEntity) result.getData()).getUser();
                        SharedPreferencesUtils.setParam("account", user.getAccount());
                        SharedPreferencesUtils.setParam("headImg", user.getHeadImg());
                        SharedPreferencesUtils.setParam("sex", user.getSex());
                        SharedPreferencesUtils.setParam("birthday", user.getBirthday());
                        SharedPreferencesUtils.setParam("nickName", user.getNickname());
                        SharedPreferencesUtils.setParam("id", user.getId());
                        SharedPreferencesUtils.setParam("u_token", user.getToken());
                        SharedPreferencesUtils.setParam("u_type", user.getUserType());
                        // ifwechat is read from the UserEntity wrapper itself rather than from the
                        // user bean like the other values.
                        SharedPreferencesUtils.setParam("ifwechat", ((UserEntity) result.getData()).getIfWechat());
                        SharedPreferencesUtils.setParam("isShowshop",user.getUsingShop());
                        // Registers the user id as this device's push alias before leaving for
                        // MainActivity.
                        JPushInterface.setAlias(getActivity(),1001,user.getId());
                        mystartActivity(MainActivity.class);
                        ToastUtils.showToast("登录成功!", 100);
                    }else if("3".equals(result.getState())){
                        //去绑定手机号码页面
                        Bundle bundle=new Bundle();
                        // Hands over the WeChat identity and profile gathered in weChatLogin. On a
                        // password login wechatId is still empty at this point.
                        bundle.putString("wechatId",wechatId);
                        bundle.putString("nickname",nickname);
                        bundle.putString("birthday",birthday);
                        bundle.putString("sex",sex);
                        bundle.putString("headImg",headImg);
                        mystartActivity(BindTelActivity.class,bundle);
                    }else{
                        // Any other state shows the server's own message unchanged.
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // A failed request and the no-network callback both show the same nonet string
                // resource.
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
        return R.layout.fragment_login_login;
    }


    @OnClick({R.id.btn_login, R.id.btn_login_wx})
    public void myClick(View view) {
        // Returns early when the shared FastDoubleClick guard refuses the click, so a quick double
        // tap does not send two login requests.
        if (!FastDoubleClick.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login:
                // Concatenating with "" turns the Editable into a String. An empty field gives "",
                // which the checks below catch.
                String phone=""+etPhone.getText();
                String password=""+etPsw.getText();
                // The phone is checked before the password, so if both are empty only the phone
                // prompt appears. Only emptiness is checked here.
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showToast("请输入手机号！", 100);
                }else if(TextUtils.isEmpty(password)){
                    ToastUtils.showToast("请输入密码！", 100);
                }else{
                    HashMap<String, String> map=new HashMap<>();
                    // loginType "pwd" selects password login on the same DO_LOGIN endpoint that
                    // the WeChat path calls with "wechat".
                    map.put("loginType","pwd");
                    map.put("account",phone);
                    map.put("password",password);
                    mode.sendPost(UserMode.DO_LOGIN, InterfaceData.DO_LOGIN,map);
                }
                break;
            case R.id.btn_login_wx:
                //WeChat Login
                weChatLogin();
                break;
        }
    }

    /**
     * Builds the agreement label from fixed lead-in text plus a tappable terms title drawn in
     * white, which opens WebInfoActivity.
     */
    private void initLabel(){
        tvProtocol.setText("点击确定，即表示已阅读并同意");
        SpannableString ss2 = new SpannableString("《注册会员服务条款》");
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A transparent highlight hides the press colour that LinkMovementMethod would
                // otherwise paint over the span.
                tvProtocol.setHighlightColor(getResources()
                        .getColor(android.R.color.transparent));
                Bundle bundle=new Bundle();
                bundle.putString("title","用户协议");
                bundle.putString("codeKey","protocol");
                bundle.putString("codeType","sys");
                // The title, codeKey and codeType values are passed to WebInfoActivity in the
                // bundle.
                mystartActivity(WebInfoActivity.class,bundle);;
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super sets the link colour and underline first. Replacing the colour afterwards
                // keeps the underline but draws the text in white.
                ds.setColor(getResources().getColor(R.color.white));
            }
        }, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(ss2);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts WeChat authorization. On success it posts a wechat-type DO_LOGIN, whose reply goes to
     * the listener registered in addListener.
     */
    private void weChatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Removing a still-valid cached authorization forces a fresh one, so the openid and
        // profile come from this run's callback.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int i, HashMap<String, Object> hashMap) {
                stopLoading();
                LogUtil.v("TAG=","=="+hashMap);
                //拿到openid，拿着openid和服务器交互
                //判断是否绑定过手机号
                wechatId=""+hashMap.get("openid");
                nickname=""+hashMap.get("nickname");
                sex=""+hashMap.get("sex");
                headImg=""+hashMap.get("headimgurl");
                // runOnUiThread moves the request onto the main thread; if the callback already
                // runs there, the Runnable executes at once.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        HashMap<String, String> map=new HashMap<>();
                        map.put("loginType","wechat");
                        map.put("wechatId",wechatId);
                        mode.sendPost(UserMode.DO_LOGIN, InterfaceData.DO_LOGIN,map);
                    }
                });
            }

            @Override
            public void onError(Platform p, int i, Throwable throwable) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        stopLoading();
                        ToastUtils.showToast("授权错误", 100);
                    }
                });
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        stopLoading();
                        ToastUtils.showToast("取消授权", 100);
                    }
                });
            }
        });
        wechat.SSOSetting(false);
        // showUser(null) requests the current user's own profile, which leads to one of the three
        // listener callbacks above. That is why the listener is set before this call.
        wechat.showUser(null);
    }
}

/*
 * Runs the personal-profile tab. Each onResume refreshes the name, head image, WeChat-bind state
 * and add-device button from SharedPreferences, and myClick routes button taps after a debounce
 * and a login check. Requests go through one UserMode created in initView, and replies return to
 * the listener set in addListener, matched by the tag sent with each request, so addListener needs
 * initView to have run first. WeChat binding takes two steps: weChatLogin gets the user's data
 * from ShareSDK and posts it with DO_BAIND_WECHAT, then onSuccess stores ifwechat=1 and disables
 * the bind button when the state is "1".
 */
package com.quadevan.host.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.host.R;
import com.quadevan.host.activity.home.InputdevActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.host.activity.perosonal.BookActivity;
import com.quadevan.host.activity.perosonal.FeedbackActivity;
import com.quadevan.host.activity.perosonal.PersonalInfoActivity;
import com.quadevan.host.activity.perosonal.SettingActivity;
import com.quadevan.host.activity.perosonal.WifiActivity;
import com.quadevan.host.entity.SysoCodeEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.UserMode;

import java.util.HashMap;

public class PersonalFragment extends BaseFrament {

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_main_personal;
    }

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.iv_userHead)
    RoundedImageView ivUserHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.btn_wifi)
    TextView btnWifi;
    @BindView(R.id.btn_wx_bind)
    TextView btnWxBind;
    @BindView(R.id.btn_linkus)
    TextView btnLinkus;
    @BindView(R.id.btn_feedback)
    TextView btnFeedback;
    @BindView(R.id.btn_setting)
    TextView btnSetting;

    @BindView(R.id.tv_isbind)
    TextView tvIsbind;
    @BindView(R.id.btn_adddev)
    TextView btnAdddev;

    /**
     * Null until initView runs; every request and the reply listener use this one instance.
     */
    private UserMode mode = null;

    /**
     * showPer passes all three to PermissionsUtil before opening BookActivity; a denial leads to a
     * toast instead.
     */
    private String[] per = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    protected void initView() {
        mode = new UserMode(getActivity());
    }

    @Override
    protected void initData() {
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
        setImmerseLayout(titleBar.layout_title, false);

    }

    @Override
    protected void addListener() {
        // One listener serves every request sent through mode, and the tag tells which request a
        // reply belongs to.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object object, int tag) {
                // DO_BAIND_WECHAT is the WeChat bind POST sent from weChatLogin. GET_CODE is the
                // contact-phone GET from the btn_linkus click.
                if (UserMode.DO_BAIND_WECHAT == tag) {
                    HttpResult reuslt = (HttpResult) object;
                    // Only the state string "1" counts as success; any other value, including
                    // null, shows the server's msg instead.
                    if ("1".equals(reuslt.getState())) {
                        ToastUtils.showToast("\u5fae\u4fe1\u7ed1\u5b9a\u6210\u529f\uff01", 100);
                        // Stored so that later onResume calls also show the bound state; the text
                        // set below is the same one onResume uses when ifwechat is "1".
                        SharedPreferencesUtils.setParam("ifwechat", "1");
                        btnWxBind.setEnabled(false);
                        tvIsbind.setText("\u5df2\u7ed1\u5b9a");
                        // onResume never changes tvIsbind's visibility, so this is the one place
                        // here that makes it visible.
                        tvIsbind.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(reuslt.getMsg(), 100);
                    }

                } else if (UserMode.GET_CODE == tag) {
                    HttpResult reuslt = (HttpResult) object;
                    if ("1".equals(reuslt.getState())) {
                        // For GET_CODE the data is cast to SysoCodeEntity, and its codeValue is the
                        // number shown in the dialog.
                        SysoCodeEntity entity = (SysoCodeEntity) reuslt.getData();
                        String tel = entity.getCodeValue();
                        // The number goes to linkusDialog, which shows it and passes it to
                        // CallPhoneUtils when the user confirms.
                        linkusDialog(tel);
                    } else {
                        ToastUtils.showToast(reuslt.getMsg(), 100);
                    }

                }
            }

            @Override
            public void onError(Exception e, int tag) {
                // Request failures and the no-network callback show the same nonet string, and
                // nothing here retries the request.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // These are read on every resume rather than once, so values saved while another screen
        // was in front show up on return; missing keys default to "".
        String headimg = (String) SharedPreferencesUtils.getParam("headImg", "");
        String username = (String) SharedPreferencesUtils.getParam("nickName", "");
        String ifweixin = (String) SharedPreferencesUtils.getParam("ifwechat", "");

        // Any value other than "1", including a missing key, leaves the bind button enabled.
        if ("1".equals(ifweixin)) {
            btnWxBind.setEnabled(false);
            tvIsbind.setText("\u5df2\u7ed1\u5b9a");
        } else {
            btnWxBind.setEnabled(true);
            tvIsbind.setText("\u672a\u7ed1\u5b9a");
        }

        if (!TextUtils.isEmpty(headimg)) {
            // headImg holds a path appended to Constants.SERVERIP to form the image address;
            // default_head is the placeholder, and it is set directly when no path is stored.
            ImageLoadUtils.showImageViewCircle(getActivity(), R.drawable.default_head,
                    Constants.SERVERIP + headimg, ivUserHead);
        } else {
            ivUserHead.setImageResource(R.drawable.default_head);
        }

        if (!TextUtils.isEmpty(username)) {
            tvUserName.setText(username);
        } else {
            // Shown when no nickname is stored.
            tvUserName.setText("\u8bf7\u767b\u5f55");
        }

        String type = (String) SharedPreferencesUtils.getParam("u_type", "");
        // Only u_type "member" shows the add-device entry; for any other value GONE also removes
        // its space from the layout.
        if ("member".equals(type)) {
            btnAdddev.setVisibility(View.VISIBLE);
        } else {
            btnAdddev.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.layout_info, R.id.btn_Maillist, R.id.btn_wifi, R.id.btn_wx_bind, R.id.btn_linkus, R.id.btn_feedback, R.id.btn_setting, R.id.btn_adddev})
    public void myClick(View v) {
        // Continues only when FastDoubleClick.isClickAllowed() returns true.
        if (!FastDoubleClick.isClickAllowed()) {
            return;
        }
        // Every button sends a user with no stored token to LoginActivity.
        if (isLoggedOut()) {
            mystartActivity(LoginActivity.class);
            return;
        }

        // Each case matches one id from the @OnClick list; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.layout_info:
                mystartActivity(PersonalInfoActivity.class);
                break;
            case R.id.btn_Maillist:
                //通讯录
                showPer("\u901a\u8baf\u5f55", "");
                break;
            case R.id.btn_wifi:
                //设置wifi
                mystartActivity(WifiActivity.class);
                break;
            case R.id.btn_wx_bind:
                //绑定微信
                weChatLogin();
                break;
            case R.id.btn_linkus:
                //联系我们
                HashMap<String, String> param = new HashMap<>();
                // The type sys and codeKey contactPhone pair selects the contact-phone setting,
                // which onSuccess reads as a SysoCodeEntity.
                param.put("type", "sys");
                param.put("codeKey", "contactPhone");

                // The reply arrives in onSuccess with GET_CODE.
                mode.sendGet(UserMode.GET_CODE, InterfaceData.GET_SYS_CODE, param);

                break;
            case R.id.btn_feedback:
                //意见反馈
                mystartActivity(FeedbackActivity.class);
                break;
            case R.id.btn_setting:
                //系统设置
                mystartActivity(SettingActivity.class);
                break;
            case R.id.btn_adddev:
                //添加设备
                mystartActivity(InputdevActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Opens BookActivity with form and tel in a Bundle, but only from the grant callback of
     * PermissionsUtil for the permissions in per; on denial it shows a toast and opens nothing.
     */
    private void showPer(final String form, final String tel) {
        PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                Bundle bundle = new Bundle();
                bundle.putString("form", form);
                bundle.putString("tel", tel);
                mystartActivity(BookActivity.class, bundle);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                ToastUtils.showToast("\u6682\u65e0\u6743\u9650\uff01", 100);
            }
        }, per);

    }

    private void linkusDialog(final String tel) {
        // BaseDialog builds the dialog from layout_dialog, centred; the views below are looked up
        // in its window, so that layout must contain tv_dialog_context, btn_cancel and btn_ok.
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog, Gravity.CENTER);
        TextView tvContent = dialog.getWindow().findViewById(R.id.tv_dialog_context);
        tvContent.setText(tel);
        tvContent.setVisibility(View.VISIBLE);
        TextView btnCancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        TextView btnOk = dialog.getWindow().findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before tel is handed to CallPhoneUtils.showDialogPhone.
                dialog.dismiss();
                CallPhoneUtils.getInstent(getActivity()).showDialogPhone(tel);
            }
        });
    }


    /**
     * True when u_token is missing or empty, because getParam's default "" makes a missing key
     * count as empty; any non-empty token counts as logged in without a server check.
     */
    private boolean isLoggedOut() {
        String token = (String) SharedPreferencesUtils.getParam("u_token", "");
        if (TextUtils.isEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    private void weChatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // A still-valid earlier authorization is removed first, so showUser goes through
        // authorization again instead of reusing it.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Each of the three outcomes calls stopLoading before anything else.
                stopLoading();
                throwable.printStackTrace();
                ToastUtils.showToast("\u6388\u6743\u9519\u8bef", 100);
            }

            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                stopLoading();
                LogUtil.v("TAG=", "==" + hashMap);
                // Appending "" turns a missing key into the text "null" rather than a null value;
                // with no "sex" entry, for example, sex becomes "null" and is sent that way.
                final String wechatId = hashMap.get("openid") + "";
                final String nickname = hashMap.get("nickname") + "";
                final String sex = hashMap.get("sex") + "";
                final String headImg = hashMap.get("headimgurl") + "";
                // The request is sent from the UI thread whatever thread onComplete runs on;
                // getActivity() must still return the activity at that point.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("wechatId", wechatId);
                        param.put("nickname", nickname);
                        // birthday is always sent empty.
                        param.put("birthday", "");
                        param.put("sex", sex);
                        param.put("headImg", headImg);
                        mode.sendPost(UserMode.DO_BAIND_WECHAT, InterfaceData.DO_BAIND_WECHAT, param);
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i) {
                stopLoading();
                ToastUtils.showToast("\u53d6\u6d88\u6388\u6743", 100);
            }
        });
        wechat.SSOSetting(false);
        // Starts the flow; the result arrives in the listener set above, so that listener must be
        // set before this call.
        wechat.showUser(null);
    }

}

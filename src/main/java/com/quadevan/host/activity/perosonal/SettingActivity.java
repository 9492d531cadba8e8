/*
 * Settings screen that shows the installed version, opens the intro and support pages in
 * WebInfoActivity, runs an update check, and logs the user out after a confirm dialog. All five
 * clickable views route through myClick, which switches on the view id. Logging out clears the
 * push alias and the stored preferences, then opens LoginActivity.
 */
package com.quadevan.host.activity.perosonal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.update.UpdataAPP;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.host.R;
import com.quadevan.host.activity.BaseFragmentActivity;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.host.info.Constants;
import com.yancy.gallerypick.utils.AppUtils;

public class SettingActivity extends BaseFragmentActivity {

    @BindView(R.id.btn_suggest)
    TextView btnSuggest;
    @BindView(R.id.btn_support)
    TextView btnSupport;
    @BindView(R.id.btn_version)
    RelativeLayout btnVersion;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.btn_exit)
    TextView btnExit;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setImmerseLayout(titleBar.layout_title, false);

        // Prefixes the app's version name with V, so a version name of 2.1.0 shows as V2.1.0.
        tvVersion.setText("V" + AppUtils.getVersionName(this));
    }

    @Override
    protected void addListener() {
    }

    /**
     * Single click entry for the back button and the four settings rows. An id not listed in the
     * switch does nothing.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_suggest, R.id.btn_support,
            R.id.btn_version, R.id.btn_exit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_suggest:
                // Both page rows open WebInfoActivity with the same three keys. Only title and
                // codeKey differ, while codeType stays sys for both.
                Bundle bundle = new Bundle();
                bundle.putString("title", "软件介绍");
                bundle.putString("codeKey", "introdution");
                bundle.putString("codeType", "sys");
                mystartActivity(WebInfoActivity.class, bundle);
                break;
            case R.id.btn_support:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "技术支持");
                bundle1.putString("codeKey", "techSupport");
                bundle1.putString("codeType", "sys");
                mystartActivity(WebInfoActivity.class, bundle1);
                break;
            case R.id.btn_version:
                // Hands the update check to UpdataAPP with the check path appended to
                // Constants.SERVERIP. The path has no leading slash, so SERVERIP is expected to
                // end in one.
                UpdataAPP.updataApp(this,Constants.SERVERIP + "app/codeApi/checkUpdate.app");
                break;
            case R.id.btn_exit:
                showExit();
                break;
        }
    }

    /**
     * Builds the logout confirmation from layout_dialog through BaseDialog, then sets its title
     * and wires its two buttons through the dialog window.
     */
    private void showExit() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog,
                Gravity.CENTER);
        Window window = dialog.getWindow();
        TextView tv_dialog_title = window.findViewById(R.id.tv_dialog_title);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        tv_dialog_title.setText("是否确认退出?");
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is cleared.
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logout runs in this order: close the dialog, drop the JPush alias (1001 is the
                // sequence value JPush passes back to its alias callback), clear all stored
                // preferences, then open LoginActivity.
                dialog.dismiss();
                //清空极光推送别名
                JPushInterface.deleteAlias(SettingActivity.this,1001);
                SharedPreferencesUtils.ClearData();
                mystartActivity(LoginActivity.class);
            }
        });
    }

}

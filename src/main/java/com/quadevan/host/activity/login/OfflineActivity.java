/*
 * Shows a full-width, dialog-like screen with no enter or exit animation that can only be left
 * through its OK button. OK opens LoginActivity and finishes this activity, while the back key is
 * ignored.
 */
package com.quadevan.host.activity.login;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.quadevan.host.R;

public class OfflineActivity extends BaseActivity {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_context)
    TextView tvDialogContext;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    public int findViewByLayout() {
        // Sizes the window to match the parent's width and wrap the content's height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // Passing 0, 0 turns off the transition animation, here on the way in and in onDestroy on
        // the way out.
        overridePendingTransition(0, 0);
        return R.layout.layout_offline_dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }
    /**
     * Left empty, so the back key does nothing and the screen stays until OK is tapped.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({ R.id.btn_ok})
    public void myClick(View view){
        switch (view.getId()){
            case R.id.btn_ok:
                // LoginActivity is started before finish, so this screen does not remain in the
                // back stack.
                mystartActivity(LoginActivity.class);
                finish();
                break;
        }
    }
}

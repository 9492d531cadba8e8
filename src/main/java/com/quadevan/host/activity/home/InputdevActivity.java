/*
 * Takes a device number typed by the user and opens AdddevInfoActivity with the trimmed text as
 * "devnum". There are two ways to submit: the keyboard's search action and the title bar's right
 * button, which initData labels 提交 and shows. Both paths apply the same empty check, and an empty
 * entry toasts a prompt instead of leaving the screen.
 */
package com.quadevan.host.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;

/**
 * 手动添加
 *
 * Takes a typed device number and opens AdddevInfoActivity with it as "devnum".
 */

public class InputdevActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input)
    EditText etInput;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Labels and shows the second right-side title button, which myClick handles as
        // btn_title_right2.
        titleBar.setRightTxt("提交");
        titleBar.setTitleRigthColor(Color.WHITE);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setImmerseLayout(titleBar.layout_title, false);
    }

    @Override
    protected void addListener() {

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed with true; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏输入法
                    ((InputMethodManager) etInput.getContext().getSystemService(INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(InputdevActivity.this.
                                    getCurrentFocus().
                                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Trimming means input of only spaces counts as empty and gets the prompt.
                    String devnum = etInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(devnum)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("devnum", devnum);
                        mystartActivity(AdddevInfoActivity.class, bundle);
                    } else {
                        ToastUtils.showToast("请输入设备编号", 100);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                // Same check and extra as the keyboard search path, so both submit routes behave
                // alike.
                String devnum = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(devnum)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("devnum", devnum);
                    mystartActivity(AdddevInfoActivity.class, bundle);
                } else {
                    ToastUtils.showToast("请输入设备编号", 100);
                }
                break;
        }
    }
    @Override
    protected int findViewByLayout() {
        return R.layout.activity_input_devnum;
    }
}

package com.quadevan.host.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;

/**
 * 扫码添加: takes the scanned (extra "SCAN_RESULT") or typed device code and opens AdddevInfoActivity.
 */
public class ScannerActivity extends BaseActivity implements View.OnClickListener {

    private BaseTitleBar titleBar;
    private EditText etInput;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        etInput = findViewById(R.id.et_input);
    }

    @Override
    protected void initData() {
        setImmerseLayout(titleBar.layout_title, false);
        String code = getIntent().getStringExtra("SCAN_RESULT");
        if (code != null) {
            etInput.setText(code);
        }
    }

    @Override
    protected void addListener() {
        findViewById(R.id.btn_title_left).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_ok:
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
}

/*
 * Lets the user edit a device's display name and submit it. initData sets up the title bar with a
 * submit button, prefills the input from the intent extra "name" and keeps "id" in devId. myClick
 * posts both values through DeviceMode, and the listener registered in addListener handles the
 * reply. On success the screen returns result code 101 to its caller and closes.
 */
package com.quadevan.host.activity.devinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.HashMap;

/**
 * 设置别名
 */
public class DevAliasActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.et_input)
    EditText etInput;
    /**
     * Device id from the intent, sent as "id" with every rename. It stays empty when no extras
     * were supplied.
     */
    private String devId = "";
    /**
     * Created in initData and needed by both addListener and myClick, so initData must run before
     * either.
     */
    private DeviceMode mode = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_input_devnum;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // IME_ACTION_NONE gives the keyboard no action key, leaving the title bar button as the
        // way to submit.
        etInput.setImeOptions(EditorInfo.IME_ACTION_NONE);
        mode = new DeviceMode(this);
        titleBar.setTitle("设置别名");
        titleBar.setRightTxt("提交");
        titleBar.setTitleRigthColor(Color.WHITE);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        etInput.setHint("请输入别名");
        setImmerseLayout(titleBar.layout_title, false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            devId = bundle.getString("id", "");
            String name = bundle.getString("name", "");
            etInput.setText(name);
            // Moves the cursor to the end of the prefilled name. This is skipped for an empty
            // name, where the cursor is already at the end.
            if (!TextUtils.isEmpty(name)) {
                etInput.setSelection(name.length());
            }
        }
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int flag) {
                // DO_UPDATA_DEVINFO tags the update post sent from myClick.
                if (DeviceMode.DO_UPDATA_DEVINFO == flag) {
                    HttpResult<Object> result = (HttpResult<Object>) data;
                    if ("1".equals(result.getState())) {
                        ToastUtils.showToast("修改设备名称成功!", 100);
                        // The launching screen sees result code 101 only after a successful
                        // rename. Backing out leaves the default result.
                        setResult(101);
                        finish();
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int flag) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);

            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_title_left) {
            onBackPressed();
        } else if (id == R.id.btn_title_right2) {
            // Appending "" turns the Editable into a String. A name of only spaces is not empty,
            // so it is sent as typed.
            String name = etInput.getText() + "";
            if (!TextUtils.isEmpty(name)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("deviceName", name);
                map.put("id", devId);
                mode.sendPost(DeviceMode.DO_UPDATA_DEVINFO, InterfaceData.DO_UPDATA_DEVINFO, map);

            } else {
                ToastUtils.showToast("请输入设备名称!", 100);
            }

        }
    }
}

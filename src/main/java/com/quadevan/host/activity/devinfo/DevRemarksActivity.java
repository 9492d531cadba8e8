/*
 * Lets the user edit a device's remarks and submit them to the server. initData creates the
 * DeviceMode, shows the title bar's right submit button and fills the input from the "id" and
 * "remarks" extras. addListener registers the reply handler on that DeviceMode, so it relies on
 * initData having run first, because mode starts as null. myClick posts the typed text. A reply
 * with state "1" sets result 101 and closes the screen, another state shows the server message,
 * and any failure shows the no-network string.
 */
package com.quadevan.host.activity.devinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class DevRemarksActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.et_input)
    EditText etInput;
    /**
     * Defaults to "" so a missing extra sends an empty id rather than null.
     */
    private String devId = "";
    private DeviceMode mode = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_input_remarks;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mode = new DeviceMode(this);
        titleBar.setRightTxt("提交");
        titleBar.setTitleRigthColor(Color.WHITE);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setImmerseLayout(titleBar.layout_title, false);
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            // The "" default keeps devId non-null even when the extras lack "id".
            devId = arg.getString("id", "");
            String remarks = arg.getString("remarks", "");
            etInput.setText(remarks);
            // Moves the cursor to the end of the prefilled text; an empty string needs no
            // selection.
            if (!TextUtils.isEmpty(remarks))
                etInput.setSelection(remarks.length());
        }
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object object, int requestCode) {
                // Only DO_UPDATA_DEVINFO, sent by the submit button, is handled. Other codes are
                // ignored.
                if (DeviceMode.DO_UPDATA_DEVINFO == requestCode) {
                    HttpResult httpResult = (HttpResult) object;
                    if ("1".equals(httpResult.getState())) {
                        ToastUtils.showToast("修改设备备注成功!", 100);
                        // Result code 101 lets the launching screen know the remarks were changed
                        // before this screen closes.
                        setResult(101);
                        onBackPressed();
                    } else
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // Request errors and the onNet callback both show the same no-network message.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:          //返回
                onBackPressed();
                break;
            case R.id.btn_title_right2:          //提交备注
                // Appending "" turns the Editable into a String; empty input is still sent as an
                // empty remark.
                String remarks = etInput.getText() + "";
                HashMap<String, String> params = new HashMap<>();
                params.put("remarks", remarks);
                params.put("id", devId);
                // The request code must match the check in onSuccess, or the reply is ignored.
                mode.sendPost(DeviceMode.DO_UPDATA_DEVINFO, InterfaceData.DO_UPDATA_DEVINFO, params);
                break;
        }
    }
}

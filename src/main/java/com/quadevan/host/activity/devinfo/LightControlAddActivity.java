/*
 * Form screen for one lighting time slot: the user types a start and an end time, and saving posts
 * them through DeviceMode with the slot id and device id. The DeviceMode built in initData also
 * carries the reply to the listener set in addListener, so initData must run before addListener. A
 * reply with state "1" closes the screen with result 101; any other state shows the server
 * message, and network failures show the nonet string.
 */
package com.quadevan.host.activity.devinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.entity.LightListEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.HashMap;

/**
 * 添加/修改照明时段. Started for result 101 by LightControlActivity with "devId" and, when
 * editing, "data" (LightListEntity); answers 101 after a save.
 */
public class LightControlAddActivity extends BaseActivity implements View.OnClickListener {

    private BaseTitleBar baseTitle;
    private EditText etStartTime;
    private EditText etEndTime;
    /**
     * Null until initData; addListener and the save click dereference it.
     */
    private DeviceMode mode = null;
    /**
     * Stays "" when the extras carry no devId.
     */
    private String devId = "";
    /**
     * The edited slot's id; "" adds a new slot.
     */
    private String id = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_light_control_add;
    }

    @Override
    protected void initView() {
        baseTitle = findViewById(R.id.baseTitle);
        etStartTime = findViewById(R.id.et_start_time);
        etEndTime = findViewById(R.id.et_end_time);
    }

    @Override
    protected void initData() {
        mode = new DeviceMode(this);
        // Sets up the save text shown on the right of the title bar.
        baseTitle.setRightTxt("保存");
        baseTitle.setRightLayoutVisibility2(View.VISIBLE);
        baseTitle.setTitleRigthColor(Color.WHITE);
        setImmerseLayout(baseTitle.layout_title, false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            devId = bundle.getString("devId", "");
            // With no data extra the screen adds a new slot: id stays "" and the fields stay
            // empty.
            LightListEntity data = (LightListEntity) bundle.getSerializable("data");
            if (data != null) {
                id = data.getId();
                etStartTime.setText(data.getStartTime());
                etEndTime.setText(data.getEndTime());
            }
        }
    }

    @Override
    protected void addListener() {
        findViewById(R.id.btn_title_left).setOnClickListener(this);
        findViewById(R.id.btn_title_right2).setOnClickListener(this);
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object s, int type) {
                // Replies of other types are ignored.
                if (DeviceMode.DO_LIGHT_ADDEDIT == type) {
                    HttpResult httpResult = (HttpResult) s;
                    if ("1".equals(httpResult.getState())) {
                        ToastUtils.showToast("保存成功！", 100);
                        // setResult comes before finish, so the caller receives result code 101.
                        setResult(101);
                        finish();
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int type) {
                // Both failure paths show the same nonet text and leave the form as typed, so the
                // user can save again.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                String startTime = etStartTime.getText().toString().trim();
                String endTime = etEndTime.getText().toString().trim();
                // Trimmed first, so a field holding only spaces counts as empty and no request is
                // sent; the time text is not checked further.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast("请填写开始和结束时间", 100);
                    break;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("devId", devId);
                params.put("startTime", startTime);
                params.put("endTime", endTime);
                // The answer comes back asynchronously through the listener set in addListener,
                // which matches it by DO_LIGHT_ADDEDIT.
                mode.sendPost(DeviceMode.DO_LIGHT_ADDEDIT, InterfaceData.DO_LIGHT_ADDEDIT, params);
                break;
        }
    }
}

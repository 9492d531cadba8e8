/*
 * Manages a device's lighting time slots and its light switch. initData requests the slot list
 * with the device id from the extras and sets the switch from the "state" extra. addListener posts
 * DO_DEV_OPER on every switch change and opens LightControlAddActivity with request code 101 for
 * adds and row edits. It also handles all replies in one DeviceMode callback keyed by request
 * code. Deletes go through a confirm dialog that saves the row index before posting, and the
 * success reply removes that row. The static listenner is notified after a successful switch post
 * and when the screen is destroyed.
 */
package com.quadevan.host.activity.devinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.entity.LightListEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智能照明
 *
 * Lighting schedule screen. It lists time slots, adds or edits them, deletes them, and posts the
 * master on/off switch.
 */
public class LightControlActivity extends BaseActivity {

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.switch_light)
    SwitchButton switchLight;
    @BindView(R.id.lv_light)
    ListView lvLight;


    /**
     * The list reply reassigns this and passes it to refreshData; item clicks and deletes index
     * into it by row position.
     */
    private List<LightListEntity> datas = new ArrayList<>();
    private DeviceMode mode = null;
    private ControllistAdapter adapter = null;
    /**
     * This is the row index awaiting deletion. It is set on confirm and read when the DO_LIGHT_DEL
     * reply arrives.
     */
    private int curpostion = 0;

    private String devId = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_devinfo_lightcontrol;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mode = new DeviceMode(this);
        baseTitle.setRightTxt("添加");
        baseTitle.setRightLayoutVisibility2(View.VISIBLE);
        baseTitle.setTitleRigthColor(Color.WHITE);
        setImmerseLayout(baseTitle.layout_title, false);

        adapter = new ControllistAdapter(this, datas, R.layout.item_devinfo_light);
        lvLight.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            devId = bundle.getString("id", "");
            // Only "1" turns the switch on; any other value, including a missing key, leaves it
            // off.
            String state = bundle.getString("state", "");

            HashMap<String, String> params = new HashMap<>();
            params.put("id", devId);
            mode.sendGet(DeviceMode.GET_LIGHT_LIST, InterfaceData.GET_LIGHT_LIST, params);

            switchLight.setChecked("1".equals(state));
        }

    }

    @Override
    protected void addListener() {
        switchLight.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The user id comes from shared preferences under "id" and is empty when none is
                // saved.
                String userId = (String) SharedPreferencesUtils.getParam("id", "");
                HashMap<String, String> params = new HashMap<>();
                // Checked sends lightState "1", unchecked sends "0".
                params.put("lightState", isChecked ? "1" : "0");
                params.put("userId", userId);
                params.put("id", devId);
                mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, params);
            }
        });

        lvLight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                // The row's entity is passed whole under "data". It uses the same request code 101
                // as the title's add button, so both paths reload the list on return.
                bundle.putSerializable("data", (Serializable) datas.get(position));
                mystartActivityForResult(LightControlAddActivity.class, bundle, 101);
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int type) {
                // GET_LIGHT_LIST is the slot list, DO_LIGHT_DEL the slot delete, and DO_DEV_OPER
                // the light switch.
                if (DeviceMode.GET_LIGHT_LIST == type) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // The reply's list replaces datas, so the delete reply later removes from
                        // the same list the adapter was given.
                        datas = (List<LightListEntity>) httpResult.getData();
                        adapter.refreshData(datas);

                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (DeviceMode.DO_LIGHT_DEL == type) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // Removes the row saved in curpostion; for example, confirming row 2 and
                        // then getting success drops index 2 and redraws the list.
                        datas.remove(curpostion);
                        adapter.refreshData(datas);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (DeviceMode.DO_DEV_OPER == type) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // A screen registered through setActionListenner is told to reload after a
                        // successful switch change.
                        if (listenner != null) {
                            listenner.refresh();
                        }
                        ToastUtils.showToast("操作成功！", 100);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int type) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Notifying on close lets the registered screen pick up changes made here.
        if (listenner != null) {
            listenner.refresh();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                mystartActivityForResult(LightControlAddActivity.class, bundle, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 101 reloads the list; a screen closed any other way, such as by
        // back, leaves the list as it is.
        if (101 == requestCode && 101 == resultCode) {
            //刷新数据
            HashMap<String, String> params = new HashMap<>();
            params.put("id", devId);
            mode.sendGet(DeviceMode.GET_LIGHT_LIST, InterfaceData.GET_LIGHT_LIST, params);
        }
    }

    /**
     * Static, so one registration is shared by every instance and outlives each of them; null
     * means nobody is notified.
     */
    public static ActionListenner listenner;

    public interface ActionListenner {
        void refresh();
    }

    /**
     * A later call replaces the earlier listener, and passing null stops notifications.
     */
    public static void setActionListenner(ActionListenner l) {
        listenner = l;
    }

    private class ControllistAdapter extends CommonAdapter<LightListEntity> {

        public ControllistAdapter(Context context, List<LightListEntity> mlist, int layoutId) {
            super(context, mlist, layoutId);
        }


        @Override
        public void convert(final ViewHolder holder, LightListEntity data) {

            // Each row shows its range as "start - end" and the total time the server supplies.
            holder.setText(R.id.tv_time, data.getStartTime() + " - " + data.getEndTime());
            holder.setText(R.id.tv_timeslot, data.getTotalTime());
            ImageView btn_del = holder.getView(R.id.btn_del);
            // The delete button reads holder.getPosition() at click time, so the index is that of
            // the row the view is bound to when tapped.
            btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    showDel(holder.getPosition());
                }
            });

        }

        /**
         * Asks for confirmation before deleting; Cancel only closes the dialog, and OK posts
         * DO_LIGHT_DEL with the slot's id.
         */
        private void showDel(final int postion) {
            final AlertDialog dialog = BaseDialog.creatDialog(LightControlActivity.this, R.layout.layout_dialog, Gravity.CENTER);
            TextView tv_dialog_title = dialog.getWindow().findViewById(R.id.tv_dialog_title);
            TextView tv_dialog_context = dialog.getWindow().findViewById(R.id.tv_dialog_context);
            TextView btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
            TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);
            tv_dialog_title.setText("提示");
            tv_dialog_context.setText("是否删除该时段?");
            tv_dialog_context.setVisibility(View.VISIBLE);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is saved before the post so the DO_LIGHT_DEL reply removes the
                    // confirmed row.
                    curpostion = postion;
                    dialog.dismiss();
                    HashMap<String, String> params = new HashMap<>();
                    // The server receives the slot's own id, while the local row is removed later
                    // by its index.
                    params.put("id", datas.get(postion).getId());
                    mode.sendPost(DeviceMode.DO_LIGHT_DEL, InterfaceData.DO_LIGHT_DEL, params);
                }
            });
        }
    }

}

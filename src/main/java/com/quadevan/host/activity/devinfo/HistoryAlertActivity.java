/*
 * Shows a device's alert history as a paged list and lets the user change the device's record
 * interval. initData reads the device id and current interval from the intent extras and requests
 * page 1. addListener then wires two things: the shared DeviceMode callback, which tells the list
 * reply from the interval reply by request code, and the refresh and load-more handlers that move
 * pageIndex. pageIndex and totalPage are shared between those handlers and the list reply: the
 * handlers advance or reset the page, and the reply records the server's page count and either
 * replaces or appends rows. The title's right button opens the interval dialog, and tapping a row
 * opens AlertDetailsActivity.
 */
package com.quadevan.host.activity.devinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.host.R;
import com.quadevan.host.entity.AlertEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 报警记录
 */
public class HistoryAlertActivity extends BaseActivity {
    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Empty list the adapter starts with, so no rows show until the first page arrives.
     */
    private List<AlertEntity.ListBean> datas = new ArrayList<>();
    private DeviceMode mode = null;
    private String devId = "";
    /**
     * 1-based number of the last requested page; onRefresh resets it to 1 and onLoadMore
     * increments it before sending.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count from the latest list reply. It is 0 until the first reply, so load-more does
     * nothing before then because pageIndex 1 is not below 0.
     */
    private int totalPage = 0;
    private HistorylistAdapter adapter = null;

    /**
     * Current record interval in minutes, as text. It prefills the dialog and is overwritten with
     * the user's entry once that entry is sent.
     */
    private String logTime = "";


    @Override
    protected int findViewByLayout() {
        return R.layout.activity_devinfo_historyalert;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mode = new DeviceMode(this);
        setImmerseLayout(baseTitle.layout_title, false);

        baseTitle.setRightTxt("设置");
        baseTitle.setTitleRigthColor(Color.WHITE);
        baseTitle.setRightLayoutVisibility2(View.VISIBLE);

        list.setDividerHeight(DisplayUtil.dip2px(HistoryAlertActivity.this, 10));
        adapter = new HistorylistAdapter(HistoryAlertActivity.this, datas, R.layout.item_devinfo_historyalert);
        list.setAdapter(adapter);

        // Without extras no request is sent and devId stays empty, so the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            devId = bundle.getString("id", "");
            // The interval defaults to "0" only when the key is absent from the extras.
            logTime = bundle.getString("logTime", "0");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", devId);
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", pageSize + "");
            mode.sendGet(DeviceMode.GET_ALERT_LIST, InterfaceData.GET_ALERT_LIST, params);
        }

    }

    @Override
    protected void addListener() {

        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int type) {
                // GET_ALERT_LIST is the list request and DO_ALERT_SETTIME is the interval post.
                // These codes must match the ones passed to sendGet and sendPost.
                if (DeviceMode.GET_ALERT_LIST == type) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        AlertEntity alertEntity = (AlertEntity) httpResult.getData();
                        // totalPage is updated even when the list is null, so load-more limits
                        // always follow the latest successful reply.
                        totalPage = alertEntity.getTotalPages();
                        List<AlertEntity.ListBean> mlist = alertEntity.getList();
                        if (mlist != null) {
                            // Page 1 replaces the rows, so a pull-to-refresh drops earlier pages;
                            // any later page is appended after the rows already shown.
                            if (1 == pageIndex) {
                                adapter.setData(mlist);
                            } else {
                                adapter.addData(mlist);
                            }
                        }
                    } else {
                        // Any state other than "1" is a failure, and the server's message is shown
                        // as is.
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (DeviceMode.DO_ALERT_SETTIME == type) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        ToastUtils.showToast("设置成功！", 100);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int type) {
                // A page that failed to load is asked for again by the next load-more.
                if (DeviceMode.GET_ALERT_LIST == type && pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, two load-mores request pages 2 and 3; a third finds 3
                // < 3 false and only closes the footer.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", devId);
                    params.put("pageIndex", pageIndex + "");
                    params.put("pageSize", pageSize + "");
                    mode.sendGet(DeviceMode.GET_ALERT_LIST, InterfaceData.GET_ALERT_LIST, params);
                    // The footer closes after a fixed 1500 ms whether or not the reply has
                    // arrived.
                    refreshLayout.finishLoadMore(1500);
                } else {
                    refreshLayout.finishLoadMore(100);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply take the setData branch, which replaces all
                // rows.
                pageIndex = 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("id", devId);
                params.put("pageIndex", pageIndex + "");
                params.put("pageSize", pageSize + "");
                mode.sendGet(DeviceMode.GET_ALERT_LIST, InterfaceData.GET_ALERT_LIST, params);
                refreshLayout.finishRefresh(1500, true);

            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;

            case R.id.btn_title_right2:
                setTimeDialog();
                break;
        }
    }

    /**
     * Builds the interval dialog, prefilled with logTime; OK sends the new minutes with
     * DO_ALERT_SETTIME, and Cancel just closes it.
     */
    private void setTimeDialog() {
        final AlertDialog dialog = BaseDialog.creatDialog(HistoryAlertActivity.this, R.layout.layout_dialog_setrecord, Gravity.CENTER);
        final EditText et_min = dialog.getWindow().findViewById(R.id.et_min);
        TextView btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        final TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);
        TextView tv_spaceTime = dialog.getWindow().findViewById(R.id.tv_spaceTime);
        btn_cancel.setTextColor(getResources().getColor(R.color.black_66));
        btn_ok.setTextColor(getResources().getColor(R.color.black_66));
        et_min.setText(logTime);
        tv_spaceTime.setText("当前间隔时间" + logTime + "分钟");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the EditText's Editable into a String.
                String min = "" + et_min.getText();
                // Empty input keeps the dialog open and shows a prompt instead of posting.
                if (!TextUtils.isEmpty(min)) {
                    // logTime takes the new value before the reply arrives, so reopening the
                    // dialog shows it even if the post fails.
                    logTime = min;
                    dialog.dismiss();
                    HashMap<String,String> params=new HashMap<>();
                    params.put("id",devId);
                    params.put("stateLogTime",min);
                    mode.sendPost(DeviceMode.DO_ALERT_SETTIME,InterfaceData.DO_ALERT_SETTIME,params);
                } else {
                    ToastUtils.showToast("请填写记录时间！", 100);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Binds each alert row: the time text, one tag per title part, tag colors chosen by the
     * exception flag, and a tap that opens the alert's details.
     */
    private class HistorylistAdapter extends CommonAdapter<AlertEntity.ListBean> {

        public HistorylistAdapter(Context context, List<AlertEntity.ListBean> mlist, int layoutId) {
            super(context, mlist, layoutId);
        }


        @Override
        public void convert(ViewHolder holder, final AlertEntity.ListBean data) {
            holder.setText(R.id.tv_time, data.getCreateTime());
            TagContainerLayout tagContainerLayout = holder.getView(R.id.taglayout);
            // The title is split on commas into one tag each; for example, "A,B" gives tags "A"
            // and "B".
            String[] title = data.getTitle().split(",");
            // Rows flagged "1" use a different background and text color pair from all other rows;
            // #4E92FD is the text color in one branch and the background in the other.
            if ("1".equals(data.getIsException())) {
                tagContainerLayout.setTagBackgroundColor(Color.parseColor("#EBF3FF"));
                tagContainerLayout.setTagTextColor(Color.parseColor("#4E92FD"));
            } else {
                tagContainerLayout.setTagBackgroundColor(Color.parseColor("#4E92FD"));
                tagContainerLayout.setTagTextColor(Color.parseColor("#FFFFFF"));
            }
            tagContainerLayout.setTags(Arrays.asList(title));

            holder.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps within FastDoubleClick's window are dropped, so only one
                    // details screen opens.
                    if (!FastDoubleClick.isClickAllowed()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Only the alert's id is passed to the details screen.
                    bundle.putString("id", data.getId());
                    mystartActivity(AlertDetailsActivity.class, bundle);
                }
            });

        }
    }
}

/*
 * Shows who a device is shared with, for the device id read from the launching intent in initData,
 * and fetches the list through a DeviceMode there and again on each pull-to-refresh. Every reply
 * reaches the single listener set in addListener and is routed by request code: a successful list
 * reply replaces the adapter's data, and a successful delete starts a new list fetch. addListener
 * uses mode, so it depends on initData having run first. If the intent has no extras, no first
 * fetch is sent, and a later refresh sends an empty id.
 */
package com.quadevan.host.activity.devinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.host.R;
import com.quadevan.host.entity.SharelistEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the users a device is shared with and lets a row be swiped open and deleted. GET_SHARE_LIST
 * loads the list and DO_SHARE_DEL deletes one entry; both answer through the single listener set in
 * addListener.
 */
public class SharelistActivity extends BaseActivity {

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    /**
     * Starts empty so the adapter has a list to bind before the first reply, and is replaced by
     * the server list on each successful load.
     */
    private List<SharelistEntity> datas = new ArrayList<>();
    private DeviceMode mode = null;
    private String devId = "";
    private SharelistAdapter adapter = null;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_devinfo_sharelist;
    }

    @Override
    protected void initData() {
        mode = new DeviceMode(this);
        setImmerseLayout(baseTitle.layout_title, false);
        adapter = new SharelistAdapter(this, datas, R.layout.item_devinfo_sharelist);
        list.setAdapter(adapter);
        // Only pull-to-refresh is used; onLoadMore just closes the indicator after 1500 ms.
        refreshLayout.setEnableLoadMore(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            devId = extras.getString("id", "");
            HashMap<String, String> maps = new HashMap<>();
            maps.put("id", devId);
            mode.sendGet(DeviceMode.GET_SHARE_LIST, InterfaceData.GET_SHARE_LIST, maps);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes 1.5 s after the pull, whether or not the reply has arrived,
                // and is marked successful either way.
                refreshLayout.finishRefresh(1500, true);
                HashMap<String, String> maps = new HashMap<>();
                maps.put("id", devId);
                mode.sendGet(DeviceMode.GET_SHARE_LIST, InterfaceData.GET_SHARE_LIST, maps);
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requesCode) {
                if (DeviceMode.GET_SHARE_LIST == requesCode) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // The reply's data is cast straight to a list of entries; on any state
                        // other than "1" the rows already shown stay as they were.
                        datas = (List<SharelistEntity>) httpResult.getData();
                        adapter.refreshData(datas);
                        // The no-data layout becomes the empty view only after the first
                        // successful load, so it appears only when a loaded list has no rows.
                        list.setEmptyView(layoutNodata);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (DeviceMode.DO_SHARE_DEL == requesCode) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // The reply does not say which share went, and other deletes or a refresh
                        // may have changed the rows since the tap, so the list is loaded again.
                        HashMap<String, String> maps = new HashMap<>();
                        maps.put("id", devId);
                        mode.sendGet(DeviceMode.GET_SHARE_LIST, InterfaceData.GET_SHARE_LIST, maps);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception error, int requesCode) {
                // Errors for both request codes show the same no-network toast, and the rows are
                // left untouched.
                ToastUtils.showToast(SharelistActivity.this.getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(SharelistActivity.this.getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_title_left) {
            onBackPressed();
        }
    }

    /**
     * Binds one share entry per row of item_devinfo_sharelist; rows are reused, so convert sets
     * every view it touches on each call.
     */
    class SharelistAdapter extends CommonAdapter<SharelistEntity> {

        public SharelistAdapter(Context context, List<SharelistEntity> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final SharelistEntity data) {
            ImageView ivPic = holder.getView(R.id.iv_mark);
            // The entry's headImg is a path on the server, so it is prefixed with
            // Constants.SERVERIP; the default head drawable is passed along with it.
            ImageLoadUtils.showImageViewCircle(SharelistActivity.this, R.drawable.default_head, Constants
                    .SERVERIP + data.getHeadImg(), ivPic);
            holder.setText(R.id.tv_userName, data.getNickname());
            holder.setText(R.id.tv_time, data.getCreateTime());
            // Both branches set visibility because a reused row may still show the marker from a
            // previous entry; INVISIBLE keeps the marker's space so the row layout does not shift.
            if ("1".equals(data.getIsOperation())) {
                holder.getView(R.id.tv_dev_state3).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_dev_state3).setVisibility(View.INVISIBLE);
            }
            SwipeMenuLayout swipemenu = holder.getView(R.id.swipemenu);
            TextView btnDelete = holder.getView(R.id.btnDelete);
            // The listener is set again on every bind so it captures this row's entry, not the one
            // a reused view last held.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes at once; the row itself only goes away when the reload after
                    // a successful delete replaces the list.
                    swipemenu.smoothClose();
                    HashMap<String, String> maps = new HashMap<>();
                    // Sends the share entry's own id, not devId.
                    maps.put("id", data.getId());
                    mode.sendPost(DeviceMode.DO_SHARE_DEL, InterfaceData.DO_SHARE_DEL, maps);
                }
            });
        }
    }

}

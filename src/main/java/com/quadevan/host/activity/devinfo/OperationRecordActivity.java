/*
 * Paged list of a device's operation log. getList asks DeviceMode for page pageIndex of size
 * pageSize, and the listener set in addListener shows the reply: page 1 replaces the adapter's
 * rows and later pages append, while totalPage from each reply limits load-more. Pull-to-refresh
 * resets to page 1; load-more advances one page and a failed request steps back again. initData
 * creates the DeviceMode that addListener uses, so it must run first.
 */
package com.quadevan.host.activity.devinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.host.R;
import com.quadevan.host.entity.OplogEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 操作记录
 */
public class OperationRecordActivity extends BaseActivity {

    private BaseTitleBar baseTitle;
    private ListView list;
    private SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter as its initial rows.
     */
    private List<OplogEntity.ListBean> datas = new ArrayList<>();
    private DeviceMode mode = null;
    private OplogAdapter adapter = null;
    private String devId = "";
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Zero until the first successful reply, so load-more does nothing before then. With 3 pages,
     * load-more fetches pages 2 and 3, then stops at pageIndex 3.
     */
    private int totalPage = 0;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_operation_record;
    }

    @Override
    protected void initView() {
        baseTitle = findViewById(R.id.baseTitle);
        list = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mode = new DeviceMode(this);
        setImmerseLayout(baseTitle.layout_title, false);
        adapter = new OplogAdapter(this, datas, R.layout.item_oplog);
        list.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The device id arrives under the key "id". Without extras no request is sent and the
            // list stays empty until a refresh, which then sends an empty id.
            devId = bundle.getString("id", "");
            getList();
        }
    }

    private void getList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", devId);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        mode.sendGet(DeviceMode.GET_OPLOG_LIST, InterfaceData.GET_OPLOG_LIST, params);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.btn_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object s, int type) {
                if (DeviceMode.GET_OPLOG_LIST == type) {
                    HttpResult httpResult = (HttpResult) s;
                    if ("1".equals(httpResult.getState())) {
                        OplogEntity oplogEntity = (OplogEntity) httpResult.getData();
                        // Refreshed on every reply, so a change in the server's page count takes
                        // effect on the next load-more.
                        totalPage = oplogEntity.getTotalPages();
                        List<OplogEntity.ListBean> mlist = oplogEntity.getList();
                        // A null list leaves the rows unchanged.
                        if (mlist != null) {
                            // Page 1 replaces the rows, later pages append.
                            if (1 == pageIndex) {
                                adapter.setData(mlist);
                            } else {
                                adapter.addData(mlist);
                            }
                        }
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int type) {
                // A page that failed to load is asked for again by the next load-more.
                if (DeviceMode.GET_OPLOG_LIST == type && pageIndex > 1) {
                    // E.g. a failed page 3 drops pageIndex to 2, so the next load-more asks for
                    // page 3 again.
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (pageIndex < totalPage) {
                    // pageIndex is raised before the request, so the response handler sees the
                    // page that was asked for.
                    pageIndex++;
                    getList();
                    // The footer closes after the given delay in milliseconds, not when the reply
                    // arrives; with no further page it closes almost at once.
                    refreshLayout.finishLoadMore(1500);
                } else {
                    refreshLayout.finishLoadMore(100);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList();
                // Reported as a success after 1.5 s whatever the request's outcome.
                refreshLayout.finishRefresh(1500, true);
            }
        });
    }

    /**
     * Binds each log entry's time, nickname and content into the three text views of item_oplog.
     */
    private class OplogAdapter extends CommonAdapter<OplogEntity.ListBean> {

        public OplogAdapter(Context context, List<OplogEntity.ListBean> mlist, int layoutId) {
            super(context, mlist, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OplogEntity.ListBean data) {
            holder.setText(R.id.tv_time, data.getCreateTime());
            holder.setText(R.id.tv_name, data.getNickname());
            holder.setText(R.id.tv_content, data.getContent());
        }
    }
}

/*
 * Shows the user's messages as a paged list whose rows swipe open to a delete button, with a
 * title-bar button that clears every message. initView creates the HomeMode that later steps use,
 * so it has to run before initData and addListener. initData sets up the title bar and adapter and
 * asks for page 1. addListener registers the one reply listener and the pull handlers: refresh
 * resets pageIndex to 1, and load-more steps it while it is below totalPage. Each delete records
 * isDelall and, for a single row, postion before sending, so the shared DO_MSG_DEL reply knows
 * what to remove locally.
 */
package com.quadevan.host.activity.home;

import android.content.Context;
import android.graphics.Color;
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
import com.common.myapplibrary.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.host.R;
import com.quadevan.host.entity.MessageEntity;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.HomeMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 消息列表
 * </pre>
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * List handed to the adapter when it is built; the clear-all click reads its size to decide
     * whether there is anything to delete.
     */
    private List<MessageEntity.MsgData> datas = new ArrayList<>();
    private MessageAdapter adapter = null;
    private HomeMode mode = null;
    /**
     * Tells the two kinds of DO_MSG_DEL reply apart: true means the pending delete was clear-all,
     * false means a single row. It is set before each delete request goes out.
     */
    private boolean isDelall;
    /**
     * Adapter position of the row whose single delete is pending. It holds one value at a time, so
     * it always reflects the most recent delete tap.
     */
    private int postion = 0;

    /**
     * 分页信息
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page, sent as the pageSize parameter.
     */
    private int pageSize = 10;
    /**
     * Page count from the latest successful list reply. It stays 0 until the first reply arrives,
     * so load-more sends nothing before then.
     */
    private int totalPage = 0;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_msg;
    }

    @Override
    protected void initView() {
        // Request helper bound to this activity; every request below goes through it and replies
        // come back to the listener set in addListener.
        mode = new HomeMode(this);
    }

    @Override
    protected void initData() {

        // Shows the second right-hand title button with white text; its clicks arrive in myClick
        // as btn_title_right2.
        titleBar.setRightTxt("全部清除");
        titleBar.setTitleRigthColor(Color.WHITE);
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        setImmerseLayout(titleBar.layout_title, false);

        // The adapter starts on datas and fills each row from item_home_msg.
        adapter = new MessageAdapter(this,datas,R.layout.item_home_msg);
        list.setAdapter(adapter);

        // Parameters are strings, so the ints are concatenated onto "" before being put.
        HashMap<String,String> params = new HashMap<>();
        params.put("pageIndex",""+pageIndex);
        params.put("pageSize",""+pageSize);
        // GET_MSG_LIST is the message list and DO_MSG_DEL is delete. Both replies reach the same
        // listener, so the codes must stay distinct.
        mode.sendGet(HomeMode.GET_MSG_LIST,InterfaceData.GET_MSG_LIST,params);
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                if(HomeMode.GET_MSG_LIST == requestCode){
                    HttpResult res = (HttpResult) result;
                    if("1".equals(res.getState())){
                        //成功
                        List<MessageEntity.MsgData> list = ((MessageEntity) res.getData()).getList();
                        // totalPage is refreshed on every successful page, so load-more always
                        // compares against the server's latest count.
                        totalPage = ((MessageEntity) res.getData()).getTotalPages();
                        if(list != null){
                            // Page 1, from the first load or a refresh, replaces the rows; later
                            // pages append. For example, with pageIndex 2 the ten new rows go
                            // after the first ten.
                            if( 1 == pageIndex){
                                adapter.setData(list);
                            }else{
                                adapter.addData(list);
                            }
                        }else{
                            // A null list from the server empties the adapter, so the empty view
                            // can show.
                            adapter.clear();
                        }
                    }else{
                        //失败
                        ToastUtils.showToast(res.getMsg(),100);
                    }
                    // Attached after every list reply, success or not, so the no-data layout
                    // appears whenever the adapter ends up empty.
                    list.setEmptyView(layoutNodata);
                }else if(HomeMode.DO_MSG_DEL == requestCode){
                    HttpResult res = (HttpResult) result;
                    if("1".equals(res.getState())){
                        //成功
                        if(isDelall){
                            // Clear-all succeeded: drop every row locally and reset the flag so a
                            // later single delete is not mistaken for clear-all.
                            adapter.clear();
                            isDelall = false;
                        }else{
                            // Single delete succeeded: remove only the row stored when its delete
                            // button was tapped.
                            adapter.removePosition(postion);
                        }
                    }else{
                        //失败
                        ToastUtils.showToast(res.getMsg(),100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // Errors and the no-network callback also attach the no-data layout, so an empty
                // list is never blank. A page that failed to load is asked for again by the next
                // load-more.
                if (HomeMode.GET_MSG_LIST == requestCode && pageIndex > 1) {
                    pageIndex--;
                }
                list.setEmptyView(layoutNodata);
                // Any failed request, list or delete, shows the no-network string.
                ToastUtils.showToast(MessageActivity.this.getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                list.setEmptyView(layoutNodata);
                ToastUtils.showToast(MessageActivity.this.getResources().getString(R.string.nonet),100);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // More pages exist only while pageIndex is below totalPage. With pageIndex 2 and
                // totalPage 3 this asks for page 3; after that 3 < 3 is false and further pulls
                // just close the footer.
                if(pageIndex < totalPage){
                    pageIndex = pageIndex+1;

                    HashMap<String,String> params = new HashMap<>();
                    params.put("pageIndex",""+pageIndex);
                    params.put("pageSize",""+pageSize);
                    mode.sendGet(HomeMode.GET_MSG_LIST,InterfaceData.GET_MSG_LIST,params);

                    // The footer closes after a fixed 1500 ms delay whether or not the reply has
                    // arrived; with no page left it closes after 100 ms.
                    refreshlayout.finishLoadMore(1500);
                }else{
                    refreshlayout.finishLoadMore(100);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1 so the success branch replaces the rows instead of appending.
                pageIndex = 1;

                HashMap<String,String> params = new HashMap<>();
                params.put("pageIndex",""+pageIndex);
                params.put("pageSize",""+pageSize);
                mode.sendGet(HomeMode.GET_MSG_LIST,InterfaceData.GET_MSG_LIST,params);

                refreshlayout.finishRefresh(1500, true);
            }
        });

    }

    /**
     * Handles the title bar's back button and its clear-all button.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                // Nothing to clear, so no request is sent.
                if(datas==null || datas.size() <= 0)return;

                // Set before sending so the DO_MSG_DEL reply takes the clear-all branch.
                isDelall = true;

                HashMap<String,String> params = new HashMap<>();
                // "all" deletes every message; the row delete button sends "single" together with
                // the message id.
                params.put("deleteType","all");//单个:single\清空:all
                mode.sendPost(HomeMode.DO_MSG_DEL,InterfaceData.DO_MSG_DEL,params);
                break;
            default:
                break;
        }

    }

    /**
     * 消息列表适配器
     */
    private class MessageAdapter extends CommonAdapter<MessageEntity.MsgData>{

        public MessageAdapter(Context context, List<MessageEntity.MsgData> datas, int layout) {
            super(context, datas, layout);
        }

        @Override
        public void convert(final ViewHolder holder, final MessageEntity.MsgData data) {
            // The message type picks the row title and icon; types other than share, op, warn and
            // apply set neither here.
            final SwipeMenuLayout swipemenu = holder.getView(R.id.swipemenu);
            TextView deleteBtn = holder.getView(R.id.btnDelete);
            ImageView markImage = holder.getView(R.id.iv_mark);

            String msgType = data.getMsgType();
            if("share".equals(msgType)) {
                holder.setText(R.id.tv_msg_titel, "权限分享");
                markImage.setImageResource(R.drawable.icon_msg_fenxiang);
            }else if("op".equals(msgType)) {
                holder.setText(R.id.tv_msg_titel, "操作记录");
                markImage.setImageResource(R.drawable.icon_msg_jilu);
            }else if("warn".equals(msgType)) {
                holder.setText(R.id.tv_msg_titel, "报警信息");
                markImage.setImageResource(R.drawable.icon_msg_baojing);
            }else if("apply".equals(msgType)) {
                holder.setText(R.id.tv_msg_titel, "申诉结果");
                markImage.setImageResource(R.drawable.icon_msg_reslut);
            }

            // Creation time and message body are shown as the server sends them.
            holder.setText(R.id.tv_time,data.getCreateTime());
            holder.setText(R.id.tv_host_info,data.getContent());

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mark this as a single delete and close the swipe menu, then store the row
                    // position before the request goes out so the reply can remove the right row.
                    isDelall = false;
                    swipemenu.smoothClose();
                    postion = holder.getPosition();

                    HashMap<String,String> params = new HashMap<>();
                    params.put("deleteType","single");//单个:single\清空:all
                    params.put("id",data.getId());
                    mode.sendPost(HomeMode.DO_MSG_DEL,InterfaceData.DO_MSG_DEL,params);
                }
            });
        }
    }
}

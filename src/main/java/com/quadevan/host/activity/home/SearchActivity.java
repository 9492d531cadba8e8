/*
 * Searches devices by name and shows the results as a paged list. Pressing the keyboard's search
 * action hides the keyboard and asks for page 1 of GET_DEV_LIST with the trimmed input;
 * pull-to-refresh repeats that from page 1, and load-more asks for the next page while pageIndex
 * is below totalPage. All replies reach one listener, which fills or clears the adapter, and each
 * row shows the device image, name, CPU readings, tag badge and state label. mode is created in
 * initData, so initData has to run before addListener uses it. Tapping a row opens DevinfoActivity
 * with that device's id.
 */
package com.quadevan.host.activity.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.host.R;
import com.quadevan.host.activity.devinfo.DevinfoActivity;
import com.quadevan.host.entity.DevlistEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.HomeMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 主机搜索
 * </pre>
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * List given to the adapter when it is built; row clicks read the device id from it by
     * position.
     */
    private List<DevlistEntity.ListBean> datas = new ArrayList<>();
    private DevlistAdapter adapter = null;
    private HomeMode mode = null;

    /**
     * 分页信息
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page, sent as the pageSize parameter.
     */
    private int pageSize = 10;
    /**
     * Page count from the latest successful search. It stays 0 until a search succeeds, so
     * load-more sends nothing before one.
     */
    private int totalPage = 0;

    @Override
    protected int findViewByLayout() {
        // Layout inflated for this screen.
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The request helper is created here rather than in initView, and addListener registers
        // its reply listener on it.
        mode = new HomeMode(this);
        setImmerseLayout(layoutTitle, false);
        // The adapter starts on datas and fills each row from item_home_devlist.
        adapter = new DevlistAdapter(this,datas,R.layout.item_home_devlist);
        list.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                // Only GET_DEV_LIST, the device search, is handled. Page 1 replaces the rows, later
                // pages append, and a null list clears them. A state other than "1" shows the
                // server's message instead.
                if(HomeMode.GET_DEV_LIST == requestCode){
                    HttpResult res = (HttpResult) result;
                    if("1".equals(res.getState())){
                        //成功
                        totalPage = ((DevlistEntity) res.getData()).getTotalPages();

                        List<DevlistEntity.ListBean> list = ((DevlistEntity) res.getData()).getList();
                        if(list != null){
                            if( 1 == pageIndex){
                                adapter.setData(list);
                            }else{
                                adapter.addData(list);
                            }
                        }else{
                            adapter.clear();
                        }
                    }else{
                        //失败
                        ToastUtils.showToast(res.getMsg(),100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // A page that failed to load is asked for again by the next load-more.
                if (HomeMode.GET_DEV_LIST == requestCode && pageIndex > 1) {
                    pageIndex--;
                }
                // Failed search requests show the no-network string.
                ToastUtils.showToast(SearchActivity.this.getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                // Without a network only a toast is shown; this screen attaches no empty view.
                ToastUtils.showToast(SearchActivity.this.getResources().getString(R.string.nonet),100);
            }
        });

        //跳转详情界面
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // DevinfoActivity gets a one-element id list together with index 0, the position
                // of that id in the list.
                List<String> list = new ArrayList<>();
                list.add(datas.get(position).getId());

                Bundle bundle = new Bundle();
                bundle.putInt("index",0);
                // The ArrayList built above is Serializable, so the cast succeeds.
                bundle.putSerializable("list", (Serializable) list);
                mystartActivity(DevinfoActivity.class, bundle);
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false so the
                // EditText keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    ((InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    //获取输入的内容
                    String deviceName = etInput.getText().toString().trim();
                    // A blank or all-space input sends nothing and asks the user for a keyword.
                    if(!TextUtils.isEmpty(deviceName)){
                        //新的搜索从第一页开始
                        pageIndex = 1;
                        HashMap<String,String> params = new HashMap<>();
                        params.put("deviceName",deviceName);
                        params.put("pageIndex",""+pageIndex);
                        params.put("pageSize",""+pageSize);
                        // The current text is sent as deviceName along with the paging values.
                        mode.sendGet(HomeMode.GET_DEV_LIST, InterfaceData.GET_DEV_LIST,params);
                    }else{
                        ToastUtils.showToast("请输入关键词",100);
                    }

                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is asked for only while pageIndex is below totalPage and the box
                // is not blank. With pageIndex 1, totalPage 4 and the text "abc", this sends page
                // 2 for "abc" from whatever the box holds now.
                if(pageIndex < totalPage){
                    //获取输入的内容
                    String deviceName = etInput.getText().toString().trim();
                    if(!TextUtils.isEmpty(deviceName)){
                        pageIndex = pageIndex+1;
                        HashMap<String,String> params = new HashMap<>();
                        params.put("deviceName",deviceName);
                        params.put("pageIndex",""+pageIndex);
                        params.put("pageSize",""+pageSize);
                        mode.sendGet(HomeMode.GET_DEV_LIST,InterfaceData.GET_DEV_LIST,params);
                    }
                    // The footer closes after a fixed 1500 ms even when blank input meant no
                    // request was sent.
                    refreshlayout.finishLoadMore(1500);
                }else{
                    refreshlayout.finishLoadMore(100);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // pageIndex is reset even when blank input means no request is sent.
                pageIndex = 1;

                //获取输入的内容
                String deviceName = etInput.getText().toString().trim();
                if(!TextUtils.isEmpty(deviceName)){
                    HashMap<String,String> params = new HashMap<>();
                    params.put("deviceName",deviceName);
                    params.put("pageIndex",""+pageIndex);
                    params.put("pageSize",""+pageSize);
                    mode.sendGet(HomeMode.GET_DEV_LIST,InterfaceData.GET_DEV_LIST,params);
                }

                // The header closes after 1500 ms and is reported as a success, whatever the
                // reply.
                refreshlayout.finishRefresh(1500, true);
            }
        });

    }

    /**
     * Only the back button is bound here; it leaves the screen.
     */
    @OnClick(R.id.btn_back)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 主机列表适配器
     */
    private class DevlistAdapter extends CommonAdapter<DevlistEntity.ListBean>{

        public DevlistAdapter(Context context, List<DevlistEntity.ListBean> datas, int layout) {
            super(context, datas, layout);
        }

        @Override
        public void convert(ViewHolder holder, DevlistEntity.ListBean data) {
            //主机图片和名称
            holder.setImageByUrl(R.id.iv_dev_img, Constants.SERVERIP+data.getCoverImg());
            holder.setText(R.id.tv_dev_titel,data.getDeviceName());
            //在线/断电状态
            TextView tg_state1 = holder.getView(R.id.tv_dev_state1);
            TextView tg_state2 = holder.getView(R.id.tv_dev_state2);
            TextView tg_state3 = holder.getView(R.id.tv_dev_state3);

            //CPU使用情况
            TextView tv_host_info = holder.getView(R.id.tv_host_info);
            TextView tv_host_info2 = holder.getView(R.id.tv_host_info2);
            String cpuNum = data.getCpuNum();
            tv_host_info.setText(data.getCpuNameA()+ " : " +data.getCpuValueA());
            // The second CPU reading shows only when cpuNum parses to more than 1. For "2" it
            // reads "| nameB : valueB"; for "1" or an empty value it is hidden. A non-numeric
            // cpuNum makes parseInt throw NumberFormatException.
            if(!TextUtils.isEmpty(cpuNum) && Integer.parseInt(cpuNum)>1){
                tv_host_info2.setVisibility(View.VISIBLE);
                tv_host_info2.setText("| "+data.getCpuNameB()+ " : " +data.getCpuValueB());
            }else{
                tv_host_info2.setVisibility(View.GONE);
            }

            //主机标记
            ImageView iv_mark = holder.getView(R.id.iv_mark);
            // "overdue" and "claim" each show their own badge; any other tag, null included, hides
            // the badge.
            String tag = data.getTag();
            if("overdue".equals(tag)){
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.drawable.icon_nomoney_mark);
            }else if("claim".equals(tag)){
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.drawable.icon_noclaim_mark);
            }else{
                iv_mark.setVisibility(View.GONE);
            }

            //主机状态
            String state = data.getState();
            int state_pos = -1;
            switch (state) {
                case  "normal":
                    //主机在线状态
                    state_pos = 0;
                    break;
                case  "isExpire":
                    //主机欠费状态
                    state_pos = 1;
                    break;
                case  "powerDown":
                    //主机断电状态
                    state_pos = 2;
                    break;
                case  "noNetWork":
                    //主机断网状态
                    state_pos = 3;
                    break;
                case  "exception":
                    //主机异常状态
                    state_pos = 4;
                    break;
                case  "powerOff":
                    //关机
                    state_pos = 5;
                    break;
            }

            // Each case loads an icon and sets its bounds to its minimum size, because
            // setCompoundDrawables draws with the bounds the drawable already has. It then puts
            // the icon left of the status text; only tv_dev_state1 is written.
            switch (state_pos) {
                case  0:
                    //在线0正常
                    Drawable drawable = SearchActivity.this.getResources().getDrawable(R.drawable.icon_home_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tg_state1.setCompoundDrawables(drawable, null, null, null);
                    tg_state1.setText("正常");
                    break;
                case  1:
                    //欠费
                    Drawable drawable1 = SearchActivity.this.getResources().getDrawable(R.drawable.icon_home_nomoney);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    tg_state1.setCompoundDrawables(drawable1, null, null, null);
                    tg_state1.setText("欠费");
                    break;
                case  2:
                    //断电2异常
                    Drawable drawable2 = SearchActivity.this.getResources().getDrawable(R.drawable.icon_home_nopower);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tg_state1.setCompoundDrawables(drawable2, null, null, null);
                    tg_state1.setText("断电");
                    break;
                case  3:
                    //断网3异常
                    Drawable drawable3 = SearchActivity.this.getResources().getDrawable(R.drawable.icon_home_nopower);
                    drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                    tg_state1.setCompoundDrawables(drawable3, null, null, null);
                    tg_state1.setText("异常");
                    break;
                case  4:
                    //异常4异常
                    Drawable drawable4 = SearchActivity.this.getResources().getDrawable(R.drawable.icon_home_alert);
                    drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                    tg_state1.setCompoundDrawables(drawable4, null, null, null);
                    tg_state1.setText("异常");
                    break;
                case  5:
                    //关机
                    Drawable drawable5 = SearchActivity.this.getResources().getDrawable(R.drawable.icon_home_off);
                    drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
                    tg_state1.setCompoundDrawables(drawable5, null, null, null);
                    tg_state1.setText("关机");
                    break;
            }
        }
    }
}

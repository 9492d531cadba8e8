/*
 * Shows the signed-in user's devices as a paged list that refreshes on pull-down and loads more on
 * pull-up, and sends the header buttons to the message, search and add-device screens. Every
 * server call goes through one HomeMode instance, and every reply comes back through a single
 * BackDataLisener that tells replies apart by their request tag. The shared pageIndex and
 * totalPage fields decide whether a device-list reply replaces the adapter's rows or extends them.
 * A stored u_token gates the network work: without one the list is hidden and header taps open
 * LoginActivity. A local broadcast receiver, registered in initData and unregistered in onDestroy,
 * reloads the first page when it is triggered.
 */
package com.quadevan.host.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.host.R;
import com.quadevan.host.activity.devinfo.DevinfoActivity;
import com.quadevan.host.activity.home.InputdevActivity;
import com.quadevan.host.activity.home.MessageActivity;
import com.quadevan.host.activity.home.ScannerActivity;
import com.quadevan.host.activity.home.SearchActivity;
import com.quadevan.host.activity.login.LoginActivity;
import com.quadevan.host.entity.DevDetailsListEntity;
import com.quadevan.host.entity.DevlistEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.jpush.OfflineReceiver;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.HomeMode;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends BaseFrament {
    /**
     * Holds the empty-state hint: the clickable add prompt from initLabel, or the plain "暂无设备"
     * text that onResume sets for accounts that are not members.
     */
    @BindView(R.id.tv_nodev)
    TextView tvNodev;
    @BindView(R.id.btn_msg)
    ImageView btnMsg;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.btn_serach)
    TextView btnSerach;
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.list_dev)
    ListView listDev;
    /**
     * Given to the list as its empty view after each device-list reply, error or no-network
     * callback.
     */
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_red)
    View viewRed;

    /**
     * List handed to the adapter when it is built. The row-click handler reads the tapped device
     * from here by position.
     */
    private List<DevlistEntity.ListBean> datas = new ArrayList<>();
    private DevlistAdapter adapter = null;
    /**
     * One model instance carries every request from this fragment, so all replies reach the
     * listener set in addListener.
     */
    private HomeMode mode = null;
    private int pageIndex = 1;//请求数据页码
    private int pageSize = 10;//请求数据页数量
    /**
     * Taken from each successful device-list reply. Load-more asks for another page only while
     * pageIndex is below this value.
     */
    private int totalPage = 0;//一共多少页

    private LocalBroadcastManager localBroadcastManager = null;
    /**
     * Kept in a field so onDestroy can unregister the same instance that initData registered.
     */
    private LoginReceiver loginReceiver = null;

    /**
     * Built by showPop on its first call and reused for later taps, so its layout and listeners
     * are created only once.
     */
    BubbleDialog mBubbleDialog = null;


    /**
     * Fills the empty-state hint before any data arrives. onResume may later replace it, depending
     * on the stored account type.
     */
    @Override
    protected void initView() {
        initLabel();
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initData() {
        // The receiver is registered before the first request goes out, so a reload broadcast sent
        // from here on is not missed.
        loginReceiver = new LoginReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter localIntentFilter = new IntentFilter(LoginReceiver.ACTION_FLAG);
        localBroadcastManager.registerReceiver(loginReceiver, localIntentFilter);

        mode = new HomeMode(getActivity());
        setImmerseLayout(layoutTitle, false);
        // The adapter wraps the datas field and inflates item_home_devlist for each row.
        adapter = new DevlistAdapter(getActivity(), datas, R.layout.item_home_devlist );
        listDev.setAdapter(adapter);
        // This branch runs only when a token exists and requests the first page. Without a token
        // the empty layout shows at once.
        if(!isLoggedOut()){
            listDev.setVisibility(View.VISIBLE);
            layout_nodata.setVisibility(View.GONE);
            HashMap<String, String> map = new HashMap<>();
            // Paging values are sent as strings: pageIndex 1 and pageSize 10 become "1" and "10".
            map.put("pageIndex", pageIndex + "");
            map.put("pageSize", pageSize+"");
            mode.sendGet(HomeMode.GET_DEV_LIST, InterfaceData.GET_DEV_LIST, map);
        }else{
            listDev.setVisibility(View.GONE);
            layout_nodata.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // These checks run only when a token is stored. Only "member" gets the add button and the
        // tappable hint; admin types lose the message button.
        if(!isLoggedOut()){
            String u_type = (String) SharedPreferencesUtils.getParam("u_type", "");
            if("member".equals(u_type)){
                btnAdd.setVisibility(View.VISIBLE);
                initLabel();
            }else{
                btnAdd.setVisibility(View.INVISIBLE);
                tvNodev.setText("暂无设备");
            }

            if("admin".equals(u_type) || "administrator".equals(u_type)){
                btnMsg.setVisibility(View.INVISIBLE);
            }else{
                btnMsg.setVisibility(View.VISIBLE);
            }
            // GET_READ_NUM returns the unread count that drives the red dot in onSuccess.
            mode.sendGet(HomeMode.GET_READ_NUM, InterfaceData.GET_READ_NUM, null, false);
            //验证登录状态
            String u_token = (String) SharedPreferencesUtils.getParam("u_token", "");
            // The stored token is sent so the server can say whether it is still valid. The
            // DO_LOGIN_STATE branch of onSuccess acts on the answer.
            HashMap<String, String> params = new HashMap<>();
            params.put("token", u_token);
            mode.sendGet(HomeMode.DO_LOGIN_STATE, InterfaceData.DO_LOGIN_STATE, params, false);
        }else{
            // With no token both buttons stay visible, and tapping either one leads to
            // LoginActivity through myClick.
            btnMsg.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(loginReceiver);
    }

    @Override
    protected void addListener() {
        listDev.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Handling continues only when isClickAllowed returns true; otherwise the tap
                // is dropped.
                if (!FastDoubleClick.isClickAllowed()) {
                    return;
                }
                // Only devices with isCheck "1" request details; the GET_DEV_DETAILSLIST response
                // opens DevinfoActivity.
                if("1".equals(datas.get(position).getIsCheck())){//1--可查看
                    HashMap<String, String> map = new HashMap<>();
                    // The device id from the tapped row is the only parameter of the details
                    // request.
                    map.put("id", datas.get(position).getId());
                    mode.sendGet(HomeMode.GET_DEV_DETAILSLIST, InterfaceData.GET_DEV_DETAILSLIST, map);
                }else{
                    ToastUtils.showToast("无权限查看该设备！", 100);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageIndex 2 and totalPage 3 this sends page 3. At pageIndex 3 the
                // else branch only closes the footer, and no request is made.
                if (pageIndex < totalPage) {
                    pageIndex++;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("pageIndex", pageIndex + "");
                    map.put("pageSize", pageSize+"");
                    mode.sendGet(HomeMode.GET_DEV_LIST, InterfaceData.GET_DEV_LIST, map);
                    // The footer closes after a fixed 1500 ms, not when the reply arrives, so it
                    // may close before the new rows appear.
                    refreshLayout.finishLoadMore(1500);
                }else{
                    refreshLayout.finishLoadMore(100);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the GET_DEV_LIST response replace the list instead of
                // appending to it.
                pageIndex = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("pageIndex", pageIndex + "");
                map.put("pageSize", pageSize+"");
                mode.sendGet(HomeMode.GET_DEV_LIST, InterfaceData.GET_DEV_LIST, map);
                // The refresh header also closes on a fixed 1500 ms timer, regardless of how the
                // request turns out.
                refreshLayout.finishRefresh(1500, true);
            }
        });

        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object object, int tag) {
                if (HomeMode.GET_READ_NUM == tag) {//未读消息
                    HttpResult result = (HttpResult) object;
                    if ("1".equals(result.getState())) {
                        // The data is cast to Integer, so an unread count of 0 hides the red dot
                        // and any positive count, such as 3, shows it.
                        if((Integer)result.getData()>0){
                            viewRed.setVisibility(View.VISIBLE);
                        }else{
                            viewRed.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }  else if (HomeMode.GET_DEV_LIST == tag) {//请求设备列表数据
                    HttpResult result = (HttpResult) object;
                    if ("1".equals(result.getState())) {
                        // totalPage is stored before the rows are applied, so the next load-more
                        // checks against the count from this reply.
                        totalPage = ((DevlistEntity) result.getData()).getTotalPages();
                        // This local list shadows the field of the same name. The rows reach the
                        // screen only through the adapter calls below.
                        List<DevlistEntity.ListBean> datas = ((DevlistEntity) result.getData()).getList();
                        if (datas != null) {
                            // Page 1 replaces the rows and later pages append to them. After a
                            // refresh or a receiver reload, the old rows are therefore dropped,
                            // and a null list clears the adapter completely.
                            if (1 == pageIndex) {
                                adapter.setData(datas);
                            } else {
                                adapter.addData(datas);
                            }
                        } else {
                            adapter.clear();
                        }
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                    // Set after every device-list reply, successful or not, so an empty adapter
                    // shows layout_nodata instead of a blank list.
                    listDev.setEmptyView(layout_nodata);
                } else if (HomeMode.GET_DEV_DETAILSLIST == tag) {//请求设备详情数据列表数据
                    HttpResult result = (HttpResult) object;
                    if ("1".equals(result.getState())) {
                        Bundle bundle = new Bundle();
                        // Only the index and the details list travel to DevinfoActivity. The list
                        // is cast to Serializable so the bundle can carry it.
                        bundle.putInt("index", ((DevDetailsListEntity) result.getData()).getIndex());
                        bundle.putSerializable("list", (Serializable) ((DevDetailsListEntity) result.getData()).getList());
                        mystartActivity(DevinfoActivity.class,bundle);
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }else if (HomeMode.DO_LOGIN_STATE == tag) {
                    HttpResult result = (HttpResult) object;
                    if("1".equals(result.getState())){
                        // Any successful reply whose data is not the string "1" counts as a lapsed
                        // login.
                        if(!"1".equals(result.getData())){//登录状态失效，通知退出
                            Intent intent = new Intent();
                            // The broadcast goes through the local broadcast manager, so it
                            // reaches only receivers registered there for
                            // OfflineReceiver.ACTION_FLAG.
                            intent.setAction(OfflineReceiver.ACTION_FLAG);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        }
                    }else{
                        ToastUtils.showToast(result.getMsg() , 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int tag) {
                // Errors and the no-network case also set the empty view, so an empty list shows
                // layout_nodata rather than a blank area. A page that failed to load is asked for
                // again by the next load-more.
                if (HomeMode.GET_DEV_LIST == tag && pageIndex > 1) {
                    pageIndex--;
                }
                listDev.setEmptyView(layout_nodata);
                ToastUtils.showToast(getResources().getString(R.string.nonet) , 100);
            }

            @Override
            public void onNet() {
                // Shows the same empty view and toast as onError, but it does not change
                // pageIndex.
                listDev.setEmptyView(layout_nodata);
                ToastUtils.showToast(getResources().getString(R.string.nonet) , 100);
            }
        });

    }

    /**
     * Builds the two-line hint and appends a blue, non-underlined clickable "添加" span. The
     * LinkMovementMethod set at the end is what lets the span receive taps.
     */
    private void initLabel(){
        tvNodev.setText("还没有添加设备\n请点击右上角");

        SpannableString sp = new SpannableString(" “添加” ");

        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The tap only clears the highlight color so no colored block stays behind; it
                // opens nothing.
                tvNodev.setHighlightColor(getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉文字的下划线
                ds.setColor(getResources().getColor(R.color.blue));
            }
        }, 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appending keeps the text set just above and adds the span after it. Calling initLabel
        // again resets the text first, so the span is never added twice.
        tvNodev.append(sp);
        tvNodev.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick({R.id.btn_msg, R.id.btn_add, R.id.btn_serach})
    public void myClick(View v) {
        if (!FastDoubleClick.isClickAllowed()) {
            return;
        }
        if(isLoggedOut()){
            mystartActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_msg://消息
                mystartActivity(MessageActivity.class);
                break;
            case R.id.btn_add://添加

                // The add button opens a menu rather than a screen; the chosen entry then opens
                // the scanner or the manual input screen.
                showPop(v);

                break;
            case R.id.btn_serach://搜索

                mystartActivity(SearchActivity.class);

                break;
        }
    }

    /**
     * Shows the add menu as a bubble below the tapped view. The dialog, the inflated pop_add
     * layout and both button listeners are built only on the first call and reused after that.
     */
    private void showPop(View anchorView){
        if(mBubbleDialog == null){
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_add, null);

            BubbleLayout bubbleLayout = new BubbleLayout(getActivity());

            // The arrow length and width, the corner radius and the shadow radius are given in dp
            // and passed through Util.dpToPx before use.
            bubbleLayout.setLookLength(Util.dpToPx(getActivity(), 10));
            bubbleLayout.setLookWidth(Util.dpToPx(getActivity(), 10));
            bubbleLayout.setBubbleRadius(Util.dpToPx(getActivity(), 5));
            bubbleLayout.setShadowRadius(Util.dpToPx(getActivity(), 5));

            // Anchored to the first view that opened it, placed at the bottom and shifted up by 3
            // dp. Later calls keep that first anchor, because the dialog is not rebuilt.
            mBubbleDialog = new BubbleDialog(getActivity())
                    .addContentView(customView)
                    .setClickedView(anchorView)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setBubbleLayout(bubbleLayout)
                    .setOffsetY(Util.dpToPx(getActivity(), -3))
                    .calBar(true);

            mBubbleDialog.getWindow().setWindowAnimations(R.style.popmenu_animation);

            TextView btn_scan = customView.findViewById(R.id.btn_scan);
            TextView btn_input = customView.findViewById(R.id.btn_input);

            // Each menu entry dismisses the bubble before it opens its screen, so the menu is not
            // still open when the user comes back.
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBubbleDialog.dismiss();
                    mystartActivity(ScannerActivity.class);


                }
            });
            btn_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBubbleDialog.dismiss();
                    mystartActivity(InputdevActivity.class);
                }
            });
        }
        mBubbleDialog.show();
    }

    //未保存token时返回true
    private boolean isLoggedOut(){
        // The empty-string default means a missing token and an empty token both count as logged
        // out.
        return TextUtils.isEmpty((String) SharedPreferencesUtils.getParam("u_token", ""));
    }

    /**
     * Reloads page 1 whenever a "com.quadevan.login" local broadcast arrives; the log text marks this
     * as the offline refresh.
     */
    public class LoginReceiver extends BroadcastReceiver {
        public static final String ACTION_FLAG = "com.quadevan.login";

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.v("TAG---","下线刷新...");
            pageIndex = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("pageIndex", pageIndex + "");
            map.put("pageSize", pageSize+"");
            mode.sendGet(HomeMode.GET_DEV_LIST, InterfaceData.GET_DEV_LIST, map);
        }
    }

    /**
     * Binds one device row: cover image, name, CPU readings, the view and operate permission
     * icons, a tag mark, and the state icon with its label.
     */
    private class DevlistAdapter extends CommonAdapter<DevlistEntity.ListBean> {

        public DevlistAdapter(Context context, List<DevlistEntity.ListBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, DevlistEntity.ListBean data) {
            // The cover address is formed by putting Constants.SERVERIP in front of the row's
            // cover path.
            holder.setImageByUrl(R.id.iv_dev_img, Constants.SERVERIP + data.getCoverImg());
            holder.setText(R.id.tv_dev_titel, data.getDeviceName());
            TextView tv_dev_state1 = holder.getView(R.id.tv_dev_state1);
            TextView tv_dev_state2 = holder.getView(R.id.tv_dev_state2);
            TextView tv_dev_state3 = holder.getView(R.id.tv_dev_state3);
            TextView tv_host_info = holder.getView(R.id.tv_host_info);
            TextView tv_host_info2 = holder.getView(R.id.tv_host_info2);
            String numCpu = data.getCpuNum();
            tv_host_info.setText(data.getCpuNameA()+" : "+data.getCpuValueA());
            // The second CPU reading shows only when cpuNum parses above 1: "2" shows it, while
            // "1" or an empty value hides it. Visibility is set in both branches because list rows
            // are reused.
            if(!TextUtils.isEmpty(numCpu) && Integer.parseInt(numCpu) > 1){
                tv_host_info2.setVisibility(View.VISIBLE);
                tv_host_info2.setText("| "+data.getCpuNameB()+" : "+data.getCpuValueB());
            }else{
                tv_host_info2.setVisibility(View.GONE);
            }


            ImageView iv_mark = holder.getView(R.id.iv_mark);

            String isOperation = data.getIsOperation();//1--可操作
            String isCheck = data.getIsCheck();//1--可查看
            if("1".equals(isCheck)){
                Drawable drawable = getResources().getDrawable(R.drawable.icon_home_canlook);
                // setCompoundDrawables draws only drawables that already have bounds, so each icon
                // is first given its own minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                tv_dev_state2.setCompoundDrawables(drawable, null, null, null);
            }else{
                Drawable drawable = getResources().getDrawable(R.drawable.icon_home_nocanlook);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                tv_dev_state2.setCompoundDrawables(drawable, null, null, null);
            }
            if("1".equals(isOperation)){
                Drawable drawable = getResources().getDrawable(R.drawable.icon_home_canop);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                tv_dev_state3.setCompoundDrawables(drawable, null, null, null);
            }else{
                Drawable drawable = getResources().getDrawable(R.drawable.icon_home_nocanop);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                tv_dev_state3.setCompoundDrawables(drawable, null, null, null);
            }

            //tag；null--没标记，claim--查封，overdue--欠费
            String tag = data.getTag();
            // A null or unknown tag hides the mark, so a reused row does not keep the mark of the
            // device it showed before.
            if("overdue".equals(tag)){
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.drawable.icon_nomoney_mark);
            }else if("claim".equals(tag)){
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.drawable.icon_noclaim_mark);
            }else{
                iv_mark.setVisibility(View.GONE);
            }

            //设备状态 正常--normal 欠费--isExpire 断电--powerDown 断网--noNetWork 异常--exception 关机--powerOff
            String state = data.getState();
            // Each of the six known states sets both the icon and the label. A value that matches
            // no case leaves both as they were.
            switch (state){
                case "normal":
                    Drawable d1 = getResources().getDrawable(R.drawable.icon_home_normal);
                    d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight()); //设置边界
                    tv_dev_state1.setCompoundDrawables(d1, null, null, null);
                    tv_dev_state1.setText("正常");
                    break;
                case "isExpire":
                    Drawable d2 = getResources().getDrawable(R.drawable.icon_home_nomoney);
                    d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight()); //设置边界
                    tv_dev_state1.setCompoundDrawables(d2, null, null, null);
                    tv_dev_state1.setText("欠费");
                    break;
                case "powerDown":
                    Drawable d3 = getResources().getDrawable(R.drawable.icon_home_nopower);
                    d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight()); //设置边界
                    tv_dev_state1.setCompoundDrawables(d3, null, null, null);
                    tv_dev_state1.setText("断电");
                    break;
                case "noNetWork":
                    Drawable d4 = getResources().getDrawable(R.drawable.icon_home_nonet);
                    d4.setBounds(0, 0, d4.getMinimumWidth(), d4.getMinimumHeight()); //设置边界
                    tv_dev_state1.setCompoundDrawables(d4, null, null, null);
                    tv_dev_state1.setText("断网");
                    break;
                case "exception":
                    Drawable d5 = getResources().getDrawable(R.drawable.icon_home_alert);
                    d5.setBounds(0, 0, d5.getMinimumWidth(), d5.getMinimumHeight()); //设置边界
                    tv_dev_state1.setCompoundDrawables(d5, null, null, null);
                    tv_dev_state1.setText("异常");
                    break;
                case "powerOff":
                    Drawable d6 = getResources().getDrawable(R.drawable.icon_home_off);
                    d6.setBounds(0, 0, d6.getMinimumWidth(), d6.getMinimumHeight()); //设置边界
                    tv_dev_state1.setCompoundDrawables(d6, null, null, null);
                    tv_dev_state1.setText("关机");
                    break;
            }



        }
    }
}

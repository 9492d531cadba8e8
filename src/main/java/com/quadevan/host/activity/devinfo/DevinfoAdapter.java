/*
 * Drives a seven-row device detail screen in a RecyclerView: each fixed position has its own view
 * type and layout, and onBindViewHolder fills that row from one shared DevdetailsEntity snapshot.
 * A single click listener dispatches on view id. Control clicks check the entity's permission
 * flags, then either open a confirmation or input dialog or send a parameter map through
 * DeviceMode.sendPost; other clicks start detail activities. The player flags isLoop, isPlay and
 * isUcard are seeded when row four binds and flipped locally after each matching click.
 * refreshDate swaps in a new snapshot and rebinds every row, which reseeds those flags.
 */
package com.quadevan.host.activity.devinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.host.R;
import com.quadevan.host.activity.WebInfoActivity;
import com.quadevan.host.entity.DevdetailsEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;

import java.util.HashMap;

import ren.qinc.numberbutton.NumberButton;

/**
 * Holds no item list: getItemCount and getItemViewType hard-wire seven rows. The entity given to
 * the constructor, and later to refreshDate, is the whole data source for every row.
 */
public class DevinfoAdapter extends RecyclerView.Adapter {
    /**
     * These view-type constants double as row positions 0 to 6, because getItemViewType returns
     * the position itself. Reordering rows means changing these values and the matching branches
     * in onCreateViewHolder and onBindViewHolder together.
     */
    public static final int ITEM_ONE = 0;
    public static final int ITEM_TWO = 1;
    public static final int ITEM_THREE = 2;
    /**
     * The second CPU block uses this type. It inflates the same layout as ITEM_THREE but is bound
     * from getCpuB, and it is collapsed when the device reports only one CPU.
     */
    public static final int ITEM_THREE_TWO = 3;
    public static final int ITEM_FORUR = 4;
    public static final int ITEM_FIVE = 5;
    public static final int ITEM_SIX = 6;
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Height in pixels of the row-one device image. A one-shot layout listener writes it during
     * the ITEM_ONE bind, so it stays 0 until that row has been laid out.
     */
    private int imageHeight = 0;
    /**
     * Mirrors the device's play mode so the next tap knows which command to send. The row-four
     * bind seeds it from controller data, and each mode click inverts it after sending.
     */
    private boolean isLoop = false;//false:播放单曲 true:播放列表
    /**
     * Seeded in the row-four bind from getPlayState and inverted after each play/pause click. The
     * button icon always shows the action the next tap will perform.
     */
    private boolean isPlay = true;//true:播放 false:暂停
    /**
     * Seeded in the row-four bind from getPlayDevice ("1" means TF card, so false). Each storage
     * click flips it, and only in the TF-card-available branch.
     */
    private boolean isUcard = true;//true:C盘 false:TF卡
    /**
     * Number of digits lengthfilter allows after a decimal point. With 1, "12.3" can be typed but
     * a further digit after the 3 is refused.
     */
    private static final int DECIMAL_DIGITS = 1;//输入小数点后位数的限制
    /**
     * The constructor replaces this with its deviceID argument. Every command map and activity
     * bundle in this class sends this value as "id".
     */
    private String devId = "0006f829fab6494fafa01b34fc0d8883";
    /**
     * Sender for every device command built here. Each call passes a request code and an interface
     * constant, plus the parameter map.
     */
    private DeviceMode mode = null;
    /**
     * Current snapshot, read both by binding and by click handling. Clicks always see whatever
     * refreshDate last installed, even before the rebind completes.
     */
    private DevdetailsEntity details;
    /**
     * Unread markers of row five. They are captured when that row binds so the instruction and
     * maintenance clicks can hide them.
     */
    private ImageView iv_shuoming_tips = null;
    private ImageView iv_baoyang_tips = null;
    //各按钮点击事件
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read fresh on every click with "" as fallback. A missing stored id therefore sends
            // an empty userId rather than failing.
            String userid = (String) SharedPreferencesUtils.getParam("id", "");
            switch (v.getId()) {
                case R.id.iv_dianya_tips://电压异常提示
                    showWarnning("dianya");
                    break;
                case R.id.iv_net_tips://断网提示
                    showWarnning("net");
                    break;
                case R.id.iv_yasuo_tips://压缩机提示
                    // The tag is one of "yasuoji", "fengji", "sanre" or "zhileng", set in the CPU
                    // row binds. The "" + tag form turns it into the key that showWarnning maps to
                    // text.
                    showWarnning("" + v.getTag());
                    break;
                case R.id.iv_fengji_tips://风机提示
                    showWarnning("" + v.getTag());
                    break;
                case R.id.iv_sanre_tips://散热提示
                    showWarnning("" + v.getTag());
                    break;
                case R.id.iv_zhileng_tips://制冷提示
                    showWarnning("" + v.getTag());
                    break;
                case R.id.btn_caozuo://现场操作上锁
                    // A null permission block makes this guarded case, and every other guarded
                    // case, do nothing. Only the exact string "1" in the relevant flag counts as
                    // granted; anything else opens the no-permission notice.
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getOperation())) {
                            // A local operation value of "1" means the site is open (shown green
                            // in row two), so the dialog offers to lock it; any other value offers
                            // to unlock. The prompt text itself later selects the command inside
                            // offDialog.
                            if ("1".equals(details.getInfo().getLocalOperation())) {
                                offDialog("是否锁定现场操作?");
                            } else {
                                offDialog("是否解除现场锁定?");
                            }
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.btn_play_mode://单曲循环
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getOperation())) {
                            details.getController().getPlayMode();
                            // isLoop reflects the mode before the tap. When it is true (list
                            // mode), the request asks for "single" and the single icon is shown,
                            // then the flag flips to false. The icon changes right away, without
                            // waiting for a reply.
                            if (isLoop) {
                                //播放单曲
                                HashMap<String, String> paramsMode = new HashMap<String, String>();
                                paramsMode.put("playerMode", "single");
                                paramsMode.put("userId", userid);
                                paramsMode.put("id", devId);
                                // Every device command in this listener uses request code
                                // DO_DEV_OPER and the DO_DEV_OPER interface. Each map carries one
                                // command key plus userId and id.
                                mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsMode);
                                ((ImageView) v).setImageResource(R.drawable.icon_devinfo_sing);
                            } else {
                                //播放列表
                                HashMap<String, String> paramsMode = new HashMap<String, String>();
                                paramsMode.put("playerMode", "cycle");
                                paramsMode.put("userId", userid);
                                paramsMode.put("id", devId);
                                mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsMode);
                                ((ImageView) v).setImageResource(R.drawable.icon_devinfo_loop);
                            }
                            isLoop = !isLoop;
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.tv_paly_dev://播放设备
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getOperation())) {
                            // Switching storage is offered only when getIsTfCard is "1"; otherwise
                            // the tap is ignored and no flag changes. When isUcard is true the C
                            // drive is current, so the request asks for playerDevice "1", the TF
                            // card, and the label is updated at once.
                            if ("1".equals(details.getController().getIsTfCard())) {
                                if (isUcard) {
                                    HashMap<String, String> paramsDev = new HashMap<String, String>();
                                    paramsDev.put("playerDevice", "1");
                                    paramsDev.put("userId", userid);
                                    paramsDev.put("id", devId);
                                    mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev);
                                    ((TextView) v).setText("播放设备：TF卡");
                                } else {
                                    HashMap<String, String> paramsDev = new HashMap<String, String>();
                                    paramsDev.put("playerDevice", "0");
                                    paramsDev.put("userId", userid);
                                    paramsDev.put("id", devId);
                                    mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev);
                                    ((TextView) v).setText("播放设备：C盘");
                                }
                                // The flag flips only inside the TF-card branch, so it stays in
                                // step with the label text set just above.
                                isUcard = !isUcard;
                            }
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.btn_devinfo_paly://播放/暂停
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getOperation())) {
                            // When isPlay is true the device is currently playing, so the tap
                            // sends playerState "0" and shows the play icon. Otherwise it sends
                            // "1" and shows the stop icon.
                            if (isPlay) {//播放
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("playerState", "0");
                                params.put("userId", userid);
                                params.put("id", devId);
                                mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, params);
                                ((ImageView) v).setImageResource(R.drawable.icon_devinfo_play);
                            } else {//暂停
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("playerState", "1");
                                params.put("userId", userid);
                                params.put("id", devId);
                                mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, params);
                                ((ImageView) v).setImageResource(R.drawable.icon_devinfo_stop);
                            }
                            isPlay = !isPlay;
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                // The track and volume buttons send directly, without a permission branch.
                case R.id.btn_devinfo_last://上一首
                    HashMap<String, String> paramsLast = new HashMap<String, String>();
                    paramsLast.put("playerSong", "last");
                    paramsLast.put("userId", userid);
                    paramsLast.put("id", devId);
                    mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsLast);
                    break;
                case R.id.btn_devinfo_next://下一首
                    HashMap<String, String> paramsNext = new HashMap<String, String>();
                    paramsNext.put("playerSong", "next");
                    paramsNext.put("userId", userid);
                    paramsNext.put("id", devId);
                    mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsNext);
                    break;
                case R.id.btn_devinfo_jian://减音量
                    HashMap<String, String> paramsJian = new HashMap<String, String>();
                    // Volume is a relative step passed as a signed string: "-5" here and "+5" for
                    // the raise button.
                    paramsJian.put("playerVol", "-5");
                    paramsJian.put("userId", userid);
                    paramsJian.put("id", devId);
                    mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsJian);
                    break;
                case R.id.btn_devinfo_jia://加音量
                    HashMap<String, String> paramsAdd = new HashMap<String, String>();
                    paramsAdd.put("playerVol", "+5");
                    paramsAdd.put("userId", userid);
                    paramsAdd.put("id", devId);
                    mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsAdd);
                    break;
                case R.id.btn_opendoor://开关门
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getOperation())) {
                            // Door opening always goes through the confirmation dialog. The
                            // command is sent only from that dialog's OK button.
                            offDialog("是否确认开门?");
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.btn_openlight://打开地灯
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getOperation())) {
                            // The light screen receives the device id and the current light state.
                            // That state is the tag row four stored from getLightState.
                            Bundle bundle = new Bundle();
                            bundle.putString("id", devId);
                            bundle.putString("state", "" + v.getTag());
                            Intent intent = new Intent(context, LightControlActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.btn_off_wendu://设置开关机温度
                    if (details.getPermission() != null) {
                        // The on/off temperature dialog needs getPowerTemp rather than
                        // getOperation. The tag is Integer 1 or 2 for CPU A or B, so "" + tag
                        // yields "1" or "2".
                        if ("1".equals(details.getPermission().getPowerTemp())) {
                            setopenoffDialog("" + v.getTag());
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.btn_zhileng://制冷温度
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getRefrigeration())) {
                            // The tag here has the form "cpu,bottom,top", for example "1,2,8",
                            // built in the CPU row binds. setZhilengDialog splits it to pick the
                            // CPU and prefill the two fields.
                            setZhilengDialog("" + v.getTag());
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.btn_off://总控开关
                    if (details.getPermission() != null) {
                        if ("1".equals(details.getPermission().getOperation())) {
                            // Tag 1 is the CPU A row and 2 the CPU B row. The current power state
                            // picks the prompt: "1" (on) asks to shut down, otherwise to start.
                            // offDialog then reads that prompt and the "1"/"2" tag to build
                            // "a,off", "b,on" and so on.
                            if ("1".equals("" + v.getTag())) {
                                if ("1".equals(details.getCpuA().getPowerState())) {
                                    offDialog("是否确认关机?", "1");
                                } else {
                                    offDialog("是否确认开机?", "1");
                                }
                            } else {
                                if ("1".equals(details.getCpuB().getPowerState())) {
                                    offDialog("是否确认关机?", "2");
                                } else {
                                    offDialog("是否确认开机?", "2");
                                }
                            }
                        } else {
                            noPerminDialog();
                        }
                    }
                    break;
                case R.id.btn_instruction://说明书
                    Bundle bundleshuoming = new Bundle();
                    bundleshuoming.putString("title", "使用说明");
                    bundleshuoming.putString("codeKey", devId);
                    bundleshuoming.putString("codeType", "instruction");
                    Intent intentShuoming = new Intent(context, WebInfoActivity.class);
                    intentShuoming.putExtras(bundleshuoming);
                    context.startActivity(intentShuoming);
                    // The unread marker is hidden locally as soon as the page opens; INVISIBLE
                    // keeps its space. It returns on the next bind if the entity still reports the
                    // page as unread.
                    iv_shuoming_tips.setVisibility(View.INVISIBLE);
                    break;
                case R.id.btn_maintain://保养信息
                    Bundle bundleBaoyang = new Bundle();
                    bundleBaoyang.putString("title", "保养信息");
                    bundleBaoyang.putString("codeKey", devId);
                    bundleBaoyang.putString("codeType", "maintenance");
                    Intent intentBaoyang = new Intent(context, WebInfoActivity.class);
                    intentBaoyang.putExtras(bundleBaoyang);
                    context.startActivity(intentBaoyang);
                    // Hidden the same way for the maintenance page. The field was filled when row
                    // five bound, which happens before its buttons can be tapped.
                    iv_baoyang_tips.setVisibility(View.INVISIBLE);
                    break;
                case R.id.btn_record://操作记录
                    Bundle bundleRecord = new Bundle();
                    bundleRecord.putString("id", devId);
                    Intent intentRecord = new Intent(context, OperationRecordActivity.class);
                    intentRecord.putExtras(bundleRecord);
                    context.startActivity(intentRecord);
                    break;
                case R.id.btn_warning://历史告警
                    Bundle bundleAlert = new Bundle();
                    bundleAlert.putString("id", devId);
                    // Besides the id, the alert history screen receives the entity's logTime.
                    bundleAlert.putString("logTime", details.getLogTime());
                    Intent intentAlert = new Intent(context, HistoryAlertActivity.class);
                    intentAlert.putExtras(bundleAlert);
                    context.startActivity(intentAlert);
                    break;
            }
        }
    };


    /**
     * Stores the collaborators and overrides the default devId. The inflater is fetched once here
     * and reused by onCreateViewHolder for every row.
     */
    public DevinfoAdapter(Context context, DeviceMode mode, DevdetailsEntity details, String deviceID) {
        this.context = context;
        this.mode = mode;
        this.details = details;
        this.devId = deviceID;
        //获取LayoutInflater实例
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Returns 0 until the first row's image has been through a layout pass.
     */
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Chooses a layout per view type; ITEM_THREE and ITEM_THREE_TWO share item_devinfo_three
     * because both show one CPU block. Every row is wrapped in CommonRecyclerHolder, which
     * onBindViewHolder casts back to and queries by view id.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //加载layout资源
        View view = null;
        if (viewType == ITEM_ONE) {
            view = inflater.inflate(R.layout.item_devinfo_one, parent, false);
        } else if (viewType == ITEM_TWO) {
            view = inflater.inflate(R.layout.item_devinfo_two, parent, false);
        } else if (viewType == ITEM_THREE) {
            view = inflater.inflate(R.layout.item_devinfo_three, parent, false);
        } else if (viewType == ITEM_THREE_TWO) {
            view = inflater.inflate(R.layout.item_devinfo_three, parent, false);
        } else if (viewType == ITEM_FORUR) {
            view = inflater.inflate(R.layout.item_devinfo_four, parent, false);
        } else if (viewType == ITEM_FIVE) {
            view = inflater.inflate(R.layout.item_devinfo_five, parent, false);
        } else if (viewType == ITEM_SIX) {
            view = inflater.inflate(R.layout.item_devinfo_six, parent, false);
        }

        return new CommonRecyclerHolder(context, view);
    }

    /**
     * 给控件赋值 控件操作...
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's view type, which equals the position, so each block below binds
        // exactly one fixed row.
        int type = holder.getItemViewType();
        final CommonRecyclerHolder commonholder = (CommonRecyclerHolder) holder;


        //具体操作...
        if (type == ITEM_ONE) {

            final ImageView iv_dev_img = commonholder.getView(R.id.iv_dev_img);
            LinearLayout layoutTime = commonholder.getView(R.id.layout_time);
            CountdownView counttime = commonholder.getView(R.id.counttime);
            TextView tvDevName = commonholder.getView(R.id.tv_devName);
            TextView tvuserTime = commonholder.getView(R.id.tv_useTime);
            TextView tvpresentTime = commonholder.getView(R.id.tv_curTime);
            TextView tvmaintenanceTime = commonholder.getView(R.id.tv_baoxiuTime);


            //使用Glide组件加载图片
            RequestOptions options = new RequestOptions()
                    .placeholder(iv_dev_img.getDrawable()) // place holder
                    .error(iv_dev_img.getDrawable())
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // Placeholder and error both reuse the drawable already in the view. The layout image
            // or a previous cover therefore stays while loading is slow or when it fails. The URL
            // is the server prefix concatenated with the entity's cover path.
            Glide.with(context).load(Constants.SERVERIP + details.getCoverImg()).apply(options).into(iv_dev_img);

            //名称
            tvDevName.setText(details.getDeviceName());
            DevdetailsEntity.InfoBean infoEntity = details.getInfo();
            // With no info block, the three time fields keep whatever text the layout or a
            // previous bind left in them.
            if (infoEntity != null) {
                //已使用时间
                tvuserTime.setText("已使用:" + infoEntity.getTotalUsedTime() + "小时");
                //本次使用时间
                tvpresentTime.setText("本次时长:" + infoEntity.getCurTime() + "小时");
                //保修使用时间
                if (!TextUtils.isEmpty(infoEntity.getFixDate())) {
                    // An empty fix date hides the warranty line but keeps its space (INVISIBLE),
                    // so the row height does not change.
                    tvmaintenanceTime.setText("保修至:" + infoEntity.getFixDate());
                    tvmaintenanceTime.setVisibility(View.VISIBLE);
                } else {
                    tvmaintenanceTime.setVisibility(View.INVISIBLE);
                }
            }
            //得到图片高度
            iv_dev_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // getHeight is only meaningful after layout, which is why a listener is used.
                    // It is removed after its first call, so the height is recorded once per bind.
                    imageHeight = iv_dev_img.getHeight();
                    iv_dev_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            // Tapping the warranty text shows the "fix" warning. Its title and content come from
            // the info block rather than the tag block.
            tvmaintenanceTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWarnning("fix");
                }
            });
            //设备过期时间
            if ("1".equals(details.getShowExpire())) {
                // Counts down the milliseconds left until getEndTime, measured against the current
                // clock. For example, an end time one hour ahead starts the countdown at 3,600,000
                // ms. The whole block is GONE unless getShowExpire is "1".
                layoutTime.setVisibility(View.VISIBLE);
                counttime.start(details.getEndTime() - System.currentTimeMillis());
            } else {
                layoutTime.setVisibility(View.GONE);
            }

        } else if (ITEM_TWO == type) {
            TextView tvdevnum = commonholder.getView(R.id.tv_devnumber);
            RelativeLayout btndianya = commonholder.getView(R.id.btn_dianya);
            ImageView ivdianya_tips = commonholder.getView(R.id.iv_dianya_tips);
            TextView tvdianyaname = commonholder.getView(R.id.tv_dianya_state);
            TextView tvdianyastate = commonholder.getView(R.id.tv_dianya_value);
            TextView tvnet_type = commonholder.getView(R.id.tv_net_way);
            TextView tvnet_state = commonholder.getView(R.id.tv_net_state);
            RelativeLayout btnnet = commonholder.getView(R.id.btn_netstate);
            ImageView ivnet_tips = commonholder.getView(R.id.iv_net_tips);
            LinearLayout btnxinhao = commonholder.getView(R.id.btn_xinhao);
            TextView tvxinhao_state = commonholder.getView(R.id.tv_xinghaoname);
            TextView tvxinhaoqiangdu = commonholder.getView(R.id.tv_xinhao_state);
            LinearLayout btncaozuo = commonholder.getView(R.id.btn_caozuo);
            TextView tviscaozuo = commonholder.getView(R.id.tv_iscaozuo);
            TextView tvcaozuo_state = commonholder.getView(R.id.tv_caozuo_state);

            DevdetailsEntity.InfoBean infoEntity = details.getInfo();
            // All of row two's values come from the info block. When it is null the views keep
            // their previous content, but the listeners below are still attached.
            if (infoEntity != null) {
                tvdevnum.setText(details.getDeviceNo());
                tvdianyaname.setText(infoEntity.getVoltageName());
                tvdianyastate.setText(infoEntity.getVoltageValue());
                String voltageState = infoEntity.getVoltageState();
                // The voltage state sets both color and tip icon. tooLow and tooHigh show red and
                // low shows yellow, each with the tip visible; normal shows green with the tip
                // hidden. Any other value changes neither, so a rebound view keeps its last color.
                if ("tooLow".equals(voltageState)) {
                    tvdianyastate.setTextColor(context.getResources().getColor(R.color.red));
                    ivdianya_tips.setVisibility(View.VISIBLE);
                } else if ("low".equals(voltageState)) {
                    tvdianyastate.setTextColor(context.getResources().getColor(R.color.yellow));
                    ivdianya_tips.setVisibility(View.VISIBLE);
                } else if ("normal".equals(voltageState)) {
                    tvdianyastate.setTextColor(context.getResources().getColor(R.color.green));
                    ivdianya_tips.setVisibility(View.INVISIBLE);
                } else if ("tooHigh".equals(voltageState)) {
                    tvdianyastate.setTextColor(context.getResources().getColor(R.color.red));
                    ivdianya_tips.setVisibility(View.VISIBLE);
                }

                tvnet_type.setText(infoEntity.getCommunicationTypeName());
                tvnet_state.setText(infoEntity.getCommunicationType());
                // The network state text is set blue here; the signal check below can override
                // both its text and its color.
                tvnet_state.setTextColor(context.getResources().getColor(R.color.blue));

                tvxinhao_state.setText(infoEntity.getDeviceSingalName());
                tvxinhaoqiangdu.setText(infoEntity.getDeviceSingle());
                String deviceSingle = infoEntity.getDeviceSingle();
                // Signal "0" means offline: the signal and network texts both switch to the
                // offline wording in red, and the network tip appears. "1" to "3" map to low,
                // medium and high, in red, yellow and green, with the tip hidden. Unknown values
                // keep the raw string set just above.
                if ("0".equals(deviceSingle)) {
                    tvxinhaoqiangdu.setText("断网");
                    tvxinhaoqiangdu.setTextColor(context.getResources().getColor(R.color.red));
                    tvnet_state.setText("断网");
                    tvnet_state.setTextColor(context.getResources().getColor(R.color.red));
                    ivnet_tips.setVisibility(View.VISIBLE);
                } else if ("1".equals(deviceSingle)) {
                    tvxinhaoqiangdu.setText("低");
                    tvxinhaoqiangdu.setTextColor(context.getResources().getColor(R.color.red));
                    ivnet_tips.setVisibility(View.INVISIBLE);
                } else if ("2".equals(deviceSingle)) {
                    tvxinhaoqiangdu.setText("中");
                    tvxinhaoqiangdu.setTextColor(context.getResources().getColor(R.color.yellow));
                    ivnet_tips.setVisibility(View.INVISIBLE);
                } else if ("3".equals(deviceSingle)) {
                    tvxinhaoqiangdu.setText("高");
                    tvxinhaoqiangdu.setTextColor(context.getResources().getColor(R.color.green));
                    ivnet_tips.setVisibility(View.INVISIBLE);
                }

                tviscaozuo.setText(infoEntity.getLocalOperationName());
                // Shows "open" in green for "1" and "locked" in red otherwise. The caozuo click
                // uses the same rule to choose between lock and unlock.
                if ("1".equals(infoEntity.getLocalOperation())) {
                    tvcaozuo_state.setText("开放");
                    tvcaozuo_state.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    tvcaozuo_state.setText("锁定");
                    tvcaozuo_state.setTextColor(context.getResources().getColor(R.color.red));
                }
            }
            //事件
            ivdianya_tips.setOnClickListener(listener);
            // Only the two tip icons and the site-operation block are clickable in this row. The
            // voltage, network and signal containers get no listener.
            ivnet_tips.setOnClickListener(listener);
            btncaozuo.setOnClickListener(listener);

        } else if (ITEM_THREE_TWO == type) {
            TextView tv_dev_num = commonholder.getView(R.id.tv_dev_num);
            RelativeLayout btn_onoff = commonholder.getView(R.id.btn_off);
            TextView tv_onoff = commonholder.getView(R.id.tv_off_state);
            TextView tv_onoff_value = commonholder.getView(R.id.tv_onoff_value);

            RelativeLayout btn_yasuoji = commonholder.getView(R.id.btn_yasuoji);
            ImageView iv_yasuo_tips = commonholder.getView(R.id.iv_yasuo_tips);
            TextView tv_yasuoji_state = commonholder.getView(R.id.tv_yasuo_state);
            TextView tv_yasuoji_name = commonholder.getView(R.id.tv_yasuo);

            RelativeLayout btn_fengji = commonholder.getView(R.id.btn_fengji);
            ImageView iv_fengji_tips = commonholder.getView(R.id.iv_fengji_tips);
            TextView tv_fengji_state = commonholder.getView(R.id.tv_fengji_state);
            TextView tv_fengji_name = commonholder.getView(R.id.tv_fengji);

            RelativeLayout btn_sanre = commonholder.getView(R.id.btn_sanre);
            ImageView iv_sanre_tips = commonholder.getView(R.id.iv_sanre_tips);
            TextView tv_sanre_state = commonholder.getView(R.id.tv_sanre_state);
            TextView tv_sanre_name = commonholder.getView(R.id.tv_sanre);

            RelativeLayout btn_zhileng = commonholder.getView(R.id.btn_zhileng);
            ImageView iv_zhileng_tips = commonholder.getView(R.id.iv_zhileng_tips);
            TextView tv_zhileng_state = commonholder.getView(R.id.tv_zhileng_state);
            TextView tv_zhileng_wendu = commonholder.getView(R.id.tv_temperature);

            LinearLayout btn_open_off = commonholder.getView(R.id.btn_off_wendu);
            TextView tv_open_wendu = commonholder.getView(R.id.tv_open_wendu);
            TextView tv_off_wendu = commonholder.getView(R.id.tv_off_wendu);
            LinearLayout layout = commonholder.getView(R.id.layout);

            // Binds the second CPU row. Values are filled only when CPU B exists and getCpuNum is
            // exactly 2, while the container visibility further down uses getCpuNum > 1.
            DevdetailsEntity.CpuBBean CpuBEntity = details.getCpuB();
            if (CpuBEntity != null) {
                if (2 == details.getCpuNum()) {
                    //cpu名字
                    tv_dev_num.setText(details.getCpuNameB());
                    //总开关状态
                    tv_onoff.setText(CpuBEntity.getPowerName());
                    tv_onoff_value.setText(CpuBEntity.getPowerStateName());
                    // Every CPU status below follows the same rule. "1" is normal, shown green
                    // with its tip icon GONE; anything else is shown red with the tip visible, so
                    // the user can tap it for the warning text.
                    if ("1".equals(CpuBEntity.getPowerState())) {
                        tv_onoff_value.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        tv_onoff_value.setTextColor(context.getResources().getColor(R.color.red));
                    }
                    //压缩机状态
                    tv_yasuoji_name.setText(CpuBEntity.getCompressorName());
                    tv_yasuoji_state.setText(CpuBEntity.getCompressorStateName());
                    if ("1".equals(CpuBEntity.getCompressorState())) {
                        iv_yasuo_tips.setVisibility(View.GONE);
                        tv_yasuoji_state.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        iv_yasuo_tips.setVisibility(View.VISIBLE);
                        tv_yasuoji_state.setTextColor(context.getResources().getColor(R.color.red));
                    }
                    //风机状态
                    tv_fengji_name.setText(CpuBEntity.getLosingHeatTypeName());
                    tv_fengji_state.setText(CpuBEntity.getLosingHeatTypeStateName());
                    if ("1".equals(CpuBEntity.getLosingHeatTypeState())) {
                        iv_fengji_tips.setVisibility(View.GONE);
                        tv_fengji_state.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        iv_fengji_tips.setVisibility(View.VISIBLE);
                        tv_fengji_state.setTextColor(context.getResources().getColor(R.color.red));
                    }
                    //散热状态
                    tv_sanre_name.setText(CpuBEntity.getLosingHeatName());
                    tv_sanre_state.setText(CpuBEntity.getLosingHeatStateName());
                    if ("1".equals(CpuBEntity.getLosingHeatState())) {
                        iv_sanre_tips.setVisibility(View.GONE);
                        tv_sanre_state.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        iv_sanre_tips.setVisibility(View.VISIBLE);
                        tv_sanre_state.setTextColor(context.getResources().getColor(R.color.red));
                    }
                    //制冷状态
                    tv_zhileng_wendu.setText(CpuBEntity.getRefrigerationValue());
                    String zhileng_Wdstate = CpuBEntity.getRefrigerationState();
                    String zhileng_state_name = CpuBEntity.getRefrigerationStateName();
                    String zhileng_state_text;
                    if ("1".equals(zhileng_Wdstate)) {
                        iv_zhileng_tips.setVisibility(View.GONE);
                        // Name and state are joined by a tab, and only the trailing state part is
                        // colored. For name "Cooling" and state "OK" the text is "Cooling\tOK",
                        // length 10, so the colored range runs from 8 to 10.
                        zhileng_state_text = CpuBEntity.getRefrigerationName() + "\t" + zhileng_state_name;

                        tv_zhileng_state.setText(StringUtils.changePartTextColor(context, zhileng_state_text, R.color.green, zhileng_state_text.length() - zhileng_state_name.length(), zhileng_state_text.length()));
                    } else {
                        iv_zhileng_tips.setVisibility(View.VISIBLE);

                        zhileng_state_text = CpuBEntity.getRefrigerationName() + "\t" + zhileng_state_name;
                        LogUtil.v("TAG-STR", zhileng_state_text + "==========");
                        tv_zhileng_state.setText(StringUtils.changePartTextColor(context, zhileng_state_text, R.color.red, zhileng_state_text.length() - zhileng_state_name.length(), zhileng_state_text.length()));
                    }

                    // Power-on and power-off temperatures are shown as the server sends them.
                    // setopenoffDialog later strips the degree sign from these same entity values
                    // to prefill its counters.
                    tv_open_wendu.setText(CpuBEntity.getPowerOnTemp());
                    tv_off_wendu.setText(CpuBEntity.getPowerOffTemp());

                }
            }
            // Listeners and tags are set even when CPU B is absent, so taps on a visible block
            // still reach the handler.
            iv_yasuo_tips.setOnClickListener(listener);
            iv_fengji_tips.setOnClickListener(listener);
            iv_sanre_tips.setOnClickListener(listener);
            iv_zhileng_tips.setOnClickListener(listener);
            btn_onoff.setOnClickListener(listener);
            btn_zhileng.setOnClickListener(listener);
            btn_open_off.setOnClickListener(listener);

            // Tag 2 marks CPU B for the power and on/off temperature handlers, which read it back
            // with "" + tag.
            btn_onoff.setTag(2);
            btn_open_off.setTag(2);
            if (CpuBEntity != null) {
                // Builds the comma-joined "2,bottom,top" tag only when the CPU B block exists.
                // setZhilengDialog splits it on commas and reads three parts.
                btn_zhileng.setTag("2" + "," + CpuBEntity.getRefrigerationTempBottom() + "," + CpuBEntity.getRefrigerationTempTop());
            }

            // String keys that showWarnning maps to warning text; the CPU A row uses the same
            // keys.
            iv_yasuo_tips.setTag("yasuoji");
            iv_fengji_tips.setTag("fengji");
            iv_sanre_tips.setTag("sanre");
            iv_zhileng_tips.setTag("zhileng");

            // With a single CPU, the whole block is hidden and its size forced to zero so the row
            // takes no space. Both branches set the size explicitly, because params zeroed by an
            // earlier bind stay zero until restored.
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            if (details.getCpuNum() > 1) {
                layout.setVisibility(View.VISIBLE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layout.setVisibility(View.GONE);
                layoutParams.width = 0;
                layoutParams.height = 0;
            }
        } else if (ITEM_THREE == type) {
            TextView tv_dev_num = commonholder.getView(R.id.tv_dev_num);
            RelativeLayout btn_onoff = commonholder.getView(R.id.btn_off);
            TextView tv_onoff = commonholder.getView(R.id.tv_off_state);
            TextView tv_onoff_value = commonholder.getView(R.id.tv_onoff_value);

            RelativeLayout btn_yasuoji = commonholder.getView(R.id.btn_yasuoji);
            ImageView iv_yasuo_tips = commonholder.getView(R.id.iv_yasuo_tips);
            TextView tv_yasuoji_state = commonholder.getView(R.id.tv_yasuo_state);
            TextView tv_yasuoji_name = commonholder.getView(R.id.tv_yasuo);

            RelativeLayout btn_fengji = commonholder.getView(R.id.btn_fengji);
            ImageView iv_fengji_tips = commonholder.getView(R.id.iv_fengji_tips);
            TextView tv_fengji_state = commonholder.getView(R.id.tv_fengji_state);
            TextView tv_fengji_name = commonholder.getView(R.id.tv_fengji);

            RelativeLayout btn_sanre = commonholder.getView(R.id.btn_sanre);
            ImageView iv_sanre_tips = commonholder.getView(R.id.iv_sanre_tips);
            TextView tv_sanre_state = commonholder.getView(R.id.tv_sanre_state);
            TextView tv_sanre_name = commonholder.getView(R.id.tv_sanre);

            RelativeLayout btn_zhileng = commonholder.getView(R.id.btn_zhileng);
            ImageView iv_zhileng_tips = commonholder.getView(R.id.iv_zhileng_tips);
            TextView tv_zhileng_state = commonholder.getView(R.id.tv_zhileng_state);
            TextView tv_zhileng_wendu = commonholder.getView(R.id.tv_temperature);

            LinearLayout btn_open_off = commonholder.getView(R.id.btn_off_wendu);
            TextView tv_open_wendu = commonholder.getView(R.id.tv_open_wendu);
            TextView tv_off_wendu = commonholder.getView(R.id.tv_off_wendu);

            // Binds the first CPU row from getCpuA, with the same status rules as the CPU B row
            // but no CPU count check.
            DevdetailsEntity.CpuABean CpuAEntity = details.getCpuA();
            if (CpuAEntity != null) {
                //cpu名字
                tv_dev_num.setText(details.getCpuNameA());
                //总开关状态
                tv_onoff.setText(CpuAEntity.getPowerName());
                tv_onoff_value.setText(CpuAEntity.getPowerStateName());
                if ("1".equals(CpuAEntity.getPowerState())) {
                    tv_onoff_value.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    tv_onoff_value.setTextColor(context.getResources().getColor(R.color.red));
                }
                //压缩机状态
                tv_yasuoji_name.setText(CpuAEntity.getCompressorName());
                tv_yasuoji_state.setText(CpuAEntity.getCompressorStateName());
                if ("1".equals(CpuAEntity.getCompressorState())) {
                    iv_yasuo_tips.setVisibility(View.GONE);
                    tv_yasuoji_state.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    iv_yasuo_tips.setVisibility(View.VISIBLE);
                    tv_yasuoji_state.setTextColor(context.getResources().getColor(R.color.red));
                }
                //风机状态
                tv_fengji_name.setText(CpuAEntity.getLosingHeatTypeName());
                tv_fengji_state.setText(CpuAEntity.getLosingHeatTypeStateName());
                if ("1".equals(CpuAEntity.getLosingHeatTypeState())) {
                    iv_fengji_tips.setVisibility(View.GONE);
                    tv_fengji_state.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    iv_fengji_tips.setVisibility(View.VISIBLE);
                    tv_fengji_state.setTextColor(context.getResources().getColor(R.color.red));
                }
                //散热状态
                tv_sanre_name.setText(CpuAEntity.getLosingHeatName());
                tv_sanre_state.setText(CpuAEntity.getLosingHeatStateName());
                if ("1".equals(CpuAEntity.getLosingHeatState())) {
                    iv_sanre_tips.setVisibility(View.GONE);
                    tv_sanre_state.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    iv_sanre_tips.setVisibility(View.VISIBLE);
                    tv_sanre_state.setTextColor(context.getResources().getColor(R.color.red));
                }
                //制冷状态
                tv_zhileng_wendu.setText(CpuAEntity.getRefrigerationValue());
                String zhileng_Wdstate = CpuAEntity.getRefrigerationState();
                String zhileng_state_name = CpuAEntity.getRefrigerationStateName();
                String zhileng_state_text;
                if ("1".equals(zhileng_Wdstate)) {
                    iv_zhileng_tips.setVisibility(View.GONE);
                    // Same coloring as the CPU B row: only the state name after the tab gets the
                    // green or red span.
                    zhileng_state_text = CpuAEntity.getRefrigerationName() + "\t" + zhileng_state_name;
                    tv_zhileng_state.setText(StringUtils.changePartTextColor(context, zhileng_state_text, R.color.green, zhileng_state_text.length() - zhileng_state_name.length(), zhileng_state_text.length()));
                } else {
                    iv_zhileng_tips.setVisibility(View.VISIBLE);
                    zhileng_state_text = CpuAEntity.getRefrigerationName() + "\t" + zhileng_state_name;
                    tv_zhileng_state.setText(StringUtils.changePartTextColor(context, zhileng_state_text, R.color.red, zhileng_state_text.length() - zhileng_state_name.length(), zhileng_state_text.length()));
                }

                tv_open_wendu.setText(CpuAEntity.getPowerOnTemp());
                tv_off_wendu.setText(CpuAEntity.getPowerOffTemp());
            }
            iv_yasuo_tips.setOnClickListener(listener);
            iv_fengji_tips.setOnClickListener(listener);
            iv_sanre_tips.setOnClickListener(listener);
            iv_zhileng_tips.setOnClickListener(listener);
            btn_onoff.setOnClickListener(listener);
            btn_zhileng.setOnClickListener(listener);
            btn_open_off.setOnClickListener(listener);

            // Tag 1 marks CPU A for the power and on/off temperature handlers.
            btn_onoff.setTag(1);
            btn_open_off.setTag(1);
            // The refrigeration tag has the form "1,bottom,top", for example "1,2,8", and
            // setZhilengDialog unpacks it.
            btn_zhileng.setTag("1" + "," + CpuAEntity.getRefrigerationTempBottom() + "," + CpuAEntity.getRefrigerationTempTop());

            iv_yasuo_tips.setTag("yasuoji");
            iv_fengji_tips.setTag("fengji");
            iv_sanre_tips.setTag("sanre");
            iv_zhileng_tips.setTag("zhileng");


        } else if (ITEM_FORUR == type) {
            LinearLayout layoutconc = commonholder.getView(R.id.layout_conc);
            TextView tvmusicName = commonholder.getView(R.id.tv_musicName);
            TextView tvpalyDev = commonholder.getView(R.id.tv_paly_dev);
            ImageView ivplayMode = commonholder.getView(R.id.btn_play_mode);
            ImageView ivPlay = commonholder.getView(R.id.btn_devinfo_paly);
            RelativeLayout btnopenlight = commonholder.getView(R.id.btn_openlight);
            TextView tvlightOff = commonholder.getView(R.id.tv_light_offstate);
            TextView tvLightState = commonholder.getView(R.id.tv_light_state);
            TextView btnopendoor = commonholder.getView(R.id.btn_opendoor);

            ImageView iv_jian = commonholder.getView(R.id.btn_devinfo_jian);//减音量
            ImageView iv_jia = commonholder.getView(R.id.btn_devinfo_jia);//加音量
            ImageView iv_last = commonholder.getView(R.id.btn_devinfo_last);//上一首
            ImageView iv_next = commonholder.getView(R.id.btn_devinfo_next);//下一首
            LinearLayout layoutMusic = commonholder.getView(R.id.layout_music);
            TextView tv_light = commonholder.getView(R.id.tv_light);

            // Function flags decide row four's content. The container shows if any of player,
            // light or door is "1", and each part is then shown or hidden on its own flag.
            DevdetailsEntity.FunctionBean functionBean = details.getFunction();
            ViewGroup.LayoutParams layoutParams = layoutconc.getLayoutParams();
            if ("1".equals(functionBean.getPlayer()) || "1".equals(functionBean.getLight()) || "1".equals(functionBean.getDoor())) {

                layoutconc.setVisibility(View.VISIBLE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if ("1".equals(functionBean.getPlayer())) {
                    layoutMusic.setVisibility(View.VISIBLE);
                } else {
                    layoutMusic.setVisibility(View.GONE);
                }

                if ("1".equals(functionBean.getLight())) {
                    btnopenlight.setVisibility(View.VISIBLE);
                } else {
                    btnopenlight.setVisibility(View.GONE);
                }

                if ("1".equals(functionBean.getDoor())) {
                    btnopendoor.setVisibility(View.VISIBLE);
                } else {
                    btnopendoor.setVisibility(View.GONE);
                }

                // Controller data seeds the three player flags read by the click handler. After
                // every bind, the flags match the device state reported in the entity.
                DevdetailsEntity.ControllerBean controllerBean = details.getController();
                if (controllerBean != null) {
                    //歌曲名字
                    tvmusicName.setText(controllerBean.getFileName());
                    //默认播放设备
                    if ("1".equals(controllerBean.getPlayDevice())) {
                        // A play device of "1" is the TF card, so isUcard becomes false. The next
                        // tap then asks for the C drive with playerDevice "0".
                        tvpalyDev.setText("播放设备：TF卡");
                        isUcard = false;
                    } else {
                        tvpalyDev.setText("播放设备：C盘");
                        isUcard = true;
                    }

                    tv_light.setText(details.getLightName());
                    String lightState = controllerBean.getLightState();
                    //地灯 1开 其他关
                    tvLightState.setText("开启" + controllerBean.getLightTimes() + "段");
                    // The raw light state is stored on the button tag and forwarded to the light
                    // control screen on click. "1" shows "on" in green; anything else shows "off"
                    // in red.
                    btnopenlight.setTag(lightState);
                    if ("1".equals(lightState)) {
                        tvlightOff.setText("开");
                        tvlightOff.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        tvlightOff.setText("关");
                        tvlightOff.setTextColor(context.getResources().getColor(R.color.red));
                    }

                    //音乐播放模式
                    String model = controllerBean.getPlayMode();
                    // Only "single" counts as single-track mode. Any other value, including null,
                    // is treated as list mode.
                    if ("single".equals(model)) {
                        isLoop = false;
                        ivplayMode.setImageResource(R.drawable.icon_devinfo_sing);
                    } else {
                        isLoop = true;
                        ivplayMode.setImageResource(R.drawable.icon_devinfo_loop);
                    }

                    String controlIngState = controllerBean.getPlayState();
                    // Playing shows the stop icon and paused shows the play icon, matching what
                    // the click handler sets after it toggles.
                    if ("1".equals(controlIngState)) {//播放
                        isPlay = true;
                        ivPlay.setImageResource(R.drawable.icon_devinfo_stop);
                    } else {//暂停
                        isPlay = false;
                        ivPlay.setImageResource(R.drawable.icon_devinfo_play);
                    }

                }

                btnopendoor.setText(details.getDoorName());
                // Listeners are attached only when the container is visible. When all three
                // functions are off, no control in this row responds.
                tvpalyDev.setOnClickListener(listener);
                btnopenlight.setOnClickListener(listener);
                ivplayMode.setOnClickListener(listener);
                ivPlay.setOnClickListener(listener);
                btnopendoor.setOnClickListener(listener);

                iv_jian.setOnClickListener(listener);
                iv_jia.setOnClickListener(listener);
                iv_last.setOnClickListener(listener);
                iv_next.setOnClickListener(listener);
            } else {
                // Collapsed to zero size as well as GONE, in the same way as the second CPU row.
                layoutconc.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
        } else if (ITEM_FIVE == type) {
            RelativeLayout btn_instruction = commonholder.getView(R.id.btn_instruction);//说明书
            RelativeLayout btn_maintain = commonholder.getView(R.id.btn_maintain);//保养信息
            RelativeLayout btn_record = commonholder.getView(R.id.btn_record);//操作记录
            RelativeLayout btn_warnning = commonholder.getView(R.id.btn_warning);//历史告警
            // Kept in fields so the click handler can hide them when the matching page opens.
            iv_shuoming_tips = commonholder.getView(R.id.iv_shuoming_tips);
            iv_baoyang_tips = commonholder.getView(R.id.iv_baoyang_tips);
            TextView tvshuoming_value = commonholder.getView(R.id.tv_shuoming);
            TextView tvbaoyang_value = commonholder.getView(R.id.tv_baoyang);
            // The names replace the layout text only when non-empty, so the layout's own wording
            // remains the fallback.
            if (!TextUtils.isEmpty(details.getInstructionName())) {
                tvshuoming_value.setText(details.getInstructionName());
            }
            if (!TextUtils.isEmpty(details.getMaintenanceName())) {
                tvbaoyang_value.setText(details.getMaintenanceName());
            }

            // The marker stays visible unless the read flag is exactly "1".
            if ("1".equals(details.getInstructionIsRead())) {
                iv_shuoming_tips.setVisibility(View.INVISIBLE);
            } else {
                iv_shuoming_tips.setVisibility(View.VISIBLE);
            }

            if ("1".equals(details.getMaintenanceIsRead())) {
                iv_baoyang_tips.setVisibility(View.INVISIBLE);
            } else {
                iv_baoyang_tips.setVisibility(View.VISIBLE);
            }


            //事件
            btn_instruction.setOnClickListener(listener);
            // All four buttons in this row open pages without any permission check.
            btn_maintain.setOnClickListener(listener);
            btn_record.setOnClickListener(listener);
            btn_warnning.setOnClickListener(listener);
        } else if (ITEM_SIX == type) {
            TextView tvmarker = commonholder.getView(R.id.tv_marker_title);
            TextView tvmark = commonholder.getView(R.id.tv_marker);
            // The remark title and body are copied as they are.
            tvmarker.setText(details.getRemarksName());
            tvmark.setText(details.getRemarks());
        }

    }

    /**
     * 显示告警提示框
     *
     * @param key 显示提示
     */
    private void showWarnning(String key) {
        // Builds a warning dialog from the warning layout. It closes on an outside tap or on OK.
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog_warning, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = dialog.getWindow().findViewById(R.id.tv_title);
        TextView tvContent = dialog.getWindow().findViewById(R.id.tv_content);
        TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);
        // Works in two steps: the key becomes a number, then the number picks the title and
        // content pair. An unknown key leaves type at -1, no case matches, and the dialog keeps
        // the layout's default text. Case 0 reads the info block; the others read the tag block.
        int type = -1;
        switch (key) {
            case "fix":
                type = 0;
                break;
            case "dianya":
                type = 1;
                break;
            case "net":
                type = 2;
                break;
            case "yasuoji":
                type = 3;
                break;
            case "fengji":
                type = 4;
                break;
            case "sanre":
                type = 5;
                break;
            case "zhileng":
                type = 6;
                break;
        }
        switch (type) {
            case 0:
                tvTitle.setText(details.getInfo().getFixTitle());
                tvContent.setText(details.getInfo().getFixContent());
                break;
            case 1:
                tvTitle.setText(details.getTag().getVoltageTitle());
                tvContent.setText(details.getTag().getVoltageContent());
                break;
            case 2:
                tvTitle.setText(details.getTag().getCommunityTitle());
                tvContent.setText(details.getTag().getCommunityContent());
                break;
            case 3:
                tvTitle.setText(details.getTag().getCompressorTitle());
                tvContent.setText(details.getTag().getCompressorContent());
                break;
            case 4:
                tvTitle.setText(details.getTag().getFanTitle());
                tvContent.setText(details.getTag().getFanContent());
                break;
            case 5:
                tvTitle.setText(details.getTag().getLosingHeatTitle());
                tvContent.setText(details.getTag().getLosingHeatContent());
                break;
            case 6:
                tvTitle.setText(details.getTag().getRefrigerationTitle());
                tvContent.setText(details.getTag().getRefrigerationContent());
                break;
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开关机dialog
     *
     * @param title 提示标题
     * @param tag   cpu标识 1:A 其他:B
     */
    private void offDialog(final String title, final String tag) {
        // userid is read once, when the dialog is built, so the OK click sends the id stored at
        // that moment.
        final String userid = (String) SharedPreferencesUtils.getParam("id", "");
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog, Gravity.CENTER);
        TextView tv_dialog_title = dialog.getWindow().findViewById(R.id.tv_dialog_title);
        TextView btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);

        tv_dialog_title.setText(title);
        btn_cancel.setTextColor(context.getResources().getColor(R.color.blue));
        btn_ok.setTextColor(context.getResources().getColor(R.color.blue));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command is chosen by comparing the title with the exact prompts the btn_off
                // case passes in; if a prompt changes there but not here, OK only dismisses. Tag
                // "1" selects CPU A ("a,on"/"a,off"); any other tag selects B.
                switch (title) {
                    case "是否确认开机?":
                        if ("1".equals(tag)) {
                            //总开关A
                            HashMap<String, String> paramsDev = new HashMap<String, String>();
                            paramsDev.put("power", "a,on");
                            paramsDev.put("userId", userid);
                            paramsDev.put("id", devId);
                            mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev);
                        } else {
                            //总开关B
                            HashMap<String, String> paramsDev = new HashMap<String, String>();
                            paramsDev.put("power", "b,on");
                            paramsDev.put("userId", userid);
                            paramsDev.put("id", devId);
                            mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev);
                        }
                        break;
                    case "是否确认关机?":
                        if ("1".equals(tag)) {
                            //总开关A
                            HashMap<String, String> paramsDev = new HashMap<String, String>();
                            paramsDev.put("power", "a,off");
                            paramsDev.put("userId", userid);
                            paramsDev.put("id", devId);
                            mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev);
                        } else {
                            //总开关B
                            HashMap<String, String> paramsDev = new HashMap<String, String>();
                            paramsDev.put("power", "b,off");
                            paramsDev.put("userId", userid);
                            paramsDev.put("id", devId);
                            mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev);
                        }
                        break;
                }
                // The dialog closes after sending, and also when the title matched no case.
                dialog.dismiss();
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
     * 现场锁定/解锁及开门dialog
     *
     * @param title 提示标题
     */
    private void offDialog(final String title) {
        // As in the two-argument variant, userid is captured when the dialog is built, not when OK
        // is pressed.
        final String userid = (String) SharedPreferencesUtils.getParam("id", "");
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog, Gravity.CENTER);
        TextView tv_dialog_title = dialog.getWindow().findViewById(R.id.tv_dialog_title);
        TextView btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);

        tv_dialog_title.setText(title);
        btn_cancel.setTextColor(context.getResources().getColor(R.color.blue));
        btn_ok.setTextColor(context.getResources().getColor(R.color.blue));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same title-based dispatch: locking sends localOperation "0", unlocking
                // sends "1", and door opening sends openDoor "1". These texts must stay in step
                // with the btn_caozuo and btn_opendoor cases.
                switch (title) {
                    case "是否锁定现场操作?":
                        //锁定
                        HashMap<String, String> paramsDev = new HashMap<String, String>();
                        paramsDev.put("localOperation", "0");
                        paramsDev.put("userId", userid);
                        paramsDev.put("id", devId);
                        mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev);
                        break;
                    case "是否解除现场锁定?":
                        //解锁
                        HashMap<String, String> paramsDev1 = new HashMap<String, String>();
                        paramsDev1.put("localOperation", "1");
                        paramsDev1.put("userId", userid);
                        paramsDev1.put("id", devId);
                        mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev1);
                        break;
                    case "是否确认开门?":
                        //开门
                        HashMap<String, String> paramsDev2 = new HashMap<String, String>();
                        paramsDev2.put("openDoor", "1");
                        paramsDev2.put("userId", userid);
                        paramsDev2.put("id", devId);
                        mode.sendPost(DeviceMode.DO_DEV_OPER, InterfaceData.DO_DEV_OPER, paramsDev2);
                        break;
                }
                dialog.dismiss();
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
     * 无权限操作
     */
    private void noPerminDialog() {
        // Reuses the confirmation layout as a one-button notice: the content line is made visible,
        // cancel is removed, and OK only dismisses.
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog, Gravity.CENTER);
        TextView tv_dialog_title = dialog.getWindow().findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_context = dialog.getWindow().findViewById(R.id.tv_dialog_context);
        TextView btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);

        tv_dialog_title.setText("权限不足");
        tv_dialog_context.setText("无法对设备进行控制");
        tv_dialog_context.setVisibility(View.VISIBLE);
        btn_cancel.setTextColor(context.getResources().getColor(R.color.blue));
        btn_ok.setTextColor(context.getResources().getColor(R.color.blue));
        btn_cancel.setVisibility(View.GONE);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 制冷设置 dialog
     *
     * @param cpuState cpu类型,最低温度,最高温度
     */
    private void setZhilengDialog(String cpuState) {
        // cpuState has the form "type,bottom,top"; for example, "2,3,10" gives cpuType "2", a min
        // field of 3 and a max field of 10. The string is split again for each field below.
        final String cpuType = cpuState.split(",")[0];//cpu类型 1:A 2:B
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog_zhileng, Gravity.CENTER);
        // Outside taps do not close this dialog, so typed values are discarded only through cancel
        // or the default button.
        dialog.setCanceledOnTouchOutside(false);
        final EditText et_min = dialog.getWindow().findViewById(R.id.et_min);
        final EditText et_max = dialog.getWindow().findViewById(R.id.et_max);
        TextView btn_def = dialog.getWindow().findViewById(R.id.btn_def);
        TextView btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);
        et_min.setText(cpuState.split(",")[1]);
        et_max.setText(cpuState.split(",")[2]);
        // lengthfilter limits input to one decimal digit and LengthFilter caps the text at 10
        // characters. Both fields get the same pair.
        et_min.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(10)});
        et_max.setFilters(new InputFilter[]{lengthfilter, new InputFilter.LengthFilter(10)});
        //恢复默认
        btn_def.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default button restores the server-side preset for this CPU. This request
                // carries no userId, unlike the on/off temperature calls.
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", devId);
                params.put("tempType", "default");
                params.put("cpuType", cpuType);
                mode.sendPost(DeviceMode.DO_SET_ZHILENG, InterfaceData.DO_SET_ZHILENG, params);
            }
        });

        //确认
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp_min = et_min.getText() + "";
                String temp_max = et_max.getText() + "";
                // Empty fields only raise a toast and leave the dialog open for correction.
                if (TextUtils.isEmpty(temp_min) || TextUtils.isEmpty(temp_max)) {
                    ToastUtils.showToast("输入温度不能为空!", 100);
                } else {
                    // The minimum must be strictly below the maximum. "5" and "5.0" compare equal
                    // and are rejected. Text that is no number, such as "." or "-", is refused.
                    float min, max;
                    try {
                        min = Float.parseFloat(temp_min);
                        max = Float.parseFloat(temp_max);
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("请输入正确的温度!", 100);
                        return;
                    }
                    if (min >= max) {
                        ToastUtils.showToast("最低温度不能大于等于最高温度！", 100);
                    } else {
                        dialog.dismiss();
                        //制冷重新设定
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("id", devId);
                        params.put("tempType", "setting");
                        params.put("cpuType", cpuType);
                        // The raw typed strings are sent, not the parsed floats, so "5.0" goes out
                        // exactly as typed.
                        params.put("refrigerationTempBottom", temp_min);
                        params.put("refrigerationTempTop", temp_max);
                        mode.sendPost(DeviceMode.DO_SET_ZHILENG, InterfaceData.DO_SET_ZHILENG, params);
                    }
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
     * 开关机温度设置
     *
     * @param cpuType
     */
    private void setopenoffDialog(String cpuType) {
        // cpuType is "1" or "2" from the button tag. It is copied into a final local so the click
        // listeners can use it.
        final String cpType = cpuType;
        final AlertDialog dialog = BaseDialog.creatDialog(context, R.layout.layout_dialog_offwendu, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(false);
        final NumberButton et_open = dialog.getWindow().findViewById(R.id.et_open);
        final NumberButton et_off = dialog.getWindow().findViewById(R.id.et_off);
        TextView btn_def = dialog.getWindow().findViewById(R.id.btn_def);
        TextView btn_cancel = dialog.getWindow().findViewById(R.id.btn_cancel);
        TextView btn_ok = dialog.getWindow().findViewById(R.id.btn_ok);

        //按权限启用加减按钮,并填入当前温度
        String offStr = details.getPermission().getPowerOffTemp();
        // Each counter's buttons are enabled only when its own permission flag is "1". Both
        // counters still show the current value.
        String onStr = details.getPermission().getPowerOnTemp();
        et_off.setEnabledButton("1".equals(offStr));
        et_open.setEnabledButton("1".equals(onStr));
        // The values come from the CPU A or B block, with the degree sign removed and then
        // truncated to an int: "25.7℃" becomes 25.7, then 25. Any other leftover text makes
        // parseFloat throw.
        if ("1".equals(cpuType)) {
            String open_wendu = details.getCpuA().getPowerOnTemp().replace("℃", "");
            String off_wendu = details.getCpuA().getPowerOffTemp().replace("℃", "");
            et_open.setCurrentNumber((int) Float.parseFloat(open_wendu));
            et_off.setCurrentNumber((int) Float.parseFloat(off_wendu));
        } else {
            String open_wendu = details.getCpuB().getPowerOnTemp().replace("℃", "");
            String off_wendu = details.getCpuB().getPowerOffTemp().replace("℃", "");
            et_open.setCurrentNumber((int) Float.parseFloat(open_wendu));
            et_off.setCurrentNumber((int) Float.parseFloat(off_wendu));
        }

        //恢复默认
        btn_def.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userid is read at click time here, unlike the two offDialog variants.
                String userid = (String) SharedPreferencesUtils.getParam("id", "");
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("id", devId);
                params.put("userId", userid);
                params.put("tempType", "default");
                params.put("cpuType", cpType);
                // The default path sends cpuType with tempType "default" and no temperatures, so
                // the server applies its preset.
                mode.sendPost(DeviceMode.DO_SET_ONOFF, InterfaceData.DO_SET_ONOFF, params);//设定开关机温度
            }

        });

        //确认
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = (String) SharedPreferencesUtils.getParam("id", "");
                String open_str = et_open.getNumber() + "";
                String off_str = et_off.getNumber() + "";
                // Compares the string forms of the two counter values. An equal pair, such as 20
                // and 20, only raises a toast and keeps the dialog open. Any unequal pair is sent,
                // whichever of the two is larger.
                if (open_str.equals(off_str)) {
                    ToastUtils.showToast("开关机温度不能相等！", 100);
                } else {
                    dialog.dismiss();
                    //开关机重新设定
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("id", devId);
                    params.put("userId", userid);
                    params.put("tempType", "setting");
                    params.put("cpuType", cpType);
                    // Both temperatures go out as the counters' numbers in text form, under
                    // tempType "setting" and the same cpuType as the default path.
                    params.put("powerOnTemp", open_str);
                    params.put("PowerOffTemp", off_str);
                    mode.sendPost(DeviceMode.DO_SET_ONOFF, InterfaceData.DO_SET_ONOFF, params);//设定开关机温度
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
     * 用于重新刷新数据
     */
    public void refreshDate(DevdetailsEntity details) {
        // Replaces the snapshot and rebinds all seven rows. The row-four bind reseeds the player
        // flags from the new controller data, discarding any local toggles.
        this.details = details;
        notifyDataSetChanged();
    }


    /**
     * 总条目
     */
    @Override
    public int getItemCount() {
        // Fixed at seven, one row per view type, regardless of what the entity holds; hidden rows
        // are collapsed rather than removed.
        return 7;
    }

    /**
     * Position equals view type for 0 to 6, and any other position yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        //每个位置对应一种条目类型
        if (ITEM_ONE == position) {
            return ITEM_ONE;
        } else if (ITEM_TWO == position) {
            return ITEM_TWO;
        } else if (ITEM_THREE == position) {
            return ITEM_THREE;
        } else if (ITEM_THREE_TWO == position) {
            return ITEM_THREE_TWO;
        } else if (ITEM_FORUR == position) {
            return ITEM_FORUR;
        } else if (ITEM_FIVE == position) {
            return ITEM_FIVE;
        } else if (ITEM_SIX == position) {
            return ITEM_SIX;
        } else {
            return -1;
        }

    }


    /**
     * 输入小数位数限制 Filter
     */
    InputFilter lengthfilter = new InputFilter() {
        // Called with the text about to be inserted, source from start to end, and the current
        // field text dest. Returning source accepts it; returning a shorter sequence or "" trims
        // or rejects it. Only insertions after an existing point are limited, so text before the
        // point, or in a field without a point, passes through.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 删除等特殊字符，直接返回
            String dValue = source.toString();
            // An empty source means a deletion, which is always allowed.
            if (TextUtils.isEmpty(dValue)) {
                return dValue;
            }
            String dText = dest.toString();
            if (dText.contains(".")) {
                int index = dText.indexOf(".");

                if (dstart > index) {
                    // length counts the point plus the digits after it. With DECIMAL_DIGITS 1,
                    // dest "12." gives index 2, length 1 and tempvalue 1, so one typed character
                    // is kept. Dest "12.3" gives length 2 and tempvalue 0, so the input is
                    // rejected.
                    int length = dText.length() - index;//偏移的长度
                    int tempvalue = 1 + DECIMAL_DIGITS - length;
                    if (tempvalue > 0) {
                        // Keeps only the first tempvalue characters of the insertion, so "45"
                        // pasted after "12." becomes "4".
                        source = source.subSequence(start, start + tempvalue);
                    } else {
                        source = "";
                    }
                }
            }
            return source;
        }
    };


}

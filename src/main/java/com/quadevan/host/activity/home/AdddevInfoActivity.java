/*
 * Shows the device found for a typed number and lets the user act on it. initView creates the
 * AdddeviceMode that carries every request. initData sends the search, and addListener installs
 * the one callback that handles all four replies by request code. The search reply sets devId and
 * the action-button labels. myClick later reads those labels to choose between a claim, a detail
 * screen, an appeal or a contact-phone fetch, and each of those requests carries devId. mode must
 * exist before initData, addListener or myClick use it.
 */
package com.quadevan.host.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.quadevan.host.R;
import com.quadevan.host.activity.devinfo.DevinfoActivity;
import com.quadevan.host.entity.AdddevinfoEntity;
import com.quadevan.host.entity.SysoCodeEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.AdddeviceMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加设备详情
 *
 * Looks up one device by the "devnum" extra and, from the reply, shows its details and the
 * buttons that match its state.
 */

public class AdddevInfoActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.iv_dev_img)
    RoundedImageView ivDevImg;
    @BindView(R.id.tv_useTime)
    TextView tvUseTime;
    @BindView(R.id.tv_curTime)
    TextView tvCurTime;
    @BindView(R.id.iv_userHead)
    RoundedImageView ivUserHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.btn_action_1)
    TextView btnAction1;
    @BindView(R.id.btn_action_2)
    TextView btnAction2;
    @BindView(R.id.tv_nodev)
    TextView tvNodev;
    @BindView(R.id.tv_dev_num)
    TextView tvDevNum;
    @BindView(R.id.tv_dev_name)
    TextView tvDevName;
    @BindView(R.id.tv_fixData)
    TextView tvFixData;
    @BindView(R.id.tv_user_tel)
    TextView tvUserTel;
    @BindView(R.id.layout_dev)
    ScrollView layoutDev;
    @BindView(R.id.layout_nodev)
    LinearLayout layoutNodev;
    @BindView(R.id.layout_user)
    RelativeLayout layoutUser;
    /**
     * Sends every request on this screen; the replies come back through the listener set in
     * addListener, tagged with the request code given to sendGet or sendPost.
     */
    private AdddeviceMode mode;
    private String[] per = {Manifest.permission.READ_CONTACTS};
    /**
     * Empty until a search reply has a device; claim, appeal and detail requests all send this
     * value, so before that reply they send "".
     */
    private String devId="";

    @Override
    protected void initView() {
        mode = new AdddeviceMode(this);
    }

    @Override
    protected void initData() {
        // Builds the no-device message before the lookup, so it is ready if the reply has state
        // "2".
        initLabel();
        setImmerseLayout(titleBar.layout_title, false);
        Bundle bundle = getIntent().getExtras();
        // With no extras no search is sent, so no reply arrives to fill the screen and devId stays
        // empty.
        if (bundle != null) {
            // A missing key yields "", which is still sent as searchNo.
            String devnum = bundle.getString("devnum", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("searchNo", devnum);
            // DO_ADDDEV_SERACH is the lookup; onSuccess branches on the same code.
            mode.sendGet(AdddeviceMode.DO_ADDDEV_SERACH, InterfaceData.DO_ADDDEV_SERACH, params);
        }
    }

    @Override
    protected void addListener() {
        // One listener serves every request code; each branch casts data to HttpResult and treats
        // state "1" as success and any other state as a message to toast.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                if (AdddeviceMode.DO_ADDDEV_SERACH == requestCode) {
                    HttpResult httpResult = (HttpResult) data;
                    // State "1" fills the device layout, "2" swaps in the no-device layout, and
                    // any other state only toasts the server message, leaving both layouts as they
                    // were.
                    if ("1".equals(httpResult.getState())) {
                        AdddevinfoEntity adddevinfoEntity = (AdddevinfoEntity) httpResult.getData();
                        //设备信息
                        AdddevinfoEntity.DeviceBean deviceBean = adddevinfoEntity.getDevice();
                        if (deviceBean != null) {
                            // Kept for the buttons: claim sends it as "id", the appeal as
                            // "deviceId", and the detail screen receives it in a list.
                            devId=deviceBean.getId();
                            tvDevNum.setText(deviceBean.getDeviceNo());
                            // Image URLs are SERVERIP plus the relative cover path, with ic_stub
                            // as the placeholder.
                            ImageLoadUtils.showImageView(AdddevInfoActivity.this, R.drawable.ic_stub,
                                    Constants.SERVERIP + deviceBean.getCoverImg(), ivDevImg);
                            tvDevName.setText(deviceBean.getDeviceName());
                            //已使用
                            tvUseTime.setText("已使用:" + deviceBean.getTotalTime() + "小时");
                            //本次时长
                            tvCurTime.setText("本次时长:" + deviceBean.getCurTime() + "小时");

                            //保修
                            if (!TextUtils.isEmpty(deviceBean.getFixDate())) {
                                // A null or empty fix date hides this line; INVISIBLE rather than
                                // GONE keeps its space in the layout.
                                tvFixData.setText("保修至:" + deviceBean.getFixDate());
                                tvFixData.setVisibility(View.VISIBLE);
                            } else {
                                tvFixData.setVisibility(View.INVISIBLE);
                            }

                        }

                        //用户信息
                        AdddevinfoEntity.UserInfoBean userInfoBean = adddevinfoEntity.getUserInfo();
                        // Without user info the name, phone and head views keep whatever they
                        // showed before.
                        if (userInfoBean != null) {
                            ImageLoadUtils.showImageViewCircle(AdddevInfoActivity.this, R.drawable.default_head,
                                    Constants.SERVERIP + userInfoBean.getHeadImg(), ivUserHead);
                            tvUserName.setText(userInfoBean.getNickname());

                            tvUserTel.setText(userInfoBean.getPhone());
                        }

                        //设备的状态
                        String devState = adddevinfoEntity.getDevState();
                        // The label set here decides the action in myClick: "1" leads to a claim,
                        // "2" to the detail screen, and "3" to an appeal plus a contact button.
                        // Any other value leaves the buttons and user block unchanged.
                        if ("1".equals(devState)) {
                            btnAction1.setText("确认认领");

                            btnAction1.setVisibility(View.VISIBLE);
                            btnAction2.setVisibility(View.GONE);
                            layoutUser.setVisibility(View.GONE);
                        } else if ("2".equals(devState)) {
                            btnAction1.setText("查看详情");

                            btnAction1.setVisibility(View.VISIBLE);
                            btnAction2.setVisibility(View.GONE);
                            layoutUser.setVisibility(View.VISIBLE);
                        } else if ("3".equals(devState)) {
                            btnAction1.setVisibility(View.VISIBLE);
                            btnAction2.setVisibility(View.VISIBLE);

                            // This label matches neither of the first two checks in myClick, so
                            // pressing it sends the appeal.
                            btnAction1.setText("申诉认领");
                            btnAction2.setText("联系我们");

                            btnAction1.setVisibility(View.VISIBLE);
                            btnAction2.setVisibility(View.VISIBLE);
                            layoutUser.setVisibility(View.VISIBLE);
                        }
                        // Runs for every devState once the search state is "1", including states
                        // that changed no button.
                        layoutDev.setVisibility(View.VISIBLE);
                        layoutNodev.setVisibility(View.GONE);

                    } else if ("2".equals(httpResult.getState())) {
                        layoutDev.setVisibility(View.GONE);
                        layoutNodev.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (AdddeviceMode.DO_ADDDEV_CLAIM == requestCode) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // A successful claim closes this screen through onBackPressed.
                        ToastUtils.showToast("认领成功！", 100);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (AdddeviceMode.DO_ADDDEV_APPLYCLAIM == requestCode) {
                    //申诉认领
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // A successful appeal keeps the screen open and shows the appeal dialog.
                        showAppeal();
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }

                } else if (AdddeviceMode.GET_CODE == requestCode) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        // codeValue holds the contact phone number that the call dialog offers.
                        SysoCodeEntity sysoCodeEntity= (SysoCodeEntity) httpResult.getData();
                        String tel=sysoCodeEntity.getCodeValue();
                        showPer("联系我们",tel);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // Every failure and the no-network case show the same nonet string, whatever
                // request failed.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

    }

    @OnClick({R.id.btn_title_left, R.id.btn_action_1, R.id.btn_action_2})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_action_1:
                // Appending "" turns the CharSequence into a String for equals. Example: a search
                // reply with devState "2" set 查看详情, so this press opens DevinfoActivity.
                String left = btnAction1.getText() + "";
                if ("确认认领".equals(left)) {
                    //开始认领
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", devId);
                    mode.sendPost(AdddeviceMode.DO_ADDDEV_CLAIM, InterfaceData.DO_ADDDEV_CLAIM, params);
                } else if ("查看详情".equals(left)) {
                    //跳转设备详情
                    List<String> devList=new ArrayList<>();
                    // The detail screen gets a one-element list and index 0, so it opens on this
                    // device.
                    devList.add(devId);
                    Bundle bundle = new Bundle();
                    bundle.putInt("index",0);
                    bundle.putSerializable("list", (Serializable) devList);
                    mystartActivity(DevinfoActivity.class, bundle);
                } else {
                    // Any other label, such as 申诉认领, sends the appeal as DO_ADDDEV_APPLYCLAIM.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("deviceId", devId);
                    mode.sendPost(AdddeviceMode.DO_ADDDEV_APPLYCLAIM, InterfaceData.DO_ADDDEV_APPLYCLAIM, params);

                }
                break;
            case R.id.btn_action_2:
                // btnAction2 is made visible only for devState "3"; its press fetches the contact
                // phone.
                HashMap<String, String> params = new HashMap<>();
                // Fetches the contact phone from the system codes; the reply, GET_CODE, opens the
                // phone dialog.
                params.put("type", "sys");
                params.put("codeKey", "contactPhone");
                HashMap<String, String> map = new HashMap<>();
                map.put("api-version", "1");
                mode.sendGet(AdddeviceMode.GET_CODE, InterfaceData.GET_SYS_CODE, params);
                break;
        }
    }
    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_adddevinfo;
    }

    /**
     * Offers tel as the number to call.
     */
    private void showPer(String title,String tel) {
        // Hands tel to CallPhoneUtils, which shows the dialog offering that number.
        CallPhoneUtils.getInstent(AdddevInfoActivity.this).showDialogPhone(tel);
    }

    private void showAppeal() {
        // Shown only after the appeal request succeeds; its one button just closes it.
        AlertDialog dialog = BaseDialog.creatDialog(AdddevInfoActivity.this, R.layout.layout_dialog_appeal, Gravity.CENTER);
        TextView tvTitle = dialog.getWindow().findViewById(R.id.tv_title);
        TextView tvContent = dialog.getWindow().findViewById(R.id.tv_content);
        TextView btnSure = dialog.getWindow().findViewById(R.id.btn_sure);

        tvContent.setText("10分钟后没有处理\n请直接点击 “联系我们＂");

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void initLabel() {
        // The message is plain text followed by an appended clickable span.
        tvNodev.setText("无此设备\n请核对后");
        SpannableString spannableString = new SpannableString(" “重新添加” ");
        // The span covers the whole appended string, from 0 to its length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A transparent highlight stops the tapped text from flashing in a color. Going
                // back returns to the previous screen so the number can be entered again.
                tvNodev.setHighlightColor(getResources().getColor(android.R.color.transparent));
                onBackPressed();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and paints the span blue.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue));
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNodev.append(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvNodev.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

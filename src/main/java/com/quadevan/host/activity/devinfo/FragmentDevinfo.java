/*
 * Shows one device's details in a list and keeps them current. initData reads the device id from
 * the arguments, creates the DeviceMode and starts the poll timer; becoming visible sends the
 * first detail request; the listener registered in addListener turns each response into adapter
 * updates, title-button visibility and phone numbers stored as tags on the bottom buttons. Reloads
 * also come from pull refresh, edit screens returning 101, LightControlActivity's refresh callback
 * and successful device operations. The settings popup opens edit screens that report back through
 * onActivityResult, and the share popup fetches share content from the server, then hands it to
 * WeChat or Moments through ShareSDK. isReash gates the poll and isShow decides whether a result
 * rebuilds or refreshes the adapter.
 */
package com.quadevan.host.activity.devinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.host.R;
import com.quadevan.host.entity.DevdetailsEntity;
import com.quadevan.host.entity.ShareDevEntity;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Device detail screen. It loads details for the device whose id arrives in the "id" argument. A
 * 30-second background poll and several other triggers keep them current. It also offers contact,
 * settings and share popups. Every detail load uses GET_DEV_DETAILS and answers in the one
 * listener set in addListener.
 */
public class FragmentDevinfo extends BaseFrament {


    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.btn_title_right)
    ImageView btnTitleRight;

    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;

    @BindView(R.id.recyView)
    MyRecyclerView recyView;

    @BindView(R.id.btn_linkus)
    TextView btnLinkus;

    @BindView(R.id.btn_linkseller)
    TextView btnLinkseller;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;

    /**
     * Null until the first detail success after becoming visible; later successes refresh it in
     * place unless isShow has been set again.
     */
    private DevinfoAdapter adapter = null;
    private String[] per = new String[]{Manifest.permission.READ_CONTACTS};
    /**
     * initData overwrites this with the "id" argument, or "" when the argument is missing; every
     * request and every edit screen receives this value.
     */
    private String devId = "0006f829fab6494fafa01b34fc0d8883";
    /**
     * Created in initData, so the timer task, the listener set in addListener and all click
     * handlers depend on initData having run before them.
     */
    private DeviceMode mode = null;
    /**
     * Created in initData and cancelled in onDestroy; its task runs on the timer's own thread, not
     * the UI thread.
     */
    private Timer timer = null;
    /**
     * Gates the 30-second poll: set by onResume and on becoming visible, cleared by onStop and on
     * becoming hidden, so the timer keeps ticking but sends nothing while the screen is away.
     */
    private boolean isReash;
    /**
     * True from becoming visible until the next GET_DEV_DETAILS success, which then builds a new
     * adapter instead of refreshing the old one.
     */
    private boolean isShow;
    /**
     * Last successful detail data; the settings popup reads cover image, name and remarks from it
     * when an item is clicked, to seed the edit screens.
     */
    private DevdetailsEntity details = null;


    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_devinfo;
    }

    @Override
    protected void initView() {

    }


    @Override
    public void onResume() {
        // Re-enables the background poll whenever the fragment resumes, e.g. after returning from
        // an edit screen.
        isReash = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        // Pauses the poll only; the timer itself stays scheduled until onDestroy.
        isReash = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Pull and load-more gestures start disabled, so while refresh stays off the
        // OnRefreshListener set in addListener is not reached through the gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        mode = new DeviceMode(getActivity());
        setImmerseLayout(layoutTitle, true);
        Bundle bundle = getArguments();
        // With no "id" argument devId becomes "", and every later request then sends an empty id.
        devId = bundle.getString("id", "");
        timer = new Timer();
        // 每30秒在后台刷新一次设备详情
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task fires every 30 s, first after 30 s, even while the fragment is hidden;
                // isReash alone decides whether a request goes out.
                if (isReash) {
                    LogUtil.v("TAG--", "后台刷新=" + devId);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", devId);
                    // The extra false argument is used by every silent reload (this timer,
                    // successful operations, the LightControlActivity callback), while loads the
                    // user starts use the three-argument form.
                    mode.sendGet(DeviceMode.GET_DEV_DETAILS, InterfaceData.GET_DEV_DETAILS, map, false);
                }

            }
        }, 30000, 30000);

        // Members see both contact buttons; any other or missing u_type shows only btnLinkus,
        // relabelled to contact the user, and hides the seller button. The same check in the
        // listener chooses which phone btnLinkus carries.
        String type = (String) SharedPreferencesUtils.getParam("u_type", "");
        if ("member".equals(type)) {
            btnLinkus.setVisibility(View.VISIBLE);
            btnLinkseller.setVisibility(View.VISIBLE);
        } else {
            btnLinkus.setVisibility(View.VISIBLE);
            btnLinkseller.setVisibility(View.GONE);
            btnLinkus.setText("联系用户");
        }

    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible, isShow makes the next detail success build a
        // fresh adapter, so switching away and back recreates the list instead of refreshing it.
        if (isVisible) {
            isReash = true;
            isShow = true;
            LogUtil.v("TAG--", "初次进入=" + devId);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", devId);
            mode.sendGet(DeviceMode.GET_DEV_DETAILS, InterfaceData.GET_DEV_DETAILS, map);
        } else {
            // Clearing isShow means a response arriving after the fragment is hidden only
            // refreshes the existing adapter.
            isShow = false;
            isReash = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code showPop passes to the image, alias and remarks screens; only a
        // 101 result from them reloads details, any other result leaves the list unchanged.
        if (101 == requestCode && 101 == resultCode) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", devId);
            mode.sendGet(DeviceMode.GET_DEV_DETAILS, InterfaceData.GET_DEV_DETAILS, map);
        }
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                // This is the only listener on mode, so it receives every request code:
                // GET_DEV_DETAILS for details, GET_DEV_SHARE for share content, and DO_SET_ZHILENG,
                // DO_SET_ONOFF and DO_DEV_OPER, which this class does not send. A success on one of
                // those three reloads details with the false flag, as the timer does.
                if (DeviceMode.DO_SET_ZHILENG == requestCode || DeviceMode.DO_SET_ONOFF == requestCode) {
                    HttpResult<String> httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", devId);
                        mode.sendGet(DeviceMode.GET_DEV_DETAILS, InterfaceData.GET_DEV_DETAILS, map, false);
                        ToastUtils.showToast("设置成功！", 100);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (DeviceMode.GET_DEV_DETAILS == requestCode) {
                    HttpResult<DevdetailsEntity> httpResult = (HttpResult) data;
                    // Only state "1" counts as success; anything else hides the bottom bar and
                    // shows the server message.
                    if ("1".equals(httpResult.getState())) {
                        details = httpResult.getData();
                        if (isShow) {
                            isShow = false;
                            adapter = new DevinfoAdapter(getActivity(), mode, details, devId);
                            recyView.setAdapter(adapter);
                        } else {
                            // adapter stays null until a visible load succeeds, so a poll that
                            // answers first only stores details.
                            if (adapter != null) {
                                adapter.refreshDate(details);
                            }
                        }


                        // The settings button shows only when the permission's setting is "1";
                        // INVISIBLE rather than GONE keeps its space in the title bar.
                        if ("1".equals(details.getPermission().getSetting())) {
                            btnTitleRight.setVisibility(View.VISIBLE);
                        } else {
                            btnTitleRight.setVisibility(View.INVISIBLE);
                        }
                        String supplierPhone = details.getSupplierPhone();
                        String vendorPhone = details.getVendorPhone();
                        String userPhone = details.getUserPhone();

                        // u_type is read again here, so btnLinkus carries the supplier phone for
                        // members and the user phone otherwise, while btnLinkseller always carries
                        // the vendor phone; myClick later reads these tags as the number to dial.
                        String type = (String) SharedPreferencesUtils.getParam("u_type", "");
                        if ("member".equals(type)) {
                            btnLinkus.setTag(supplierPhone);
                        } else {
                            btnLinkus.setTag(userPhone);
                        }
                        btnLinkseller.setTag(vendorPhone);


                        // The bottom bar appears only after a successful load and is hidden again
                        // by a failed one.
                        layout_bottom.setVisibility(View.VISIBLE);

                    } else {
                        layout_bottom.setVisibility(View.GONE);
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }

                } else if (DeviceMode.DO_DEV_OPER == requestCode) {
                    HttpResult<String> httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", devId);
                        mode.sendGet(DeviceMode.GET_DEV_DETAILS, InterfaceData.GET_DEV_DETAILS, map, false);

                        ToastUtils.showToast("操作成功！", 100);
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (DeviceMode.GET_DEV_SHARE == requestCode) {
                    HttpResult<ShareDevEntity> httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        ShareDevEntity entity = httpResult.getData();
                        shearDialog(entity.getTitle(), entity.getContent(), entity.getImg(), entity.getUrl());
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception error, int requestCode) {
                // Every failure, whatever its request code, shows the same no-network message, and
                // nothing is retried.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation ends after 1500 ms whether or not the response has
                // arrived; the reload uses the form the user starts.
                refreshLayout.finishRefresh(1500, true);
                HashMap<String, String> map = new HashMap<>();
                map.put("id", devId);
                mode.sendGet(DeviceMode.GET_DEV_DETAILS, InterfaceData.GET_DEV_DETAILS, map);
            }
        });
        // Set through a static method of LightControlActivity; the callback reloads details
        // silently with this fragment's devId.
        LightControlActivity.setActionListenner(new LightControlActivity.ActionListenner() {
            @Override
            public void refresh() {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", devId);
                mode.sendGet(DeviceMode.GET_DEV_DETAILS, InterfaceData.GET_DEV_DETAILS, map, false);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.btn_shear, R.id.btn_linkus, R.id.btn_linkseller})
    public void myClick(View view) {
        // Contact buttons dial whatever phone the last detail success stored in their tag; before
        // any success the tag is unset and showPer reports no contact.
        switch (view.getId()) {
            case R.id.btn_linkseller:
                showPer((String) btnLinkseller.getTag());
                break;
            case R.id.btn_linkus:
                showPer((String) btnLinkus.getTag());
                break;
            case R.id.btn_shear://分享
                showShearPop(view);
                break;
            case R.id.btn_title_left:
                getActivity().finish();
                break;
            case R.id.btn_title_right:
                showPop(view);
                break;
        }
    }


    private void showPer(final String phone) {
        // Null or empty numbers, e.g. an unset tag before details arrive, stop with a toast
        // instead of opening the call dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("暂无联系用户！", 100);
            return;
        }
        CallPhoneUtils.getInstent(getActivity()).showDialogPhone(phone);


    }

    /**
     * Both popups are built on first use and then reused, so the view clicked that first time
     * stays their anchor.
     */
    BubbleDialog mBubbleDialog = null;
    BubbleDialog shearDialog = null;

    /**
     * Builds the settings bubble once, below the title button. Image, alias and remarks items open
     * edit screens with request code 101 so onActivityResult reloads details on return; the
     * share-list item opens without a result.
     */
    private void showPop(View view) {
        if (mBubbleDialog == null) {
            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dev_setting, null);
            BubbleLayout bl = new BubbleLayout(getActivity());
            // Pointer 10 dp long and wide, corner and shadow radius 5 dp; setOffsetY of -3 dp
            // pulls the bubble up towards its anchor.
            bl.setLookLength(Util.dpToPx(getActivity(), 10));
            bl.setLookWidth(Util.dpToPx(getActivity(), 10));
            bl.setBubbleRadius(Util.dpToPx(getActivity(), 5));
            bl.setShadowRadius(Util.dpToPx(getActivity(), 5));
            mBubbleDialog = new BubbleDialog(getActivity())
                    .addContentView(popView)
                    .setClickedView(view)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setBubbleLayout(bl)
                    .setOffsetY(Util.dpToPx(getActivity(), -3))
                    .calBar(true);
            mBubbleDialog.getWindow().setWindowAnimations(R.style.popmenu_animation);
            TextView btnSetImg = popView.findViewById(R.id.btn_set_img);
            TextView btnSetAlias = popView.findViewById(R.id.btn_set_alias);
            TextView btnSetRemarks = popView.findViewById(R.id.btn_set_remarks);
            TextView btnSetShare = popView.findViewById(R.id.btn_set_share);

            btnSetImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBubbleDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", devId);
                    // details is read at click time, so the edit screen gets values from the
                    // latest successful load.
                    bundle.putString("img", details.getCoverImg());
                    mystartActivityForResult(UpLoadUserHeadActivity.class, bundle, 101);
                }
            });
            btnSetAlias.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBubbleDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", devId);
                    bundle.putString("name", details.getDeviceName());
                    mystartActivityForResult(DevAliasActivity.class, bundle, 101);
                }
            });
            btnSetRemarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBubbleDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", devId);
                    bundle.putString("remarks", details.getRemarks());
                    mystartActivityForResult(DevRemarksActivity.class, bundle, 101);
                }
            });
            btnSetShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBubbleDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", devId);
                    mystartActivity(SharelistActivity.class, bundle);
                }
            });
        }

        mBubbleDialog.show();
    }


    /**
     * Same bubble setup as showPop, but placed above the share button with a +3 dp offset and its
     * own animation.
     */
    private void showShearPop(View view) {
        if (shearDialog == null) {
            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dev_share, null);
            BubbleLayout bl = new BubbleLayout(getActivity());
            bl.setLookLength(Util.dpToPx(getActivity(), 10));
            bl.setLookWidth(Util.dpToPx(getActivity(), 10));
            bl.setBubbleRadius(Util.dpToPx(getActivity(), 5));
            bl.setShadowRadius(Util.dpToPx(getActivity(), 5));
            shearDialog = new BubbleDialog(getActivity())
                    .addContentView(popView)
                    .setClickedView(view)
                    .setPosition(BubbleDialog.Position.TOP)
                    .setBubbleLayout(bl)
                    .setOffsetY(Util.dpToPx(getActivity(), 3))
                    .calBar(true);
            shearDialog.getWindow().setWindowAnimations(R.style.popmenu_animation2);
            TextView btnShareDetails = popView.findViewById(R.id.btn_share_details);
            TextView btnShareLook = popView.findViewById(R.id.btn_share_look);
            TextView btnShareOp = popView.findViewById(R.id.btn_share_op);

            // The three items differ only in shareType ("view", "perCheck", "perOp"). All answer
            // on GET_DEV_SHARE, which opens the share dialog.
            btnShareDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shearDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", devId);
                    map.put("shareType", "view");
                    mode.sendPost(DeviceMode.GET_DEV_SHARE, InterfaceData.GET_DEV_SHARE, map);
                }
            });
            btnShareLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shearDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", devId);
                    map.put("shareType", "perCheck");
                    mode.sendPost(DeviceMode.GET_DEV_SHARE, InterfaceData.GET_DEV_SHARE, map);
                }
            });
            btnShareOp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shearDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", devId);
                    map.put("shareType", "perOp");
                    mode.sendPost(DeviceMode.GET_DEV_SHARE, InterfaceData.GET_DEV_SHARE, map);
                }
            });
        }
        shearDialog.show();
    }

    /**
     * Opens a bottom dialog with WeChat, Moments and cancel; each share choice closes it first and
     * puts Constants.SERVERIP in front of the image path, so a path img/a.png becomes SERVERIP
     * followed by img/a.png, while the page url passes unchanged.
     */
    private void shearDialog(final String title, final String text, final String imgurl, final String url) {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_share, Gravity.BOTTOM);
        Button btnWx = dialog.getWindow().findViewById(R.id.btn_share_wx);
        Button btnWxFriends = dialog.getWindow().findViewById(R.id.btn_share_wxfriends);
        Button btncancle = dialog.getWindow().findViewById(R.id.btn_cancel);
        btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareWechat(title, text, Constants.SERVERIP + imgurl, url);
            }
        });
        btnWxFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareMoments(title, text, Constants.SERVERIP + imgurl, url);
            }
        });
    }

    /**
     * Shares a web page to a WeChat chat; with a null action listener nothing reports whether the
     * share succeeded.
     */
    private void shareWechat(String title, String text, String imageUrl, String url) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);//分享网页
        shareParams.setTitle(title);//标题
        shareParams.setText(text);  //文本
        shareParams.setImageUrl(imageUrl);//网络图片url
        shareParams.setUrl(url); //网页路径

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);

        platform.setPlatformActionListener(null); // 设置分享事件回调

        // 执行分享
        platform.share(shareParams);
    }

    /**
     * Same as shareWechat, but posts to WeChat Moments.
     */
    private void shareMoments(String title, String text, String imageUrl, String url) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);//分享网页
        shareParams.setTitle(title);//标题
        shareParams.setText(text);  //文本
        shareParams.setImageUrl(imageUrl);//网络图片url
        shareParams.setUrl(url); //网页路径

        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);

        platform.setPlatformActionListener(null); // 设置分享事件回调

        // 执行分享
        platform.share(shareParams);
    }
}

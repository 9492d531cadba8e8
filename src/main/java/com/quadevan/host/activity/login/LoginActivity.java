/*
 * Shows the registration and login pages in a swipeable pager with a tab strip above it, opening
 * on the login page. initPageNavigator fills the pager and builds the strip. The strip's title
 * views are rebuilt on each page change so the selected tab is drawn larger. The close button
 * backs out and the forget-password button opens UpdatapswActivity. On destruction the activity
 * leaves Constants.activities and sends a local broadcast with HomeFragment's LoginReceiver
 * action.
 */
package com.quadevan.host.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.host.R;
import com.quadevan.host.activity.BaseFragmentActivity;
import com.quadevan.host.activity.perosonal.UpdatapswActivity;
import com.quadevan.host.fragment.HomeFragment;
import com.quadevan.host.info.Constants;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class LoginActivity extends BaseFragmentActivity {


    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.magic)
    MagicIndicator magic;
    @BindView(R.id.btn_forget_psw)
    TextView btnForgetPsw;
    @BindView(R.id.viewpage)
    ViewPagerCompat viewpage;
    private CommonNavigator commonNavigator;
    /**
     * Order matters: index 0 is RegFragment and index 1 is LoginFragment, matching the titles
     * array in initPageNavigator.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        // Registered here so BindTelActivity can finish this screen after a successful bind.
        Constants.activities.add(this);
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        Constants.activities.remove(this);
        //广播登录界面已关闭
        Intent intent = new Intent();
        intent.setAction(HomeFragment.LoginReceiver.ACTION_FLAG);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setImmerseLayout(false);
        initPageNavigator();
    }

    @Override
    protected void addListener() {
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Makes the navigator call getTitleView again for every tab, which is the only
                // place the selected 21sp and unselected 18sp sizes are set.
                commonNavigator.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_forget_psw})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                onBackPressed();
                break;
            case R.id.btn_forget_psw:
                mystartActivity(UpdatapswActivity.class);
                break;

        }
    }


    private void initPageNavigator() {
        //加入页面
        fragments.add(new RegFragment());
        fragments.add(new LoginFragment());
        // Titles follow pager index: "注册" labels index 0 (registration) and "登录" labels index 1
        // (login).
        final String[] types = new String[]{"注册", "登录"};
        CommonViewPagerAdapter commonViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpage.setAdapter(commonViewPagerAdapter);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return types == null ? 0 : types.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(types[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#55f4f4f4"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                // The size depends on the pager's current item at build time, so it stays right
                // only because onPageSelected rebuilds the titles.
                if (index == viewpage.getCurrentItem()) {
                    clipPagerTitleView.setTextSize(DisplayUtil.sp2px(LoginActivity.this, 21));
                } else {
                    clipPagerTitleView.setTextSize(DisplayUtil.sp2px(LoginActivity.this, 18));
                }
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that tab; the ViewPagerHelper binding
                        // then keeps the strip in step.
                        viewpage.setCurrentItem(index);
                    }
                });
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_30);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The line fills the navigator height minus a 1dp border at top and bottom: if
                // dp_30 resolves to 90px and 1dp to 3px, the line is 90 - 6 = 84px high, offset by
                // 3px. Its colour is transparent, so the rounded line is sized but not painted.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                linePagerIndicator.setLineHeight(lineHeight - UIUtil.dip2px(context, 0));
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setYOffset(borderWidth);
                linePagerIndicator.setColors(Color.TRANSPARENT);
                return linePagerIndicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the strip tracks
        // swipes.
        ViewPagerHelper.bind(magic, viewpage);
        // Starts on the login page, index 1, after binding so the strip follows this selection.
        viewpage.setCurrentItem(1);
    }
    /**
     * Lets code holding this activity switch pages, for example 0 to show registration.
     */
    public void setCurrentItem(int position) {
        viewpage.setCurrentItem(position);
    }
}

/*
 * Shows an auto-scrolling welcome carousel of three images and lets the user leave it for
 * MainActivity. initView builds the banner from the images array. addListener shows the start
 * button only on the last page. Clicking the button opens MainActivity and closes this screen
 * after a delay. addListener reads viewPager and start, so it relies on initView having assigned
 * them first.
 */
package com.quadevan.host.activity.splash;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.quadevan.host.R;
import com.quadevan.host.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {


    private MZBannerView viewPager;

    /**
     * Both the banner pages and the last-page test are derived from this array, so adding an image
     * moves the start button to the new last page.
     */
    private int[] images = {R.drawable.welcome_01, R.drawable.welcome_02, R.drawable.welcome_03};
    private Button start;

    /**
     * One holder per page: createView inflates the page and keeps its ImageView, then onBind sets
     * the drawable id passed as data. onBind therefore must follow createView on the same holder.
     */
    private class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
            imageView = view.findViewById(R.id.gimg);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            imageView.setImageResource(data);
        }
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        StatuBarUtils.setImmerseLayout(this,false);
        viewPager= findViewById(R.id.splase_viewpager);
        start= findViewById(R.id.splase_start_btn);

        initBanner(addData());


    }

    @Override
    protected void addListener() {
        start.setOnClickListener(this);

        viewPager.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the button appears only at position 2 and fades in with
                // activity_alpha each time that page is selected; any other page hides it again.
                if (position==(images.length-1)){
                    Animation animation= AnimationUtils.loadAnimation(GuideActivity.this,R.anim.activity_alpha);
                    start.setVisibility(View.VISIBLE);
                    start.startAnimation(animation);
                }else {
                    start.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public int findViewByLayout() {
        return R.layout.activity_guide;
    }
    /**
     * Boxes each drawable id into a list in array order, which is the form setPages takes.
     */
    private List<Integer> addData(){
        List<Integer> list=new ArrayList<>();
        for (int i=0;i<images.length;i++){
            list.add(images[i]);
        }
        return list;
    }


    private void initBanner(List<Integer> list) {
        // 设置滚动延时时间
        viewPager.setDelayedTime(3000);
        //设置指示器可见
        viewPager.setIndicatorVisible(true);
        //设置指示器的位置，居中
        viewPager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        //导航器滚动速度
        viewPager.setDuration(1000);
        /*
         * viewpager的点击事件
         */
        viewPager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view,int position) {
            }
        });
        // The creator returns a new holder on each call, because each holder keeps the single
        // ImageView of the page it created.
        viewPager.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        viewPager.start();
    }

    @Override
    public void onClick(View view) {

        // MainActivity is started first and this screen finishes 1500 ms later; the Runnable is
        // posted on a new Handler that nothing in this class removes.
        mystartActivity(MainActivity.class);
         new Handler().postDelayed(new Runnable() {
             public void run() {
                  GuideActivity.this.finish();
        }
        }, 1500);


    }
}

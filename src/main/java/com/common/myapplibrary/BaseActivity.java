package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.common.myapplibrary.utils.Wating;

import butterknife.ButterKnife;

/**
 * Activity base: onCreate sets findViewByLayout() as content, binds views, then initView, initData,
 * addListener.
 */
public abstract class BaseActivity extends FragmentActivity {
    private Wating wating = new Wating();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(findViewByLayout());
        ButterKnife.bind(this);
        initView();
        initData();
        addListener();
    }

    protected abstract int findViewByLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();

    /**
     * Transparent status bar over the content; titleView is grown to stay below it. b asks for dark
     * status-bar icons.
     */
    protected void setImmerseLayout(View titleView, boolean b) {
        StatuBarUtils.setImmerseLayout(this, titleView, b);
    }

    /**
     * Swipe-back is not offered, so there is nothing to switch.
     */
    protected void setSwipeBackEnable(boolean enable) {
    }

    protected void mystartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void mystartActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    protected void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    protected void startLoading() {
        wating.startProgressDialog(this);
    }

    protected void stopLoading() {
        wating.stopProgressDialog();
    }
}

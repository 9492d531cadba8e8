/*
 * Gives fragments a setup that runs once per instance, reuses the same view each time the host
 * asks for it, and reports shown and hidden changes of pager pages. The created flag is shared by
 * both lifecycle paths: until onCreateView has run, visibility hints are dropped, and onCreateView
 * makes up for a hint that was already true. The visible flag remembers whether a shown state was
 * reported, so a hidden report only follows a shown one.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.myapplibrary.statusbar.StatuBarUtils;
import com.common.myapplibrary.utils.Wating;

import butterknife.ButterKnife;

/**
 * Fragment base: the first onCreateView inflates findViewByLayout() (0 = no view), binds views, then runs
 * initView, initData, addListener; later calls reuse that view. onFragmentVisibleChange follows the
 * user-visible hint of pager pages, starting once the view exists.
 */
public abstract class BaseFrament extends Fragment {
    private View rootView;
    private boolean created;
    private boolean visible;
    private Wating wating = new Wating();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // created is only ever set, so when a pager destroys and re-creates this fragment's view,
        // the setup steps do not run again and the views bound the first time are returned.
        if (!created) {
            created = true;
            int layout = findViewByLayout();
            if (layout != 0) {
                rootView = inflater.inflate(layout, container, false);
                ButterKnife.bind(this, rootView);
            }
            initView();
            initData();
            addListener();
            if (getUserVisibleHint()) {
                visible = true;
                onFragmentVisibleChange(true);
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!created) {
            return;
        }
        // A true hint is reported every time it arrives, even if the page was already reported
        // visible; false is reported only once after a true.
        if (isVisibleToUser) {
            visible = true;
            onFragmentVisibleChange(true);
        } else if (visible) {
            visible = false;
            onFragmentVisibleChange(false);
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected abstract int findViewByLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();

    /**
     * See BaseActivity.setImmerseLayout.
     */
    protected void setImmerseLayout(View titleView, boolean b) {
        StatuBarUtils.setImmerseLayout(getActivity(), titleView, b);
    }

    protected void setImmerseLayout(boolean b) {
        StatuBarUtils.setImmerseLayout(getActivity(), b);
    }

    protected void mystartActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected void mystartActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(getActivity(), cls).putExtras(bundle));
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    protected void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls).putExtras(bundle), requestCode);
    }

    protected void stopLoading() {
        wating.stopProgressDialog();
    }
}

/*
 * Shows the mall page layout under a title bar whose left area is hidden, and passes the bar's
 * layout_title to setImmerseLayout with false; its view and listener hooks do nothing.
 */
package com.quadevan.host.fragment;

import android.view.View;

import butterknife.BindView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.host.R;

public class MallFragment extends BaseFrament {

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_mall;
    }

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // INVISIBLE hides the left area but keeps its space in the bar.
        baseTitle.setLeftLayoutVisibility(View.INVISIBLE);
        setImmerseLayout(baseTitle.layout_title, false);

    }

    @Override
    protected void addListener() {

    }

}

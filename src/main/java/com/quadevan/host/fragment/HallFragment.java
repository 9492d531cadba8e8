/*
 * Fragment on the BaseFrament base whose layout hook returns 0 and whose view, data and listener
 * hooks are all left empty.
 */
package com.quadevan.host.fragment;

import com.common.myapplibrary.BaseFrament;

/**
 * A simple {@link Fragment} subclass.
 */
public class HallFragment extends BaseFrament {


    public HallFragment() {
        // Required empty public constructor
    }

    @Override
    protected int findViewByLayout() {

        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }
}

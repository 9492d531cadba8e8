/*
 * Shows a swipeable pager with one FragmentDevinfo page per device id. initData reads the "list"
 * of ids and the starting "index" from the extras. It builds the adapter over that list and opens
 * the page at that index. Each page gets its device id through an "id" argument. With no extras,
 * no adapter is set and the pager stays empty.
 */
package com.quadevan.host.activity.devinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.host.R;
import com.quadevan.host.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DevinfoActivity extends BaseFragmentActivity {

    @BindView(R.id.viewpage)
    ViewPagerCompat viewpage;

    /**
     * Starts empty and is replaced by the list passed in the extras. The adapter reads from it
     * when creating pages.
     */
    private List<String> datas = new ArrayList<>();

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_home_devinfo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setSwipeBackEnable(false);
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            // Replaces the empty default list with the list passed by the caller.
            datas = (List<String>) arg.getSerializable("list");
            // Without an "index" the pager opens on the first page, position 0.
            int position = arg.getInt("index", 0);
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), datas);
            viewpage.setAdapter(adapter);
            viewpage.setCurrentItem(position);
        }

    }

    @Override
    protected void addListener() {

    }

    /**
     * Builds pages on demand: getCount gives the page count and getItem makes a new fragment for
     * each position.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<String> devIds = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, List<String> datas) {
            super(fm);
            devIds = datas;
        }

        @Override
        public int getCount() {
            // One page per id, so a list of 5 ids gives pages 0 through 4.
            return devIds.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle arg = new Bundle();
            // Reads the outer datas, not devIds. Both refer to the same list after
            // construction.
            arg.putString("id", datas.get(position));
            FragmentDevinfo devinfo = new FragmentDevinfo();
            devinfo.setArguments(arg);
            return devinfo;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page has an empty title.
            return "";
        }

        /**
         * A NullPointerException from the superclass commit is caught and logged at debug level,
         * so the pager keeps running.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Log.d("ERROR", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }

}

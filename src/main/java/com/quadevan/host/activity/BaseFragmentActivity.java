package com.quadevan.host.activity;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.statusbar.StatuBarUtils;

/**
 * Base of the screens that hold support fragments: the library's BaseActivity (a support FragmentActivity)
 * plus a status bar setting for screens without a title view.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    protected void setImmerseLayout(boolean b) {
        StatuBarUtils.setImmerseLayout(this, b);
    }
}

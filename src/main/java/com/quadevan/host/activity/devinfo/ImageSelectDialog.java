/*
 * Wraps an AlertDialog that shows a caller-supplied layout and starts GalleryPick for camera or
 * gallery picking. The constructor only creates the dialog. Show displays it, sets the layout,
 * size and position, and stores the window. getView and setOnclicklisener read that window, so
 * they must be called after Show. The two open methods cast the stored Context, so it must be an
 * Activity.
 */
package com.quadevan.host.activity.devinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.quadevan.host.R;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

public class ImageSelectDialog {
    private AlertDialog alertDialog;
    /**
     * Null until Show runs.
     */
    private Window window;
    private SelectPicUtils selectPicUtils;
    private Context context;
    private int layoutId;

    public ImageSelectDialog(Context context, int layoutId, boolean isFullWindow) {
        this.layoutId = layoutId;
        alertDialog = new AlertDialog.Builder(context).create();
        selectPicUtils = SelectPicUtils.getInstance(context);
        this.context = context;
    }

    public void Show(int gravity) {
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(layoutId);
        // An alpha of 00 makes the background fully transparent, so only the supplied layout is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Gravity positions the wrap-content dialog; for example, Gravity.BOTTOM places it along
        // the bottom edge.
        lp.gravity = gravity;
        window.setAttributes(lp);
        //添加动画
        window.setWindowAnimations(R.style.AnimBottom);
    }

    public void Dissmis() {
        // Dismissing only while showing lets this be called more than once.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public View getView(int id) {
        return window.findViewById(id);
    }

    public void setOnclicklisener(int id, View.OnClickListener listener) {
        window.findViewById(id).setOnClickListener(listener);
    }

    public void OpenCamera(boolean isCropImage, IHandlerCallBack listener) {
        // The second initSelectPic argument is true here and false in OpenPhoto; otherwise both
        // pass the same crop flag and callback.
        GalleryPick.getInstance().setGalleryConfig(selectPicUtils.initSelectPic(isCropImage, true, listener)).open((Activity) context);
    }

    /**
     * 从相册中选择
     */
    public void OpenPhoto(boolean isCropImage, IHandlerCallBack listener) {
        GalleryPick.getInstance().setGalleryConfig(selectPicUtils.initSelectPic(isCropImage, false, listener)).open((Activity) context);
    }
}

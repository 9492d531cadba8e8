package com.quadevan.host.activity.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.quadevan.host.R;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * 扫码添加: takes a picture of the device code with the camera, reads the code in it and opens
 * AdddevInfoActivity with it as "devnum".
 */
public class ScannerActivity extends BaseActivity implements View.OnClickListener {

    private BaseTitleBar titleBar;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
    }

    @Override
    protected void initData() {
        setImmerseLayout(titleBar.layout_title, false);
        openCamera();
    }

    @Override
    protected void addListener() {
        findViewById(R.id.btn_title_left).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_ok:
                openCamera();
                break;
        }
    }

    /**
     * 拍照，不裁剪
     */
    private void openCamera() {
        GalleryConfig config = SelectPicUtils.getInstance(this).initSelectPic(false, true, callBack);
        GalleryPick.getInstance().setGalleryConfig(config).open(this);
    }

    /**
     * Reads the code in the picture; null when the picture holds none.
     */
    private String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> pathList) {
            String devnum = decode(pathList.get(0));
            if (devnum != null) {
                Bundle bundle = new Bundle();
                bundle.putString("devnum", devnum.trim());
                mystartActivity(AdddevInfoActivity.class, bundle);
            } else {
                ToastUtils.showToast("未识别到设备码，请重新拍照", 100);
            }
        }

        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }
    };
}

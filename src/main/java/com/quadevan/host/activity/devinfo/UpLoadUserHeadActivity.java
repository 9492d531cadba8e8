/*
 * Lets the user pick or take a picture, compresses it, uploads it and then saves the returned
 * server path as the device's coverImg. The right title button opens showDialog; the gallery
 * callback previews the first pick and calls compressImg, which writes compressed files into
 * getFilePath and hands them to UploadMultiFile once all are done. UploadSuccess parses the reply,
 * shows the new image and posts DO_UPDATA_DEVINFO, whose success sets result 101 and leaves. The
 * loading shown in compressImg is stopped by the compression error, the upload success or the
 * upload failure callback.
 */
package com.quadevan.host.activity.devinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DataCleanManager;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.quadevan.host.R;
import com.quadevan.host.info.Constants;
import com.quadevan.host.info.InterfaceData;
import com.quadevan.host.model.DeviceMode;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadUserHeadActivity extends BaseActivity implements UploadMultiFile.OnResultLisener, View.OnClickListener {

    private ImageSelectDialog dialog;

    private BaseTitleBar title_bar;
    private ImageView user_head;
    private UploadMultiFile uploadMultiFile;
    private String uploadImag;
    /**
     * Set twice in initView: first from the "headImag" extra, then, when extras exist, from "img",
     * which is the value used.
     */
    private String headImag;

    private String[] permsPhoto = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private DeviceMode mode = null;
    /**
     * Stays empty when no extras arrive, and is then sent as the id in the coverImg update.
     */
    private String devId = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_up_load_user_head;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        mode = new DeviceMode(this);
        uploadMultiFile = new UploadMultiFile(this);
        headImag = getIntent().getStringExtra("headImag");
        title_bar =  findViewById(R.id.title_bar);
        title_bar.setTitleColor(Color.parseColor("#ffffff"));
        title_bar.setBackgroundColor(Color.parseColor("#29A1F7"));
        title_bar.setRightLayoutVisibility(View.VISIBLE);
        title_bar.setRightImageResource(R.drawable.menu_icon);
        setImmerseLayout(title_bar.layout_title, false);
        dialog = new ImageSelectDialog(this, R.layout.user_head_select_dialog, true);
        user_head =  findViewById(R.id.user_head);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            devId = extras.getString("id", "");
            headImag = extras.getString("img", "");
            if (!TextUtils.isEmpty(headImag)) {
                // Placeholder and error both reuse the drawable already in the view, so the
                // layout's default stays visible while loading or if the load fails.
                RequestOptions requestOptions = new RequestOptions().placeholder(user_head.getDrawable())
                        .error(user_head.getDrawable())
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(this).load(Constants.SERVERIP + headImag).apply(requestOptions).into(user_head);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void addListener() {
        uploadMultiFile.setOnResultLisener(this);
        title_bar.setLeftLayoutClickListener(this);
        title_bar.setRightLayoutClickListener(this);
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object data, int requesCode) {
                // DO_UPDATA_DEVINFO is the coverImg update sent after a successful upload.
                if (DeviceMode.DO_UPDATA_DEVINFO == requesCode) {
                    HttpResult httpResult = (HttpResult) data;
                    if ("1".equals(httpResult.getState())) {
                        ToastUtils.showToast("修改图片成功!", 100);
                        // Result code 101 tells the caller the cover image changed; leaving by the
                        // left title button sets no result.
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception error, int requesCode) {
                ToastUtils.showToast(UpLoadUserHeadActivity.this.getResources().getString(R.string.nonet), 100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(UpLoadUserHeadActivity.this.getResources().getString(R.string.nonet), 100);
            }
        });
    }

    /**
     * 上传成功的返回结果
     *
     * @param result
     */
    @Override
    public void UploadSuccess(String result) {
        stopLoading();
        // The compressed copies are removed once the upload has answered, before the reply is
        // checked, so they are deleted whatever the outcome.
        DataCleanManager.deleteDir(new File(getFilePath()));
        // An empty reply ends here with no toast; loading has already been stopped.
        if (!TextUtils.isEmpty(result)) {
            // The TypeToken keeps the String type argument, so getData returns the path as a
            // String.
            Type type = new TypeToken<HttpResult<String>>() {
            }.getType();
            HttpResult<String> httpResult = GsonUtils.getInstance().gsonJson(result, type);
            if ("1".equals(httpResult.getState())) {
                // The server returns a relative path: SERVERIP is added only for display, and the
                // bare path is what gets stored as coverImg.
                final String urlStr = httpResult.getData();
                ImageLoadUtils.showImageView(UpLoadUserHeadActivity.this, R.drawable.default_head, Constants
                        .SERVERIP + urlStr, user_head);
                LogUtil.v("TAG=", Constants.SERVERIP + urlStr + "====");
                HashMap<String, String> maps = new HashMap<>();
                maps.put("id", devId);
                maps.put("coverImg", urlStr);
                mode.sendPost(DeviceMode.DO_UPDATA_DEVINFO, InterfaceData.DO_UPDATA_DEVINFO, maps);
            } else {
                ToastUtils.showToast(httpResult.getMsg(), 100);
            }
        }
    }

    /**
     * 上传失败的返回结果
     *
     * @param e
     */
    @Override
    public void UoloadFail(IOException e) {
        stopLoading();
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                showDialog();
                break;
        }
    }

    /**
     * 选择拍照或相册的对话框
     */
    private void showDialog() {
        // This dialog is a local one built from the same layout and shadows the dialog field.
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.user_head_select_dialog, Gravity.BOTTOM);
        TextView paizhao = dialog.getWindow().findViewById(R.id.paizhao);
        TextView xuanze = dialog.getWindow().findViewById(R.id.xuanze);
        TextView save = dialog.getWindow().findViewById(R.id.save);
        TextView quxiao = dialog.getWindow().findViewById(R.id.quxiao);
        // The save option in the shared layout is hidden because this screen only picks images.
        save.setVisibility(View.GONE);
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The two options differ only in the second flag passed to initSelectPic; both
                // deliver their results to callBack.
                GalleryConfig config = SelectPicUtils.getInstance(UpLoadUserHeadActivity.this).initSelectPic(true, true, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(UpLoadUserHeadActivity.this);
            }
        });
        xuanze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GalleryConfig config = SelectPicUtils.getInstance(UpLoadUserHeadActivity.this).initSelectPic(true, false, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(UpLoadUserHeadActivity.this);
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择图片的回调
     */
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> pathList) {
            // Only the first path is previewed, but the whole list is compressed and uploaded.
            ImageLoadUtils.showImageView(UpLoadUserHeadActivity.this, R.drawable.ic_stub, pathList.get(0), user_head);
            compressImg(pathList);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };

    /**
     * 压缩图片
     */

    private void compressImg(final List<String> paths) {
        startLoading();
        final List<String> comppaths = new ArrayList<>();
       // Luban runs once per path; ignoreBy(100) sets its size threshold in KB below which a file
       // is not compressed, and results land in the upload directory.
       Luban.with(this).load(paths)
               .ignoreBy(100)
               .setTargetDir(getFilePath())
               .filter(new CompressionPredicate() {
                   @Override
                   public boolean apply(String path) {
                       if (TextUtils.isEmpty(path)) {
                           return false;
                       }
                       // The check ignores case, so "a.GIF" is also kept out of compression, as is
                       // an empty path.
                       return !(path.toLowerCase().endsWith(".gif"));
                   }
               })
               .setCompressListener(new OnCompressListener() {
                   @Override
                   public void onStart() {
                   }

                   @Override
                   public void onSuccess(File file) {
                       LogUtil.e("TAG-path",file.getAbsolutePath());
                       // Each compressed file is counted here; with 3 picks the upload starts only
                       // after the third success, so a single compression error means the upload
                       // is never sent.
                       comppaths.add(file.getAbsolutePath());
                       if(comppaths.size() == paths.size()){
                           // All compressed files are sent under the form field name "file" with
                           // no extra parameters.
                           uploadMultiFile.MultiUploadfile(InterfaceData.UPLOAD_FILE, null, "file", comppaths);
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       // Ends the loading begun in compressImg, since no upload will follow to
                       // stop it.
                       stopLoading();
                       ToastUtils.showToast("图片压缩失败!", 100);
                   }
               }).launch();
    }
/**
 * 总目录下创建相片存储目录
 */
private static String getFilePath() {

    // The directory sits at the root of external storage; mkdir creates only this last level, its
    // result is not checked, and the path with its trailing slash is returned either way.
    String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/upload/";
    File file = new File(path);
    if (!file.exists()) {
        file.mkdir();
    }
    return path;
}
}

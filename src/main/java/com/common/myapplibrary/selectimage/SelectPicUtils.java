package com.common.myapplibrary.selectimage;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.myapplibrary.R;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

import java.util.List;

/**
 * Holds the picker configuration builders. Each getInstance call replaces the shared context that
 * both builders read.
 */
public class SelectPicUtils {
    private static Context context;
    private static SelectPicUtils instance;

    private SelectPicUtils() {
    }

    /**
     * Call this before initSelectPic, because the stored context supplies the package name. The
     * instance is created only once, but the context is overwritten on every call.
     */
    public static SelectPicUtils getInstance(Context con) {
        context = con;
        if (instance == null) {
            instance = new SelectPicUtils();
        }
        return instance;
    }

    /**
     * 多选
     */
    public GalleryConfig initSelectPic(List<String> pathlist, int multiNum, IHandlerCallBack iHandlerCallBack) {
        // The provider authority is the package name plus ".myfileprovider", so "com.foo" becomes
        // "com.foo.myfileprovider". pathlist marks images that are already selected, and multiNum
        // caps how many can be picked.
        GalleryConfig galleryMulti = new GalleryConfig.Builder()
                .imageLoader(new GlideLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(context.getPackageName() + ".myfileprovider")   // provider(必填)
                .pathList(pathlist)                         // 记录已选的图片
                .multiSelect(true, multiNum)                      // 是否多选   默认：false
                .isShowCamera(true)                // 是否显示相机   默认：false
                .filePath("/ImageSelector/Pictures")          // 图片存放路径
                .build();
        return galleryMulti;
    }

    /**
     * 单选
     */
    public GalleryConfig initSelectPic(boolean isCrop, boolean isOpenCamera, IHandlerCallBack iHandlerCallBack) {
        // The crop ratio and output size are fixed here. They apply only when isCrop is true.
        GalleryConfig galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider(context.getPackageName() + ".myfileprovider")   // provider(必填)
                .multiSelect(false)                      // 是否多选   默认：false
                .isOpenCamera(isOpenCamera)                // 是 否 开 启 相 机
                .crop(isCrop, 2, 1, 800, 440)             // 配置 裁剪功能 的参数，裁剪比例 2:1
                .isShowCamera(true)                // 是否显示相机   默认：false
                .filePath("/ImageSelector/Pictures")          // 图片存放路径
                .build();
        return galleryConfig;
    }

    /*******
     * GlideLoader 图片加载用 Glide
     *******/
    private class GlideLoader implements ImageLoader {
        @Override
        public void displayImage(Activity activity, Context context, String path,
                                 GalleryImageView imageView, int width, int height) {

            // The disk cache is off, so every thumbnail is decoded from its file again. The width
            // and height passed in are not used, and centerCrop fills the view instead.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.gallery_pick_photo)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(imageView);

        }

        /**
         * Left empty because this loader keeps no cache of its own.
         */
        @Override
        public void clearMemoryCache() {
        }
    }
}

/*
 * Glide helpers that load a URL or path into an ImageView, tying the request to context's
 * lifecycle.
 */
package com.common.myapplibrary.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of a URL or local path; placeholderRes shows while loading and on error.
 */
public class ImageLoadUtils {

    /**
     * A later load into the same ImageView replaces this one.
     */
    public static void showImageView(Context context, int placeholderRes, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public static void showImageViewCircle(Context context, int placeholderRes, String url, ImageView imageView) {
        // circleCrop centre-crops the image to a square and masks it to a circle.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes).circleCrop())
                .into(imageView);
    }
}

// Small replacement for GalleryPick's GalleryImageView: an ImageView.
package com.yancy.gallerypick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalleryImageView extends ImageView {
    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

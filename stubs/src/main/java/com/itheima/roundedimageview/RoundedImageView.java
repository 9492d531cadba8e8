// Small replacement for RoundedImageView: an ImageView drawn with rounded corners.
package com.itheima.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private final Path clip = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 8 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}

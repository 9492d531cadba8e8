// Small replacement for HappyBubble's BubbleLayout: a white rounded bubble with a pointer, holding the popup's content.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lookLength, lookWidth, bubbleRadius, shadowRadius;
    boolean lookUp;
    int lookX = -1;

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(0xFFFFFFFF);
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        pad();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        paint.setShadowLayer(shadowRadius, 0, 0, 0x44000000);
        pad();
    }

    void pad() {
        int s = shadowRadius;
        setPadding(s, s + (lookUp ? lookLength : 0), s, s + (lookUp ? 0 : lookLength));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = shadowRadius, top = getPaddingTop(), bottom = getHeight() - getPaddingBottom();
        float x = lookX < 0 ? getWidth() / 2f : lookX, edge = lookUp ? top : bottom;
        Path p = new Path();
        p.addRoundRect(s, top, getWidth() - s, bottom, bubbleRadius, bubbleRadius, Path.Direction.CW);
        p.moveTo(x - lookWidth / 2f, edge);
        p.lineTo(x, lookUp ? top - lookLength : bottom + lookLength);
        p.lineTo(x + lookWidth / 2f, edge);
        p.close();
        canvas.drawPath(p, paint);
    }
}

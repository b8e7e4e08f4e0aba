/* Stand-in for lib_zxing (com.uuzuche), not served on Maven Central: the viewfinder a capture layout may show over
   the preview, a centred square frame with the outside dimmed. */
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int s = Math.min(w, h) * 2 / 3;
        int l = (w - s) / 2;
        int t = (h - s) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, t, paint);
        canvas.drawRect(0, t + s, w, h, paint);
        canvas.drawRect(0, t, l, t + s, paint);
        canvas.drawRect(l + s, t, w, t + s, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(l, t, l + s, t + s, paint);
    }
}

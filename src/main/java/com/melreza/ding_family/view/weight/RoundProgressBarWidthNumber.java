/*
 * Draws everything itself over a ProgressBar held in determinate mode with max 100. The horizontal
 * style lets the base class measure the view and store the progress, and setProgress is overridden
 * so each change redraws. Measurement makes the view square, and drawing fits the ring inside the
 * padding. Paints are set up once and reused for every frame.
 */
package com.melreza.ding_family.view.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.melreza.ding_family.R;

/**
 * A round progress bar (0-100): a grey ring, a blue arc from the top, clockwise, for the
 * progress, and the percentage in the middle.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * 6dp stroke for both ring and arc, also taken off the diameter so the stroke stays inside the
     * view.
     */
    private float ringWidth;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // The default ProgressBar style is an indeterminate spinner; the horizontal style gives
        // determinate progress.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        // Set after super has read the attributes, so any max given in XML is replaced by 100.
        setMax(100);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.gray_e0e0e0));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.blue_29b3f4));

        textPaint.setColor(ContextCompat.getColor(context, R.color.blue_29b3f4));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // a horizontal bar measures flat; keep the view square so the ring is round
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // resolveSize lets the spec cap the square. A 300x40 measure with EXACTLY 200 for height
        // gives 300x200, and onDraw then uses the smaller side.
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Ensures onDraw runs again for the new value.
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With 200x200, no padding and a 12px stroke (6dp at density 2), the diameter is 188. Half
        // the stroke on each side then reaches exactly 0 and 200.
        float diameter = Math.min(width, height) - ringWidth;
        // Too small for the ring, so nothing is drawn.
        if (diameter <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);

        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Guards the division below against a max of zero.
        int max = getMax() > 0 ? getMax() : 100;
        // Integer math, clamped to 0-100: progress 37 of 100 gives 37, and 1 of 3 gives 33.
        int percent = Math.max(0, Math.min(100, getProgress() * 100 / max));
        // -90 is twelve o'clock; 37% sweeps 133.2 degrees clockwise.
        canvas.drawArc(oval, -90, percent * 360f / 100f, false, progressPaint);

        String text = percent + "%";
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down far enough to center the glyphs on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}

package com.melreza.ding_family.view.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The resend button of a verification code. startCountdown() disables it for 60 seconds, counting
 * down as "60s", "59s", ... "1s", then gives back its own text and enables it again.
 */
public class TimeButton extends AppCompatButton {
    private static final int TOTAL_SECONDS = 60;

    private CharSequence originalText;
    private int secondsLeft;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                stopCountdown();
            } else {
                setText(secondsLeft + "s");
                postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the countdown; a countdown already running starts over from 60.
     */
    public void startCountdown() {
        removeCallbacks(tick);
        if (!counting) {
            originalText = getText();
        }
        counting = true;
        secondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        setText(secondsLeft + "s");
        postDelayed(tick, 1000);
    }

    private void stopCountdown() {
        removeCallbacks(tick);
        if (counting) {
            counting = false;
            setText(originalText);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }
}

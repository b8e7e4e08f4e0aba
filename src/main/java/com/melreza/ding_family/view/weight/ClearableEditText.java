package com.melreza.ding_family.view.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melreza.ding_family.R;

/**
 * An input field with a clear (x) icon on the right while it holds text; tapping the icon empties
 * the field. A listener can follow every change of the text.
 */
public class ClearableEditText extends AppCompatEditText {

    public interface OnTvClearableChangerListener {
        /**
         * Called after every change of the text, with the text as it is now.
         */
        void onTextChanged(CharSequence s);
    }

    private Drawable clearDrawable;
    private OnTvClearableChangerListener listener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An icon set as drawableRight in the layout is used as the clear icon; otherwise the
        // framework's clear icon, tinted grey.
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            clearDrawable = right;
        } else {
            clearDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                    android.R.drawable.ic_menu_close_clear_cancel)).mutate();
            DrawableCompat.setTint(clearDrawable, ContextCompat.getColor(getContext(), R.color.gray_b2b2b2));
        }
        int size = (int) (getTextSize() * 1.2f);
        if (clearDrawable.getIntrinsicWidth() > 0 && right != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        } else {
            clearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
                if (listener != null) {
                    listener.onTextChanged(s);
                }
            }
        });
    }

    public void setOnTvClearableChangerListener(OnTvClearableChangerListener listener) {
        this.listener = listener;
    }

    private void updateClearIcon() {
        if (clearDrawable == null) return;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 && isEnabled() ? clearDrawable : null;
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // the icon area: from the icon's left edge to the right edge of the view
            float iconLeft = getWidth() - getPaddingRight() - right.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

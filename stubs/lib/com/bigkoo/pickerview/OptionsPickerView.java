/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served on Maven Central: up to
   three linked wheels (the second's items depend on the first's choice, the third's on both) that return the
   chosen positions. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[3];
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    private OptionsPickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener);
        listener = b.listener;
        for (int i = 0; i < 3; i++) {
            wheel[i] = addWheel();
            wheel[i].setVisibility(View.GONE);
        }
        wheel[0].setOnValueChangedListener((p, o, n) -> linkFrom(1));
        wheel[1].setOnValueChangedListener((p, o, n) -> linkFrom(2));
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    /** The items of each level; options2 and options3 may be null. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
            List<? extends List<? extends List<?>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(wheel[0], items1);
        linkFrom(1);
    }

    private void linkFrom(int level) {
        int a = selected(0);
        if (level <= 1) fill(wheel[1], items2 != null && a < items2.size() ? items2.get(a) : null);
        int b = selected(1);
        List<? extends List<?>> third = items3 != null && a < items3.size() ? items3.get(a) : null;
        fill(wheel[2], third != null && b < third.size() ? third.get(b) : null);
    }

    private void fill(NumberPicker p, List<?> items) {
        if (items == null || items.isEmpty()) {
            p.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        int keep = Math.min(p.getValue(), texts.length - 1);
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(texts.length - 1);
        p.setDisplayedValues(texts);
        p.setValue(keep);
        p.setVisibility(View.VISIBLE);
    }

    private int selected(int i) {
        return wheel[i].getVisibility() == View.VISIBLE ? wheel[i].getValue() : 0;
    }

    /** Hands the chosen positions to the listener. */
    public void returnData() {
        if (listener != null) listener.onOptionsSelect(selected(0), selected(1), selected(2), customView);
    }
}

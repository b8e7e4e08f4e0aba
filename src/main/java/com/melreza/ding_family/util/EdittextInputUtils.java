package com.melreza.ding_family.util;

import android.text.InputFilter;
import android.widget.EditText;

public class EdittextInputUtils {

    /**
     * Caps the field at max characters: longer text already in it is cut back, with the caret at the
     * end, and further typing past max is refused.
     */
    public static void limitInputLength(EditText editText, int max) {
        InputFilter[] filters = editText.getFilters();
        boolean hasFilter = false;
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] instanceof InputFilter.LengthFilter) {
                filters[i] = new InputFilter.LengthFilter(max);
                hasFilter = true;
            }
        }
        if (!hasFilter) {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[filters.length] = new InputFilter.LengthFilter(max);
            filters = newFilters;
        }
        editText.setFilters(filters);

        String text = editText.getText().toString();
        if (text.length() > max) {
            editText.setText(text.substring(0, max));
            editText.setSelection(max);
        }
    }
}

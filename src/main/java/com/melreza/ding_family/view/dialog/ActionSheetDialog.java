/*
 * Builds the whole view tree in code. A vertical root holds a white column of choice rows and,
 * after a 10dp gap, the cancel row. The dialog window is made transparent, pinned to the bottom
 * edge at full width and given an enter/exit animation. Callers chain addSheetItem, which appends
 * to two index-aligned lists and to the column, then call Dialog's show().
 */
package com.melreza.ding_family.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreza.ding_family.R;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices at the bottom of the screen, with a separate 取消 row under them. A tap on a
 * choice closes the sheet, then tells that choice's listener its position (0 for the first).
 */
public class ActionSheetDialog extends Dialog {

    /**
     * which counts choices in the order they were added.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final List<String> names = new ArrayList<>();
    /**
     * Grows in step with names, so listeners.get(which) always belongs to the row that was tapped;
     * null entries are allowed.
     */
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();
    private final LinearLayout itemLayout;

    public ActionSheetDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(10);
        // Pads the sides and bottom but not the top, so the sheet sits 10dp above the screen edge.
        root.setPadding(margin, 0, margin, margin);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = createRow(context, "取消");
        // Cancel has no listener; it closes the sheet just as back or a tap outside does.
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        setContentView(root);
        Window window = getWindow();
        // Without a transparent background, the default dialog frame would fill the gap between
        // the choices and cancel.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Full width with x and y at 0, and with LEFT gravity x counts from the left edge, so the
        // sheet spans the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Adds a choice below the ones already added.
     */
    public ActionSheetDialog addSheetItem(String name, OnSheetItemClickListener listener) {
        final int which = names.size();
        names.add(name);
        listeners.add(listener);
        // Puts a 1-pixel line before every row but the first; three items give rows at child
        // indexes 0, 2 and 4 and lines at 1 and 3.
        if (which > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(UiUtil.getColor(R.color.gray_e0e0e0));
            itemLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView row = createRow(getContext(), name);
        row.setOnClickListener(v -> {
            // Dismissing first means a listener that opens another dialog or leaves the screen
            // runs after the sheet has closed.
            dismiss();
            OnSheetItemClickListener l = listeners.get(which);
            if (l != null) {
                l.onClick(which);
            }
        });
        itemLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        return this;
    }

    private TextView createRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(UiUtil.getColor(R.color.blue_29b3f4));
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private int dp(int value) {
        // Converts dp to pixels, truncated to an int; at density 1.5, dp(10) is 15 and dp(50) is
        // 75.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}

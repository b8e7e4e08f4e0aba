/* Stand-in for AutoLayout (com.zhy.autolayout), not served on Maven Central: sizes written in px for a design
   screen (manifest meta-data design_width / design_height, where AutoLayout reads them) are scaled to the real
   screen; when the app declares no design size, sizes are left as they are. */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AutoUtils {

    private static int designWidth;
    private static int designHeight;
    private static boolean designRead;
    private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /** Scales the view and its children (sizes, margins, paddings, text) once. */
    public static void autoSize(View view) {
        readDesign(view.getContext());
        if (designWidth <= 0 || designHeight <= 0) {
            return;
        }
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        scale(view, (float) dm.widthPixels / designWidth, (float) dm.heightPixels / designHeight);
    }

    /** A design height in px, on this screen. */
    public static int getPercentHeightSize(int size) {
        if (designHeight <= 0) {
            return size;
        }
        return Math.round(size * (float) Resources.getSystem().getDisplayMetrics().heightPixels / designHeight);
    }

    private static void scale(View v, float fx, float fy) {
        if (!scaled.add(v)) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * fx);
            if (lp.height > 0) lp.height = Math.round(lp.height * fy);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(Math.round(m.leftMargin * fx), Math.round(m.topMargin * fy),
                        Math.round(m.rightMargin * fx), Math.round(m.bottomMargin * fy));
            }
            v.setLayoutParams(lp);
        }
        v.setPadding(Math.round(v.getPaddingLeft() * fx), Math.round(v.getPaddingTop() * fy),
                Math.round(v.getPaddingRight() * fx), Math.round(v.getPaddingBottom() * fy));
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * fx);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                scale(g.getChildAt(i), fx, fy);
            }
        }
    }

    private static synchronized void readDesign(Context context) {
        if (designRead) {
            return;
        }
        designRead = true;
        try {
            Bundle md = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (md != null) {
                designWidth = md.getInt("design_width");
                designHeight = md.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no design size: sizes stay as written
        }
    }
}

/*
 * Stateless static helpers for activities and views. The resource getters resolve against
 * App.getInstance() rather than a caller's context, so they use the application's configuration.
 * Other groups handle the soft keyboard, inflate adapter rows without attaching them, mark text as
 * highlighted and prepare a WebView and its settings.
 */
package com.melreza.ding_family.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.melreza.ding_family.R;
import com.melreza.ding_family.app.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UiUtil {

    public static String getString(@StringRes int resId) {
        return App.getInstance().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        // ContextCompat uses the themed getColor on M and later and the plain one before; a color
        // state list gives its default color.
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(App.getInstance(), resId);
    }

    /**
     * The app's blues for the pull-to-refresh spinner.
     */
    public static void initRefreshLayout(SwipeRefreshLayout refreshLayout) {
        // The spinner cycles through these colors in order.
        refreshLayout.setColorSchemeResources(R.color.blue_29b3f4, R.color.blue_049de5);
    }

    /**
     * "HH:mm", e.g. 08:05. The save path appends the seconds.
     */
    public static String formatTime(Date date) {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe. The
        // fixed locale stops the device locale from changing the digits. For example, 8:05 p.m.
        // gives "20:05".
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Opens the soft keyboard for the view that has the focus.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service is unavailable, the call does nothing.
        if (imm == null) return;
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view, toggle is the only option. If the keyboard is already showing,
            // toggling hides it instead.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // An explicit view wins over the focused one; with neither, nothing is hidden. Any view's
        // window token identifies the same window.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Highlighted text is bold and selected; otherwise normal.
     */
    public static void setHighlighted(TextView textView, boolean highlighted) {
        textView.setSelected(highlighted);
        // setSelected drives any selector states in the view's text color or background.
        textView.setTypeface(Typeface.defaultFromStyle(highlighted ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Inflates with the parent's layout params but does not attach, as an adapter row needs.
     */
    public static View inflate(@LayoutRes int layoutId, Context context, ViewGroup parent) {
        // With a null parent, the root's layout_* attributes from XML are dropped.
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public static void initWebView(Activity activity, WebView webView) {
        // Acceleration is turned on for the whole window, not just the WebView.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        // Focus lets the page take key input and bring up the keyboard for its fields.
        webView.requestFocus();
    }

    public static void initWebSettings(WebSettings settings) {
        // Scripts and localStorage both need to be on for script-driven pages to work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The page is laid out at its viewport width and zoomed out to fit the screen; user zoom
        // is then turned off both ways.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // LOAD_DEFAULT follows the HTTP cache headers.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}

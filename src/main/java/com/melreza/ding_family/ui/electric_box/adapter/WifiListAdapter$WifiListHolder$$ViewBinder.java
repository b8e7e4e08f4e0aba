/*
 * Finds the three views of one Wi-Fi row and puts them into the holder's fields. unbind sets those
 * fields back to null.
 */
package com.melreza.ding_family.ui.electric_box.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class WifiListAdapter$WifiListHolder$$ViewBinder<T extends WifiListAdapter.WifiListHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The fl_layout view must be a RelativeLayout, or castView fails when the row is bound.
        view = finder.findRequiredView(source, R.id.fl_layout, "field 'rl_layout'");
        target.rl_layout = finder.castView(view, R.id.fl_layout, "field 'rl_layout'");
        view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
        target.tv_wifi_name = finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
        view = finder.findRequiredView(source, R.id.iv_wifi_signal, "field 'iv_wifi_signal'");
        target.iv_wifi_signal = finder.castView(view, R.id.iv_wifi_signal, "field 'iv_wifi_signal'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the holder's references to the row's views.
        target.rl_layout = null;
        target.tv_wifi_name = null;
        target.iv_wifi_signal = null;
    }
}

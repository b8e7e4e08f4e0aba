/*
 * Connects ReportFormActivity's layout views to its fields. bind looks up each view by id,
 * requiring that it exist, and casts it into the matching field. The four row containers also get
 * debounced click listeners that forward to the activity's single onClick, which tells the rows
 * apart by view id. unbind sets the same twelve fields back to null. The fields are usable only
 * between a bind call and the next unbind.
 */
package com.melreza.ding_family.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;

public class ReportFormActivity$$ViewBinder<T extends ReportFormActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field and method in the error raised when no view with this id
        // is found.
        view = finder.findRequiredView(source, R.id.rl_province, "field 'rlProvince' and method 'onClick'");
        target.rlProvince = finder.castView(view, R.id.rl_province, "field 'rlProvince'");
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick. The
        // activity also applies its own 300 ms guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onClick'");
        target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_county, "field 'rlCounty' and method 'onClick'");
        target.rlCounty = finder.castView(view, R.id.rl_county, "field 'rlCounty'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onClick'");
        target.rlCompany = finder.castView(view, R.id.rl_company, "field 'rlCompany'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The eight text views get no listeners. Each row pairs a background view with the label
        // of the same name ending in 1, which the activity animates and recolours together.
        target.tvProvince = finder.castView(finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'"), R.id.tv_province, "field 'tvProvince'");
        target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
        target.tvCounty = finder.castView(finder.findRequiredView(source, R.id.tv_county, "field 'tvCounty'"), R.id.tv_county, "field 'tvCounty'");
        target.tvCompany = finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'"), R.id.tv_company, "field 'tvCompany'");
        target.tvProvince1 = finder.castView(finder.findRequiredView(source, R.id.tv_province1, "field 'tvProvince1'"), R.id.tv_province1, "field 'tvProvince1'");
        target.tvCity1 = finder.castView(finder.findRequiredView(source, R.id.tv_city1, "field 'tvCity1'"), R.id.tv_city1, "field 'tvCity1'");
        target.tvCounty1 = finder.castView(finder.findRequiredView(source, R.id.tv_county1, "field 'tvCounty1'"), R.id.tv_county1, "field 'tvCounty1'");
        target.tvCompany1 = finder.castView(finder.findRequiredView(source, R.id.tv_company1, "field 'tvCompany1'"), R.id.tv_company1, "field 'tvCompany1'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is cleared, but the click listeners stay attached to the views
        // themselves.
        target.rlProvince = null;
        target.rlCity = null;
        target.rlCounty = null;
        target.rlCompany = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvCounty = null;
        target.tvCompany = null;
        target.tvProvince1 = null;
        target.tvCity1 = null;
        target.tvCounty1 = null;
        target.tvCompany1 = null;
    }
}

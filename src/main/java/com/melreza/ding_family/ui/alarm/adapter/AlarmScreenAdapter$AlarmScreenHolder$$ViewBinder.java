/*
 * Connects the rlLayout, tv_name and iv_type_left fields of AlarmScreenAdapter.AlarmScreenHolder
 * to views in the row. unbind sets all three back to null.
 */
package com.melreza.ding_family.ui.alarm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class AlarmScreenAdapter$AlarmScreenHolder$$ViewBinder<T extends com.melreza.ding_family.ui.alarm.adapter.AlarmScreenAdapter.AlarmScreenHolder>
        implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The field rlLayout is bound to id fl_layout, so the view with that id must be a
		// RelativeLayout or castView fails.
		view = finder.findRequiredView(source, R.id.fl_layout, "field 'rlLayout'");
		target.rlLayout = finder.castView(view, R.id.fl_layout, "field 'rlLayout'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.iv_type_left, "field 'iv_type_left'");
		target.iv_type_left = finder.castView(view, R.id.iv_type_left, "field 'iv_type_left'");
	}

	@Override
	public void unbind(T target)
	{
		target.rlLayout = null;
		target.tv_name = null;
		target.iv_type_left = null;

	}
}

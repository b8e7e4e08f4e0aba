/*
 * Connects the tvName, tv_alarm_number and view_line fields of
 * AlertMessageAdapter.AlertMessageHolder to row views; unbind sets them back to null. rootView is
 * not set here, because the holder's constructor assigns it.
 */
package com.melreza.ding_family.ui.alarm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class AlertMessageAdapter$AlertMessageHolder$$ViewBinder<T extends com.melreza.ding_family.ui.alarm.adapter.AlertMessageAdapter.AlertMessageHolder>
        implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_alarm_number, "field 'tv_alarm_number'");
		target.tv_alarm_number = finder.castView(view, R.id.tv_alarm_number, "field 'tv_alarm_number'");
		// view_line is a plain View, so the found view is assigned without castView.
		view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
		target.view_line = view;
	}

	@Override
	public void unbind(T target)
	{
		target.tvName = null;
		target.tv_alarm_number = null;
		target.view_line = null;

	}
}

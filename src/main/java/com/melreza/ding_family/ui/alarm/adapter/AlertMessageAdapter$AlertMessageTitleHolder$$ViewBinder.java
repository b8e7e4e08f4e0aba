/*
 * Connects tvTitleName of AlertMessageAdapter.AlertMessageTitleHolder to the tv_title_name view
 * and sets it back to null on unbind.
 */
package com.melreza.ding_family.ui.alarm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class AlertMessageAdapter$AlertMessageTitleHolder$$ViewBinder<T extends com.melreza.ding_family.ui.alarm.adapter.AlertMessageAdapter.AlertMessageTitleHolder>
        implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Fails if adapter_alert_title_message has no tv_title_name.
		view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
		target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
	}

	@Override
	public void unbind(T target)
	{
		target.tvTitleName = null;

	}
}

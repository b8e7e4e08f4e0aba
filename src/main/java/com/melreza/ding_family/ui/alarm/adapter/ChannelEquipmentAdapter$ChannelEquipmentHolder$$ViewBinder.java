/*
 * Connects the tvTime and tv_name fields of ChannelEquipmentAdapter.ChannelEquipmentHolder to row
 * views. unbind sets both back to null.
 */
package com.melreza.ding_family.ui.alarm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class ChannelEquipmentAdapter$ChannelEquipmentHolder$$ViewBinder<T extends com.melreza.ding_family.ui.alarm.adapter.ChannelEquipmentAdapter.ChannelEquipmentHolder>
        implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Both ids must be TextViews in adapter_channel_equipment, or findRequiredView or castView
		// fails.
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
	}

	@Override
	public void unbind(T target)
	{
		target.tvTime = null;
		target.tv_name = null;

	}
}

/*
 * Connects the seven TextView fields of AlarmInformationAdapter.AlarmInformationHolder to views in
 * an inflated row. bind looks up each id under the given source and casts the view to the field's
 * type. unbind sets the same fields back to null so the holder stops referencing the row.
 * ButterKnife reaches this class by its name when the holder calls ButterKnife.bind, so the
 * holder's fields can only be read after that call.
 */
package com.melreza.ding_family.ui.alarm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

public class AlarmInformationAdapter$AlarmInformationHolder$$ViewBinder<T extends com.melreza.ding_family.ui.alarm.adapter.AlarmInformationAdapter.AlarmInformationHolder> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the quoted field description when the id is missing, so
		// every id below must exist in adapter_alarm_information.
		view = finder.findRequiredView(source, R.id.tv_read_state, "field 'tvReadState'");
		target.tvReadState = finder.castView(view, R.id.tv_read_state, "field 'tvReadState'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_alarm_name, "field 'tvAlarmName'");
		target.tvAlarmName = finder.castView(view, R.id.tv_alarm_name, "field 'tvAlarmName'");
		view = finder.findRequiredView(source, R.id.tv_alarm, "field 'tvAlarm'");
		target.tvAlarm = finder.castView(view, R.id.tv_alarm, "field 'tvAlarm'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
		view = finder.findRequiredView(source, R.id.tv_alarm_type, "field 'tvAlarmType'");
		target.tvAlarmType = finder.castView(view, R.id.tv_alarm_type, "field 'tvAlarmType'");
		view = finder.findRequiredView(source, R.id.tv_alarm_number, "field 'tv_alarm_number'");
		target.tv_alarm_number = finder.castView(view, R.id.tv_alarm_number, "field 'tv_alarm_number'");
	}

	@Override
	public void unbind(T target)
	{
		// Clears exactly the fields that bind set, in the same order.
		target.tvReadState = null;
		target.tvName = null;
		target.tvAlarmName = null;
		target.tvAlarm = null;
		target.tvTime = null;
		target.tvAlarmType = null;
		target.tv_alarm_number = null;

	}
}

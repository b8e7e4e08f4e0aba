/*
 * Shows EquipmentItem rows as Wi-Fi entries, each with a name and a signal icon chosen from three
 * ranges of its dbm value. A tap on a row hands its item to the listener, which decides what
 * happens next. The adapter reads the caller's list directly, so the caller must call notify after
 * changing that list.
 */
package com.melreza.ding_family.ui.electric_box.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.OnAdapterclickListener;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.EquipmentItem;
import com.melreza.ding_family.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter {

	private List<EquipmentItem> items;
	private Context context;
	private OnAdapterclickListener<EquipmentItem> listener;

	public WifiListAdapter(List<EquipmentItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public WifiListHolder inflateHolder(ViewGroup parent, int viewType) {

		// Creates the row view through UiUtil.inflate with the parent passed in, then wraps it in
		// a holder.
		View view = UiUtil.inflate(R.layout.adapter_wifi_list, context, parent);
		return new WifiListHolder(view);

	}

	public void bindItem(WifiListHolder holder, final int position) {
		holder.tv_wifi_name.setText(items.get(position).getName());
		holder.rl_layout.setOnClickListener((View v) -> ((Activity)context).finish());
		int dbm = items.get(position).getDbm();
		// The ranges are 33 and below, 34 to 66, and above 66. For example, 20 draws iv_wifi_01,
		// 50 draws iv_wifi_02 and 80 draws iv_wifi_03.
		if (dbm <=33) {
			holder.iv_wifi_signal.setBackgroundResource(R.drawable.iv_wifi_01);
		} else if (dbm <= 66) {
			holder.iv_wifi_signal.setBackgroundResource(R.drawable.iv_wifi_02);
		} else {
			holder.iv_wifi_signal.setBackgroundResource(R.drawable.iv_wifi_03);
		}

		// replaces the click listener set above
		holder.rl_layout.setOnClickListener(v -> {
			// With no listener set, a tap does nothing.
			if (listener != null) {
				listener.onItemClick(items.get(position));
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindItem((WifiListHolder) holder, position);
	}

	class WifiListHolder extends RecyclerView.ViewHolder {

		/**
		 * The row is scaled by AutoUtils before its views are looked up and bound.
		 */
		public WifiListHolder(View itemView) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Bind(R.id.iv_wifi_signal)
		ImageView iv_wifi_signal;
		@Bind(R.id.tv_wifi_name)
		TextView tv_wifi_name;
		@Bind(R.id.fl_layout)
		RelativeLayout rl_layout;
	}

	/**
	 * Can be set before or after the rows are drawn, because each tap reads the field when it
	 * happens.
	 */
	public void setOnItemClickListener(OnAdapterclickListener<EquipmentItem> listener) {
		this.listener = listener;
	}
}

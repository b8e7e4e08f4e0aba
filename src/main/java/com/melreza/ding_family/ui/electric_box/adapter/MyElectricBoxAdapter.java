/*
 * Shows a list of monitor entries and keeps at most one of them selected. selectedPosition records
 * the chosen row. Binding draws that row with the pressed icon and every other row with the normal
 * icon. A tap on another row tells the listener, moves the selection and redraws both the old and
 * the new row, so only one row ever looks selected.
 */
package com.melreza.ding_family.ui.electric_box.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.OnAdapterclickListener;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyElectricBoxAdapter extends RecyclerView.Adapter {

	private List<EquipmentInfo.MonitorEntity> items;
	private Context context;
	private OnAdapterclickListener<EquipmentInfo.MonitorEntity> listener;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedPosition = -1;

	/**
	 * Sets the selection without notifying, so call it before the rows are drawn or refresh them
	 * yourself. It returns the adapter so calls can be chained.
	 */
	public MyElectricBoxAdapter setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		return this;
	}

	public MyElectricBoxAdapter(List<EquipmentInfo.MonitorEntity> items, Context context) {
		this.items = items;
		this.context = context;
	}

	public MyElectricBoxHolder inflateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_electric_box, parent, false);
		return new MyElectricBoxHolder(view);

	}

	public void bindItem(MyElectricBoxHolder holder, final int position) {
		final EquipmentInfo.MonitorEntity entity = items.get(position);
		holder.tvName.setText(entity.name);
		// The lambda keeps the position from bind time, so moving items without rebinding would
		// report a stale index.
		holder.rlLayout.setOnClickListener(view -> {
			// Tapping the row that is already selected does nothing.
			if (selectedPosition != position) {
				// With no listener set, taps never change the selection.
				if (listener != null) {
					if (selectedPosition != -1) {
						// For example, if row 2 is selected and row 5 is tapped, row 2 is redrawn
						// with the normal icon and row 5 with the pressed one.
						notifyItemChanged(selectedPosition);
					}
					listener.onItemClick(entity);
					selectedPosition = position;
					notifyItemChanged(position);
				}
			}
		});
		holder.tvRemake.setText(entity.u_id);
		if (selectedPosition == position) {
			holder.ivHead.setImageResource(R.drawable.iv_enjoy_choose_pressed);
		} else {
			holder.ivHead.setImageResource(R.drawable.iv_enjoy_choose_nor);
		}
		// The Wi-Fi icon shows only when connection_style is 1; any other value hides it and frees
		// its space.
		holder.ivWifi.setVisibility(entity.connection_style == 1 ? View.VISIBLE : View.GONE);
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

		bindItem((MyElectricBoxHolder) holder, position);
	}

	public void setOnItemClickListener(OnAdapterclickListener<EquipmentInfo.MonitorEntity> listener) {
		this.listener = listener;
	}

	class MyElectricBoxHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.iv_head)
		ImageView ivHead;
		@Bind(R.id.iv_edit)
		ImageView ivEdit;
		@Bind(R.id.iv_wifi)
		ImageView ivWifi;
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.tv_remake)
		TextView tvRemake;
		@Bind(R.id.fl_layout)
		RelativeLayout rlLayout;

		public MyElectricBoxHolder(View itemView) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

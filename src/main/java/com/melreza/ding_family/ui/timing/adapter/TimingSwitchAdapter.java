/*
 * Inflates one timing-switch row per item, but never reads the items' contents: bindHolder only
 * switches the row's views between edit and normal mode. In edit mode, leftLayout2 and visibleView
 * show and the edit icon hides. Otherwise the reverse happens, with visibleView set to INVISIBLE
 * so it still takes its space. setEditMode returns the adapter for chaining and does not notify,
 * so the caller must trigger a rebind for rows already on screen to change.
 */
package com.melreza.ding_family.ui.timing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melreza.ding_family.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TimingSwitchAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is a raw list, and only its size is used.
     */
    private List items;
    ViewGroup.LayoutParams layoutParams;
    boolean editMode = false;

    public TimingSwitchAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public TimingSwitchHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_timing_switch, parent, false);
        return new TimingSwitchHolder(view);
    }

    /**
     * Position is ignored, so every row shows the same thing for a given mode.
     */
    public void bindHolder(TimingSwitchHolder holder, int position) {
        if (editMode) {
            holder.leftLayout2.setVisibility(View.VISIBLE);
            holder.editImage.setVisibility(View.GONE);
            holder.visibleView.setVisibility(View.VISIBLE);

        } else {
            holder.visibleView.setVisibility(View.INVISIBLE);
            holder.leftLayout2.setVisibility(View.GONE);
            holder.editImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TimingSwitchHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public TimingSwitchAdapter setEditMode(boolean editMode) {
        this.editMode = editMode;
        return this;
    }

    public class TimingSwitchHolder extends RecyclerView.ViewHolder {
        public RelativeLayout leftLayout2, leftLayout, rightLayout, contentLayout;
        public ImageView headImage, editImage;
        public View visibleView;

        /**
         * Views are looked up by id and cast directly, so a layout whose view types differ throws
         * ClassCastException here. For example, contentLayout comes from the id fl_layout and must
         * be a RelativeLayout.
         */
        public TimingSwitchHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            leftLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_left_layout2);
            leftLayout = (RelativeLayout) itemView.findViewById(R.id.rl_left_layout);
            rightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_right_layout);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.fl_layout);
            headImage = (ImageView) itemView.findViewById(R.id.iv_head);
            editImage = (ImageView) itemView.findViewById(R.id.iv_edit);
            visibleView = itemView.findViewById(R.id.view_visible);
        }
    }
}

/*
 * Shows one row per channel of a remote switch so the user can pick a channel. Each row shows the
 * channel name, an online or offline icon, an on/off head picture, and a highlight when it is the
 * selected row. In pick mode (editMode false), a tap moves the single selection and reports that
 * channel to the listener. In edit mode, taps do nothing, and every row except the one whose
 * channel_number equals the value given to setChannelNumber is covered by a shade.
 */
package com.melreza.ding_family.ui.timing.adapter;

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
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddTimingSwitchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RemoteSwitchEntity.ChannelsEntity> channels;
    private OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity> itemClickListener;
    /**
     * This is fixed at construction and decides between pick behaviour and shaded edit display.
     */
    private boolean editMode;

    /**
     * This stays 0 until setChannelNumber is called, so in edit mode channel 0 is the one left
     * unshaded by default.
     */
    private int channelNumber;
    /**
     * Holds the adapter position of the highlighted row; -1 means nothing is selected yet.
     */
    int selectedPosition = -1;

    public AddTimingSwitchAdapter(Context context, List<RemoteSwitchEntity.ChannelsEntity> channels, boolean editMode) {
        this.context = context;
        this.channels = channels;
        this.editMode = editMode;
    }

    public AddTimingSwitchHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_real_time_situation, parent, false);
        return new AddTimingSwitchHolder(view);
    }

    public void setOnItemClickListener(OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void bindHolder(AddTimingSwitchHolder holder, final int position) {
        final RemoteSwitchEntity.ChannelsEntity entity = channels.get(position);

        holder.tvTongdao.setText(entity.name);//通道名

        if (entity.channel_online == 1){
            // 在线
            holder.iv_state.setImageDrawable(UiUtil.getDrawable(R.drawable.ic_emp_online));
        }else {
            // 脱机
            holder.iv_state.setImageDrawable(UiUtil.getDrawable(R.drawable.ic_emp_offline));
        }

        // The lambda captures the position passed to this bind. Example: with row 2 selected,
        // tapping row 5 rebinds row 2 to drop its highlight, sets the selection to 5, rebinds 5
        // and reports its entity. Tapping the already selected row does nothing, so a tap can
        // never clear the selection.
        holder.rl_layout.setOnClickListener(view -> {
            if(!editMode)
            {
                if(position != selectedPosition)
                {
                    if(selectedPosition != -1)
                    {
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;
                    notifyItemChanged(position);

                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(entity);
                    }
                }
            }
        });

        // Channel number 0 gets the all-on/all-off pictures; every other number gets the
        // single-channel pictures.
        if (entity.channel_number == 0){

            if (entity.channel_open == 1){
                // 全开
                holder.iv_head.setBackgroundResource(R.drawable.iv_all_on);
            }else {
                // 全关
                holder.iv_head.setBackgroundResource(R.drawable.iv_all_off);
            }

        }else {

            if (entity.channel_open == 1){
                holder.iv_head.setBackgroundResource(R.drawable.iv_other_on);
            }else {
                holder.iv_head.setBackgroundResource(R.drawable.iv_other_off);
            }
        }


        // The fea368 shape marks the selected row and the 96deff shape marks all others. Both are
        // set on every bind, so recycled rows never keep a stale highlight.
        if(position == selectedPosition)
        {
            holder.rl_head.setBackgroundResource(R.drawable.rectangle_fillet_fea368_shape);
        }
        else
        {
            holder.rl_head.setBackgroundResource(R.drawable.rectangle_fillet_96deff_shape);
        }

        // In pick mode no row is shaded. In edit mode only the row matching channelNumber stays
        // clear.
        if(!editMode)
        {
            holder.view_shade.setVisibility(View.GONE);
        }
        else if(channelNumber == entity.channel_number){
            holder.view_shade.setVisibility(View.GONE);
        }
        else
        {
            holder.view_shade.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddTimingSwitchHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class AddTimingSwitchHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_tongdao)
        TextView tvTongdao;
        @Bind(R.id.iv_head)
        ImageView iv_head;

        @Bind(R.id.rl_head)
        RelativeLayout rl_head;

        @Bind(R.id.iv_state)
        ImageView iv_state;
        @Bind(R.id.fl_layout)
        RelativeLayout rl_layout;
        @Bind(R.id.view_shade)
        View view_shade;

        AddTimingSwitchHolder(View itemView) {
            super(itemView);
            // The item view is scaled to the screen before ButterKnife reads its children.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This does not refresh rows. The caller must notify the adapter before the shading reflects
     * the new number.
     */
    public void setChannelNumber(int number) {
        this.channelNumber = number;
    }

}

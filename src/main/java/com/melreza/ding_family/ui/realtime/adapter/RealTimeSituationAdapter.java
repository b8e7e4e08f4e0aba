/*
 * Shows remote-switch channels as tappable tiles with a single selection. bindHolder sets each
 * tile's name, an online or offline icon, a head icon chosen by whether the tile is the
 * all-channels entry and whether it is open, and a highlighted background for the selected tile. A
 * tap moves selectedPosition, redraws the old and new tiles, and reports the channel to the
 * listener. removeHiddenChannels changes the shared list in place and redraws everything.
 */
package com.melreza.ding_family.ui.realtime.adapter;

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

public class RealTimeSituationAdapter extends RecyclerView.Adapter {

    private List<RemoteSwitchEntity.ChannelsEntity> channels;
    private Context context;
    public RealTimeSituationAdapter(Context context, List<RemoteSwitchEntity.ChannelsEntity> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 当RecyclerView需要一个新的ViewHolder时 该方法被调用
        return createHolder(parent, viewType);
    }

    /**
     * Inflates with the context passed to the constructor, not the parent's, and attaches nothing
     * to the parent.
     */
    public RealTimeSituationHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_real_time_situation, parent, false);
        return new RealTimeSituationHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RealTimeSituationHolder) holder,position);
    }

    public void bindHolder(RealTimeSituationHolder holder,  int position) {
        RemoteSwitchEntity.ChannelsEntity entity = channels.get(position);
        holder.tvTongdao.setText(entity.name);
        // Only channel_online == 1 counts as online; any other value shows the offline icon.
        holder.iv_state.setImageDrawable(entity.channel_online == 1 ? UiUtil.getDrawable(R.drawable.ic_emp_online) : UiUtil.getDrawable(R.drawable.ic_emp_offline));
        // The lambda keeps the position and entity from this bind. Tapping the selected tile does
        // nothing. Otherwise, with tile 2 selected and tile 5 tapped, tile 2 is redrawn without
        // the highlight, selectedPosition becomes 5, and tile 5 is redrawn with it before the
        // listener gets its entity.
        holder.rl_layout.setOnClickListener(view -> {
            if(position==selectedPosition){
                return;
            }
            if(selectedPosition!=-1){
                notifyItemChanged(selectedPosition);
            }
            selectedPosition=position;
            notifyItemChanged(position);
            if(listener!=null){
                listener.onItemClick(entity);
            }
        });
        // Channel number 0 is treated as the all-channels tile and gets its own on and off icons.
        if(entity.channel_number==0){//全部通道
            if(entity.channel_open==1){
                holder.iv_head.setBackgroundResource(R.drawable.iv_all_on);
            }else{
                holder.iv_head.setBackgroundResource(R.drawable.iv_all_gray_off);
            }
        }else{//非全部通道
            if(entity.channel_open==1){
                holder.iv_head.setBackgroundResource(R.drawable.iv_other_on);
            }else{
                holder.iv_head.setBackgroundResource(R.drawable.iv_other_gray_off);
            }
        }
        // The selection highlight takes precedence over the open/closed background; tiles that are
        // not selected are colored by channel_open.
        if(position==selectedPosition){
            holder.rl_head.setBackgroundResource(R.drawable.rectangle_fillet_fea368_shape);
        }else{
            holder.rl_head.setBackgroundResource(entity.channel_open==1?R.drawable.rectangle_fillet_96deff_shape:R.drawable.rectangle_fillet_cccccc_shape);
        }
    }
    /**
     * -1 means no tile is selected yet, so the first tap has no previous tile to redraw.
     */
    int selectedPosition = -1;
    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }
    /**
     * May be null; taps still move the selection, but nobody is told.
     */
    private OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity> listener;
    public void setListener(OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity> listener) {
        this.listener = listener;
    }
    class RealTimeSituationHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.fl_layout)
        RelativeLayout rl_layout;
        @Bind(R.id.rl_head)
        RelativeLayout rl_head;
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_tongdao)
        TextView tvTongdao;
        @Bind(R.id.iv_state)
        ImageView iv_state;
        View rootView;
        RealTimeSituationHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }
    }

    /* 移除不需要显示的隐藏通道 */
    public void removeHiddenChannels() {
        // The loop walks backwards so that removing index i does not shift the indices still to be
        // checked.
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (channels.get(i).channel_display == 0) { // 隐藏的通道
                channels.remove(i);
            }
        }
        // A full refresh is used because several rows may have been removed at scattered
        // positions.
        notifyDataSetChanged();
    }
}

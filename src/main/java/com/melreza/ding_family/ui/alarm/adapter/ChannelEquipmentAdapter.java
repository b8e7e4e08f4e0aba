/*
 * Lists messages as rows of text and time inside a RecyclerView with swipe menus. SwipeMenuAdapter
 * gets the row content from onCreateContentView and the holder from onCompatCreateViewHolder,
 * which passes it to createHolder. onBindViewHolder fills the row through bindHolder from the
 * message at that position. The adapter sets no click handling of its own.
 */
package com.melreza.ding_family.ui.alarm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChannelEquipmentAdapter extends SwipeMenuAdapter{
    /**
     * Held by reference, so it reflects the caller's list; a null list gives zero rows.
     */
    private List<MessageBoxBen.MessageEntity> messages;


    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View view, int viewType) {
        return createHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((ChannelEquipmentHolder)holder,position);
    }

    public ChannelEquipmentAdapter( List<MessageBoxBen.MessageEntity> messages) {
        this.messages = messages;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_channel_equipment,parent,false);
    }

    class ChannelEquipmentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tvTime;
        public ChannelEquipmentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);

        }
    }

    public ChannelEquipmentHolder createHolder(View view, int viewType){
        return new ChannelEquipmentHolder(view);
    }

    public void bindHolder(ChannelEquipmentHolder holder, int position){
        MessageBoxBen.MessageEntity messageEntity = messages.get(position);
        // The message's content_str goes into the view named tv_name, and happened_time goes into
        // tvTime.
        holder.tv_name.setText(messageEntity.content_str);
        holder.tvTime.setText(messageEntity.happened_time);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }


}

/*
 * Shows alarm messages in a RecyclerView whose rows can carry swipe menus. SwipeMenuAdapter gets
 * the row content from onCreateContentView and the holder from onCompatCreateViewHolder.
 * createHolder builds that holder and gives it the current click listener. onBindViewHolder fills
 * the row through populateHolder from the message at that position. Read and unread messages
 * differ only in the marker's visibility and the text colors. Call setOnItemClickListener before
 * rows are created, because each holder copies the listener once.
 */
package com.melreza.ding_family.ui.alarm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.R;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.melreza.ding_family.util.UiUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AlarmInformationAdapter extends SwipeMenuAdapter {

    /**
     * Held by reference, so changes to the caller's list show after a notify call; a null list
     * gives zero rows.
     */
    private List<MessageBoxBen.MessageEntity> messages;
    private Context context;
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AlarmInformationAdapter(List<MessageBoxBen.MessageEntity> messages,Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
       return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_alarm_information,parent,false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        return createHolder(itemView, viewType) ;
    }
    public AlarmInformationHolder createHolder(View view, int viewType){
        AlarmInformationHolder holder = new AlarmInformationHolder(view);
        // The holder keeps its own copy of the listener, so a later setOnItemClickListener call
        // does not reach holders that already exist.
        holder.listener = this.itemClickListener;
        return holder;
    }
    /**
     * Row holder: it binds its views through ButterKnife and passes clicks on the whole row to the
     * copied listener.
     */
    class AlarmInformationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_read_state)
        TextView tvReadState;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_alarm_name)
        TextView tvAlarmName;
        @Bind(R.id.tv_alarm)
        TextView tvAlarm;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_alarm_type)
        TextView tvAlarmType;
        @Bind(R.id.tv_alarm_number)
        TextView tv_alarm_number;
        OnItemClickListener listener;
        AlarmInformationHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener !=null){
                // getAdapterPosition is read at click time, so the position is current even after
                // moves; it can be RecyclerView.NO_POSITION (-1) while a row is being removed, and
                // the listener receives that value unchanged.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void populateHolder(AlarmInformationHolder holder, int position){
        MessageBoxBen.MessageEntity messageEntity = messages.get(position);
        holder.tvName.setText(messageEntity.channel_name);
        holder.tvTime.setText(messageEntity.happened_time);
        holder.tvAlarmName.setText(messageEntity.content_str);
        // Only 0 counts as unread; any other value, such as 1 or 2, takes the read branch. Both
        // branches set the marker and all three colors, so a recycled holder never keeps the
        // previous row's look.
        if(messageEntity.have_read == 0){//未读
            holder.tvReadState.setVisibility(View.VISIBLE);

            holder.tvName.setTextColor(UiUtil.getColor(R.color.black_333333));
            holder.tvTime.setTextColor(UiUtil.getColor(R.color.gray));
            holder.tvAlarmName.setTextColor(UiUtil.getColor(R.color.gray_cccccc));

        }else{//已读
            holder.tvReadState.setVisibility(View.GONE);
            holder.tvName.setTextColor(UiUtil.getColor(R.color.gray_b2b2b2));
            holder.tvTime.setTextColor(UiUtil.getColor(R.color.gray_cccccc));
            holder.tvAlarmName.setTextColor(UiUtil.getColor(R.color.gray));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        populateHolder((AlarmInformationHolder) holder,position);
    }

}

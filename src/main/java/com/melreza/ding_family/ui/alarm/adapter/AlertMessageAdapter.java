/*
 * Shows section titles and message rows from one list of Entity, choosing each row's type from the
 * item's titleType. onCreateViewHolder inflates a title or message layout for that type.
 * onBindViewHolder sets the title text, or for message rows the name, unread badge and divider.
 * Message items are either MessageEquipmentsEntity or, in every other case,
 * MessageChannelNumbersEntity. Tapping a message row sends its position to the item click
 * listener, which is read at click time.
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
import com.melreza.ding_family.model.entity.ChannelEquipmentsMessage;
import com.melreza.ding_family.model.entity.Entity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AlertMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * titleType values must match these: 1 builds a title row, 0 or any other value builds a
     * message row.
     */
    private final int messageViewType = 0x00;
    private final int titleViewType = 0x01;
    private List<Entity> entities;
    private Context context;
    private OnItemClickListener itemClickListener;


    public AlertMessageAdapter(Context context, List<Entity> entities) {
        this.entities = entities;
        this.context = context;
   }

    @Override
    public int getItemViewType(int position) {
        // An item's titleType is returned directly as its view type.
        return entities == null||entities.size() == 0?messageViewType:entities.get(position).titleType;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The case labels compile because these final fields are set from constant expressions, so
        // they count as constants.
        switch (viewType){
            case titleViewType:
                viewHolder = new AlertMessageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_alert_title_message,parent,false));
                break;
            case messageViewType:
                viewHolder = new AlertMessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_alert_message,parent,false));
                break;
            // Unknown types get the message layout, which matches the default branch in
            // onBindViewHolder that casts to AlertMessageHolder.
            default:
                viewHolder = new AlertMessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_alert_message,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Entity entity = entities.get(position);
        // The type is read again here, so the holder cast matches the holder that
        // onCreateViewHolder built for this type.
        switch (getItemViewType(position)){
            case titleViewType:
                ((AlertMessageTitleHolder)holder).tvTitleName.setText(entities.get(position).titleName);
                break;
            default:
                AlertMessageHolder alertMessageHolder = (AlertMessageHolder) holder;
                // Equipment rows always show the divider. The badge shows the count and is hidden
                // at 0; for example, 3 shows "3".
                if(entity instanceof ChannelEquipmentsMessage.MessageEquipmentsEntity){
                    ChannelEquipmentsMessage.MessageEquipmentsEntity messageEquipmentsEntity = (ChannelEquipmentsMessage.MessageEquipmentsEntity) entity;
                    alertMessageHolder.tvName.setText(messageEquipmentsEntity.name);
                    alertMessageHolder.view_line.setVisibility(View.VISIBLE);
                    alertMessageHolder.tv_alarm_number.setVisibility(messageEquipmentsEntity.unread_count == 0 ?View.GONE: View.VISIBLE);
                    alertMessageHolder.tv_alarm_number.setText(String.valueOf(messageEquipmentsEntity.unread_count));

                }else{
                    // Every message item that is not an equipment entity is cast to
                    // MessageChannelNumbersEntity, so the list's message items must be one of
                    // these two types.
                    ChannelEquipmentsMessage.MessageChannelNumbersEntity messageChannelNumbersEntity = (ChannelEquipmentsMessage.MessageChannelNumbersEntity) entity;
                    alertMessageHolder.tvName.setText(messageChannelNumbersEntity.name);
                    // titlePostion 1 hides the divider under this row; any other value shows it.
                    alertMessageHolder.view_line.setVisibility(messageChannelNumbersEntity.titlePostion == 1 ? View.GONE : View.VISIBLE);
                    alertMessageHolder.tv_alarm_number.setText(String.valueOf(messageChannelNumbersEntity.unread_count));
                    alertMessageHolder.tv_alarm_number.setVisibility(messageChannelNumbersEntity.unread_count == 0?View.GONE:View.VISIBLE);

                }
                // The position is captured at bind time. itemClickListener is read on each click,
                // so setting it after binding still takes effect.
                alertMessageHolder.rootView.setOnClickListener(view->{
                    if(itemClickListener !=null){
                        itemClickListener.onItemClick(position);
                    }

                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0:entities.size();
    }

    class AlertMessageTitleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title_name)
        TextView tvTitleName;

        public AlertMessageTitleHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class AlertMessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_alarm_number)
        TextView tv_alarm_number;
        @Bind(R.id.view_line)
        View view_line;
        /**
         * The whole row view, which takes the click listener in onBindViewHolder.
         */
        View rootView;
        public AlertMessageHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
            rootView = itemView;
        }
    }
}

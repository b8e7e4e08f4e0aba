/*
 * Shows switch channels in a RecyclerView, each row with a name, an online icon, a head image
 * chosen from the channel's number, open and display flags, and a border. One click handler serves
 * two modes. In single mode a tap moves the one selected position. In multi mode a tap toggles a
 * tick in checkedItems, except on row 0. setMultiMode clears both the selection and the ticks and
 * redraws every row. toggleCheckedDisplay edits the checked channels without notifying, so the
 * caller has to refresh the list afterwards.
 */
package com.melreza.ding_family.ui.appliance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.R;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyApplianceAdapter extends RecyclerView.Adapter<MyApplianceAdapter.MyApplianceHolder> {
    private List<RemoteSwitchEntity.ChannelsEntity> channels;
    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Keys are adapter positions. A position with no entry reads as unchecked because every lookup
     * passes false as the default.
     */
    private SparseBooleanArray checkedItems;
    /**
     * -1 means no row is selected. No row can match -1, so every row gets the open or closed
     * border.
     */
    private int selectedPosition = -1;
    private boolean multiMode = false;

    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    /**
     * Replaces the whole tick map. It returns this so calls can be chained.
     */
    public MyApplianceAdapter setCheckedItems(SparseBooleanArray checkedItems) {
        this.checkedItems = checkedItems;
        return this;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void clearCheckedItems(){
        checkedItems.clear();
    }
    /**
     * Switching mode either way drops the single selection and all ticks. notifyDataSetChanged
     * then redraws every row so no old border or tick is left.
     */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        selectedPosition = -1;
        clearCheckedItems();
        notifyDataSetChanged();
    }

    /**
     * The list reference is stored as it is. Items the caller later adds to or changes in that
     * list appear after a notify.
     */
    public MyApplianceAdapter(Context context, List channels) {
        this.context = context;
        this.channels = channels;
        checkedItems = new SparseBooleanArray();
    }

    @Override
    public MyApplianceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_appliance, parent, false);
        return new MyApplianceHolder(view);
    }

    @Override
    public void onBindViewHolder(MyApplianceHolder holder, int position) {
        RemoteSwitchEntity.ChannelsEntity entity = channels.get(position);
        // Holders are recycled, so the tick is hidden first. Its final visibility is set at the
        // end of this method.
        holder.ivMultiHandler.setVisibility(View.GONE);
        holder.tvTongdao.setText(entity.name);
        holder.ivState.setImageDrawable(entity.channel_online == 1? UiUtil.getDrawable(R.drawable.ic_emp_online) : UiUtil.getDrawable(R.drawable.ic_emp_offline));
        // The lambda keeps the position passed to this bind. A row redrawn by notifyItemChanged
        // gets a new listener with a new position.
        holder.itemView.setOnClickListener(v -> {
            if(multiMode){
                if(position == 0){
                    // Row 0 can't be ticked. Returning here also skips onItemClick, so the
                    // listener never hears of this tap.
                    return;
                }
                //多选模式时不选中，只处理“勾勾”的显示与事件监听
                boolean state = !checkedItems.get(position,false);
                // Example: row 3 has no entry, so get gives false and state is true. put(3, true)
                // follows, and the redraw shows the tick.
                checkedItems.put(position,state);
                notifyItemChanged(position);
            }else{
                selectPosition(position);
            }

            // Runs after the selection or tick has been updated, so the listener sees the new
            // state.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

        applyChannelStyle(entity,holder,position);
        //根据勾选情况显示或者隐藏ImageView ，真正的item selected 显示
        boolean isHandler =  multiMode && checkedItems.get(position,false);
        holder.ivMultiHandler.setVisibility(isHandler? View.VISIBLE : View.GONE);
    }

    /**
     * Channel number 0 uses the "all" images and every other number uses the "other" images. Open
     * and displayed gives the on image. Display 0 gives the hide image whatever the open flag is.
     * Anything else gives gray off. Example: number 0 with open 1 and display 0 shows
     * iv_channel_hide.
     */
    private void applyChannelStyle(RemoteSwitchEntity.ChannelsEntity entity, MyApplianceHolder holder,int position) {
        if (entity.channel_number == 0) {
            if (entity.channel_open == 1 && entity.channel_display == 1) {
                holder.ivHead.setBackgroundResource(R.drawable.iv_all_on);
            } else if (entity.channel_display == 0) {
                holder.ivHead.setBackgroundResource(R.drawable.iv_channel_hide);
            } else {
                holder.ivHead.setBackgroundResource(R.drawable.iv_all_gray_off);
            }
        } else {
            if (entity.channel_open == 1 && entity.channel_display == 1) {
                holder.ivHead.setBackgroundResource(R.drawable.iv_other_on);
            } else if (entity.channel_display == 0) {
                holder.ivHead.setBackgroundResource(R.drawable.iv_channel_hide);
            } else {
                holder.ivHead.setBackgroundResource(R.drawable.iv_other_gray_off);
            }
        }

        // The selected border replaces the open or closed one. Multi-mode taps never call
        // selectPosition, so in that mode no row gets it.
        if (position == selectedPosition) {
            holder.rlHead.setBackgroundResource(R.drawable.rectangle_fillet_fea368_shape);
        } else {
            holder.rlHead.setBackgroundResource(entity.channel_open == 1 ? R.drawable.rectangle_fillet_96deff_shape
                    : R.drawable.rectangle_fillet_cccccc_shape);
        }
    }

    /**
     * Tapping the selected row again does nothing. Example: with 2 selected, a tap on 5 redraws
     * row 2 without its border and row 5 with it.
     */
    private void selectPosition(int position) {
        if(position != selectedPosition) {
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return channels == null ? 0 : channels.size();
    }

    public void toggleCheckedDisplay(){
        for (int i = 0;i<channels.size();i++){
            if(checkedItems.get(i,false)){//只处理多选状态
                // A value of 0 becomes 1, and any other value becomes 0. A checked channel with
                // display 1 then shows the hide image at its next bind.
                channels.get(i).channel_display = channels.get(i).channel_display == 0? 1 : 0;
            }
        }
    }

    class MyApplianceHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.iv_state)
        ImageView ivState;
        @Bind(R.id.rl_head)
        RelativeLayout rlHead;
        @Bind(R.id.tv_tongdao)
        TextView tvTongdao;
        @Bind(R.id.tv_tongdao_number)
        TextView tvTongdaoNumber;
        @Bind(R.id.iv_multi_handler)
        ImageView ivMultiHandler;
        @Bind(R.id.fl_layout)
        RelativeLayout flLayout;

        public MyApplianceHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // Fills the @Bind fields from itemView. They stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}

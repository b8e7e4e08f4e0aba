/*
 * Shows control messages in a RecyclerView as a two-sided chat. getItemViewType places a message
 * on the right when its phone number matches the one stored through SpUtil and on the left
 * otherwise, and onCreateViewHolder inflates the matching layout. onBindViewHolder records the
 * previous index in a shared field, and both bind helpers read that field to hide a timestamp that
 * repeats the one above it. Left rows show either the monitor's or the user's name and avatar,
 * while right rows always show the user's.
 */
package com.melreza.ding_family.ui.realtime.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.ControlMessageEntity;
import com.melreza.ding_family.util.CornersTransform;
import com.melreza.ding_family.util.SpUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RealTimeOperationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ControlMessageEntity.ControlMessagesBean> messages;
    public RealTimeOperationAdapter(List<ControlMessageEntity.ControlMessagesBean> messages){
        this.messages=messages;
    }
    private static final int TYPE_LEFT= 0;
    private static final int TYPE_RIGHT = 1;
    @Override
    public int getItemViewType(int position) {
        // Every message defaults to the left side unless its phone number matches the stored
        // number.
        int itemType = TYPE_LEFT;
        // With no data this returns TYPE_RIGHT, but getItemCount is 0 in that case, so
        // RecyclerView does not ask for a type.
        if (messages == null || messages.size() == 0) return TYPE_RIGHT;
        ControlMessageEntity.ControlMessagesBean bean = messages.get(position);
        // The isEmpty check comes first, so a blank phone number is never compared and always
        // stays on the left.
        if (!TextUtils.isEmpty(bean.phone_number) && SpUtil.getPhoneNumber().equals(bean.phone_number)) {
            itemType = TYPE_RIGHT;//跟项目中的my相同
        }
        return itemType;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LEFT) {
            return new RealTimeOperationHolderLeft(mInflater.inflate(R.layout.adapter_real_time_operation_left, parent, false));
        }
        return new RealTimeOperationHolderRight(mInflater.inflate(R.layout.adapter_real_time_operation_right, parent, false));
    }
    /**
     * Written by onBindViewHolder just before a helper runs and read only inside that helper; it
     * holds -1 for the first item.
     */
    private int previousPosition;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ControlMessageEntity.ControlMessagesBean bean = messages.get(position);
        previousPosition=position-1;
        // The type is worked out again from the data, so the cast below matches the holder that
        // onCreateViewHolder built for this position.
        switch (getItemViewType(position)) {
            case TYPE_LEFT:
                bindLeftHolder((RealTimeOperationHolderLeft) holder, bean);
                break;
            case TYPE_RIGHT:
                bindRightHolder((RealTimeOperationHolderRight) holder, bean);
            default:
                break;
        }

    }

    /**
     * Loads the user's avatar with a placeholder and an error image, center-cropped and then given
     * rounded corners by CornersTransform.
     */
    private void bindRightHolder(RealTimeOperationHolderRight holder, ControlMessageEntity.ControlMessagesBean bean) {
        Glide.with(holder.itemView.getContext()).load(bean.user_headpic)
                .placeholder(R.drawable.iv_appliance_logo)
                .error(R.drawable.iv_appliance_logo)
                .transform(new CenterCrop(holder.itemView.getContext()),new CornersTransform(holder.itemView.getContext()))
                .into(holder.ivHead);
        holder.tvName.setText(bean.user_nickname);
        // A timestamp is hidden when it equals the previous message's timestamp. For example, if
        // items 3 and 4 both read "10:05", item 4 hides its time and item 3 shows it. Visibility
        // is set in both branches because holders are recycled.
        if (previousPosition >= 0 && bean.happened_time.equals(messages.get(previousPosition).happened_time)) {
            holder.tvTime.setVisibility(View.GONE);
        }else{
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(bean.happened_time);
        }
        holder.tvContent.setText(bean.content_detail);
    }

    private void bindLeftHolder(RealTimeOperationHolderLeft holder, ControlMessageEntity.ControlMessagesBean bean) {
        holder.tvContent.setText(bean.content_detail);
        // A message with no phone number shows the monitor's name and picture; otherwise it shows
        // the sender's nickname and avatar.
        if(TextUtils.isEmpty(bean.phone_number)){
            holder.tvName.setText(bean.monitor_name);
            Glide.with(holder.itemView.getContext()).load(bean.monitor_headpic)
                    .placeholder(R.drawable.iv_appliance_logo)
                    .error(R.drawable.iv_appliance_logo)
                    .transform(new CenterCrop(holder.itemView.getContext()),new CornersTransform(holder.itemView.getContext()))
                    .into(holder.ivHead);
        }else{
            Glide.with(holder.itemView.getContext()).load(bean.user_headpic)
                    .placeholder(R.drawable.iv_appliance_logo)
                    .error(R.drawable.iv_appliance_logo)
                    .transform(new CenterCrop(holder.itemView.getContext()),new CornersTransform(holder.itemView.getContext()))
                    .into(holder.ivHead);
            holder.tvName.setText(bean.user_nickname);
        }

        // Applies the same repeated-timestamp rule as the right rows, using the previousPosition
        // set for this bind.
        if (previousPosition >= 0 && bean.happened_time.equals(messages.get(previousPosition).happened_time)) {
            holder.tvTime.setVisibility(View.GONE);
        }else{
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(bean.happened_time);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows nothing instead of throwing.
        return messages == null ? 0 : messages.size();
    }
    /**
     * Holder for messages from others. AutoUtils.autoSize runs on the view before ButterKnife binds the
     * fields.
     */
    class RealTimeOperationHolderLeft extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public RealTimeOperationHolderLeft(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for the current user's own messages. It is sized and bound like the left holder.
     */
    class RealTimeOperationHolderRight extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        public RealTimeOperationHolderRight(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

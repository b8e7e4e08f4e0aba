/*
 * Feeds the switch grid and tracks which cells the user has marked. setChannels keeps the full
 * channel list plus a filtered list of the channels with channel_display 1, in the same order.
 * Cells are bound from the filtered list, while checkedStates records marks by cell position.
 * getOpenStates turns the marks into a full-length on/off array for sending, and commitToggle
 * writes them into channel_open once a send succeeds. normalMode decides whether a tap goes to the
 * select listener or only toggles a mark.
 */
package com.melreza.ding_family.ui.remote_switch.adapter;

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

import com.melreza.ding_family.OnAdapterclickListener;
import com.melreza.ding_family.R;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoteSwitchAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The full list from the last setChannels call; getOpenStates and commitToggle index it, so
     * setChannels must have run first.
     */
    private List<RemoteSwitchEntity.ChannelsEntity> channels;
    /**
     * The channels with channel_display equal to 1, in their original order; cell positions refer
     * to this list.
     */
    private List<RemoteSwitchEntity.ChannelsEntity> displayChannels;

    /**
     * Keyed by shown position. Cleared on reload, on mode change, after a send and after a commit.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity> selectListener;
    /**
     * Called only in multi-select mode, before the tapped cell's mark toggles, and only when
     * non-null.
     */
    OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity> clickListener;
    private boolean normalMode = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RemoteSwitchAdapterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RemoteSwitchAdapter(Context context) {
        this.context = context;
        this.displayChannels = new ArrayList<>();
    }

    /**
     * Does not notify, so ticks already drawn stay until those cells are rebound; commitToggle
     * notifies right after calling it.
     */
    public void clearChecked() {
        checkedStates.clear();
    }

    public void setNormalMode(boolean normalMode) {
        this.normalMode = normalMode;
        notifyDataSetChanged();
    }


    public RemoteSwitchAdapterHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_remote_switch, parent, false);
        return new RemoteSwitchAdapterHolder(view);
    }

    public void bindHolder(RemoteSwitchAdapterHolder holder, int position) {
        RemoteSwitchEntity.ChannelsEntity entity = this.displayChannels.get(position);
        holder.tv_tongdao.setText(entity.name);
        holder.iv_state.setImageDrawable(entity.channel_online == 1 ?
                UiUtil.getDrawable(R.drawable.ic_emp_online) :
                UiUtil.getDrawable(R.drawable.ic_emp_offline)
        );

        // Channel number 0 gets the all-channel icons and every other number the single-channel
        // ones. Both cases use the same pair of frame backgrounds, chosen only by whether
        // channel_open equals 1.
        switch (entity.channel_number) {
            //总开关
            case 0:
                if (entity.channel_open == 1) {
                    holder.rl_head.setBackgroundResource(R.drawable.rectangle_fillet_96deff_shape);
                    holder.iv_head.setBackgroundResource(R.drawable.iv_all_on);
                } else {
                    holder.iv_head.setBackgroundResource(R.drawable.iv_all_gray_off);
                    holder.rl_head.setBackgroundResource(R.drawable.rectangle_fillet_cccccc_shape);
                }
                break;
            //其他开关
            default:
                if (entity.channel_open == 1) {
                    holder.rl_head.setBackgroundResource(R.drawable.rectangle_fillet_96deff_shape);
                    holder.iv_head.setBackgroundResource(R.drawable.iv_other_on);
                } else {
                    holder.iv_head.setBackgroundResource(R.drawable.iv_other_gray_off);
                    holder.rl_head.setBackgroundResource(R.drawable.rectangle_fillet_cccccc_shape);
                }
                break;
        }
        // The lambda captures the bind-time position, which is the key the marks are stored under.
        holder.rootView.setOnClickListener(v -> {
            if (normalMode) {
                onItemSelected(entity, position);
            } else {
                if (clickListener != null) {
                    clickListener.onItemClick(entity);
                }
                toggleChecked(position);
            }
        });
        // Normal mode always hides the tick, while multi-select shows it only for marked
        // positions; that is why toggleChecked redraws its cell.
        if (normalMode) {
            holder.iv_multi_handler.setVisibility(View.GONE);
        } else {
            holder.iv_multi_handler.setVisibility(checkedStates.get(position, false) ? View.VISIBLE : View.GONE);
        }
    }

    private void toggleChecked(int position) {
        boolean newChecked = !this.checkedStates.get(position, false);
        checkedStates.put(position, newChecked);
        notifyItemChanged(position);
    }

    /**
     * Flips the mark without redrawing, since normal mode shows no tick; the select listener then
     * reads the mark through getOpenStates.
     */
    private void onItemSelected(RemoteSwitchEntity.ChannelsEntity entity, int position) {
        boolean newChecked = !this.checkedStates.get(position, false);
        checkedStates.put(position, newChecked);
        if (selectListener != null) {
            selectListener.onItemClick(entity);
        }
    }

    @Override
    public int getItemCount() {
        return displayChannels == null ? 0 : displayChannels.size();
    }

    public void setSelectListener(OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity> selectListener) {
        this.selectListener = selectListener;
    }

    public void setChannels(List<RemoteSwitchEntity.ChannelsEntity> channels) {
        this.channels = channels;
        displayChannels.clear();
        // Filling backwards and then reversing keeps the original order. Example: A(display 1),
        // B(0), C(1) adds C then A, and the reverse gives A, C.
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (channels.get(i).channel_display == 1) {
                displayChannels.add(channels.get(i));
            }
        }
        Collections.reverse(displayChannels);
        notifyDataSetChanged();
    }

    /**
     * There is one entry per item in channels, hidden ones included. A channel checked at its shown
     * position gets its channel_open inverted, where 0 becomes 1 and anything else becomes 0.
     * Example: [1,0,1] with index 1 checked gives [1,1,1].
     */
    public int[] getOpenStates() {
        int[] states = new int[this.channels.size()];
        for (int i = 0; i < this.channels.size(); i++) {
            // A hidden channel's indexOf is -1, and a mark is never stored under -1, so hidden
            // channels always send their current value.
            if (checkedStates.get(displayChannels.indexOf(channels.get(i)), false)) {
                states[i] = this.channels.get(i).channel_open == 0 ? 1 : 0;
            } else {
                states[i] = this.channels.get(i).channel_open;
            }
        }
        return states;
    }

    public void commitToggle() {
        // The snapshot is taken before the clear, so indexOf still maps each channel to the cell
        // position its mark was stored under.
        List<RemoteSwitchEntity.ChannelsEntity> shown = new ArrayList<>(displayChannels);
        this.displayChannels.clear();
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (checkedStates.get(shown.indexOf(channels.get(i)), false)) {
                // Here 1 becomes 0 and any other value becomes 1.
                this.channels.get(i).channel_open = this.channels.get(i).channel_open == 1 ? 0 : 1;
            }
            // Rebuilds the shown list with the same backward-then-reverse pass as setChannels, so
            // its order and filter match.
            if (channels.get(i).channel_display == 1) {
                this.displayChannels.add(channels.get(i));
            }
        }
        Collections.reverse(displayChannels);
        // The marks have just been applied to channel_open, so they are dropped.
        clearChecked();
        notifyDataSetChanged();
    }


    class RemoteSwitchAdapterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_tongdao)
        TextView tv_tongdao;
        @Bind(R.id.iv_state)
        ImageView iv_state;
        @Bind(R.id.rl_head)
        RelativeLayout rl_head;
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.iv_multi_handler)
        ImageView iv_multi_handler;
        View rootView;

        RemoteSwitchAdapterHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            // Kept as the whole-cell click target that bindHolder attaches its listener to.
            this.rootView = itemView;

        }
    }
}

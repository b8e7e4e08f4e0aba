/*
 * Lists timed tasks in a swipe-menu RecyclerView. Each row shows the run time and a line joining
 * the task name, its open or close state and its single or cycle type. Delete mode shows a delete
 * icon and a right strip. Tapping the delete area reports the position to the delete listener only
 * in delete mode, and tapping the row reports it to the item listener. setItemClickListeners must
 * come before holders are created, because the item listener is copied into each holder then,
 * while the delete listener is read from the adapter at click time.
 */
package com.melreza.ding_family.ui.timing.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.R;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;
import com.melreza.ding_family.util.UiUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TimingSwitchListAdapter extends SwipeMenuAdapter {

    private List<SwitchChannelTaskBen.TasksEntity> tasks;

    /**
     * This is read both in bind, for visibility, and at click time, so a change gates delete taps
     * at once even before rows rebind.
     */
    private boolean deleteMode;

    private OnItemClickListener itemClickListener;
    private OnItemClickListener deleteClickListener;

    public TimingSwitchListAdapter(List<SwitchChannelTaskBen.TasksEntity> tasks) {
        this.tasks = tasks;
    }

    public void setItemClickListeners(OnItemClickListener itemClickListener, OnItemClickListener deleteClickListener) {
        this.itemClickListener = itemClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_timing_switch_list, parent, false);
    }

    /**
     * The holder keeps its own copy of the item listener. A later setItemClickListeners call does
     * not reach holders that already exist.
     */
    public TimingSwitchListViewholder createViewHolder(View itemView, int viewType) {
        TimingSwitchListViewholder viewholder = new TimingSwitchListViewholder(itemView);
        viewholder.itemClickListener = itemClickListener;
        return viewholder;
    }

    public void bindViewHolder(TimingSwitchListViewholder holder, int position) {
        SwitchChannelTaskBen.TasksEntity entity = tasks.get(position);

        holder.tv_time.setText(entity.run_time);
        // Example: task_name Lamp, switch_number 0 and task_type 2 give "Lamp,\t" plus the close
        // string, then ",\t" plus the cycle-timing string. Any nonzero switch_number reads as
        // open, and any task_type other than 2 reads as single timing.
        holder.tv_name.setText(entity.task_name + ",\t" + (entity.switch_number == 0 ? UiUtil.getString(R.string.close) : UiUtil.getString(R.string.open)) + ",\t" + (entity.task_type == 2 ? UiUtil.getString(R.string.cycle_timing) : UiUtil.getString(R.string.single_timing)));// {任务名},{开关状态},{定时类型}

        // Both views follow deleteMode on every bind, so a recycled row never shows a stale delete
        // icon.
        holder.iv_delete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.view_right.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TimingSwitchListViewholder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View itemView, int viewType) {
        // The library's holder creation is routed to createViewHolder so the item listener gets
        // attached.
        return createViewHolder(itemView, viewType);
    }

    class TimingSwitchListViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_delete)
        ImageView iv_delete;

        @Bind(R.id.rl_layout)
        RelativeLayout rl_layout;
        @Bind(R.id.view_right)
        View view_right;
        @Bind(R.id.ll_delete)
        LinearLayout ll_delete;

        OnItemClickListener itemClickListener;

        TimingSwitchListViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);

            // A tap anywhere on the row goes to onClick.
            itemView.setOnClickListener(this);

            // 156 is scaled by AutoUtils to the current screen height. The size is applied as
            // FrameLayout params, so rl_layout's parent must be a FrameLayout.
            int height = AutoUtils.getPercentHeightSize(156);

            rl_layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            ll_delete.setOnClickListener(view -> {
                if(deleteClickListener != null && deleteMode)
                {
                    // getAdapterPosition returns the row's current position, and
                    // RecyclerView.NO_POSITION (-1) while a layout is pending. That value is
                    // passed through unchanged.
                    deleteClickListener.onItemClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            if(itemClickListener != null)
            {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * This does not notify the adapter. Visible rows keep their icons until they are rebound,
     * though delete taps obey the new value at once.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }
}

/*
 * Shows a list of share entries, each row giving the entry's content plus either accept and reject
 * buttons or a fixed status text, depending on the entry's period value. The hosting screen
 * supplies the list and registers separate accept and reject callbacks. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder, which inflate adapter_accept and fill
 * it. Callbacks receive only the row position, so the caller resolves the entry from its own list.
 */
package com.melreza.ding_family.ui.personal.adapter;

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
import com.melreza.ding_family.model.entity.AcceptEquipmentBen;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AcceptAdapter extends RecyclerView.Adapter {
    private List<AcceptEquipmentBen.EquipmentShareSEntity> entities;
    private Context context;
    private OnItemClickListener acceptListener;
    private OnItemClickListener rejectListener;

    public AcceptAdapter(List<AcceptEquipmentBen.EquipmentShareSEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
    }

    public void setAcceptListener(OnItemClickListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    public void setRejectListener(OnItemClickListener rejectListener) {
        this.rejectListener = rejectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AcceptHolder createHolder(ViewGroup parent, int viewType) {
        return new AcceptHolder(LayoutInflater.from(context).inflate(R.layout.adapter_accept, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AcceptHolder) holder, position);
    }

    /**
     * Rows are recycled, so every branch sets all three status views' visibility and either
     * installs or clears both click listeners; a row reused from another state keeps no stale
     * buttons or handlers. Period 1 shows the two buttons, 2 shows the accepted text, and any
     * other value, e.g. 0 or 3, falls through to the rejected text.
     */
    public void bindHolder(AcceptHolder holder, int position) {
        AcceptEquipmentBen.EquipmentShareSEntity entity = entities.get(position);
        holder.tv_emp_name.setText(entity.content);
        if (entity.period == 1) {
            holder.tv_accept.setVisibility(View.VISIBLE);
            holder.tv_no_accept.setVisibility(View.VISIBLE);
            holder.tv_is_accept.setVisibility(View.INVISIBLE);
            // Each click forwards the bound position; the listener field is read at click time, so
            // a listener set after binding is still used.
            holder.tv_accept.setOnClickListener(v -> {
                if (acceptListener != null) {
                    acceptListener.onItemClick(position);
                }
            });
            holder.tv_no_accept.setOnClickListener(v -> {
                if (rejectListener != null) {
                    rejectListener.onItemClick(position);
                }
            });
        } else if (entity.period == 2) {
            holder.tv_accept.setVisibility(View.INVISIBLE);
            holder.tv_no_accept.setVisibility(View.INVISIBLE);
            holder.tv_is_accept.setVisibility(View.VISIBLE);
            holder.tv_accept.setOnClickListener(null);
            holder.tv_no_accept.setOnClickListener(null);
            holder.tv_is_accept.setText("已接受");
        } else {
            holder.tv_accept.setVisibility(View.INVISIBLE);
            holder.tv_no_accept.setVisibility(View.INVISIBLE);
            holder.tv_is_accept.setVisibility(View.VISIBLE);
            holder.tv_accept.setOnClickListener(null);
            holder.tv_no_accept.setOnClickListener(null);
            holder.tv_is_accept.setText("已拒绝");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return entities == null ? 0 : entities.size();
    }

    class AcceptHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_emp_name)
        TextView tv_emp_name;
        @Bind(R.id.tv_accept)
        TextView tv_accept;
        @Bind(R.id.tv_is_accept)
        TextView tv_is_accept;
        @Bind(R.id.tv_no_accept)
        TextView tv_no_accept;
        View rootView;
        OnItemClickListener listener;

        AcceptHolder(View itemView) {
            super(itemView);
            // AutoUtils rescales the inflated row's dimensions for the current screen.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

}

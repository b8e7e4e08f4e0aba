/*
 * Single-choice list of names. Each row shows one string, and the row at selectedPosition gets a
 * marker image and a different text color. Tapping a row's layout moves the selection, rebinds the
 * old and new rows through notifyItemChanged, and reports the tapped position to the click
 * listener. The names list is kept by reference.
 */
package com.melreza.ding_family.ui.alarm.adapter;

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
import com.melreza.ding_family.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmScreenAdapter extends RecyclerView.Adapter {

    private OnAdapterclickListener<Integer> clickListener;
    /**
     * The empty ArrayList is replaced by the constructor argument; a null argument gives zero
     * rows.
     */
    private List<String> names = new ArrayList<>();
    private Context context;
    /**
     * Index of the highlighted row. It starts at -1, no selection, so that every row can be picked.
     */
    int selectedPosition = -1;
    public void setClickListener(OnAdapterclickListener<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    public AlarmScreenAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlarmScreenHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return names==null?0:names.size();
    }

    class AlarmScreenHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_type_left)
        ImageView iv_type_left;
        @Bind(R.id.fl_layout)
        RelativeLayout rlLayout;
        AlarmScreenHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }

    public AlarmScreenHolder createHolder(ViewGroup parent, int viewType){
        // Inflates with the context passed to the constructor, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_alarm_screen,parent,false);
        return new AlarmScreenHolder(view);
    }

    public void bindHolder(final AlarmScreenHolder holder, final int position){
        holder.tv_name.setText(names.get(position));
        // Both branches set the marker and the color, so a recycled holder never keeps a stale
        // marker.
        if(position == selectedPosition){
            holder.tv_name.setTextColor(UiUtil.getColor(R.color.gray_909098));
            holder.iv_type_left.setVisibility(View.VISIBLE);
        }else{
            holder.iv_type_left.setVisibility(View.GONE);
            holder.tv_name.setTextColor(UiUtil.getColor(R.color.gray));
        }

        // A new listener is set on each bind, so it always carries the position from the latest
        // bind.
        holder.rlLayout.setOnClickListener(view -> {
            // The old row is rebound so it loses its marker. For example, with row 2 selected, a
            // tap on row 5 rebinds rows 2 and 5 and the listener gets 5. Tapping the selected row
            // again rebinds it and reports it again.
            if(selectedPosition != -1){
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            notifyItemChanged(position);
            if(clickListener !=null){
                clickListener.onItemClick(position);
            }
        });
    }
}

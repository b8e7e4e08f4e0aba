/*
 * Lists monitors in one of two modes. In single selection, tapping a row reports its position to a
 * listener; in multiselect, tapping toggles a checkbox whose state is kept in selectedMap by
 * position. setMultiselect switches modes, resets the selections and redraws every row.
 * getItemViewType returns the same type for all rows, so onCreateViewHolder picks the layout from
 * the current mode. Each multiselect toggle recomputes whether every row is selected and updates
 * the hosting SharedDeviceActivity's left text, so the context passed in must be that activity
 * when multiselect is used.
 */
package com.melreza.ding_family.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.R;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.melreza.ding_family.ui.personal.SharedDeviceActivity;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SharingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EquipmentInfo.MonitorEntity> monitors;
    private final LayoutInflater inflater;
    private final int viewTypeSingle = 0;
    private final int viewTypeMultiselect=1;
    private Context context;
    private OnItemClickListener listener;
    private boolean multiselect=false;
    /**
     * 多选模式下持有的数据
     */
    private SparseBooleanArray selectedMap = new SparseBooleanArray();

    public SharingAdapter(List<EquipmentInfo.MonitorEntity> monitors, Context context) {
        this.monitors = monitors;
        this.context = context;
        inflater=LayoutInflater.from(this.context);
    }

    public boolean isMultiselect() {
        return multiselect;
    }

    /**
     * Changing the mode changes every row's view type, so notifyDataSetChanged makes all holders
     * be recreated with the matching layout. initSelection runs first so each current position is
     * reset to false before rows rebind.
     */
    public void setMultiselect(boolean multiselect) {
        this.multiselect = multiselect;
        initSelection();
        notifyDataSetChanged();
    }

    /**
     * Writes false for positions 0 to size-1; a null or empty list leaves the map untouched.
     */
    private void initSelection() {
        if(monitors==null||monitors.size()==0){
            return;
        }
        for (int i=0;i<monitors.size();i++){
            selectedMap.put(i,false);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return multiselect?new MultiselectSharingHolder(inflater.inflate(R.layout
                .adapter_sharing_multiselect,parent,false)):new SingleSelectionSharingHolder
                (inflater.inflate
                        (R.layout
                                .adapter_sharing_single_selection,parent,false));
    }

    @Override
    public int getItemViewType(int position) {
        return multiselect?viewTypeMultiselect:viewTypeSingle;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch follows the mode, not the item, so all visible rows share one layout at any
        // time.
        switch (getItemViewType(position)){
            case viewTypeSingle:
                bindSingleHolder((SingleSelectionSharingHolder) holder, position);
                break;
            case viewTypeMultiselect:
                bindMultiHolder((MultiselectSharingHolder)holder, position);
                break;
        }
    }

     /**
      * The click handler captures this bound position and reads the adapter's listener field at
      * click time.
      */
     private void bindSingleHolder(SingleSelectionSharingHolder holder, final int position) {
        EquipmentInfo.MonitorEntity entity = monitors.get(position);
        holder.tv_emp_name.setText(entity.name);
        holder.listener = listener;
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    private void bindMultiHolder(MultiselectSharingHolder holder, int position) {
        EquipmentInfo.MonitorEntity entity = monitors.get(position);
        holder.tv_emp_name.setText(entity.name);
        // The toggle writes the new checked state into selectedMap before notifyItemChanged
        // rebinds the row, so the rebind restores that same state; the all-selected text is then
        // refreshed. E.g. with 3 rows and rows 0 and 1 selected, tapping row 2 makes every entry
        // true and the text switches to no_all_select.
        holder.rootView.setOnClickListener(v -> {
                holder.cb_select.toggle();
                selectedMap.put(position,holder.cb_select.isChecked());
                notifyItemChanged(position);
                refreshSelectAllState();
        });
        // Setting the checkbox from the map on every bind keeps a recycled holder from showing
        // another row's state.
        boolean isSelected= selectedMap.get(position);
        holder.cb_select.setChecked(isSelected);
    }

    /**
     * 刷新SharedDeviceActivity对象的全选文字提示
     */
    private void refreshSelectAllState() {
        // Stops at the first unselected position; an empty list leaves isAllSelected true.
        boolean isAllSelected=true;
            for (int i=0;i<monitors.size();i++){
                if(!selectedMap.get(i)){
                    isAllSelected=false;
                    break;
                }
            }
        // The cast requires the adapter's context to be a SharedDeviceActivity and throws
        // ClassCastException otherwise.
        SharedDeviceActivity activity= (SharedDeviceActivity) context;
        if(!isAllSelected) {
            activity.setLeftText(UiUtil.getString(R.string.select));
        }else{
            activity.setLeftText(UiUtil.getString(R.string.no_all_select));
        }
    }

    /**
     * Writes one true/false per position in order, e.g. truefalsetrue for three rows, to the debug
     * log.
     */
    public void logSelection(){
        StringBuffer buffer=new StringBuffer();
        for (int i=0;i<monitors.size();i++){
            buffer.append(selectedMap.get(i));
        }
        LogUtil.debugText(buffer.toString());
    }

    /**
     * Positions never stored in the map report false.
     */
    public boolean isSelected(int position) {
        return selectedMap.get(position);
    }

    @Override
    public int getItemCount() {
        return monitors==null?0:monitors.size();
    }


    /**
     * Sets every current position to the given state and redraws all rows; unlike a row tap, this
     * does not update the activity's select-all text.
     */
    public void selectAll(boolean isSelected) {
        for (int i=0;i<monitors.size();i++){
            selectedMap.put(i,isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Row holder for single-selection mode; ButterKnife.bind fills its views through
     * SharingAdapter$SingleSelectionSharingHolder$$ViewBinder.
     */
    class SingleSelectionSharingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_emp_name)
        TextView tv_emp_name;
        @Bind(R.id.iv_head)
        ImageView iv_head;
        OnItemClickListener listener;
        View rootView;

        SingleSelectionSharingHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        @Override
        public void onClick(View v) {
            if(listener!=null){listener.onItemClick(getAdapterPosition());}
        }
    }

    class MultiselectSharingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_emp_name)
        TextView tv_emp_name;
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.cb_select)
        CheckBox cb_select;
        OnItemClickListener listener;
        View rootView;

        MultiselectSharingHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        @Override
        public void onClick(View v) {
            if(listener!=null){listener.onItemClick(getAdapterPosition());}
        }
    }
}

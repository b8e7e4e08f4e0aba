/*
 * Backs a RecyclerView with a raw list. One adapter_report row is inflated per item, and each row
 * is wrapped in a holder that AutoUtils resizes for the screen. bindHolder writes no data into the
 * row, so every row shows the layout as inflated.
 */
package com.melreza.ding_family.ui.ammeter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreza.ding_family.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AmmeterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List data;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns AmmeterHolder instances.
        bindHolder((AmmeterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AmmeterAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public AmmeterHolder createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_report, parent, false);
        return new AmmeterHolder(view);
    }

    public void bindHolder(AmmeterHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so zero rows are shown instead of throwing.
        return data == null ? 0 : data.size();
    }


    class AmmeterHolder extends RecyclerView.ViewHolder {

        public AmmeterHolder(View itemView) {
            super(itemView);
            // Scales the row's sizes to the current screen through the AutoLayout library.
            AutoUtils.autoSize(itemView);
        }


    }
}

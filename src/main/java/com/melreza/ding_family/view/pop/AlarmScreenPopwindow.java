package com.melreza.ding_family.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melreza.ding_family.ui.alarm.adapter.AlarmScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of alarm types for filtering. After the types comes a 全部 row, so a position
 * equal to (or past) the number of types means all alarms.
 */
public class AlarmScreenPopwindow extends PopupWindow {

    private final List<String> names = new ArrayList<>();
    private final AlarmScreenAdapter adapter;

    public AlarmScreenPopwindow(Context context) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter = new AlarmScreenAdapter(context, names);
        recyclerView.setAdapter(adapter);

        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for a tap outside to close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces the rows with these types plus 全部.
     */
    public void setTypes(ArrayList<String> types) {
        names.clear();
        if (types != null) {
            names.addAll(types);
        }
        names.add("全部");
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public AlarmScreenAdapter getAdapter() {
        return adapter;
    }
}

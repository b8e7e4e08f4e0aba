/*
 * Lists the user's monitored devices in a pull-to-refresh list and opens AddSharingFragment to
 * share them, either one row at a time or as a multi-selection. initView wires the adapter to the
 * monitors list and asks the presenter to load, and showMonitors refills that list. isEditable,
 * setEditable and setSelectAll expose the adapter's multi-select state to the host.
 * startAddSharing collects the selected ids, and openAddSharing pushes the add screen and updates
 * the host's toolbar.
 */
package com.melreza.ding_family.ui.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseFragment;
import com.melreza.ding_family.contract.SharingContract;
import com.melreza.ding_family.contract.presenter.SharingPresenter;
import com.melreza.ding_family.model.entity.AllMonitor;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.melreza.ding_family.ui.personal.SharedDeviceActivity;
import com.melreza.ding_family.ui.personal.adapter.SharingAdapter;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class SharingFragment extends BaseFragment<SharingPresenter> implements SwipeRefreshLayout.OnRefreshListener, SharingContract.View {

    @Bind(R.id.rv_sharing_layout)
    RecyclerView recyclerView;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    private SharingAdapter adapter;
    /**
     * The adapter keeps this same instance, so updates clear and refill it. Positions reported by
     * the adapter index into it.
     */
    List<EquipmentInfo.MonitorEntity> monitors = new ArrayList<>();

    public static SharingFragment newInstance() {
        return new SharingFragment();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        UiUtil.initRefreshLayout(srl_layout);
        srl_layout.setOnRefreshListener(this);
        adapter = new SharingAdapter(monitors, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.loadSharing();

        adapter.setListener((position) -> {
            // Tapping a single row shares only that row's u_id.
            openAddSharing(monitors.get(position).u_id);
        });
    }

    private void openAddSharing(String uids) {
        // start pushes the new fragment. The host must be a SharedDeviceActivity because the next
        // line casts to it and calls updateToolbar(true).
        start(AddSharingFragment.newInstance(uids));
        ((SharedDeviceActivity) getActivity()).updateToolbar(true);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sharing;
    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        presenter.loadSharing();
        srl_layout.setRefreshing(false);
    }

    @Override
    public void showMonitors(AllMonitor allMonitor) {
        monitors.clear();
        monitors.addAll(allMonitor.monitors);
        adapter.notifyDataSetChanged();
    }

    public boolean isEditable() {
        // Returns false before initView creates the adapter, rather than throwing.
        return adapter != null && adapter.isMultiselect();
    }

    public void setEditable(boolean isEditable) {
        // Requires initView to have run, because adapter is dereferenced directly here and in
        // setSelectAll.
        adapter.setMultiselect(isEditable);
    }

    public void startAddSharing(){
        // the checked boxes' ids, joined by commas: AddSharingFragment shares each of them
        List<String> uids = new ArrayList<>();
        // Each row is checked by index against the adapter's selection. For example, rows 0 and 2
        // selected with ids 7 and 9 give "7,9". With nothing selected, the joined string is empty.
        for (int i = 0; i < monitors.size(); i++) {
            if (adapter.isSelected(i)) uids.add(monitors.get(i).u_id);
        }
        openAddSharing(TextUtils.join(",", uids));
        adapter.logSelection();
    }

    public void setSelectAll(boolean isSelectAll){
        adapter.selectAll(isSelectAll);
    }

}

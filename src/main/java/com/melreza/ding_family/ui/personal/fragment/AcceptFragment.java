/*
 * Shows the equipment shares offered to the user in a pull-to-refresh list, and lets the user
 * accept or reject each one. initView wires the adapter to the shares list and asks the presenter
 * to load. The presenter answers through the AcceptContract.View callbacks, which refill or extend
 * that same list and then notify the adapter. Accepting or rejecting a row sends its share_id to
 * the presenter, and each message shown afterwards triggers a fresh load.
 */
package com.melreza.ding_family.ui.personal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseFragment;
import com.melreza.ding_family.contract.AcceptContract;
import com.melreza.ding_family.contract.presenter.AcceptPresenter;
import com.melreza.ding_family.model.entity.AcceptEquipmentBen;
import com.melreza.ding_family.ui.personal.adapter.AcceptAdapter;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class AcceptFragment extends BaseFragment<AcceptPresenter> implements SwipeRefreshLayout.OnRefreshListener, AcceptContract.View {

    @Bind(R.id.rv_sharing_layout)
    RecyclerView recyclerView;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;
    private AcceptAdapter adapter;
    /**
     * The fragment owns this list and hands it to the adapter by reference, so callbacks change it
     * in place rather than replacing it.
     */
    List<AcceptEquipmentBen.EquipmentShareSEntity> shares = new ArrayList<>();


    public static AcceptFragment newInstance() {
        return new AcceptFragment();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        UiUtil.initRefreshLayout(srl_layout);
        srl_layout.setOnRefreshListener(this);
        adapter = new AcceptAdapter(shares, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.loadShares();

        // 1 accepts the share, 0 rejects it
        adapter.setAcceptListener((position -> {
            // The position indexes into shares, so it matches the row only while the adapter shows
            // this same list.
            presenter.answerShare(shares.get(position).share_id, 1);
        }));
        adapter.setRejectListener((position -> {
            presenter.answerShare(shares.get(position).share_id, 0);
        }));
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accept;
    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void showShareList(List<AcceptEquipmentBen.EquipmentShareSEntity> equipmentShares) {
        shares.clear();
        shares.addAll(equipmentShares);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
        // Each message is followed by a reload, so the list is fetched again after whatever the
        // presenter reported.
        presenter.loadShares();
    }

    @Override
    public void showAcceptedShare(AcceptEquipmentBen.EquipmentShareSEntity shareBen) {
        // The guard covers a callback that arrives before initView has created the adapter. The
        // share is appended, so the inserted index is the last one: a size of 3 after adding gives
        // position 2.
        if (shares != null && adapter != null) {
            shares.add(shareBen);
            adapter.notifyItemInserted(shares.size() - 1);
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadShares();
        // The spinner is stopped at once, not when the load completes.
        srl_layout.setRefreshing(false);
    }

}

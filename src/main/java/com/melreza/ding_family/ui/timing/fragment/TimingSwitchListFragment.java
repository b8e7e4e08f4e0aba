/*
 * Shows the scheduled switch tasks with swipe-to-delete and tap-to-edit. initData sets up the list
 * and calls presenter.refreshTasks; the presenter answers through showTasks, removeTask,
 * hideDeleteProgress and showMessage. A row's right-hand menu holds one delete item, and clicking
 * it sends deleteTask with the row's position and shows a progress dialog until removeTask or
 * hideDeleteProgress runs. Tapping a row opens AddTimingSwitchFragment in edit mode for that task.
 * tasks is the list the adapter renders, and it is only changed in place.
 */
package com.melreza.ding_family.ui.timing.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseFragment;
import com.melreza.ding_family.contract.TimingSwitchListContract;
import com.melreza.ding_family.contract.presenter.TimingSwitchListPresenter;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;
import com.melreza.ding_family.ui.timing.TimingSwitchActivity;
import com.melreza.ding_family.ui.timing.adapter.TimingSwitchListAdapter;
import com.melreza.ding_family.util.DialogUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class TimingSwitchListFragment extends BaseFragment<TimingSwitchListPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, TimingSwitchListContract.View, OnItemClickListener {

    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    private TimingSwitchListAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * The adapter holds this same list, so it is refilled in place and shrunk by index, never
     * replaced.
     */
    List<SwitchChannelTaskBen.TasksEntity> tasks = new ArrayList<>();
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int position, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // menuPosition is not checked, which holds only while the menu has a single delete
            // item. The same position is removed in removeTask, so the list must not change
            // while the request is running.
            SwitchChannelTaskBen.TasksEntity task = tasks.get(position);
            presenter.deleteTask(task.task_id, position);
            // This progress dialog is dismissed by hideDeleteProgress after the row is removed.
            progressDialog = DialogUtil.createProgressDialog(getActivity(), getString(R.string.delete_in));
            progressDialog.show();
        }
    };

    /**
     * The arguments bundle is empty, because the list takes no parameters.
     */
    public static TimingSwitchListFragment newInstance() {
        TimingSwitchListFragment fragment = new TimingSwitchListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timing_switch_list;
    }

    /**
     * Empty, because this fragment binds no views to onClick.
     */
    @Override
    protected void onClick(View v) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupTaskList();
    }

    private void setupTaskList() {
        UiUtil.initRefreshLayout(swipe_layout);
        swipe_layout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        adapter = new TimingSwitchListAdapter(tasks);
        // The second callback opens the row's right-hand delete menu, the same menu a swipe
        // reveals.
        adapter.setItemClickListeners(this, position -> {
            recyclerView.smoothOpenRightMenu(position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // This is the first load; later loads come from onRefresh and reloadTasks.
        presenter.refreshTasks();
    }

    /**
     * 监听Item菜单创建。类似于onCreateViewHolder方法。
     */
    private SwipeMenuCreator menuCreator = (leftMenu, rightMenu, viewType) -> {
        int height = AutoUtils.getPercentHeightSize(156); // 根据菜单内容去定义高度。
        int width = AutoUtils.getPercentHeightSize(120); // 根据菜单内容去定义宽度。
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        {
            // The menu has exactly one item, which is what lets the click listener ignore
            // menuPosition.
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackgroundDrawable(R.color.red_d71c1c).setText("删除").setTextColor(Color.WHITE).setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    @Override
    public void onRefresh() {
        presenter.refreshTasks();
        // The spinner stops at once and does not wait for the refresh to finish.
        swipe_layout.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        TimingSwitchActivity activity = (TimingSwitchActivity) getActivity();
        // getActivity returns null once the fragment is detached, so the tap is ignored then. The
        // host must be a TimingSwitchActivity for the cast.
        if (activity != null) {
            activity.setAddMode(true);
            // Edit mode is requested with the tapped task. setAddMode(true) is called on the host
            // first.
            start(AddTimingSwitchFragment.newInstance(true, tasks.get(position)));
        }
    }

    @Override
    public void showTasks(List<SwitchChannelTaskBen.TasksEntity> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeTask(int position) {
        // position is the index that was sent with deleteTask. The row is removed with an
        // animation, then the progress dialog is closed.
        tasks.remove(position);
        adapter.notifyItemRemoved(position);
        this.hideDeleteProgress();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void hideDeleteProgress() {
        // The check covers the case where no delete has shown a dialog yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        // adapter is null until initData has run, so an earlier call does nothing.
        if (adapter != null) {
            adapter.setDeleteMode(deleteMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reloadTasks() {
        // Unlike onRefresh, this leaves the refresh spinner untouched.
        presenter.refreshTasks();
    }
}

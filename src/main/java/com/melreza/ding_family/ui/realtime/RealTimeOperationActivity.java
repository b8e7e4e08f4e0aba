/*
 * Shows the history of control messages as a list and lets the user send a self-examination or
 * reset command over the socket connection. setupList creates the backing list and adapter once,
 * then asks the presenter for the latest operations. The presenter fills the list through
 * showOperations, adds live replies through showOperation, and supplies older pages through
 * appendOperations when a pull-to-refresh asks for them. After a command is sent, the operating
 * panel stays disabled until the presenter calls enableOperating.
 */
package com.melreza.ding_family.ui.realtime;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.RealTimeOperationContract;
import com.melreza.ding_family.contract.presenter.RealTimeOperationPresenter;
import com.melreza.ding_family.model.entity.ControlMessageEntity;
import com.melreza.ding_family.model.tcp.manager.SocketManager;
import com.melreza.ding_family.ui.realtime.adapter.RealTimeOperationAdapter;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealTimeOperationActivity
		extends BaseActivity<RealTimeOperationPresenter> implements SwipeRefreshLayout.OnRefreshListener,
		RealTimeOperationContract.View {

	@Bind(R.id.iv_left)
	ImageView ivLeft;
	@Bind(R.id.tv_toolbar_left)
	TextView tvToolbarLeft;
	@Bind(R.id.tv_toolbar_center)
	TextView tvToolbarCenter;
	@Bind(R.id.iv_add)
	ImageView ivAdd;
	@Bind(R.id.iv_right)
	ImageView ivRight;
	@Bind(R.id.tv_toolbar_right)
	TextView tvToolbarRight;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.appbar)
	AppBarLayout appbar;
	@Bind(R.id.rv_layout)
	RecyclerView rvLayout;
	@Bind(R.id.btn_self_examination)
	Button btnSelfExamination;
	@Bind(R.id.btn_reset)
	Button btnReset;
	@Bind(R.id.ll_operating_equipment)
	LinearLayout llOperatingEquipment;
	@Bind(R.id.srl_layout)
	SwipeRefreshLayout srlLayout;
	private RealTimeOperationAdapter adapter;
	/**
	 * This is the single list the adapter was built with. Every update mutates it in place and
	 * then notifies the adapter, so the field must not be reassigned.
	 */
	private List<ControlMessageEntity.ControlMessagesBean> messages;

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		setToolbarTitle(UiUtil.getString(R.string.real_time_operation));
		setupList();
	}

	private void setupList() {
		messages = new ArrayList<>();
		srlLayout.setOnRefreshListener(this);
		adapter = new RealTimeOperationAdapter(messages);
		rvLayout.setLayoutManager(new LinearLayoutManager(this));
		rvLayout.setAdapter(adapter);
		// The request is made only after the adapter is attached, so showOperations finds both
		// messages and adapter set.
		presenter.refreshOperations();
	}

	@OnClick({R.id.btn_reset, R.id.btn_self_examination, R.id.iv_left})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.btn_self_examination:
				// The panel is disabled before the uid check, so with an empty uid the controls
				// still stay disabled until enableOperating is called back.
				disableOperating();
				String uid = SpUtil.getUId();
				if (uid.equals("")) {
					ToastUtil.showToast(getString(R.string.not_get_emp_uid));
					return;
				}
				// Self-examination sends code 1 and reset sends code 4, both with the phone number
				// from stored preferences.
				SocketManager.getInstance().sendControl(uid, SpUtil.getPhoneNumber(), 1);
				break;
			case R.id.btn_reset:
				disableOperating();
				uid = SpUtil.getUId();
				if (uid.equals("")) {
					ToastUtil.showToast(getString(R.string.not_get_emp_uid));
					return;
				}
				SocketManager.getInstance().sendControl(uid, SpUtil.getPhoneNumber(), 4);
				break;
		}
	}

	private void disableOperating() {
		llOperatingEquipment.setEnabled(false);
		// mutate() gives this view its own drawable state, so dimming to alpha 100 of 255 does not
		// also dim other views that share the drawable.
		llOperatingEquipment.getBackground().mutate().setAlpha(100);
		presenter.enableOperatingAfter(10);
		// Disabling the LinearLayout does not disable its children, so each child is disabled one
		// by one.
		for (int i = 0; i < llOperatingEquipment.getChildCount(); i++) {
			View child = llOperatingEquipment.getChildAt(i);
			child.setEnabled(false);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_real_time_operation;
	}

	@Override
	public void enableOperating() {
		llOperatingEquipment.setEnabled(true);
		llOperatingEquipment.getBackground().mutate().setAlpha(255);
		for (int i = 0; i < llOperatingEquipment.getChildCount(); i++) {
			View child = llOperatingEquipment.getChildAt(i);
			child.setEnabled(true);
		}
	}

	@Override
	public void showUidMissing() {
		ToastUtil.showToast(getString(R.string.not_get_emp_uid));
	}

	@Override
	public void showOperations(List<ControlMessageEntity.ControlMessagesBean> controlMessages) {
		messages.clear();
		// The presenter's list is reversed in place before copying. For example, [A, B, C] is
		// shown as C, B, A, and the view scrolls to A at position 2.
		Collections.reverse(controlMessages);
		messages.addAll(controlMessages);
		adapter.notifyDataSetChanged();
		rvLayout.scrollToPosition(adapter.getItemCount() - 1);
	}

	@Override
	public void showError(String message) {
		ToastUtil.showToast(message);
	}

	@Override
	public void showOperation(ControlMessageEntity.ControlMessagesBean reply_operation) {
		// A reply that comes before setupList has created the list and adapter is dropped.
		if (messages == null || adapter == null) {
			return;
		}
		messages.add(reply_operation);
		// The new item sits at the last index, so a size of 5 after the add notifies position 4.
		adapter.notifyItemInserted(messages.size() - 1);
		rvLayout.scrollToPosition(adapter.getItemCount() - 1);
	}

	@Override
	public void appendOperations(List<ControlMessageEntity.ControlMessagesBean> controlMessages) {
		// Older entries go at the front after reversal. With [X, Y] shown and [P, Q] received, the
		// list becomes [Q, P, X, Y] and positions 0 and 1 are reported as inserted.
		Collections.reverse(controlMessages);
		messages.addAll(0, controlMessages);
		adapter.notifyItemRangeInserted(0, controlMessages.size());
	}

	@Override
	public void onRefresh() {
		srlLayout.setRefreshing(false);
		//判断集合列表有无数据
		if (messages.isEmpty()) {
			return;
		}
		// The top entry's id is the paging cursor, passed as a string. On an empty list nothing is
		// requested.
		int message_id = messages.get(0).message_id;
		presenter.loadOperations(String.valueOf(message_id));
	}
}

/*
 * Shows the box's switch channels in a three-column grid and sends on/off changes through the
 * presenter. The presenter is injected in initInject and loads channels for SpUtil.getUId(), which
 * arrive in showChannels; the adapter owns the per-cell check state. In normal mode a single tap
 * sends at once through the select listener. In multi-select mode, switched by the toolbar text,
 * taps only mark cells and btn_switch sends them. Each send shows the progress dialog and starts
 * the presenter's timeout, and either showSwitchResult or onSwitchTimeout closes it.
 */
package com.melreza.ding_family.ui.remote_switch;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.RemoteSwitchContract;
import com.melreza.ding_family.contract.presenter.RemoteSwitchPresenter;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.entity.SwitchChannelTcpEntity;
import com.melreza.ding_family.ui.remote_switch.adapter.RemoteSwitchAdapter;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.List;

/**
 * desc: 远程开关
 */

public class RemoteSwitchActivity extends BaseActivity<RemoteSwitchPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, RemoteSwitchContract.View {


    @Bind(R.id.rv_layout)
    RecyclerView rv_layout;

    @Bind(R.id.btn_switch)
    Button btn_switch;
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    private RemoteSwitchAdapter adapter;
    private ProgressDialog progressDialog;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.remote_switch));
        tv_toolbar_right.setText("选择");
        tv_toolbar_right.setVisibility(View.VISIBLE);
        initRecyclerView();
        // The load starts before the dialog is built, which is why hideProgress has to tolerate a
        // null dialog.
        presenter.loadSwitchChannels(SpUtil.getUId());
        // The dialog cannot be cancelled, so the user cannot start another switch while one is
        // pending. It is closed only through hideProgress.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.busy));
        progressDialog.setCancelable(false);
    }

    /**
     * 初始化RecyclerView相关
     */
    private void initRecyclerView() {
        adapter = new RemoteSwitchAdapter(this);
        rv_layout.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv_layout.setLayoutManager(manager);
        // Runs in normal mode after the adapter has already flipped the tapped cell's mark, so
        // getOpenStates returns the current states with just that channel inverted. Example:
        // states [1,0,1], all shown, and a tap on cell 2 send [1,0,0].
        adapter.setSelectListener(entity -> {
            int[] openStates = adapter.getOpenStates();
            progressDialog.show();
            presenter.startSwitchTimeout();
            presenter.switchChannels(SpUtil.getUId(), openStates);
            // Marks are cleared as soon as the array is built, so the sent states live only in the
            // request.
            adapter.clearChecked();
        });
        UiUtil.initRefreshLayout(srl_layout);
        srl_layout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_switch;
    }


    @OnClick({R.id.iv_left, R.id.btn_switch, R.id.tv_toolbar_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_switch:
                switchChannels();
                break;
            case R.id.tv_toolbar_right:
                // Chooses the mode by reading back the label. When it shows the selector string,
                // the adapter enters multi-select and the send button appears; otherwise the
                // adapter returns to normal mode and the button is hidden. Both branches clear
                // marks, so marks never carry over from one mode to the other.
                if (UiUtil.getString(R.string.selector).equals(tv_toolbar_right.getText().toString())) {
                    tv_toolbar_right.setText(R.string.cancle);
                    adapter.setNormalMode(false);
                    btn_switch.setVisibility(View.VISIBLE);
                    adapter.clearChecked();
                } else {
                    tv_toolbar_right.setText(R.string.selector);
                    btn_switch.setVisibility(View.GONE);
                    adapter.setNormalMode(true);
                    adapter.clearChecked();
                }
                break;
        }
    }

    /**
     * This sends the multi-select checks. They stay set until showSwitchResult commits them or
     * onSwitchTimeout drops them.
     */
    private void switchChannels() {
        progressDialog.show();
        presenter.startSwitchTimeout();
        presenter.switchChannels(SpUtil.getUId(), adapter.getOpenStates());
    }

    @Override
    public void showChannels(List<RemoteSwitchEntity.ChannelsEntity> channels) {
        adapter.setChannels(channels);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Closes the progress dialog. Success, failure and onDestroy all call
     * it. The null check covers calls made before initData creates the dialog.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showSwitchResult(SwitchChannelTcpEntity entity) {
        // Only results carrying the current box id are applied to the grid.
        if (entity.extra.u_id.equals(SpUtil.getUId())) {
            // The checked channels are flipped locally; no reload is requested on success.
            adapter.commitToggle();
            ToastUtil.showToast(getString(R.string.modify_remote_switech_success));
            hideProgress();
        }
    }

    @Override
    public void onSwitchTimeout() {
        hideProgress();
        ToastUtil.showToast(getString(R.string.modify_remote_switech_fail));
        // Dropping the marks leaves channel_open untouched, so the grid keeps the last known
        // states.
        adapter.clearChecked();
    }

    @Override
    public void showTip(String tip) {
        showError(tip);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity goes away, for example if the user
        // leaves while a send is pending.
        hideProgress();
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once instead of waiting for the load; the new data comes later
        // through showChannels.
        srl_layout.setRefreshing(false);
        presenter.loadSwitchChannels(SpUtil.getUId());
        // Marks are keyed by shown position, which a reload can shift, so they are dropped.
        adapter.clearChecked();
    }
}

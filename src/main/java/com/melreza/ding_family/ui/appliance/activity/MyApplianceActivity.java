/*
 * Lists the user's appliance channels in a three-column grid and lets the user rename one channel
 * or mark several and save them. In normal mode, tapping a channel opens a bottom panel holding
 * its name for editing. The toolbar's right text switches multi-select mode on and off, and in
 * that mode the add button shows whether anything is checked. The presenter loads, renames and
 * saves; it answers through showAppliances, showResult and showError, and every result triggers a
 * reload. The channels list is shared with the adapter, so it is refilled in place rather than
 * replaced.
 */
package com.melreza.ding_family.ui.appliance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.MyApplianceContract;
import com.melreza.ding_family.contract.presenter.MyAppliancePresenter;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.entity.ResultBean;
import com.melreza.ding_family.ui.appliance.adapter.MyApplianceAdapter;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.pop.ApplianceAddPopwindow;

import java.util.ArrayList;
import java.util.List;

public class MyApplianceActivity extends BaseActivity<MyAppliancePresenter> implements
        SwipeRefreshLayout.OnRefreshListener, MyApplianceContract.View, OnItemClickListener {
    @Bind(R.id.tv_toolbar_center)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @Bind(R.id.rv_appliance)
    RecyclerView rv_appliance;

    @Bind(R.id.btn_add)
    Button btn_add;
    @Bind(R.id.et_name)
    EditText et_name;

    @Bind(R.id.tv_channel_name)
    TextView tv_channel_name;
    @Bind(R.id.fl_layout)
    RelativeLayout view_buttom;
    @Bind(R.id.include_bottom_pop)
    View include_bottom_pop;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.tv_save)
    TextView tv_save;
    private MyApplianceAdapter adapter;
    /**
     * This is the same list instance the adapter reads; showAppliances refills it in place so the
     * adapter's reference stays current.
     */
    private ArrayList<RemoteSwitchEntity.ChannelsEntity> channels;
    private ApplianceAddPopwindow addPopwindow;
    /**
     * Set by a tap in normal mode; tv_save renames the channel it names by its channel_number.
     */
    private RemoteSwitchEntity.ChannelsEntity selectedChannel;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar();
        initAppliances();

    }

    private void initAppliances() {
        // The list must exist before the adapter is built, because the adapter is given this
        // instance.
        channels = new ArrayList<>();
        adapter = new MyApplianceAdapter(this, channels);
        rv_appliance.setAdapter(adapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rv_appliance.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(this);
        // With no stored user id no request is sent here, and the grid starts empty.
        if (!TextUtils.isEmpty(SpUtil.getUId())) {
            presenter.loadAppliances(SpUtil.getUId());
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        UiUtil.initRefreshLayout(swipeRefreshLayout);

    }

    private void initToolbar() {
        setToolbarTitle(UiUtil.getString(R.string.my_Appliance));
        // The right icon is hidden and the text shown in its place. That text, selector or
        // complete, is what onClick reads to know the current mode.
        ivRight.setVisibility(View.GONE);
        tv_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setText(R.string.selector);
        ivRight.setImageDrawable(UiUtil.getDrawable(R.drawable.iv_appliance_changer));
    }

    @OnClick({R.id.iv_left, R.id.tv_toolbar_right, R.id.btn_add, R.id.iv_modify, R.id.tv_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_toolbar_right:
                // The label doubles as the mode flag. Showing selector means normal mode, so this
                // tap enters multi-select and also closes the rename panel and keyboard; any other
                // label leaves multi-select.
                if (tv_toolbar_right.getText().toString().equals(getString(R.string.selector))) {
                    setEditMode(true);
                    btn_add.setVisibility(View.VISIBLE);
                    adapter.setMultiMode(true);
                    resetInput();
                } else {
                    btn_add.setVisibility(View.GONE);
                    setEditMode(false);
                    adapter.setMultiMode(false);
                }
                break;
            case R.id.iv_modify: {
                // The cursor moves to the end of the existing name, for example after "Lamp" it
                // sits at index 4; an empty field needs no selection.
                String name = et_name.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    et_name.setSelection(name.length());
                }
                // Focusability is switched on before requestFocus, which has no effect on a view
                // that cannot take focus.
                et_name.setFocusable(true);
                et_name.setFocusableInTouchMode(true);
                et_name.requestFocus();
                UiUtil.showKeyboard(this);
            }

            break;
            case R.id.tv_save: {
                String name = et_name.getText().toString();
                // An empty name only shows a toast and sends nothing. Otherwise the channel chosen
                // by the last item tap is renamed, using its channel_number.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getString(R.string.name_do_not_null));
                } else {
                    presenter.renameAppliance(name, selectedChannel.channel_number);
                }
            }
            break;
            case R.id.btn_add:
                // The check display is toggled first, then the whole channels list is passed to
                // saveAppliances.
                adapter.toggleCheckedDisplay();
                presenter.saveAppliances(channels);

                break;
        }
    }

    private void setEditMode(boolean edit) {
        // Edit mode shows a highlighted complete label, and leaving it restores the plain selector
        // label. The tv_toolbar_right case compares against exactly that label.
        if (edit) {
            tv_toolbar_right.setText(R.string.complete);
            UiUtil.setHighlighted(tv_toolbar_right, true);
        } else {
            tv_toolbar_right.setText(R.string.selector);
            UiUtil.setHighlighted(tv_toolbar_right, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_appliance;
    }

    @Override
    public void onItemClick(int position) {
        // In multi-select a tap only recolours the add button, from the adapter's checked state.
        // In normal mode it fills and opens the rename panel for that channel.
        if (adapter.isMultiMode()) {
            updateAddButton();
        } else {
            resetInput();
            // position indexes channels directly, which is the list the adapter displays.
            selectedChannel = channels.get(position);
            et_name.setText(selectedChannel.name);
            tv_channel_name.setText(selectedChannel.name);
            include_bottom_pop.setVisibility(View.VISIBLE);
        }
    }

    private void updateAddButton() {
        int checkedCount = 0;
        // Counts the checked positions the adapter reports. With only position 2 checked,
        // checkedCount is 1 and the button turns white on blue; with none checked it returns to
        // dark text on grey.
        for (int i = 1; i < channels.size(); i++) {
            if (adapter.getCheckedItems().get(i, false)) {
                checkedCount++;
            }
        }
        if (checkedCount <= 0) {
            btn_add.setTextColor(UiUtil.getColor(R.color.black_333333));
            btn_add.setBackgroundColor(UiUtil.getColor(R.color.gray_e0e0e0));
        } else {
            btn_add.setTextColor(Color.WHITE);
            btn_add.setBackgroundColor(UiUtil.getColor(R.color.blue_29b3f4));
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showAppliances(List<RemoteSwitchEntity.ChannelsEntity> appliances) {
        // clear and addAll keep the shared instance, and notifyDataSetChanged redraws every row.
        channels.clear();
        channels.addAll(appliances);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResult(ResultBean resultBean) {
        // The server message is shown as a toast and the panel is closed. In multi-select the add
        // button is recoloured for the current checks, and then the list is reloaded so the grid
        // matches the server.
        showError(resultBean.message);
        resetInput();
        if (adapter.isMultiMode()) {
            updateAddButton();
            LogUtil.debugText(adapter.getCheckedItems().toString());
        } else {
            resetInput();
        }
        presenter.loadAppliances(SpUtil.getUId());
    }

    private void resetInput() {
        // The keyboard is hidden before the panel. The null check covers the call from onDestroy,
        // which runs after super.onDestroy.
        UiUtil.hideKeyboard(this, et_name);
        if (include_bottom_pop != null) {
            include_bottom_pop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ensures the keyboard and panel are dismissed when the screen goes away.
        resetInput();
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once rather than when the data arrives; the reload result comes
        // later through showAppliances.
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadAppliances(SpUtil.getUId());
    }
}

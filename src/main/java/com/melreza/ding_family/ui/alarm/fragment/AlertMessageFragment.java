package com.melreza.ding_family.ui.alarm.fragment;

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
import com.melreza.ding_family.contract.AlertMessageContract;
import com.melreza.ding_family.contract.presenter.AlertMessagePresenter;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.ChannelEquipmentsMessage;
import com.melreza.ding_family.model.entity.Entity;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.melreza.ding_family.ui.alarm.adapter.AlertMessageAdapter;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警消息汇总: the channels of the current box, then the user's boxes, each with its unread count.
 * A channel row opens that channel's alarm messages; a box row makes it the current box and opens
 * all of its alarm messages.
 */
public class AlertMessageFragment extends BaseFragment<AlertMessagePresenter>
        implements AlertMessageContract.View, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Row kinds of AlertMessageAdapter.
     */
    private static final int TITLE_TYPE = 1;
    private static final int MESSAGE_TYPE = 0;

    @Bind(R.id.rv_layout)
    RecyclerView recyclerView;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;

    private AlertMessageAdapter adapter;
    /**
     * Title rows and data rows in display order. The adapter reads this same list, so it is
     * refilled in place.
     */
    List<Entity> entities = new ArrayList<>();
    /**
     * The box row whose switch request is running; its messages open once the switch succeeds.
     */
    private ChannelEquipmentsMessage.MessageEquipmentsEntity switchingEquipment;

    public static AlertMessageFragment newInstance() {
        return new AlertMessageFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alert_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        UiUtil.initRefreshLayout(srl_layout);
        srl_layout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AlertMessageAdapter(getActivity(), entities);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        //请求数据
        presenter.loadChannelEquipments();
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after a message list was closed: the unread counts may have changed.
        if (!hidden && presenter != null && adapter != null) {
            presenter.loadChannelEquipments();
        }
    }

    @Override
    public void showChannelEquipments(ChannelEquipmentsMessage channelEquipmentsMessage) {
        entities.clear();
        addGroup("通道消息", channelEquipmentsMessage.message_channel_numbers);
        addGroup("电箱消息", channelEquipmentsMessage.message_equipments);
        adapter.notifyDataSetChanged();
        if (entities.isEmpty()) {
            ToastUtil.showToast(UiUtil.getString(R.string.load_data_empty));
        }
    }

    /**
     * Appends a title row and then the group's rows; an empty group gets no title.
     */
    private void addGroup(String titleName, List<? extends Entity> rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        Entity title = new Entity();
        title.titleType = TITLE_TYPE;
        title.titleName = titleName;
        entities.add(title);
        for (int i = 0; i < rows.size(); i++) {
            Entity row = rows.get(i);
            row.titleType = MESSAGE_TYPE;
            row.titleName = titleName;
            // 1 marks the first row under its title, which draws no divider.
            row.titlePostion = i + 1;
            entities.add(row);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position < 0 || position >= entities.size()) {
            return;
        }
        Entity entity = entities.get(position);
        if (entity instanceof ChannelEquipmentsMessage.MessageChannelNumbersEntity) {
            //通道的报警消息
            start(ChannelEquipmentFragment.newInstance(
                    ((ChannelEquipmentsMessage.MessageChannelNumbersEntity) entity).channel_number));
        } else if (entity instanceof ChannelEquipmentsMessage.MessageEquipmentsEntity) {
            //切换到该电箱，成功后打开它的报警消息
            switchingEquipment = (ChannelEquipmentsMessage.MessageEquipmentsEntity) entity;
            presenter.switchEquipment(switchingEquipment.u_id);
        }
    }

    /**
     * The presenter calls this with the server's message once the box switch has succeeded.
     */
    @Override
    public void onEquipmentSwitched(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
        if (switchingEquipment != null) {
            switchingEquipment = null;
            start(ChannelEquipmentFragment.newInstance(ChannelEquipmentFragment.ALL_CHANNELS));
        }
        // The channel rows now belong to the new current box.
        presenter.loadChannelEquipments();
    }

    @Override
    public void onEquipmentMessage(EquipmentMessageBen equipmentMessageBen) {
        // A new alarm was pushed: reload so the unread counts include it.
        presenter.loadChannelEquipments();
    }

    @Override
    public void onMessageEntity(MessageBoxBen.MessageEntity entity) {
        presenter.loadChannelEquipments();
    }

    @Override
    public void onRefresh() {//下拉刷新
        presenter.loadChannelEquipments();
        srl_layout.setRefreshing(false);
    }
}

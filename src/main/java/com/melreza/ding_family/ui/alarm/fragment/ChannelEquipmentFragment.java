package com.melreza.ding_family.ui.alarm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseFragment;
import com.melreza.ding_family.contract.ChannelEquipmentContract;
import com.melreza.ding_family.contract.presenter.ChannelEquipmentPresenter;
import com.melreza.ding_family.model.entity.AlarmTypeBen;
import com.melreza.ding_family.model.entity.EquipmentMessageBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.melreza.ding_family.ui.alarm.AlertMessageActivity;
import com.melreza.ding_family.ui.alarm.adapter.ChannelEquipmentAdapter;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.pop.AlarmScreenPopwindow;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道/电箱的报警消息: the alarm messages of one channel of the current box, or of the whole box
 * (ALL_CHANNELS). Pages follow the content_id of the last row; a channel's list can be filtered by
 * alarm type through the host's filter icon.
 */
public class ChannelEquipmentFragment extends BaseFragment<ChannelEquipmentPresenter>
        implements ChannelEquipmentContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Channel argument for the messages of every channel of the current box.
     */
    public static final int ALL_CHANNELS = -1;
    private static final String CHANNEL_KEY = "channel_number";

    //下拉刷新 RecyclerView
    @Bind(R.id.rv_layout)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ChannelEquipmentAdapter adapter;
    private AlarmScreenPopwindow screenPopwindow;

    /**
     * The adapter is built over this same list, so it is changed in place and never reassigned.
     */
    List<MessageBoxBen.MessageEntity> messages = new ArrayList<>();
    private int channelNumber = ALL_CHANNELS;
    /**
     * content_id cursor of the last request; 0 asks for the first page, which replaces the list.
     */
    private int lastContentId;
    /**
     * -1 means all alarm types; any other value is a type id from alarm_types.
     */
    int alarmType = -1;

    public static ChannelEquipmentFragment newInstance(int channelNumber) {
        ChannelEquipmentFragment fragment = new ChannelEquipmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CHANNEL_KEY, channelNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelNumber = bundle.getInt(CHANNEL_KEY, ALL_CHANNELS);
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_equipment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Types can only be filtered within a channel, so the whole-box list has no filter icon.
        setRightIconVisible(channelNumber != ALL_CHANNELS);
        UiUtil.initRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeMenuRecyclerView.addOnScrollListener(scrollListener);
        adapter = new ChannelEquipmentAdapter(messages);
        mSwipeMenuRecyclerView.setAdapter(adapter);
        //请求数据
        loadPage(0);
    }

    @Override
    public void onDestroyView() {
        if (screenPopwindow != null && screenPopwindow.isShowing()) {
            screenPopwindow.dismiss();
        }
        // Also when the system back key closed this list rather than the toolbar's back icon.
        setRightIconVisible(false);
        super.onDestroyView();
    }

    @Override
    protected void onClick(View v) {

    }

    private void setRightIconVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AlertMessageActivity && ((AlertMessageActivity) activity).iv_right != null) {
            ((AlertMessageActivity) activity).setRightIconVisible(visible);
        }
    }

    /**
     * Requests the page after contentId (0 = first page) for this channel or box and the chosen
     * alarm type.
     */
    private void loadPage(int contentId) {
        lastContentId = contentId;
        if (channelNumber == ALL_CHANNELS) {//整个电箱
            presenter.loadMessages(contentId);
        } else if (alarmType == -1) {//全部类型
            presenter.loadChannelMessages(contentId, channelNumber);
        } else {//具体的报警信息类型
            presenter.loadChannelMessagesOfType(contentId, channelNumber, alarmType);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only a scroll down that reaches the bottom asks for more, and each cursor only once,
            // so an empty last page is not asked for again on every scroll callback.
            if (dy > 0 && !recyclerView.canScrollVertically(1) && messages.size() > 0) {
                int contentId = messages.get(messages.size() - 1).content_id;
                if (contentId != lastContentId) {
                    loadPage(contentId);
                }
            }
        }
    };

    @Override
    public void showAlarmTypes(AlarmTypeBen types) {
        if (getActivity() == null || types == null || types.alarm_types == null) {
            return;
        }
        if (screenPopwindow == null) {
            screenPopwindow = new AlarmScreenPopwindow(getActivity());
        }
        // Each entry is [type id, name].
        List<List<String>> alarm_types = types.alarm_types;
        ArrayList<String> typeNames = new ArrayList<>();
        for (int i = 0; i < alarm_types.size(); i++) {
            List<String> alarm_type = alarm_types.get(i);
            typeNames.add(alarm_type.get(alarm_type.size() > 1 ? 1 : 0));//获取到告警信息类型的名称
        }
        screenPopwindow.setTypes(typeNames);
        FragmentActivity activity = getActivity();
        View anchor = activity instanceof AlertMessageActivity && ((AlertMessageActivity) activity).iv_right != null
                ? ((AlertMessageActivity) activity).iv_right : getView();
        screenPopwindow.show(anchor);
        screenPopwindow.getAdapter().setClickListener(position -> {
            screenPopwindow.dismiss();
            //根据报警消息的类型，从第一页重新加载
            // A position past alarm_types is the "all" row.
            if (position >= alarm_types.size()) {
                alarmType = -1;
            } else {
                alarmType = Integer.parseInt(alarm_types.get(position).get(0));
            }
            loadPage(0);
        });
    }

    @Override
    public void showMessages(MessageBoxBen messageBoxBen) {
        // A cursor of 0 marks a first page, which replaces the list. Any other cursor appends the
        // next page.
        if (lastContentId == 0) {
            messages.clear();
        }
        if (messageBoxBen.messages != null) {
            messages.addAll(messageBoxBen.messages);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
        // An empty first page means nothing matches: rows of the previous filter must go.
        if (lastContentId == 0 && !messages.isEmpty()) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEquipmentMessage(EquipmentMessageBen equipmentMessageBen) {
        // A pushed alarm reloads the first page when it belongs to what this list shows.
        EquipmentMessageBen.ExtraEntity extra = equipmentMessageBen == null ? null : equipmentMessageBen.extra;
        if (extra == null || adapter == null) {
            return;
        }
        if (extra.u_id != null && !extra.u_id.equals(SpUtil.getUId())) {
            return;
        }
        if (channelNumber != ALL_CHANNELS && extra.channel_num != channelNumber) {
            return;
        }
        if (alarmType != -1 && extra.alarm_type != alarmType) {
            return;
        }
        loadPage(0);
    }

    @Override
    public void onRefresh() {//下拉刷新
        // The spinner stops at once; the reload restarts from the first page for the current filter.
        swipeRefreshLayout.setRefreshing(false);
        loadPage(0);
    }
}

/*
 * Shows a pageable list of alarm messages and lets the user filter it by alarm type. The presenter
 * fetches the data and calls back into showMessages, showAlarmTypes and showErrorMessage. The
 * activity itself keeps only the list, the paging cursor lastContentId and the chosen filter
 * alarmType. The first page is requested in initRecyclerView, more pages when the list is scrolled
 * to its end, and a fresh first page when a filter is picked or the list is pulled down. Each
 * request that restarts paging sets lastContentId to 0 first, which tells showMessages to replace
 * the rows rather than append.
 */
package com.melreza.ding_family.ui.alarm;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.AlarmInformationContract;
import com.melreza.ding_family.contract.presenter.AlarmInformationPresenter;
import com.melreza.ding_family.listener.OnItemClickListener;
import com.melreza.ding_family.model.entity.AlarmTypeBen;
import com.melreza.ding_family.model.entity.MessageBoxBen;
import com.melreza.ding_family.ui.alarm.adapter.AlarmInformationAdapter;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.pop.AlarmScreenPopwindow;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警信息界面
 */
public class AlarmInformationActivity extends BaseActivity<AlarmInformationPresenter>
        implements SwipeRefreshLayout.OnRefreshListener,AlarmInformationContract.View,OnItemClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_toolbar_center)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.view_line_pop)
    View view_line_pop;


    //下拉刷新 RecyclerView
    @Bind(R.id.rv_layout)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private AlarmInformationAdapter adapter;
    private AlarmScreenPopwindow screenPopwindow;

    /**
     * The same list object is passed to the adapter and updated in place by showMessages before
     * notifyDataSetChanged.
     */
    List<MessageBoxBen.MessageEntity> messages = new ArrayList<>();
    //记录最后一个item的id
    private int lastContentId;
    /**
     * Filter state: -2 means no type has been picked yet, -1 means all messages, and any other
     * value is a type id parsed from the type list. Both negative values load all messages when
     * scrolling, but onRefresh loads only for -1.
     */
    int alarmType = -2;
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.alarm_info));
        initRightIcon();
        initRecyclerView();
    }

    private void initRecyclerView() {
        UiUtil.initRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(AlarmInformationActivity.this));
        //当知道Adapter内Item的改变不会影响RecyclerView宽高的时候，可以设置为true让RecyclerView避免重新计算大小。
        mSwipeMenuRecyclerView.setHasFixedSize(true);
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeMenuRecyclerView.addOnScrollListener(scrollListener);
        // Adapter
        adapter = new AlarmInformationAdapter(messages,this);
        adapter.setOnItemClickListener(this);
        mSwipeMenuRecyclerView.setAdapter(adapter);
        //请求数据
        presenter.loadAlarms(0);
    }

    private void initRightIcon() {
        //第一次进来显示右侧筛选图标
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.iv_alarm_screen);//筛选资源
    }


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(1) is false once the list reaches the bottom. This then runs on
            // each scroll callback at the bottom, so each cursor is asked for only once.
            if (!recyclerView.canScrollVertically(1)) {
                if (messages.size()>0 && messages.get(messages.size()-1).content_id != lastContentId){
                    // The cursor is recorded before the request is sent, so when the response
                    // arrives showMessages sees a nonzero value and appends the next page.
                    lastContentId = messages.get(messages.size()-1).content_id;
                    if (alarmType < 0){//全部信息 (also before any filter is chosen)
                        presenter.loadAlarms(lastContentId);
                    }else {//具体的报警信息类型
                        presenter.loadAlarmsOfType(lastContentId,alarmType);
                    }
                }
            }
        }
    };
    @Override
    @OnClick({R.id.iv_left,R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.iv_right://筛选
                presenter.loadAlarmTypes();//获取alarm_types
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_information;
    }


    @Override
    public void showAlarmTypes(AlarmTypeBen alarmTypeBen) {
        // The popup is created on first use and reused for later filter requests.
        if (screenPopwindow == null){
            screenPopwindow = new AlarmScreenPopwindow(AlarmInformationActivity.this);
        }

        // Each entry is a list whose index 0 holds the type id as text and index 1 the display
        // name. Only the names go to the popup, in the same order, so a clicked position maps back
        // to the same entry.
        List<List<String>> alarm_types = alarmTypeBen.alarm_types;
        ArrayList<String> typeNames = new ArrayList<>();
        for (int i = 0;i<alarm_types.size();i++){
            List<String> alarm_type = alarm_types.get(i);
            typeNames.add(alarm_type.get(1));//获取到告警信息类型的名称
        }
        screenPopwindow.setTypes(typeNames);
        screenPopwindow.show(iv_right);
        if (screenPopwindow != null){
            // The click listener is set again on each call and captures this call's alarm_types.
            screenPopwindow.getAdapter().setClickListener(position -> {
                screenPopwindow.dismiss();
                //根据报警消息的类型，刷新页面
                //初始化记录的滚动的id
                lastContentId=0;
                // A position at or past the end of the type list selects all messages: with three
                // types, position 3 sets alarmType to -1. Position 1 instead parses the id at
                // alarm_types.get(1).get(0), which must be integer text.
                if (position>=alarm_types.size()){
                    alarmType = -1;//获取全部告警消息
                    presenter.loadAlarms(lastContentId);
                }else {
                    alarmType = Integer.parseInt(alarm_types.get(position).get(0));//getAlarmType得type类型
                    presenter.loadAlarmsOfType(lastContentId,alarmType);
                }

            });
        }
    }
    @Override
    public void showMessages(MessageBoxBen messageBoxBen) {
        // A zero cursor marks a restart (initial load, new filter or pull-down), so old rows are
        // dropped before the new page is added.
        if (lastContentId == 0){
            messages.clear();//第一次刷新的时候，清空数据
        }
        messages.addAll(messageBoxBen.messages);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void showErrorMessage(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void onItemClick(int position) {

    }
    @Override
    public void onRefresh() {//下拉刷新
        // The spinner is stopped right away instead of waiting for showMessages.
        swipeRefreshLayout.setRefreshing(false);//刷新完成
        // Before any filter is chosen, a pull-down only shows a prompt and sends no request.
        if (alarmType == -2){//尚未选择报警信息类型
            ToastUtil.showToast(getString(R.string.please_selector_alarm_type));
        }else {
            lastContentId = 0;
            if (alarmType == -1){//全部消息
                presenter.loadAlarms(lastContentId);
            }else {
                presenter.loadAlarmsOfType(lastContentId,alarmType);
            }
        }
    }
}

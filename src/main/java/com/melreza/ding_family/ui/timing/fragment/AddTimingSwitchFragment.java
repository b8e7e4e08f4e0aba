/*
 * Form for creating or editing one timed switch task on a channel of a box. newInstance stores an
 * edit flag ("mode") and the task ("title") as arguments, and onCreate reads them back. initData
 * builds a three-column channel grid and asks the presenter for channels; the presenter answers
 * through showChannels, showSingleTimePicker, showTwoLevelPicker, showMessage and onTaskSaved.
 * Tapping a channel shows and clears the form, the dialogs and pickers write their choices as text
 * into tvTime, tv_type and tv_state, and tv_save parses those texts back into the request. Apart
 * from the selected channel and, in edit mode, the task, the displayed texts are the form's only
 * state.
 */
package com.melreza.ding_family.ui.timing.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.melreza.ding_family.OnAdapterclickListener;
import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseFragment;
import com.melreza.ding_family.contract.AddTimingSwitchContract;
import com.melreza.ding_family.contract.presenter.AddTimingSwitchPresenter;
import com.melreza.ding_family.model.entity.ProvinceBean;
import com.melreza.ding_family.model.entity.RemoteSwitchEntity;
import com.melreza.ding_family.model.entity.SwitchChannelTaskBen;
import com.melreza.ding_family.ui.timing.TimingSwitchActivity;
import com.melreza.ding_family.ui.timing.adapter.AddTimingSwitchAdapter;
import com.melreza.ding_family.util.DateUtil;
import com.melreza.ding_family.util.DialogUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.SpUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;
import com.melreza.ding_family.view.dialog.StateDialog;

import java.util.ArrayList;
import java.util.List;

public class AddTimingSwitchFragment extends BaseFragment<AddTimingSwitchPresenter> implements SwipeRefreshLayout
        .OnRefreshListener, OnAdapterclickListener<RemoteSwitchEntity.ChannelsEntity>, AddTimingSwitchContract.View {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.rv_layout)
    RecyclerView rv_layout;
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.srl_layout)
    SwipeRefreshLayout srl_layout;
    @Bind(R.id.tv_selector_title)
    TextView tv_selector_title;

    private AddTimingSwitchAdapter adapter;
    /**
     * The adapter is handed this same list, so showChannels refills it in place instead of
     * replacing it.
     */
    private List<RemoteSwitchEntity.ChannelsEntity> channels = new ArrayList<>();
    private TimePickerView timePicker;
    private StateDialog stateDialog;
    private StateDialog typeDialog;
    private OptionsPickerView optionsPicker;
    /**
     * The tapped channel; null until onItemClick and reset to null by onRefresh. In edit mode,
     * null means the save keeps the task's own channel number and task name.
     */
    private RemoteSwitchEntity.ChannelsEntity channel;

    /**
     * In edit mode task must be non-null, because initData, setupRecyclerView, showChannels and
     * onRefresh read it without a check.
     */
    private boolean editMode;
    private SwitchChannelTaskBen.TasksEntity task;

    /**
     * Three parallel levels for the single-shot picker, indexed [o1], [o1][o2] and [o1][o2][o3].
     * The presenter fills them in loadSingleTimeOptions and the picker callback reads them back.
     */
    private ArrayList<ProvinceBean> pickerItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> pickerSubItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> pickerSubSubItems = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // getBoolean returns false when the key is absent, so a missing "mode" argument means
            // add mode.
            editMode = extras.getBoolean("mode");
            // The key "title" carries the whole task object and must match the key written in
            // newInstance.
            task = (SwitchChannelTaskBen.TasksEntity) extras.getSerializable("title");
        }
    }

    /**
     * The keys "mode" and "title" must match those read in onCreate.
     */
    public static AddTimingSwitchFragment newInstance(boolean isEdit, SwitchChannelTaskBen.TasksEntity task) {
        AddTimingSwitchFragment fragment = new AddTimingSwitchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mode", isEdit);
        bundle.putSerializable("title", task);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_timing_switch;
    }

    @Override
    @OnClick({R.id.rl_time, R.id.rl_type, R.id.rl_state, R.id.tv_save})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                // A type must be chosen first because it decides which picker and time format
                // apply: cycle uses the time picker, single uses the labelled options picker.
                String type = tv_type.getText().toString();
                if (TextUtils.isEmpty(type)) {
                    //时间类型未选择
                    ToastUtil.showToast(getString(R.string.info_not_null));
                    return;
                }
                // showSingleTimePicker builds its picker from these same three lists, so they must
                // be filled before it runs.
                if (type.equals(getString(R.string.cycle_timing))) {
                    showCycleTimePicker();
                } else {
                    //单次定时
                    presenter.loadSingleTimeOptions(pickerItems, pickerSubItems, pickerSubSubItems);
                }
                break;
            case R.id.rl_type:
                showTypeDialog();
                break;
            case R.id.rl_state:
                showStateDialog();
                break;
            case R.id.tv_save:
                // Save goes ahead only when state, time and type all have text.
                String state = tv_state.getText().toString();
                String time = tvTime.getText().toString();
                String typeText = tv_type.getText().toString();
                if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(typeText)) {
                    // The close text maps to 0 and any other state text maps to 1, which matches
                    // how showChannels turns switch_number back into text.
                    int switchNumber = state.equals(getString(R.string.close)) ? 0 : 1;
                    //补全秒数
                    if (time.split(":").length != 3) {
                        // For example, "08:30" splits into two parts and gets the seconds suffix,
                        // while "08:30:00" splits into three and is left as it is.
                        time = time + getString(R.string.end_time_second);
                    }
                    // Cycle maps to 2 and anything else to 1, which matches showChannels reading
                    // task_type 2 back as cycle.
                    int taskType = typeText.equals(getString(R.string.cycle_timing)) ? 2 : 1;

                    //单次定时需把日期部分转换成实际日期
                    if (taskType == 1) {
                        // Single-shot text has the form "<label> <time>", as written by
                        // showSingleTimePicker. split[0] is the label that
                        // DateUtil.resolveDateLabel turns into a date, and split[1] is the time.
                        String[] split = time.split(" ");
                        time = DateUtil.resolveDateLabel(split[0]) + " " + split[1];
                    }
                    if (!editMode) {
                        // Add mode needs a tapped channel. The form only becomes visible through
                        // onItemClick, which sets it. The task name is built as
                        // "boxUId,channelNumber,channelName".
                        presenter.addTimingTask(channel.channel_number, time, switchNumber, taskType, SpUtil.getUId() + "," + channel.channel_number + "," + channel.name);
                    } else {
                        // With no channel tapped since the last load, the task's own channel
                        // number and task name are kept. Otherwise the name is rebuilt as
                        // "uid,channelNumber,channelName", as in add mode. The task id always
                        // comes from the edited task.
                        presenter.updateTimingTask(channel == null ? task.channel_number : channel.channel_number, time, switchNumber, taskType, channel ==
                                null ? task.task_name : SpUtil.getUId() + "," + channel.channel_number + "," + channel.name, task.task_id);
                    }

                } else {
                    // A missing field shows the same toast as picking a time before a type.
                    ToastUtil.showToast(getString(R.string.info_not_null));
                }
                break;
        }
    }

    /**
     * The current text sets the preselected item: empty gives -1 (none), the close text gives 0,
     * and anything else gives 1. Picking 0 writes the close text and any other position writes the
     * open text.
     */
    private void showStateDialog() {
        String state = tv_state.getText().toString();
        int checkedState = TextUtils.isEmpty(state) ? -1 : (state.equals(getString(R.string.close)) ? 0 : 1);
        // A new dialog is built on each tap, and the field keeps the latest one so onDestroy and
        // onDestroyView can dismiss it.
        stateDialog = new StateDialog(getActivity(), 1, checkedState);
        stateDialog.setOnClicklistener(position -> {
            tv_state.setText(position == 0 ? getString(R.string.close) : getString(R.string.open));
        });
        stateDialog.show();
    }

    private void showTypeDialog() {
        String type = tv_type.getText().toString();
        // Position 0 stands for cycle and 1 for single. Empty text preselects nothing (-1), the
        // single text gives 1, and any other text gives 0.
        int checkedType = TextUtils.isEmpty(type) ? -1 : (type.equals(getString(R.string.single_timing)) ? 1 : 0);
        typeDialog = new StateDialog(getActivity(), 0, checkedType);
        typeDialog.setOnClicklistener(position -> {
            String currentType = tv_type.getText().toString();
            // Picking the type already shown returns early and keeps the time. A real switch
            // clears tvTime, because a cycle time and a single-shot "<label> <time>" text have
            // different formats.
            if (position == 0) {
                if (currentType.equals(getString(R.string.cycle_timing))) {
                    return;
                }
                tvTime.setText("");
                tv_type.setText(getString(R.string.cycle_timing));

            } else {
                if (currentType.equals(getString(R.string.single_timing))) {
                    return;
                }
                tvTime.setText("");
                tv_type.setText(getString(R.string.single_timing));

            }
            tv_type.setText(position == 0 ? getString(R.string.cycle_timing) : getString(R.string.single_timing));

        });
        typeDialog.show();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter must exist before loadChannels, because showChannels calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();
        // Both modes load the box's channels: the task's u_id in edit mode, the current box otherwise.
        String userID = editMode ? task.u_id : SpUtil.getUId();
        presenter.loadChannels(userID);

    }

    private void setupRecyclerView() {
        adapter = new AddTimingSwitchAdapter(getActivity(), channels, editMode);
        if (editMode) {
            // In edit mode the adapter also receives the edited task's channel number.
            adapter.setChannelNumber(task.channel_number);
        }
        adapter.setOnItemClickListener(this);
        srl_layout.setOnRefreshListener(this);
        UiUtil.initRefreshLayout(srl_layout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rv_layout.setLayoutManager(gridLayoutManager);
        rv_layout.setAdapter(adapter);
    }


    private void showCycleTimePicker() {
        // The chosen date goes into tvTime through UiUtil.formatTime. The lambdas read the
        // timePicker field, which is assigned before show, so it is set by the time a button can
        // be tapped.
        timePicker = DialogUtil.buildTimePicker(getActivity(), R.layout.pickerview_custom_options_time, (date, v) -> {
            //选中事件回调
            tvTime.setText(UiUtil.formatTime(date));
        }, view -> {
            final TextView tvSubmit = (TextView) view.findViewById(R.id.tv_finish);
            TextView ivCancel = (TextView) view.findViewById(R.id.iv_cancel);
            tvSubmit.setOnClickListener(v -> {
                // returnData fires the select callback above, which writes tvTime, and dismiss
                // then closes the picker.
                timePicker.returnData();
                timePicker.dismiss();
            });
            ivCancel.setOnClickListener(v -> timePicker.dismiss());
        });
        timePicker.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // timePicker is dismissed only here, while optionsPicker is dismissed only in
        // onDestroyView; the two dialogs are dismissed in both places.
        if (timePicker != null) {
            timePicker.dismiss();
        }
        if (typeDialog != null) {
            typeDialog.dismiss();
        }
        if (stateDialog != null) {
            stateDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showChannels(List<RemoteSwitchEntity.ChannelsEntity> channels) {
        // In edit mode each call shows the form and refills it from the task, so a pull-to-refresh
        // overwrites unsaved edits. A switch_number of 0 shows the close text, and a task_type of
        // 2 shows the cycle text.
        if (editMode) {
            ll_layout.setVisibility(View.VISIBLE);
            tvTime.setText(task.run_time);
            tv_state.setText(task.switch_number == 0 ? getString(R.string.close) : getString(R.string.open));
            tv_type.setText(task.task_type == 2 ? getString(R.string.cycle_timing) : getString(R.string.single_timing));

        }
        // The list is copied in place so the adapter keeps the same reference.
        this.channels.clear();
        this.channels.addAll(channels);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskSaved() {
        //发送刷新事件
        RxBus.getInstance().post(getString(R.string.refresh));
        ((TimingSwitchActivity) getActivity()).goBack();
    }

    @Override
    public void showSingleTimePicker() {
        // The text is built as "<item name> <sub>:<subsub>". For example, an item named "A" with
        // "08" and "30" gives "A 08:30"; save later splits this on the space and adds the seconds.
        optionsPicker = DialogUtil.buildOptionsPicker(getActivity(), R.layout.pickerview_custom_options, pickerItems, pickerSubItems,
                pickerSubSubItems, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    tvTime.setText(new StringBuilder().append(pickerItems.get(options1).getName()).append(" ")
                            .append(pickerSubItems.get(options1)
                                    .get(options2)).append(":")
                            .append(pickerSubSubItems.get(options1).get(options2).get(options3)));
                }, view -> {
                    TextView tvSubmit = (TextView) view.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) view.findViewById(R.id.iv_cancel);
                    // The empty listener makes this area clickable, so taps on it are consumed
                    // there and do not pass to what lies beneath.
                    view.findViewById(R.id.ll_layout).setOnClickListener(v -> {
                    });
                    //完成按钮监听
                    tvSubmit.setOnClickListener(v -> {
                        // returnData delivers the three selected positions to the callback above
                        // before the picker closes.
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    });
                    //关闭按钮监听
                    ivCancel.setOnClickListener(v -> {
                        optionsPicker.dismiss();
                    });
                });

        //条件选择器
        optionsPicker.show();
    }

    @Override
    public void showTwoLevelPicker() {
        // With no third level passed, the callback writes "<item>:<sub>". The item is appended as
        // a ProvinceBean object, so its text comes from toString and not from getName.
        optionsPicker = DialogUtil.buildOptionsPicker(getActivity(), R.layout.pickerview_custom_options, pickerItems,
                pickerSubItems, null, (options1, options2, options3, v) -> {
                    //返回的分别是两个级别的选中位置
                    tvTime.setText(new StringBuilder().append(pickerItems.get(options1)).append(":")
                            .append(pickerSubItems.get(options1)
                                    .get(options2)));
                }, view -> {
                    final TextView tvSubmit = (TextView) view.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) view.findViewById(R.id.iv_cancel);
                    view.findViewById(R.id.ll_layout).setOnClickListener(v -> {
                    });
                    //完成按钮监听
                    tvSubmit.setOnClickListener(v -> {
                        optionsPicker.returnData();
                        optionsPicker.dismiss();
                    });
                    //关闭按钮监听
                    ivCancel.setOnClickListener(v -> {
                        optionsPicker.dismiss();
                    });
                });

        //条件选择器
        optionsPicker.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // optionsPicker is dismissed only here, and timePicker only in onDestroy.
        if (optionsPicker != null) {
            optionsPicker.dismiss();
        }
        if (stateDialog != null) {
            stateDialog.dismiss();
        }
        if (typeDialog != null) {
            typeDialog.dismiss();
        }
    }

    /**
     * Clearing all three texts means save stays refused until time, type and state are chosen
     * again for the newly tapped channel.
     */
    private void resetForm() {
        tvTime.setText("");
        tv_type.setText("");
        tv_state.setText("");
    }

    @Override
    public void onRefresh() {
        // Dropping the selection and hiding the form means a channel must be tapped again after
        // the reload. The spinner stops at once and does not wait for the load to finish.
        channel = null;
        String userID = editMode ? task.u_id : SpUtil.getUId();
        presenter.loadChannels(userID);
        srl_layout.setRefreshing(false);
        ll_layout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(RemoteSwitchEntity.ChannelsEntity item) {
        // In add mode this is the only code that shows the form. resetForm runs before channel is
        // set, so the new channel starts with an empty form.
        tv_selector_title.setText(item.name);
        ll_layout.setVisibility(View.VISIBLE);
        resetForm();
        channel = item;
    }
}

/*
 * Lists the user's monitors and highlights the current one. initData builds the adapter over the
 * monitors list and asks the presenter to refresh. The presenter's answer arrives in showMonitors.
 * That method refills the shared list in place and preselects the row the presenter reports as
 * current. restoreSelection reapplies that choice to the list already held. The buttons close the
 * screen or open the Wi-Fi setup and scan screens. onActivityResult shows a QR scan result for
 * request code 2000.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.MyElectricBoxContract;
import com.melreza.ding_family.contract.presenter.MyElectricBoxPresenter;
import com.melreza.ding_family.model.entity.EquipmentInfo;
import com.melreza.ding_family.ui.electric_box.adapter.MyElectricBoxAdapter;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.ToastUtil;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的电箱
 */
public class MyElectricBoxActivity extends BaseActivity<MyElectricBoxPresenter> implements MyElectricBoxContract.View {

    @Bind(R.id.rv_recycler)
    RecyclerView rv_recycler;
    /**
     * The adapter holds this same list object. It is therefore only cleared and refilled, never
     * replaced, or the adapter would keep showing the old list.
     */
    private ArrayList<EquipmentInfo.MonitorEntity> monitors;
    private MyElectricBoxAdapter adapter;


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.my_electric_box));
        setupList();
        // This call must come after setupList. showMonitors uses monitors and adapter, and both
        // are null before setupList runs.
        presenter.refreshMonitors();
    }

    private void setupList(){
        monitors = new ArrayList<>();
        adapter = new MyElectricBoxAdapter(monitors,this);
        rv_recycler.setLayoutManager(new LinearLayoutManager(this));
        rv_recycler.setAdapter(adapter);
        // Clicking a row makes that monitor the current one (switchMonitor sends changeCurrentMonitor).
        adapter.setOnItemClickListener(entity -> presenter.switchMonitor(entity.u_id));
    }

    @Override
    @OnClick({R.id.iv_left, R.id.tv_add_electrical_box, R.id.tv_scan_it})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add_electrical_box:
                ActUtil.startActivity(this, SettingWifiActivity.class);
                break;
            case R.id.tv_scan_it:
                ActUtil.startActivity(this, SecondActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 2000) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 shows the decoded text. 2 shows two failure toasts. Any other
                // value or a missing key shows nothing.
                if (bundle.getInt("result_type") == 1) {
                    Toast.makeText(this, "解析结果:" + bundle.getString("result_string"),
                            Toast.LENGTH_LONG).show();
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtil.showToast(getString(R.string.failure_analysis_of_two_dimensional_code));
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_electric_box;
    }

    @Override
    public void showMonitors(List<EquipmentInfo.MonitorEntity> monitorEntityList) {
        // The list is cleared before refilling, so monitors that are gone from the new result
        // don't remain.
        monitors.clear();
        monitors.addAll(monitorEntityList);
        selectDefault(monitorEntityList);
        adapter.notifyDataSetChanged();
    }

    private void selectDefault(List<EquipmentInfo.MonitorEntity> monitorEntityList){
        // The presenter decides which index is current. -1 means none in this list, and then the
        // adapter keeps whatever selection it had before.
        int onlineIndex = presenter.indexOfCurrentMonitor(monitorEntityList);
        if(onlineIndex!=-1){
            adapter.setSelectedPosition(onlineIndex);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void restoreSelection() {
        // Runs the default selection again on the list already held and redraws every row, so the
        // highlight moves back to the presenter's current monitor.
        selectDefault(monitors);
        adapter.notifyDataSetChanged();
    }
}

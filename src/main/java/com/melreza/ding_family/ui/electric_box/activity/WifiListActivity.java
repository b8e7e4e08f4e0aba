/*
 * Shows a list of EquipmentItem rows, and what it shows and does on a tap depend on the "mode"
 * extra. In mode 0 it lists items passed in the extras, and a tap posts the item on RxBus and
 * closes the screen. In mode 1 it builds the rows from the Wi-Fi scan results, strongest signal
 * first, and a tap goes to selectWifi. initData must create the list and adapter before reading
 * the extras, because reading them fills that list and refreshes the adapter.
 */
package com.melreza.ding_family.ui.electric_box.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity;
import com.melreza.ding_family.model.entity.EquipmentItem;
import com.melreza.ding_family.ui.electric_box.adapter.WifiListAdapter;
import com.melreza.ding_family.util.LogUtil;
import com.melreza.ding_family.util.RxBus;
import com.melreza.ding_family.util.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiListActivity extends AbsBaseActivity {

    private static final String logTag = "WifiListActivity";

    @Bind(R.id.rv_appliance)
    RecyclerView rv_appliance;
    private WifiListAdapter adapter;
    private ArrayList<EquipmentItem> equipmentItems;
    private WifiManager wifiManager; //定义一个WifiManager对象
    private List<ScanResult> scanResults;
    /**
     * Stays 0 when the extras are missing, so that case acts as mode 0; a value other than 0 or 1
     * leaves the list empty and ignores taps.
     */
    private int mode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.network_setting));
        equipmentItems = new ArrayList<>();
        adapter = new WifiListAdapter(equipmentItems, this);
        // Must run after the adapter exists, since both branches add to equipmentItems and call
        // notifyDataSetChanged.
        readIntentArgs();
        rv_appliance.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_appliance.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener((EquipmentItem equipmentItem) -> {
            switch (mode) {
                case 0:
                    // A null item is not posted, but the screen still closes.
                    if (equipmentItem != null)
                        RxBus.getInstance().post(equipmentItem);
                    finish();
                    break;
                case 1:
                    selectWifi(equipmentItem.getName());
                    break;
                default:
                    break;
            }
        });
    }

    private void selectWifi(String name) {
        // scanResults is set only by showScanResults, so it stays null in mode 0.
        if (scanResults == null)
            return;
    }


    private void readIntentArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Any exception while reading the extras or scanning is caught and logged, so the
            // screen still opens with whatever rows were added before it.
            try {
                mode = bundle.getInt("mode", 0);
                switch (mode) {
                    case 0:
                        // the item list is read from the same key as the mode
                        ArrayList<EquipmentItem> list = (ArrayList<EquipmentItem>) bundle.getSerializable("mode");
                        if (list != null) {
                            equipmentItems.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 1:
                        showScanResults();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtil.debugText(e.toString());
            }
        }
    }

    /**
     * Reads the results WifiManager already holds and does not start a new scan. Rows are appended
     * to the current list, not replaced.
     */
    public void showScanResults() {

        //取得WifiManager对象
        wifiManager = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //得到扫描结果
        scanResults = wifiManager.getScanResults();
        for (ScanResult scanResult : scanResults) {
            EquipmentItem equipmentItem = new EquipmentItem();
            // Shifts the level by 100 for the adapter's signal buckets: a level of -45 becomes 55,
            // which draws the middle icon.
            equipmentItem.setDbm(scanResult.level + 100);
            // A null or empty SSID becomes "", so the adapter always gets a non-null name.
            equipmentItem.setName(TextUtils.isEmpty(scanResult.SSID) ? "" : (scanResult.SSID));
            equipmentItems.add(equipmentItem);
        }
        // strongest signal first
        Collections.sort(equipmentItems, (EquipmentItem o1, EquipmentItem o2) -> o1.getDbm() > o2.getDbm() ? -1
                : (o1.getDbm() == o2.getDbm() ? 0 : 1));
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        // Only the left icon is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_list;
    }

}

/*
 * Shows this month's, last month's and this year's power use. Once injection has supplied the
 * presenter, initData sets the toolbar title and asks the presenter to load the figures. The
 * presenter answers through showPower, which writes the three values into the bound text views.
 * The back icon closes the screen.
 */
package com.melreza.ding_family.ui.ammeter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.contract.AmmeterContract;
import com.melreza.ding_family.contract.presenter.AmmeterPresenter;
import com.melreza.ding_family.model.entity.PowerEntity;
import com.melreza.ding_family.util.UiUtil;

public class AmmeterActivity extends BaseActivity<AmmeterPresenter> implements AmmeterContract.View {

    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_last_month)
    TextView tvLastMonth;
    @Bind(R.id.tv_year)
    TextView tv_year;


    @Override
    protected void initInject() {
        // This fills the presenter field, which initData uses right away through
        // presenter.loadPower.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle(UiUtil.getString(R.string.my_meter));
        presenter.loadPower();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ammeter;
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        // Only the back icon is routed here, so the switch has a single case and any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void showPower(PowerEntity info) {
        // Each value is shown exactly as the entity holds it; no unit or formatting is added here.
        tvMonth.setText(info.this_month_power);
        tvLastMonth.setText(info.last_month_power);
        tv_year.setText(info.this_year_power);
    }

}

/*
 * Shows the first-run picture pages in a ViewPager and offers a login button once the last page is
 * selected. Opening the screen sets the flag that SplashActivity reads through
 * SpUtil.isFirstLogin, so later launches route elsewhere. Tapping the login button opens
 * LoginActivity and closes this screen.
 */
package com.melreza.ding_family.ui.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.BaseActivity;
import com.melreza.ding_family.ui.login.adapter.BootPageAdapter;
import com.melreza.ding_family.util.ActUtil;
import com.melreza.ding_family.util.SpUtil;

import java.util.ArrayList;

public class BootPageActivity extends BaseActivity {


    @Bind(R.id.vp_splash)
    ViewPager vpSplash;
    @Bind(R.id.bt_access)
    Button bt_access;//暂时无作用
    @Bind(R.id.bt_login)
    Button bt_login;

    /**
     * Drawables handed to BootPageAdapter in page order; there are four, so the last index is 3.
     */
    private int[] bootPageImages =new int[]{R.drawable.iv_boot_page_one,R.drawable.iv_boot_page_two,
            R.drawable.iv_boot_page_three,R.drawable.iv_boot_page_frou};
    private ArrayList<View> pageViews =new ArrayList<>();

    @Override
    protected void initInject() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boot_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set before the pages are built, so even a user who leaves without tapping login is
        // treated as not first on the next launch.
        SpUtil.setNotFirstLogin();
        BootPageAdapter bootPageAdapter = new BootPageAdapter(this,bootPageImages);
        vpSplash.setAdapter(bootPageAdapter);
        vpSplash.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only position 3 shows the button, and every other position hides it with GONE.
                // Until the first page change fires, the button keeps whatever visibility the
                // layout gave it.
                bt_login.setVisibility(position==3?View.VISIBLE:View.GONE);
            }
        });
    }



    @Override
    @OnClick({R.id.bt_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                ActUtil.startActivity(this, LoginActivity.class);
                // Finishing here means pressing back from the login screen does not return to the
                // picture pages.
                finish();
                break;
        }
    }


}

package com.melreza.ding_family.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.ding_family.R;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every screen: sets the layout, binds the views, then hands over to initData. The shared
 * toolbar views are optional, because some layouts (splash, login, main...) have no toolbar.
 */
public abstract class AbsBaseActivity extends SupportActivity {

    /**
     * Every created activity until it is destroyed, so that BaseActivity.finishAll can close them.
     */
    static final List<Activity> activities = new ArrayList<>();

    @Nullable
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;

    protected Activity currentActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        activities.add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onViewBound(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Runs after the views are bound and before initData; BaseActivity injects and attaches its
     * presenter here.
     */
    protected void onViewBound(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void onClick(View v);

    /**
     * Sets the text of the toolbar's centre title; layouts without a toolbar ignore it.
     */
    protected void setToolbarTitle(String title) {
        if (tv_toolbar_center != null) {
            tv_toolbar_center.setText(title);
        }
    }

    /**
     * The system back key goes through goBack, so a screen that overrides it handles both the
     * back key and its own back arrow the same way.
     */
    @Override
    public void onBackPressedSupport() {
        goBack();
    }

    /**
     * Pops the top fragment when more than one is stacked, otherwise finishes the screen.
     */
    public void goBack() {
        super.onBackPressedSupport();
    }

    protected void replaceFragment(int containerId, SupportFragment fragment) {
        loadRootFragment(containerId, fragment);
    }

    protected void addFragment(SupportFragment fragment) {
        start(fragment);
    }

    protected void addFragments(int containerId, int showPosition, SupportFragment... fragments) {
        loadMultipleRootFragment(containerId, showPosition, fragments);
    }

    protected void switchFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        showHideFragment(showFragment, hideFragment);
    }

    protected void popFragment() {
        pop();
    }
}

package com.melreza.ding_family.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melreza.ding_family.app.App;
import com.melreza.ding_family.di.component.DaggerFragmentComponent;
import com.melreza.ding_family.di.component.FragmentComponent;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the fragments with a presenter. Each time the view is created: views bound, initInject,
 * the presenter attached, initView, then initData. The presenter is detached with the view, and a
 * recreated view gets a fresh one.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment implements BaseView {

    @Inject
    protected T presenter;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initInject();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void onClick(View v);

    /**
     * Sets up the bound views; the presenter is already attached.
     */
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Loads the first data, after initView.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .setAppComponent(App.getInstance().getAppComponent())
                .build();
    }
}

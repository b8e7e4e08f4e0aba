/*
 * Base for the app's fragments on the Fragmentation library's SupportFragment. It keeps the host
 * as both Activity and Context, builds its view from a subclass layout id, and runs the subclass
 * hooks at fixed points from attach to view teardown.
 */
package com.melreza.ding_family.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base fragment: inflates getLayoutId(), hands the root to initViews, then ButterKnife binds the
 * same view and initData loads the content.
 */
public abstract class SimpleFragment extends SupportFragment{
    protected View rootView;
    protected Activity activity;
    protected Context context;

    private boolean initialized = false;




    @Override
    public void onAttach(Context context) {
        // The host context is cast to Activity, so attaching to a context that is not an Activity
        // throws ClassCastException.
        this.activity = (Activity) context;
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        // initViews runs before ButterKnife binds, so bound fields are still null inside it; use
        // rootView directly there.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references so they don't outlive the destroyed view.
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();


    protected abstract void initViews(View rootView);


    protected abstract void initData();

}

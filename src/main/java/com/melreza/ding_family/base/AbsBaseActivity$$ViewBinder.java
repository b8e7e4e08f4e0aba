package com.melreza.ding_family.base;

import android.view.View;

import butterknife.ButterKnife;

import com.melreza.ding_family.R;

/**
 * Binds the shared toolbar views. Both are optional: a layout without a toolbar leaves them null
 * instead of failing. Every activity binder calls this first through super.bind.
 */
public class AbsBaseActivity$$ViewBinder<T extends AbsBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.tv_toolbar_center, null);
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tv_toolbar_center = null;
  }
}

/*
 * Connects AddSharingFragment's layout through ButterKnife. bind assigns the account input field
 * and sends clicks on the tv_add_sharing view to the fragment's onClick, and unbind clears the
 * input field reference.
 */
package com.melreza.ding_family.ui.personal.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;

public class AddSharingFragment$$ViewBinder<T extends AddSharingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_number, "field 'et_user_number'");
    target.et_user_number = finder.castView(view, R.id.et_user_number, "field 'et_user_number'");
    view = finder.findRequiredView(source, R.id.tv_add_sharing, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_user_number = null;
  }
}

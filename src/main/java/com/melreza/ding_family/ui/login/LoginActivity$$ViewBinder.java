/*
 * Binds LoginActivity's views after the base binder has run. It stores the username and password
 * fields, the login button, the terms text and the show-password checkbox in the activity. It also
 * routes clicks from the login button and from the forget-password and register links through
 * debouncing listeners to the same target.onClick. That onClick tells the three sources apart by
 * view id.
 */
package com.melreza.ding_family.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;
import com.melreza.ding_family.view.weight.ClearableEditText;

 public class LoginActivity$$ViewBinder<T extends LoginActivity> extends AbsBaseActivity$$ViewBinder<T> {
	
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		target.etUsername =finder.castView(finder.findRequiredView(source, R.id.et_username,"field 'etUsername'"),R.id.et_username,"field 'etUsername'");
		 // One lookup supplies both the stored field and the view that receives the click
		 // listener.
		 View view =finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
		target.btn_login =finder.castView(view,R.id.btn_login,"field 'btn_login'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.etPasswrod =finder.castView(finder.findRequiredView(source, R.id.et_password,"field 'etPasswrod'"),R.id.et_password,"field 'etPasswrod'");
		target.tv_term_service =finder.castView(finder.findRequiredView(source, R.id.tv_term_service,"field 'tv_term_service'"),R.id.tv_term_service,"field 'tv_term_service'");
		// The view found under cb_display_password1 is stored as mCbDisplayPassword, which
		// LoginActivity uses to toggle password masking.
		target.mCbDisplayPassword =finder.castView(finder.findRequiredView(source, R.id.cb_display_password1,"field 'mCbDisplayPassword'"),R.id.cb_display_password1,"field 'mCbDisplayPassword'");
		((View) finder.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		((View) finder.findRequiredView(source, R.id.tv_register, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});


	}

	/**
	 * Clears only the five fields that bind stored. The forget-password and register views were
	 * never kept in fields, so there is nothing to null for them.
	 */
	@Override
	public void unbind(T target ) {
		super.unbind(target);
		target.etUsername=null;
		target.btn_login=null;
		target.etPasswrod=null;
		target.tv_term_service=null;
		target.mCbDisplayPassword=null;
	}
}

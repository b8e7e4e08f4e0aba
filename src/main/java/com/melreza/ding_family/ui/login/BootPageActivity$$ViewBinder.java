/*
 * Binds BootPageActivity's views after the base binder has run its own binding. It looks up the
 * pager and two buttons by id, casts each into the matching activity field, and routes clicks on
 * the login button to the activity's onClick. unbind clears the same three fields, so the activity
 * can rely on them only between bind and unbind.
 */
package com.melreza.ding_family.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

 public class BootPageActivity$$ViewBinder<T extends BootPageActivity> extends AbsBaseActivity$$ViewBinder<T> {
	
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		target.vpSplash =finder.castView(finder.findRequiredView(source, R.id.vp_splash,"field 'vpSplash'"),R.id.vp_splash,"field 'vpSplash'");
		target.bt_access =finder.castView(finder.findRequiredView(source, R.id.bt_access,"field 'bt_access'"),R.id.bt_access,"field 'bt_access'");
		 // The looked-up view is kept in a local so one lookup serves both the field assignment
		 // and the click listener.
		 View view =finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onClick'");
		target.bt_login =finder.castView(view,R.id.bt_login,"field 'bt_login'");
		// The debouncing listener filters rapid repeat taps before they reach the activity's
		// onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		


	}

	@Override
	public void unbind(T target ) {
		super.unbind(target);
		target.vpSplash=null;
		target.bt_access=null;
		target.bt_login=null;
	}
}

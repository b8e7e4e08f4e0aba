/*
 * Wires the eight CardView tiles of MainActivity. For each resource ID, bind looks up the view,
 * stores it in the activity's matching field and attaches a click listener that forwards to the
 * activity's single onClick. unbind clears those fields. The activity's @Bind and @OnClick
 * annotations name the same IDs, so a new tile needs its ID in both places as well as a block
 * here.
 */
package com.melreza.ding_family.ui.main;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melreza.ding_family.R;
import com.melreza.ding_family.base.AbsBaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends AbsBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the binder of the AbsBaseActivity base first, so views declared there are bound before
    // these tiles.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an exception carrying this description if the ID is not in the
    // layout being bound, so all eight IDs must be present.
    view = finder.findRequiredView(source, R.id.rl_my_electrical, "field 'rl_my_electrical' and method 'onClick'");
    // castView converts the found View to the field's type, CardView here; an element of another
    // type makes binding fail instead of leaving a mistyped field.
    target.rl_my_electrical = finder.castView(view, R.id.rl_my_electrical, "field 'rl_my_electrical'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // been posted back on the main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alarm_information, "field 'rl_alarm_information' and method 'onClick'");
    target.rl_alarm_information = finder.castView(view, R.id.rl_alarm_information, "field 'rl_alarm_information'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_electric_box, "field 'rl_my_electric_box' and method 'onClick'");
    target.rl_my_electric_box = finder.castView(view, R.id.rl_my_electric_box, "field 'rl_my_electric_box'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_timing_switch, "field 'rl_timing_switch' and method 'onClick'");
    target.rl_timing_switch = finder.castView(view, R.id.rl_timing_switch, "field 'rl_timing_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_personal, "field 'rl_personal' and method 'onClick'");
    target.rl_personal = finder.castView(view, R.id.rl_personal, "field 'rl_personal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_real_time_situation, "field 'rl_real_time_situation' and method 'onClick'");
    target.rl_real_time_situation = finder.castView(view, R.id.rl_real_time_situation, "field 'rl_real_time_situation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ammeter, "field 'rl_ammeter' and method 'onClick'");
    target.rl_ammeter = finder.castView(view, R.id.rl_ammeter, "field 'rl_ammeter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_remote_switch, "field 'rl_remote_switch' and method 'onClick'");
    target.rl_remote_switch = finder.castView(view, R.id.rl_remote_switch, "field 'rl_remote_switch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the eight tile references after the base binder's unbind so the activity no longer
   * holds these views; the listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.rl_my_electrical = null;
    target.rl_alarm_information = null;
    target.rl_my_electric_box = null;
    target.rl_timing_switch = null;
    target.rl_personal = null;
    target.rl_real_time_situation = null;
    target.rl_ammeter = null;
    target.rl_remote_switch = null;
  }
}

/*
 * Dagger component interface for the fragment screens. It is scoped with FragmentScope, depends on
 * AppComponent for the ApiService, and declares one inject overload per fragment type. The static
 * type of the argument picks the overload, and through it which presenter gets built.
 */
package com.melreza.ding_family.di.component;

import com.melreza.ding_family.di.scopes.FragmentScope;
import com.melreza.ding_family.ui.alarm.fragment.AlertMessageFragment;
import com.melreza.ding_family.ui.alarm.fragment.ChannelEquipmentFragment;
import com.melreza.ding_family.ui.personal.fragment.AcceptFragment;
import com.melreza.ding_family.ui.personal.fragment.AddSharingFragment;
import com.melreza.ding_family.ui.personal.fragment.SharingFragment;
import com.melreza.ding_family.ui.timing.fragment.AddTimingSwitchFragment;
import com.melreza.ding_family.ui.timing.fragment.TimingSwitchListFragment;

import dagger.Component;

/**
 *
 * FragmentComponent 针对Fragment进行注入, 同样从AppComponent取得ApiService来创建presenter
 *
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {

    /**
     * As with ActivityComponent, each fragment listed here needs a matching injector field and
     * override in DaggerFragmentComponent.
     */
    void inject(SharingFragment fragment);
    /**
     * Overloads resolve at compile time, so the caller must hold the concrete fragment type; there
     * is no overload that accepts a BaseFragment.
     */
    void inject(AcceptFragment fragment);
    void inject(AddSharingFragment fragment);
    void inject(TimingSwitchListFragment fragment);
    void inject(AddTimingSwitchFragment fragment);
    void inject(AlertMessageFragment fragment);
    void inject(ChannelEquipmentFragment fragment);
}

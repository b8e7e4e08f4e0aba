/*
 * Dagger's implementation of FragmentComponent. The Builder takes the AppComponent, and initialize
 * wires one ApiService adapter into seven presenter factories, each of which feeds one fragment's
 * members injector. Each inject overload passes its fragment to the matching injector, which takes
 * a presenter from the factory and stores it in the fragment's presenter field.
 * BaseFragment.getFragmentComponent builds a new component on every call, so these providers live
 * only as long as that one injection.
 */
package com.melreza.ding_family.di.component;

import com.melreza.ding_family.contract.presenter.AcceptPresenter;
import com.melreza.ding_family.contract.presenter.AcceptPresenter_Factory;
import com.melreza.ding_family.contract.presenter.AddSharingPresenter;
import com.melreza.ding_family.contract.presenter.AddSharingPresenter_Factory;
import com.melreza.ding_family.contract.presenter.AddTimingSwitchPresenter;
import com.melreza.ding_family.contract.presenter.AddTimingSwitchPresenter_Factory;
import com.melreza.ding_family.contract.presenter.AlertMessagePresenter;
import com.melreza.ding_family.contract.presenter.AlertMessagePresenter_Factory;
import com.melreza.ding_family.contract.presenter.ChannelEquipmentPresenter;
import com.melreza.ding_family.contract.presenter.ChannelEquipmentPresenter_Factory;
import com.melreza.ding_family.contract.presenter.SharingPresenter;
import com.melreza.ding_family.contract.presenter.SharingPresenter_Factory;
import com.melreza.ding_family.contract.presenter.TimingSwitchListPresenter;
import com.melreza.ding_family.contract.presenter.TimingSwitchListPresenter_Factory;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.ui.alarm.fragment.AlertMessageFragment;
import com.melreza.ding_family.ui.alarm.fragment.AlertMessageFragment_MembersInjector;
import com.melreza.ding_family.ui.alarm.fragment.ChannelEquipmentFragment;
import com.melreza.ding_family.ui.alarm.fragment.ChannelEquipmentFragment_MembersInjector;
import com.melreza.ding_family.ui.personal.fragment.AcceptFragment;
import com.melreza.ding_family.ui.personal.fragment.AcceptFragment_MembersInjector;
import com.melreza.ding_family.ui.personal.fragment.AddSharingFragment;
import com.melreza.ding_family.ui.personal.fragment.AddSharingFragment_MembersInjector;
import com.melreza.ding_family.ui.personal.fragment.SharingFragment;
import com.melreza.ding_family.ui.personal.fragment.SharingFragment_MembersInjector;
import com.melreza.ding_family.ui.timing.fragment.AddTimingSwitchFragment;
import com.melreza.ding_family.ui.timing.fragment.AddTimingSwitchFragment_MembersInjector;
import com.melreza.ding_family.ui.timing.fragment.TimingSwitchListFragment;
import com.melreza.ding_family.ui.timing.fragment.TimingSwitchListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger扩展FragmentComponent
 * 与DaggerActivityComponent相同: builder绑定AppComponent, inject方法注入fragment对应的presenter对象
 */

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Every field below is assigned exactly once, in initialize(), and never reassigned.
   */
  private Provider<ApiService> apiService;
  /**
   * Each presenter provider is paired with the members injector on the next line, which holds a
   * reference to it.
   */
  private Provider<SharingPresenter> sharingPresenterProvider;
  private MembersInjector<SharingFragment> sharingFragmentMembersInjector;
  private Provider<AcceptPresenter> acceptPresenterProvider;
  private MembersInjector<AcceptFragment> acceptFragmentMembersInjector;
  private Provider<AddSharingPresenter> addSharingPresenterProvider;
  private MembersInjector<AddSharingFragment> addSharingFragmentMembersInjector;
  private Provider<TimingSwitchListPresenter> timingSwitchListPresenterProvider;
  private MembersInjector<TimingSwitchListFragment> timingSwitchListFragmentMembersInjector;
  private Provider<AddTimingSwitchPresenter> addTimingSwitchPresenterProvider;
  private MembersInjector<AddTimingSwitchFragment> addTimingSwitchFragmentMembersInjector;
  private Provider<AlertMessagePresenter> alertMessagePresenterProvider;
  private MembersInjector<AlertMessageFragment> alertMessageFragmentMembersInjector;
  private Provider<ChannelEquipmentPresenter> channelEquipmentPresenterProvider;
  private MembersInjector<ChannelEquipmentFragment> channelEquipmentFragmentMembersInjector;

  /**
   * Private: instances come only from Builder.build, after the AppComponent check.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Use builder(), then setAppComponent(...), then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning comes from passing the raw MembersInjectors.noOp() where the factories
   * expect a typed MembersInjector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Same adapter as in DaggerActivityComponent: every get() asks the AppComponent, which hands
    // out its one cached ApiService.
    this.apiService = new Factory<ApiService>() {
      // The AppComponent is read from the builder once, when the adapter is created, so later
      // changes to the builder do not affect this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        // If the AppComponent returns null, this throws NullPointerException with the given
        // message instead of handing null to a presenter.
        return Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Each presenter provider is assigned before the members injector that takes it. The
    // providers are unscoped, so every injection builds a new presenter.
    this.sharingPresenterProvider =
        SharingPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.sharingFragmentMembersInjector =
        SharingFragment_MembersInjector.create(
            sharingPresenterProvider);
    this.acceptPresenterProvider =
        AcceptPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.acceptFragmentMembersInjector =
        AcceptFragment_MembersInjector.create(
            acceptPresenterProvider);
    this.addSharingPresenterProvider =
        AddSharingPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.addSharingFragmentMembersInjector =
        AddSharingFragment_MembersInjector.create(
            addSharingPresenterProvider);
    this.timingSwitchListPresenterProvider =
        TimingSwitchListPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.timingSwitchListFragmentMembersInjector =
        TimingSwitchListFragment_MembersInjector.create(
            timingSwitchListPresenterProvider);
    // AddTimingSwitchPresenter's constructor is package-private, so it can only be built through
    // its factory.
    this.addTimingSwitchPresenterProvider =
        AddTimingSwitchPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.addTimingSwitchFragmentMembersInjector =
        AddTimingSwitchFragment_MembersInjector.create(
            addTimingSwitchPresenterProvider);
    this.alertMessagePresenterProvider =
        AlertMessagePresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.alertMessageFragmentMembersInjector =
        AlertMessageFragment_MembersInjector.create(
            alertMessagePresenterProvider);
    this.channelEquipmentPresenterProvider =
        ChannelEquipmentPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.channelEquipmentFragmentMembersInjector =
        ChannelEquipmentFragment_MembersInjector.create(
            channelEquipmentPresenterProvider);
  }

  @Override
  public void inject(SharingFragment fragment) {
    // Each call gets a new SharingPresenter from its unscoped provider; injecting the same
    // fragment twice replaces the earlier presenter.
    sharingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AcceptFragment fragment) {
    acceptFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddSharingFragment fragment) {
    addSharingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TimingSwitchListFragment fragment) {
    timingSwitchListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AddTimingSwitchFragment fragment) {
    addTimingSwitchFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * AlertMessageFragment and ChannelEquipmentFragment are injected the same way as the other
   * fragments; nothing here differs per fragment except the presenter type.
   */
  @Override
  public void inject(AlertMessageFragment fragment) {
    alertMessageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChannelEquipmentFragment fragment) {
    channelEquipmentFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The builder holds only the AppComponent. Calling setAppComponent again before build replaces
   * the earlier value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if setAppComponent was never called.
     */
    public FragmentComponent build() {
      // The missing-dependency case fails at build time, with the AppComponent's class name in the
      // message.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once, so a null can never reach build as if
      // the component had been set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

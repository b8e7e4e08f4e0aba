/*
 * Implements ActivityComponent by wiring everything once at construction. An ApiService source
 * taken from the supplied AppComponent feeds a presenter provider for each screen, and each
 * provider feeds a members injector for that screen's activity. Builder is the only way in:
 * setAppComponent must be called before build, which otherwise throws, and initialize then reads
 * that component once. Each inject overload only hands its activity to the matching injector, so
 * all wiring happens in the constructor and injection itself is a field fill. The providers and
 * injectors are assigned only in initialize and never reassigned afterwards.
 */
package com.melreza.ding_family.di.component;

import com.melreza.ding_family.contract.presenter.AlarmInformationPresenter;
import com.melreza.ding_family.contract.presenter.AlarmInformationPresenter_Factory;
import com.melreza.ding_family.contract.presenter.AmmeterPresenter;
import com.melreza.ding_family.contract.presenter.AmmeterPresenter_Factory;
import com.melreza.ding_family.contract.presenter.ChannelWebPresenter;
import com.melreza.ding_family.contract.presenter.ChannelWebPresenter_Factory;
import com.melreza.ding_family.contract.presenter.ConnectWifiPresenter;
import com.melreza.ding_family.contract.presenter.ConnectWifiPresenter_Factory;
import com.melreza.ding_family.contract.presenter.LoginPresenter;
import com.melreza.ding_family.contract.presenter.LoginPresenter_Factory;
import com.melreza.ding_family.contract.presenter.MainPresenter;
import com.melreza.ding_family.contract.presenter.MainPresenter_Factory;
import com.melreza.ding_family.contract.presenter.MyAppliancePresenter;
import com.melreza.ding_family.contract.presenter.MyAppliancePresenter_Factory;
import com.melreza.ding_family.contract.presenter.MyElectricBoxPresenter;
import com.melreza.ding_family.contract.presenter.MyElectricBoxPresenter_Factory;
import com.melreza.ding_family.contract.presenter.NetworkSettingPresenter;
import com.melreza.ding_family.contract.presenter.NetworkSettingPresenter_Factory;
import com.melreza.ding_family.contract.presenter.PersonalPresenter;
import com.melreza.ding_family.contract.presenter.PersonalPresenter_Factory;
import com.melreza.ding_family.contract.presenter.RealTimeOperationPresenter;
import com.melreza.ding_family.contract.presenter.RealTimeOperationPresenter_Factory;
import com.melreza.ding_family.contract.presenter.RealTimeSituationPresenter;
import com.melreza.ding_family.contract.presenter.RealTimeSituationPresenter_Factory;
import com.melreza.ding_family.contract.presenter.RemoteSwitchPresenter;
import com.melreza.ding_family.contract.presenter.RemoteSwitchPresenter_Factory;
import com.melreza.ding_family.contract.presenter.SecondPresenter;
import com.melreza.ding_family.contract.presenter.SecondPresenter_Factory;
import com.melreza.ding_family.contract.presenter.SubmitPasswordPresenter;
import com.melreza.ding_family.contract.presenter.SubmitPasswordPresenter_Factory;
import com.melreza.ding_family.contract.presenter.UserFeedBackPresenter;
import com.melreza.ding_family.contract.presenter.UserFeedBackPresenter_Factory;
import com.melreza.ding_family.contract.presenter.VerificationCodePresenter;
import com.melreza.ding_family.contract.presenter.VerificationCodePresenter_Factory;
import com.melreza.ding_family.contract.presenter.WebPresenter;
import com.melreza.ding_family.contract.presenter.WebPresenter_Factory;
import com.melreza.ding_family.di.module.ActivityModule;
import com.melreza.ding_family.model.http.api.ApiService;
import com.melreza.ding_family.ui.alarm.AlarmInformationActivity;
import com.melreza.ding_family.ui.alarm.AlarmInformationActivity_MembersInjector;
import com.melreza.ding_family.ui.ammeter.AmmeterActivity;
import com.melreza.ding_family.ui.ammeter.AmmeterActivity_MembersInjector;
import com.melreza.ding_family.ui.appliance.activity.MyApplianceActivity;
import com.melreza.ding_family.ui.appliance.activity.MyApplianceActivity_MembersInjector;
import com.melreza.ding_family.ui.electric_box.activity.ConnectWifiActivity;
import com.melreza.ding_family.ui.electric_box.activity.ConnectWifiActivity_MembersInjector;
import com.melreza.ding_family.ui.electric_box.activity.MyElectricBoxActivity;
import com.melreza.ding_family.ui.electric_box.activity.MyElectricBoxActivity_MembersInjector;
import com.melreza.ding_family.ui.electric_box.activity.NetworkSettingActivity;
import com.melreza.ding_family.ui.electric_box.activity.NetworkSettingActivity_MembersInjector;
import com.melreza.ding_family.ui.electric_box.activity.SecondActivity;
import com.melreza.ding_family.ui.electric_box.activity.SecondActivity_MembersInjector;
import com.melreza.ding_family.ui.login.LoginActivity;
import com.melreza.ding_family.ui.login.LoginActivity_MembersInjector;
import com.melreza.ding_family.ui.main.MainActivity;
import com.melreza.ding_family.ui.main.MainActivity_MembersInjector;
import com.melreza.ding_family.ui.personal.PersonalActivity;
import com.melreza.ding_family.ui.personal.PersonalActivity_MembersInjector;
import com.melreza.ding_family.ui.personal.UserFeedBackActivity;
import com.melreza.ding_family.ui.personal.UserFeedBackActivity_MembersInjector;
import com.melreza.ding_family.ui.realtime.ChannelWebActivity;
import com.melreza.ding_family.ui.realtime.ChannelWebActivity_MembersInjector;
import com.melreza.ding_family.ui.realtime.RealTimeOperationActivity;
import com.melreza.ding_family.ui.realtime.RealTimeOperationActivity_MembersInjector;
import com.melreza.ding_family.ui.realtime.RealTimeSituationActivity;
import com.melreza.ding_family.ui.realtime.RealTimeSituationActivity_MembersInjector;
import com.melreza.ding_family.ui.register.ForgetPasswordActivity;
import com.melreza.ding_family.ui.register.ForgetPasswordActivity_MembersInjector;
import com.melreza.ding_family.ui.register.ForgetPasswordNextActivity;
import com.melreza.ding_family.ui.register.ForgetPasswordNextActivity_MembersInjector;
import com.melreza.ding_family.ui.register.RegisterActivity;
import com.melreza.ding_family.ui.register.RegisterActivity_MembersInjector;
import com.melreza.ding_family.ui.register.RegisterNextActivity;
import com.melreza.ding_family.ui.register.RegisterNextActivity_MembersInjector;
import com.melreza.ding_family.ui.remote_switch.RemoteSwitchActivity;
import com.melreza.ding_family.ui.remote_switch.RemoteSwitchActivity_MembersInjector;
import com.melreza.ding_family.ui.web.WebActivity;
import com.melreza.ding_family.ui.web.WebActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger扩展ActivityComponent
 * 简而言之就是通过builder绑定activity应该依赖的外部对象,inject方法就是注入activity对应的presenter对象
 */

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Bridge to the parent component's ApiService; every presenter factory except the
   * network-setting one is built over this provider, so it has to be assigned first in initialize.
   */
  private Provider<ApiService> apiService;
  /**
   * Read by two injectors, the register screen's and the forget-password screen's, so both
   * activities get presenters of this one type from this one provider.
   */
  private Provider<VerificationCodePresenter> verificationCodePresenterProvider;
  private MembersInjector<RegisterActivity> registerActivityMembersInjector;
  /**
   * Likewise read by two injectors, those of RegisterNextActivity and ForgetPasswordNextActivity.
   */
  private Provider<SubmitPasswordPresenter> submitPasswordPresenterProvider;
  private MembersInjector<RegisterNextActivity> registerNextActivityMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  /**
   * These two injectors have no presenter provider of their own; initialize builds them over the
   * providers already made for the register screens.
   */
  private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;
  private MembersInjector<ForgetPasswordNextActivity> forgetPasswordNextActivityMembersInjector;
  private Provider<PersonalPresenter> personalPresenterProvider;
  private MembersInjector<PersonalActivity> personalActivityMembersInjector;
  private Provider<MyElectricBoxPresenter> myElectricBoxPresenterProvider;
  private MembersInjector<MyElectricBoxActivity> myElectricBoxActivityMembersInjector;
  /**
   * The only presenter provider that is built without the ApiService source.
   */
  private Provider<NetworkSettingPresenter> networkSettingPresenterProvider;
  private MembersInjector<NetworkSettingActivity> networkSettingActivityMembersInjector;
  private Provider<SecondPresenter> secondPresenterProvider;
  private MembersInjector<SecondActivity> secondActivityMembersInjector;
  private Provider<ConnectWifiPresenter> connectWifiPresenterProvider;
  private MembersInjector<ConnectWifiActivity> connectWifiActivityMembersInjector;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider<RemoteSwitchPresenter> remoteSwitchPresenterProvider;
  private MembersInjector<RemoteSwitchActivity> remoteSwitchActivityMembersInjector;
  private Provider<RealTimeSituationPresenter> realTimeSituationPresenterProvider;
  private MembersInjector<RealTimeSituationActivity> realTimeSituationActivityMembersInjector;
  private Provider<AlarmInformationPresenter> alarmInformationPresenterProvider;
  private MembersInjector<AlarmInformationActivity> alarmInformationActivityMembersInjector;
  private Provider<ChannelWebPresenter> channelWebPresenterProvider;
  private MembersInjector<ChannelWebActivity> channelWebActivityMembersInjector;
  private Provider<AmmeterPresenter> ammeterPresenterProvider;
  private MembersInjector<AmmeterActivity> ammeterActivityMembersInjector;
  private Provider<MyAppliancePresenter> myAppliancePresenterProvider;
  private MembersInjector<MyApplianceActivity> myApplianceActivityMembersInjector;
  private Provider<RealTimeOperationPresenter> realTimeOperationPresenterProvider;
  private MembersInjector<RealTimeOperationActivity> realTimeOperationActivityMembersInjector;
  private Provider<WebPresenter> webPresenterProvider;
  private MembersInjector<WebActivity> webActivityMembersInjector;
  private Provider<UserFeedBackPresenter> userFeedBackPresenterProvider;
  private MembersInjector<UserFeedBackActivity> userFeedBackActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * AppComponent; the assert runs only when the JVM has assertions enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, so separate components can be built over different
   * AppComponent instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // A Factory that calls through to the parent rather than caching, so each get() asks the
    // AppComponent again; with DaggerAppComponent as the parent, that call still returns its one
    // cached instance.
    this.apiService = new Factory<ApiService>() {
      // Captured when initialize runs, so setting a different AppComponent on the same Builder
      // afterwards does not change this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ApiService get() {
        // A null from getApiService fails here with a NullPointerException carrying this message,
        // rather than being handed on to a presenter.
        return Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // MembersInjectors.noOp() tells the factory there is nothing to inject into the presenter
    // after it is constructed, so the presenter's only dependency supplied here is the apiService
    // provider.
    this.verificationCodePresenterProvider =
        VerificationCodePresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    // No provider in this component is wrapped in DoubleCheck as the app component's are, so the
    // component keeps no presenter cached between inject calls.
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(
            verificationCodePresenterProvider);
    this.submitPasswordPresenterProvider =
        SubmitPasswordPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.registerNextActivityMembersInjector =
        RegisterNextActivity_MembersInjector.create(
            submitPasswordPresenterProvider);
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            loginPresenterProvider);
    // Reuses verificationCodePresenterProvider, which is why that provider must already be
    // assigned above; this screen has no provider of its own.
    this.forgetPasswordActivityMembersInjector =
        ForgetPasswordActivity_MembersInjector.create(
            verificationCodePresenterProvider);
    // Reuses submitPasswordPresenterProvider in the same way as the register second step.
    this.forgetPasswordNextActivityMembersInjector =
        ForgetPasswordNextActivity_MembersInjector.create(
            submitPasswordPresenterProvider);
    this.personalPresenterProvider =
        PersonalPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.personalActivityMembersInjector =
        PersonalActivity_MembersInjector.create(
            personalPresenterProvider);
    this.myElectricBoxPresenterProvider =
        MyElectricBoxPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.myElectricBoxActivityMembersInjector =
        MyElectricBoxActivity_MembersInjector.create(
            myElectricBoxPresenterProvider);
    // Created from the no-op injector alone, with no apiService, so this presenter does not depend
    // on the AppComponent.
    this.networkSettingPresenterProvider =
        NetworkSettingPresenter_Factory.create(
            MembersInjectors.noOp());
    this.networkSettingActivityMembersInjector =
        NetworkSettingActivity_MembersInjector.create(
            networkSettingPresenterProvider);
    this.secondPresenterProvider =
        SecondPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.secondActivityMembersInjector =
        SecondActivity_MembersInjector.create(
            secondPresenterProvider);
    this.connectWifiPresenterProvider =
        ConnectWifiPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.connectWifiActivityMembersInjector =
        ConnectWifiActivity_MembersInjector.create(
            connectWifiPresenterProvider);
    // Each remaining screen follows the same pair: a presenter factory over apiService, then the
    // activity's injector over that factory, with the provider assigned just before the injector
    // that reads it.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            mainPresenterProvider);
    this.remoteSwitchPresenterProvider =
        RemoteSwitchPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.remoteSwitchActivityMembersInjector =
        RemoteSwitchActivity_MembersInjector.create(
            remoteSwitchPresenterProvider);
    this.realTimeSituationPresenterProvider =
        RealTimeSituationPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.realTimeSituationActivityMembersInjector =
        RealTimeSituationActivity_MembersInjector.create(
            realTimeSituationPresenterProvider);
    this.alarmInformationPresenterProvider =
        AlarmInformationPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.alarmInformationActivityMembersInjector =
        AlarmInformationActivity_MembersInjector.create(
            alarmInformationPresenterProvider);
    this.channelWebPresenterProvider =
        ChannelWebPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.channelWebActivityMembersInjector =
        ChannelWebActivity_MembersInjector.create(
            channelWebPresenterProvider);
    this.ammeterPresenterProvider =
        AmmeterPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.ammeterActivityMembersInjector =
        AmmeterActivity_MembersInjector.create(
            ammeterPresenterProvider);
    this.myAppliancePresenterProvider =
        MyAppliancePresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.myApplianceActivityMembersInjector =
        MyApplianceActivity_MembersInjector.create(
            myAppliancePresenterProvider);
    this.realTimeOperationPresenterProvider =
        RealTimeOperationPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    this.realTimeOperationActivityMembersInjector =
        RealTimeOperationActivity_MembersInjector.create(
            realTimeOperationPresenterProvider);
    this.webPresenterProvider =
        WebPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    // The web screen's injector receives webPresenterProvider, the pair assigned just above it.
    this.webActivityMembersInjector =
        WebActivity_MembersInjector.create(webPresenterProvider);
    this.userFeedBackPresenterProvider =
        UserFeedBackPresenter_Factory.create(
            MembersInjectors.noOp(), apiService);
    // Last pair; a new screen needs two fields above, two assignments here in
    // provider-then-injector order, and an inject overload below and in ActivityComponent.
    this.userFeedBackActivityMembersInjector =
        UserFeedBackActivity_MembersInjector.create(
            userFeedBackPresenterProvider);
  }

  /**
   * Only delegates to the injector built in initialize; the presenter is requested from its
   * provider during this call, not when the component is built.
   */
  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterNextActivity activity) {
    registerNextActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Receives a presenter of the same type RegisterActivity gets, because both injectors were
   * created over verificationCodePresenterProvider.
   */
  @Override
  public void inject(ForgetPasswordActivity activity) {
    forgetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgetPasswordNextActivity activity) {
    // Same pattern as RegisterNextActivity: both injectors draw from
    // submitPasswordPresenterProvider.
    forgetPasswordNextActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalActivity activity) {
    personalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyElectricBoxActivity activity) {
    myElectricBoxActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NetworkSettingActivity activity) {
    // The presenter injected here is the one built without any ApiService source.
    networkSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SecondActivity activity) {
    secondActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ConnectWifiActivity activity) {
    connectWifiActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Main screen injection uses mainPresenterProvider, which wraps the shared apiService source
   * like the other screens.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemoteSwitchActivity activity) {
    remoteSwitchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RealTimeSituationActivity activity) {
    realTimeSituationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AlarmInformationActivity activity) {
    alarmInformationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChannelWebActivity activity) {
    channelWebActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AmmeterActivity activity) {
    ammeterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyApplianceActivity activity) {
    myApplianceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RealTimeOperationActivity activity) {
    realTimeOperationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    webActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Last overload; every overload relies on its injector field having been assigned in initialize,
   * otherwise this call would dereference null.
   */
  @Override
  public void inject(UserFeedBackActivity activity) {
    userFeedBackActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the parent AppComponent; setters return this for chaining, and build reads only the
   * current field, so one builder can produce several components.
   */
  public static final class Builder {
    /**
     * Stays null until setAppComponent is called, and build refuses to proceed while it is null.
     */
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // No default is created here, unlike DaggerAppComponent's builder, which makes its own
      // HttpModule; the exception message uses AppComponent's canonical name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * @deprecated 传入的模块只做非空检查,本组件并不使用它。
     */
    @Deprecated
    public Builder setActivityModule(ActivityModule activityModule) {
      // A null argument still throws, even though the module is not stored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at this call, so a missing parent is caught here rather than at the first
      // ApiService request.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

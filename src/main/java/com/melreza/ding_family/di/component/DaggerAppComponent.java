/*
 * Implements AppComponent by building, on first request, one OkHttpClient and one ApiService from
 * HttpModule, and returning those same instances on every later call. The ApiService factory is
 * handed the cached client provider, so the service is built over the same client that
 * getOkHttpClient returns.
 */
package com.melreza.ding_family.di.component;

import com.melreza.ding_family.di.module.HttpModule;
import com.melreza.ding_family.di.module.HttpModule_ProvideApiServiceFactory;
import com.melreza.ding_family.di.module.HttpModule_ProvideOkhttpClientFactory;
import com.melreza.ding_family.model.http.api.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * application 级别的Dagger注入框架配置
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<ApiService> apiServiceProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which supplies a default HttpModule.
   */
  public static AppComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck runs the module method at most once per component and caches the result; this
    // must be assigned before apiServiceProvider, which is handed this field.
    this.okHttpClientProvider =
        DoubleCheck.provider(HttpModule_ProvideOkhttpClientFactory.create(builder.httpModule));
    this.apiServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiServiceFactory.create(builder.httpModule, okHttpClientProvider));
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return okHttpClientProvider.get();
  }

  public static final class Builder {
    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      // Falls back to a new HttpModule, so calling setHttpModule is optional.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setHttpModule(HttpModule httpModule) {
      // Rejects null immediately; a module set here replaces the default that build would
      // otherwise create.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}

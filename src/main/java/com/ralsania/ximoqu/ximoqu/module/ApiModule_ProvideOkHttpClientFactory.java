/*
 * Dagger Factory that builds an OkHttpClient through ApiModule.provideOkHttpClient, supplying a
 * Context, a CookiesManager and a CustomIntercepter from three providers. Each get() resolves all
 * three providers and runs the whole builder again. Every call therefore yields a fresh client,
 * with its timeouts and interceptor chain, and this class caches nothing.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;

import com.ralsania.ximoqu.ximoqu.internet.CookiesManager;
import com.ralsania.ximoqu.ximoqu.internet.CustomIntercepter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<Context> contextProvider;
    private final Provider<CookiesManager> cookiesManagerProvider;
    private final ApiModule module;
    private final Provider<CustomIntercepter> customIntercepterProvider;

    public ApiModule_ProvideOkHttpClientFactory(ApiModule module, Provider<Context> contextProvider, Provider<CookiesManager> cookiesManagerProvider, Provider<CustomIntercepter> customIntercepterProvider) {
        // These asserts check for null only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cookiesManagerProvider != null;
        this.cookiesManagerProvider = cookiesManagerProvider;
        assert customIntercepterProvider != null;
        this.customIntercepterProvider = customIntercepterProvider;
    }

    @Override
    public OkHttpClient get() {
        // Providers are resolved left to right in the module method's parameter order. A null
        // client throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideOkHttpClient(this.contextProvider.get(), this.cookiesManagerProvider.get(), this.customIntercepterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(ApiModule module, Provider<Context> contextProvider, Provider<CookiesManager> cookiesManagerProvider, Provider<CustomIntercepter> customIntercepterProvider) {
        return new ApiModule_ProvideOkHttpClientFactory(module, contextProvider, cookiesManagerProvider, customIntercepterProvider);
    }
}

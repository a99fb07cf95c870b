/*
 * Dagger Factory that produces a CookiesManager by calling ApiModule.provideCookieManager with a
 * PersistentCookieStore and a Context taken from their providers. Each get() resolves both
 * providers and calls the module again, and this class holds no instance itself.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;

import com.ralsania.ximoqu.ximoqu.internet.CookiesManager;
import com.ralsania.ximoqu.ximoqu.internet.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCookieManagerFactory implements Factory<CookiesManager> {
    private final Provider<Context> contextProvider;
    private final ApiModule module;
    private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

    public ApiModule_ProvideCookieManagerFactory(ApiModule module, Provider<PersistentCookieStore> persistentCookieStoreProvider, Provider<Context> contextProvider) {
        // These null checks run only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert persistentCookieStoreProvider != null;
        this.persistentCookieStoreProvider = persistentCookieStoreProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CookiesManager get() {
        // Arguments follow the module method's order, store first and context second. A null
        // result throws NullPointerException with the given message.
        return Preconditions.checkNotNull(this.module.provideCookieManager(this.persistentCookieStoreProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CookiesManager> create(ApiModule module, Provider<PersistentCookieStore> persistentCookieStoreProvider, Provider<Context> contextProvider) {
        // Static entry point that does the same as the constructor and returns the result typed as
        // Factory<CookiesManager>.
        return new ApiModule_ProvideCookieManagerFactory(module, persistentCookieStoreProvider, contextProvider);
    }
}

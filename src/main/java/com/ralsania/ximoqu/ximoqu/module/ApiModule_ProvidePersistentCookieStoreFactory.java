/*
 * Dagger Factory that creates a PersistentCookieStore via ApiModule.providePersistentCookieStore,
 * fed by a SharedPreferences provider and a Context provider. Every get() resolves both and calls
 * the module again, and no instance is kept here.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsania.ximoqu.ximoqu.internet.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidePersistentCookieStoreFactory implements Factory<PersistentCookieStore> {
    private final Provider<Context> contextProvider;
    private final ApiModule module;
    private final Provider<SharedPreferences> sharedPreferenceProvider;

    public ApiModule_ProvidePersistentCookieStoreFactory(ApiModule module, Provider<SharedPreferences> sharedPreferenceProvider, Provider<Context> contextProvider) {
        // Null checks apply only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert sharedPreferenceProvider != null;
        this.sharedPreferenceProvider = sharedPreferenceProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PersistentCookieStore get() {
        // Preferences come first and context second, matching the module method's parameters. That
        // method passes them to the store constructor in the other order. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.providePersistentCookieStore(this.sharedPreferenceProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PersistentCookieStore> create(ApiModule module, Provider<SharedPreferences> sharedPreferenceProvider, Provider<Context> contextProvider) {
        return new ApiModule_ProvidePersistentCookieStoreFactory(module, sharedPreferenceProvider, contextProvider);
    }
}

/*
 * Dagger Factory for the unqualified SharedPreferences binding. Each get() takes a Context from
 * its provider and calls ApiModule.provideSharedPreferences, holding no instance of its own.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;
    private final ApiModule module;

    public ApiModule_ProvideSharedPreferencesFactory(ApiModule module, Provider<Context> contextProvider) {
        // Enforced only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // A null preferences object from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideSharedPreferences(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(ApiModule module, Provider<Context> contextProvider) {
        return new ApiModule_ProvideSharedPreferencesFactory(module, contextProvider);
    }
}

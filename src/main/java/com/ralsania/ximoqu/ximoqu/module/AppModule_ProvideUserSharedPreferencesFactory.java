/*
 * Dagger Factory for the SharedPreferences bound under @Type("user"). Each get() takes a Context
 * from its provider and calls AppModule.provideUserSharedPreferences, keeping no instance itself.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideUserSharedPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // A null from the module method throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideUserSharedPreferences(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideUserSharedPreferencesFactory(module, contextProvider);
    }
}

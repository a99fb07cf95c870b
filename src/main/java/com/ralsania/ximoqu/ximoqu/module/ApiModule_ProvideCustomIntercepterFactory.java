/*
 * Dagger Factory that yields a CustomIntercepter by passing the Context from its provider to
 * ApiModule.provideCustomIntercepter. Each get() calls the module anew and keeps nothing.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;

import com.ralsania.ximoqu.ximoqu.internet.CustomIntercepter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCustomIntercepterFactory implements Factory<CustomIntercepter> {
    private final Provider<Context> contextProvider;
    private final ApiModule module;

    public ApiModule_ProvideCustomIntercepterFactory(ApiModule module, Provider<Context> contextProvider) {
        // Checked only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public CustomIntercepter get() {
        // A null from the module method becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideCustomIntercepter(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CustomIntercepter> create(ApiModule module, Provider<Context> contextProvider) {
        return new ApiModule_ProvideCustomIntercepterFactory(module, contextProvider);
    }
}

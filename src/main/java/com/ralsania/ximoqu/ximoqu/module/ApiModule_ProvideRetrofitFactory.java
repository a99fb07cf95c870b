/*
 * Dagger factory that builds the Retrofit instance: get asks the client provider for an
 * OkHttpClient and passes it to the module's provideRetrofit, throwing if that returns null.
 */
package com.ralsania.ximoqu.ximoqu.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final ApiModule module;
    private final Provider<OkHttpClient> clientProvider;

    public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // Each get call asks the module again; this factory caches nothing.
        return Preconditions.checkNotNull(this.module.provideRetrofit(this.clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> clientProvider) {
        return new ApiModule_ProvideRetrofitFactory(module, clientProvider);
    }
}

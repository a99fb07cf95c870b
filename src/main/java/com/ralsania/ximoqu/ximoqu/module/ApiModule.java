/*
 * Builds the networking objects for Dagger in a chain: a cookie SharedPreferences file feeds a
 * PersistentCookieStore, which feeds a CookiesManager. The CookiesManager serves as the
 * OkHttpClient's cookie jar, and that client backs a Retrofit instance. Each provider is
 * @Singleton, so within one component every dependent shares one instance of each. The HTTP disk
 * cache is built in the constructor and lives as long as the module.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.internet.CookiesManager;
import com.ralsania.ximoqu.ximoqu.internet.CustomIntercepter;
import com.ralsania.ximoqu.ximoqu.internet.PersistentCookieStore;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

@Module
public class ApiModule {
    Cache httpCache;
    File cacheDir;

    public ApiModule(Context cxt) {
        // The cache directory sits under the app's cache directory, which Android may clear. The
        // size cap is 10 * 1024 * 1024 = 10,485,760 bytes.
        cacheDir = new File(cxt.getCacheDir().getAbsolutePath(), "dataCache");
        httpCache = new Cache(cacheDir, 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context cxt) {
        // This binding is unqualified, while AppModule's user preferences carry @Type("user"), so
        // the two SharedPreferences bindings do not clash.
        return cxt.getSharedPreferences(Constant.COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public PersistentCookieStore providePersistentCookieStore(SharedPreferences per, Context cxt) {
        return new PersistentCookieStore(cxt, per);
    }

    @Provides
    @Singleton
    public CookiesManager provideCookieManager(PersistentCookieStore per, Context cxt) {
        return new CookiesManager(cxt, per);
    }

    @Provides
    @Singleton
    public CustomIntercepter provideCustomIntercepter(Context cxt) {
        return new CustomIntercepter(cxt);
    }

    /**
     * 提供okhttpclient对象，并统一设置网络相关配置，其中包括请求的超时和读取数据的超时时间，以及是否打印Log日志
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Context cxt, CookiesManager cookiesManager, CustomIntercepter customIntercepter) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The custom interceptor is a network interceptor, so OkHttp skips it for responses served
        // from httpCache. The logging interceptor runs at application level, once per call.
        // Connecting gives up after 10 seconds, and reads and writes allow 50 seconds each.
        client.cookieJar(cookiesManager).
                addNetworkInterceptor(customIntercepter).
                connectTimeout(10, TimeUnit.SECONDS).writeTimeout(50, TimeUnit.SECONDS).
                readTimeout(50, TimeUnit.SECONDS).addInterceptor(loggingInterceptor).
                cache(httpCache);
        return client.build();
    }

    /**
     * 根据外部建立的okhttpclient，baseurl和fastjson转换器来创建retrofit对象
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient client) {
        // Retrofit requires the base URL to end with '/', and relative endpoint paths resolve
        // against it. FastJson converts bodies, and the RxJava adapter lets service methods return
        // Observables.
        return new Retrofit.Builder().baseUrl("http://api.example/index/").
                addConverterFactory(FastJsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                client(client).build();
    }

}

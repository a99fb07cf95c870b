/*
 * Application-wide Dagger component built from AppModule and ApiModule; its getters are the
 * bindings that dependent components, such as BaseActivityComponent, can draw on: context,
 * Retrofit, the "user"-qualified SharedPreferences and the persistent cookie store.
 */
package com.ralsania.ximoqu.ximoqu.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsania.ximoqu.ximoqu.internet.PersistentCookieStore;
import com.ralsania.ximoqu.ximoqu.module.ApiModule;
import com.ralsania.ximoqu.ximoqu.module.AppModule;
import com.ralsania.ximoqu.ximoqu.scope.Type;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class,ApiModule.class})
public interface AppComponent {
    /**
     * 返回上下文
     */
    Context getContext();

    /**
     * 返回retrofit实例
     */
    Retrofit getRetrofit();

    /**
     * 返回共享参数
     */
    @Type("user")
    SharedPreferences getSharedPreferences();

    /**
     * 获取cookie管理
     */
    PersistentCookieStore getPersistentCookieStore();
}

/*
 * Supplies the Context handed to its constructor and, from it, the user preferences file bound
 * under the @Type("user") qualifier. Both are @Singleton bindings.
 */
package com.ralsania.ximoqu.ximoqu.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsania.ximoqu.ximoqu.Constant;
import com.ralsania.ximoqu.ximoqu.scope.Type;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    Context context;

    public AppModule(Context cxt) {
        this.context = cxt;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        // Hands back the same Context object stored by the constructor on every call.
        return context;
    }

    @Type("user")
    @Provides
    @Singleton
    public SharedPreferences provideUserSharedPreferences(Context context) {
        return context.getSharedPreferences(Constant.USER_PREFS, Context.MODE_PRIVATE);
    }
}

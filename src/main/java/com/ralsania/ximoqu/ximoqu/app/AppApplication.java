package com.ralsania.ximoqu.ximoqu.app;

import android.app.Application;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;

import app.image.PreferenceUtils;
import app.manager.AppHelper;
import app.network.config.HttpResultHandler;
import app.network.config.ProdServerConfig;
import app.network.config.TestServerConfig;

/**
 * Sets up what the screens rely on: the activity stack, and the HTTP configuration with the server
 * that the "server_type" preference picks, the handler of its answers and, after a login, the token
 * headers again.
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.getInstance().init(this);
        EasyConfig config = EasyConfig.getInstance()
                .setServer(PreferenceUtils.getBoolean2("server_type", true) ? new ProdServerConfig() : new TestServerConfig())
                .setHandler(new HttpResultHandler(this));
        String token = PreferenceUtils.getString2("token", "");
        if (!TextUtils.isEmpty(token)) {
            config.addHeader("token", token).addHeader("type", String.valueOf(PreferenceUtils.getInt2("type", 1)));
        }
    }
}

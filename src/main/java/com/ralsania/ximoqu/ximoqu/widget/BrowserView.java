package com.ralsania.ximoqu.ximoqu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: JavaScript on, its own client for page events, and destroy once its host is
 * done with it.
 */
public class BrowserView extends WebView {

    public BrowserView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new BrowserViewClient());
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    /** Stops loading and frees the view. */
    public void onDestroy() {
        stopLoading();
        removeAllViews();
        destroy();
    }

    /** Page events of a BrowserView; hosts override what they show. */
    public static class BrowserViewClient extends WebViewClient {
    }
}

/*
 * start only launches the screen for a non-empty URL, which initData shows as the title and loads
 * into the WebView with JavaScript and DOM storage enabled. As the page loads, the WebChromeClient
 * moves the loading bar and replaces the title with the page's own. The WebView is destroyed
 * before the activity's own onDestroy runs.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;

import org.aspectj.lang.JoinPoint;

import app.school.client.core.base.BaseActivity;

/**
 * Shows a web page (agreements, a school's site, an activity's page) in a WebView, with the page
 * title and a loading bar. Back goes back through the pages first.
 */
public final class BrowserActivity extends BaseActivity {

    private static final String INTENT_KEY_URL = "url";

    private TextView titleView;
    private ProgressBar progressBar;
    private WebView webView;

    public static void start(Context context, String url) {
        // A null or empty URL opens nothing and gives no sign.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_URL, url);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        start(context, url);
    }

    /** The body that BrowserOpenAction runs for an advised start. */
    public static void openUrlAdvised(Context context, String url, JoinPoint joinPoint) {
        // The join point is not used; this is the same start.
        start(context, url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.tv_browser_title);
        progressBar = findViewById(R.id.pb_browser_progress);
        webView = findViewById(R.id.wv_browser_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides only at 100 percent and shows again while a new page loads below
                // that.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        String url = getString(INTENT_KEY_URL);
        // The title shows the URL until onReceivedTitle replaces it with the page's own title.
        titleView.setText(url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Shows a web page whose URL comes from the fragment arguments, inside a pull-to-refresh layout
 * with a status layout for errors. Pulling down and clicking the error layout both go through
 * reloadPage. The custom client ends the refresh and hides the status layout when a page finishes,
 * and shows a clickable error layout when a load fails. Every link navigation is consumed by the
 * client: http and https links open a new BrowserActivity instead of loading in place. The WebView
 * is destroyed together with the fragment.
 */
package app.ui.fragment.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.BrowserActivity;
import com.ralsania.ximoqu.ximoqu.widget.BrowserView;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.annotation.CheckNet;
import app.annotation.DebugLog;
import app.school.client.core.base.BaseActivity;
import app.base.BaseFragment;
import app.status.StatusView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class BrowserFragment extends BaseFragment<BaseActivity> implements StatusView, OnRefreshListener {

    @DebugLog
    public static BrowserFragment newInstance(String url) {
        BrowserFragment browserFragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        browserFragment.setArguments(bundle);
        return browserFragment;
    }
    /**
     * All three views are bound in initView and must exist before initData or any client callback
     * runs.
     */
    private BrowserView browserView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    public void initView() {
        this.statusLayout = findViewById(R.id.hl_browser_hint);
        this.refreshLayout = findViewById(R.id.sl_browser_refresh);
        this.browserView = findViewById(R.id.wv_browser_view);
        this.refreshLayout.setOnRefreshListener(this); // 设置下拉刷新监听
    }

    @Override
    public void initData() {
        // The client is set before loadUrl so that the first page's finish and error callbacks
        // reach it.
        this.browserView.setBrowserViewClient(new BrowserClient());
        this.browserView.loadUrl(getString("url"));
        // The loading indicator is hidden as soon as the load starts; the page's own progress is
        // not waited for.
        hideLoading();
    }

    /////////////////////////////////////////////////////////////////////////////
    // 检查网络后重新加载

    @CheckNet
    private void reloadPage() {
        this.browserView.reload();
    }

    /////////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses reloadPage, so it gets the same network check as the error
        // layout's retry.
        reloadPage();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed after the base fragment's teardown.
        super.onDestroy();
        // 销毁 WebView
        this.browserView.onDestroy();
    }

    /////////////////////////////////////////////////////////////////////////////

    public class BrowserClient extends BrowserView.BrowserViewClient {

        /**
         * The constructor is private, so only the enclosing fragment can create this client.
         */
        private BrowserClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 结束刷新状态
            refreshLayout.finishRefresh();
            // 隐藏错误布局
            hideStatus();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 显示错误布局
            post(() -> showStatusClick(v -> reloadPage()));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL without a scheme is consumed and nothing is loaded.
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null) {
                return true;
            }
            // The scheme is lowercased, so a link written as HTTPS still matches. Any other scheme
            // is ignored.
            switch (scheme.toLowerCase()) {
                case "http":
                case "https":
                    BrowserActivity.start(getAttachActivity(), url);
                    break;
                default:
                    break;
            }
            // Returning true in every case keeps this WebView from navigating by itself.
            return true;
        }
    }
}

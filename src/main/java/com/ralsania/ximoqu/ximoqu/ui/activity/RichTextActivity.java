/*
 * Shows an article body fetched by id in an embedded browser view, with a pull-to-refresh header
 * whose animation follows a stored theme preference. The static start method puts the id and title
 * into the launching intent. initView binds the views and themes the header, then initData sets
 * the title and posts the request. The request's success callback feeds the returned HTML into the
 * browser, and lifecycle and back-key events are forwarded to the browser view.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.widget.BrowserView;

import app.annotation.CheckNet;
import app.school.client.core.base.BaseActivity;
import school.api.request.HelpDetailsRequest;
import app.data.dashboard.ArticleResult;
import app.data.dashboard.Article;
import app.image.PreferenceUtils;

import com.hjq.http.listener.HttpCallback;

/**
 * 富文本内容展示页面
 */

public class RichTextActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private BrowserView browserView;

    private static final int TYPE_RED = 1;

    @Override
    public int getLayoutId() {
        return R.layout.rich_text_activity;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        browserView = findViewById(R.id.m_browser_view);
        initRefreshHeader();
    }

    @Override
    public void initData() {
        // The "title" and "id" keys read here and in requestData are the extras that start writes,
        // so a launch that bypasses start leaves them unset.
        setTitle(getString("title"));
        requestData();
    }

    @Override
    public void onDestroy() {
        // Pause, resume and destroy are each forwarded to the browser view before the superclass
        // handler runs.
        browserView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //  判断是否可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView.canGoBack()) {
            //  返回上个页面
            browserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据主题类型设置刷新头部动画
     */
    private void initRefreshHeader() {
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            // Any stored value other than TYPE_RED picks the gold animation: with no stored value
            // the default 1 gives red, while a stored 2 gives gold.
            int type = PreferenceUtils.getInt("type", TYPE_RED);
            if (type == TYPE_RED) {
                refreshHeader.setGifDrawable(R.drawable.refresh_red);
            } else {
                refreshHeader.setGifDrawable(R.drawable.refresh_gold);
            }
        }
    }

    /**
     * 加载富文本内容
     */
    private void requestData() {
        com.hjq.http.EasyHttp.post(this).api(new HelpDetailsRequest()
                        .setId(getInt("id")))
                .request(new HttpCallback<ArticleResult>(this) {
            @Override
            public void onSucceed(ArticleResult data) {
                Article dataInfo= data.getDataInfo();
                // The content string is loaded as an HTML document encoded in UTF-8, with no base
                // URL and no history URL.
                browserView.loadDataWithBaseURL(null, dataInfo.getContent(), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public void onPause() {
        browserView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        browserView.onResume();
        super.onResume();
    }

    /**
     * 刷新网页
     */
    @CheckNet
    private void reload() {
        browserView.reload();
    }

    /**
     * 跳转到一个网页视图
     */
    @CheckNet
    public static void start(Context context, int id, String title) {
        Intent intent = new Intent(context, RichTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}

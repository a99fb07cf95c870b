package app.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;

import app.school.client.core.base.BaseActivity;
import okhttp3.Call;

/**
 * The app's base fragment over the template base: toasts, the host activity under the names the
 * screens use, the visibility hooks, which are told when the fragment shows or hides, and its
 * requests' progress and failures, which the host activity shows, and its title bar. The other
 * hooks are the screens' settings under the names their copies of this class used.
 */
public abstract class BaseFragment<A extends BaseActivity> extends com.hjq.base.BaseFragment<A>
        implements OnHttpListener<Object>, OnTitleBarListener {

    private TitleBar titleBar;

    @Override
    protected void initFragmentViews() {
        titleBar = BaseActivity.findTitleBar(getView());
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            titleBar.setVisibility(isTitleBarVisible() && !isTitleBarHidden() && hasTitleBar() ? View.VISIBLE : View.GONE);
        }
        initView();
    }

    @Override
    protected void initFragmentData() {
        loadCachedInfo();
        restoreCachedInfo();
        initData();
    }

    @Override
    protected void initView() {
        initViews();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void onRightClick(View view) {
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    public boolean isTitleBarHidden() {
        return false;
    }

    public boolean hasTitleBar() {
        return true;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public boolean isLazyLoad() {
        return true;
    }

    public boolean isLazyLoadEnabled() {
        return isLazyLoad();
    }

    public boolean isLazyLoadDisabled() {
        return !isLazyLoad();
    }

    public boolean isLoadWhenVisible() {
        return isLazyLoad();
    }

    /** Shows what was cached of the last load, before the new one. */
    public void loadCachedInfo() {
    }

    public void restoreCachedInfo() {
    }

    /** Puts the tab back as it was when the host shows this page again. */
    public void restoreTab() {
    }

    protected void initViews() {
    }

    @Override
    protected void initData() {
        loadData();
    }

    protected void loadData() {
    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        visibilityChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLoading()) {
            visibilityChanged(false);
        }
    }

    private void visibilityChanged(boolean visible) {
        onVisibilityChanged(visible);
        onVisibleChanged(visible);
        onVisibleChange(visible);
        onVisible(visible);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void onVisibleChange(boolean visible) {
    }

    public void onVisible(boolean visible) {
    }

    public A getBaseActivity() {
        return getAttachActivity();
    }

    public A getHostActivity() {
        return getAttachActivity();
    }

    public Context getAttachContext() {
        return getAttachActivity();
    }

    public Context getHostContext() {
        return getAttachActivity();
    }

    public Context getFragmentContext() {
        return getAttachActivity();
    }

    public int getIntArgument(String name) {
        return getInt(name);
    }

    public void setOnClickListeners(View... views) {
        setOnClickListener(views);
    }

    /** A key the host activity hands on first; true when the fragment used it. */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    public void toast(CharSequence text) {
        Toast.makeText(getAttachActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
        toast(getString(id));
    }

    public void showToast(String text) {
        toast(text);
    }

    @Override
    public void onStart(Call call) {
        if (getAttachActivity() != null) {
            getAttachActivity().onStart(call);
        }
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        if (getAttachActivity() != null) {
            getAttachActivity().onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (getAttachActivity() != null) {
            getAttachActivity().onEnd(call);
        }
    }
}

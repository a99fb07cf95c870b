package app.base;

import android.content.Context;
import android.widget.Toast;

import app.school.client.core.base.BaseActivity;

/**
 * The app's base fragment over the template base: toasts, the host activity under the names the
 * screens use, and the visibility hooks, which are told when the fragment shows or hides.
 */
public abstract class BaseFragment<A extends BaseActivity> extends com.hjq.base.BaseFragment<A> {

    @Override
    protected void initView() {
        initViews();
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

    public void toast(CharSequence text) {
        Toast.makeText(getAttachActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
        toast(getString(id));
    }

    public void showToast(String text) {
        toast(text);
    }
}

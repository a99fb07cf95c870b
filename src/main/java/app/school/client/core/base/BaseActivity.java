/*
 * Gives screens a common layer over the template base activity. initLayout finds the first
 * TitleBar under the content view, sends its clicks here and, when the status bar is enabled,
 * applies the ImmersionBar config from createStatusBarConfig. The HTTP callbacks drive one loading
 * dialog: onStart shows it, onEnd hides it, and a counter keeps it up until every started request
 * has ended. BaseFragment reuses findTitleBar and forwards its own request callbacks to these
 * methods.
 */
package app.school.client.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;

import java.io.Serializable;

import okhttp3.Call;

/**
 * The app's base activity: layout and init hooks (from the template base), toasts, a loading
 * dialog while its requests run, their failures as toasts, the status bar and the title bar
 * (its left button goes back; onRightClick is for the screen). The screens' copies of it used several names for the same hooks;
 * each is here.
 */
public abstract class BaseActivity extends com.hjq.base.BaseActivity
        implements OnHttpListener<Object>, OnTitleBarListener {

    /**
     * Created on the first showDialog and reused after that; cleared in onDestroy.
     */
    private android.app.ProgressDialog loadingDialog;
    /**
     * Counts showDialog calls not yet matched by hideDialog. For example, two requests start (2),
     * one ends (1, the dialog stays) and the other ends (0, the dialog is dismissed).
     */
    private int dialogCount;

    private TitleBar titleBar;

    @Override
    protected void initLayout() {
        super.initLayout();
        // Searches only under android.R.id.content. With no TitleBar there, titleBar stays null
        // and both the listener and the ImmersionBar title-bar step are skipped.
        titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            createStatusBarConfig().init();
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    /** The first TitleBar in the view tree, or null. */
    public static TitleBar findTitleBar(View view) {
        // Depth-first: first the view itself, then each child in index order. A TitleBar nested
        // inside child 0 therefore wins over one that is child 1.
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // With no title bar, only the window title changes.
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    protected void initView() {
        initViews();
    }

    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        // Overriding isDarkStatusBar changes this value too; createStatusBarConfig reads this
        // method.
        return isDarkStatusBar();
    }

    public boolean isDarkStatusBar() {
        return true;
    }

    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
    }

    public ImmersionBar createBarConfig() {
        return createStatusBarConfig();
    }

    /** No swipe-back here; screens turn it off by name. */
    public boolean isSwipeEnabled() {
        return isSwipeBackEnabled();
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /** setOnClickListener under the names some screens use. */
    public void setOnClickListeners(View... views) {
        setOnClickListener(views);
    }

    public void setClickListeners(View... views) {
        setOnClickListener(views);
    }

    public void bindClick(View... views) {
        setOnClickListener(views);
    }

    /** Runs the task after the current one on the main thread. */
    public void runTask(Runnable task) {
        post(task);
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int id) {
        toast(getString(id));
    }

    public void showToast(String text) {
        toast(text);
    }

    public int getIntExtra(String name) {
        return getInt(name);
    }

    public String getStringExtra(String name) {
        return getString(name);
    }

    public <S extends Serializable> S getSerializableExtra(String name) {
        return getSerializable(name);
    }

    public boolean isShowDialog() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /** Shows the loading dialog; each call needs one hideDialog. */
    public void showDialog() {
        // A finishing or destroyed activity neither shows the dialog nor counts the call.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialogCount++;
        if (loadingDialog == null) {
            loadingDialog = new android.app.ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideDialog() {
        // The counter stops at 0, so an unmatched hideDialog does not offset later showDialog
        // calls.
        if (dialogCount > 0) {
            dialogCount--;
        }
        // Nothing is dismissed while the activity is finishing; onDestroy dismisses the dialog
        // then.
        if (dialogCount == 0 && isShowDialog() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Requests still counted at this point leave the dialog showing, so it is dismissed here
        // before the reference is dropped.
        if (isShowDialog()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }
}

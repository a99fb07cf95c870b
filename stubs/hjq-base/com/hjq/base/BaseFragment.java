/*
 * Imitates the template's base fragment. initView runs once per created view, posted after
 * onViewCreated or on resume. initData runs only on the first resume after each view creation, and
 * onFragmentResume reports whether a resume is that first one. getContext returns the host
 * activity cast to A, so it is null before onAttach and after onDetach.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.BundleAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.HandlerAction;
import com.hjq.base.action.ResourcesAction;

/** Stand-in for the base module of the com.hjq Android project template (com.hjq.base), which no registry serves. */
public abstract class BaseFragment<A extends BaseActivity> extends Fragment
        implements ActivityAction, ResourcesAction, HandlerAction, ClickAction, BundleAction {

    private A activity;
    private View rootView;
    private boolean viewsReady;
    private boolean loading;
    private boolean resumed;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewsReady = false;
        loading = false;
        resumed = false;
        rootView = getLayoutId() > 0 ? inflater.inflate(getLayoutId(), container, false) : null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the views are set up once the view exists and the pass that added it is over, so a host can
        // fill a page it does not show yet; the data loads the first time the page shows
        post(this::initViewsOnce);
    }

    private void initViewsOnce() {
        if (!viewsReady && getView() != null) {
            viewsReady = true;
            initFragmentViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        post(() -> {
            initViewsOnce();
            if (isResumed()) {
                if (!loading) {
                    loading = true;
                    initFragmentData();
                }
                onFragmentResume(!resumed);
                resumed = true;
            }
        });
    }

    protected void initFragmentViews() {
        initView();
    }

    protected void initFragmentData() {
        initData();
    }

    /** Called on every resume; first is true the first time. */
    protected void onFragmentResume(boolean first) {
    }

    public boolean isLoading() {
        return loading;
    }

    public A getAttachActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> V findViewById(int id) {
        return (V) rootView.findViewById(id);
    }

    @Override
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void startActivityForResult(Class<? extends Activity> clazz, BaseActivity.OnActivityCallback callback) {
        getAttachActivity().startActivityForResult(clazz, callback);
    }

    public void startActivityForResult(Intent intent, BaseActivity.OnActivityCallback callback) {
        getAttachActivity().startActivityForResult(intent, null, callback);
    }

    public void finish() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}

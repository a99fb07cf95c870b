package com.ralsania.ximoqu.ximoqu.api;

import android.app.Activity;
import android.widget.Toast;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;

/**
 * A BaseSubscriber for answers that carry an error_code: only an answer with error_code 0 reaches
 * onCodeNext; any other code is shown as a toast.
 */
public abstract class HttpSubscriber<T extends BaseBean> extends BaseSubscriber<T> {

    private final Activity activity;

    public HttpSubscriber(Activity context, boolean showFlag) {
        super(context, showFlag);
        this.activity = context;
    }

    protected abstract void onCodeNext(T bean);

    @Override
    public void onSuccess(T response) {
        if (response == null) {
            return;
        }
        if (response.getError_code() == 0) {
            onCodeNext(response);
        } else if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, "操作失败（" + response.getError_code() + "）", Toast.LENGTH_SHORT).show();
        }
    }
}

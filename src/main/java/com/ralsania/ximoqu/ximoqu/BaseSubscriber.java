/*
 * RxJava Subscriber base that checks connectivity before a request, can show a loading dialog, and
 * passes each emitted value to onSuccess. With no network, onStart unsubscribes, may show a toast,
 * calls onCompleted itself and returns, so no dialog is shown. onCompleted and onError close the
 * dialog only while the activity is still referenced.
 */
package com.ralsania.ximoqu.ximoqu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralsania.ximoqu.ximoqu.custemview.LoadingDialog;
import com.ralsania.ximoqu.ximoqu.internet.NetWork;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/*******************************************************
 * <p>自定义的BaseSubscriber类</p>
 ******************************************************/

public abstract class BaseSubscriber<T> extends Subscriber<T> {
	private static final String TAG = "BaseSubscriber";
	/**
	 * The activity is held weakly and is used for the dialog and for the still-alive checks.
	 */
	private WeakReference<Activity> mContext;
	private boolean showFlag;
	private Context context;
	private Dialog dialog;

	/*对Dialog的显示进行封装*/
	public BaseSubscriber(Activity context, boolean showFlag) {
		mContext = new WeakReference<>(context);
		this.showFlag = showFlag;
		this.context = context;
	}

	public abstract void onSuccess(T response);

	@Override
	public void onStart() {
		super.onStart();
		//没网络时要进行特殊处理
		if(!NetWork.isNetworkConnected(context)) {
			// Unsubscribing here means no value from this request reaches onNext.
			if (!isUnsubscribed()) {
				unsubscribe();
			}
			// The toast is skipped when ButtonUtils.isFastDoubleClick returns true for this fixed
			// key and the 5000 ms argument.
			if (!ButtonUtils.isFastDoubleClick(8888, 5000L)) {
				Toast.makeText(context, "请检查网络连接后重试~", Toast.LENGTH_SHORT).show();
			}
			// On a fresh subscriber no dialog exists yet, so this completion only runs the dismiss
			// check.
			onCompleted();
			return;
		}
		if (showFlag) {
			// The activity may already be gone, so a null dialog is simply not shown.
			dialog = LoadingDialog.createLoadingDialog(mContext.get(), "努力加载中…");
			if (dialog != null) {
				dialog.show();
			}
		}

	}

	@Override
	public void onNext(T t) {
		onSuccess(t);
	}

	@Override
	public void onCompleted() {
		// The dialog is dismissed only while the activity is still referenced.
		if (mContext.get() != null) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		Log.i(TAG, "onError" + e.getMessage());
		// Errors are logged and close the dialog; onSuccess is not called.
		if (mContext.get() != null) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}

/*
 * Confirmation dialog for clearing cached data; the caller registers a ClickCallBack, which
 * receives the string "true" only when the user confirms.
 */
package com.ralsania.ximoqu.ximoqu.ui.setting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Asks whether to clear the cached data: confirming calls the callback with "true"; cancelling
 * closes the dialog without calling it.
 */
public class SelfDeleteDataManagerFragment extends DialogFragment {

    private ClickCallBack clickCallBack;

    /**
     * Called only on confirm, always with "true"; cancel makes no call.
     */
    public interface ClickCallBack {
        void callBack(String confirmed);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background lets the layout's own shape show without the
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View rootView = inflater.inflate(R.layout.self_delete_data_fragment, container, false);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Dismisses first, then calls back; with no callback set, confirming just closes the
            // dialog.
            dismiss();
            if (clickCallBack != null) {
                clickCallBack.callBack("true");
            }
        });
        return rootView;
    }
}

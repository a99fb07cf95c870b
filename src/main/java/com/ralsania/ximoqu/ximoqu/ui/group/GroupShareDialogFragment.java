/*
 * Shows a full-screen bottom dialog with two share targets and reports the chosen one to a
 * listener by name. onCreateView styles the window and inflates the layout. onViewClicked maps the
 * tapped view's id to "weixin" or "pengyouquan", calls the listener if one is set, and closes the
 * dialog.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Bottom sheet asking where to share: WeChat friends ("weixin") or moments ("pengyouquan"); the
 * listener gets that name, and the sheet closes on any tap.
 */
public class GroupShareDialogFragment extends DialogFragment {

    /**
     * May be left unset; a choice then just closes the dialog.
     */
    private sharelickListener clickListener;

    public interface sharelickListener {
        void clickCallBack(String platform);
    }

    public void setClickListener(sharelickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // BottomDialogAnimation is applied to the window's enter and exit.
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View rootView = inflater.inflate(R.layout.group_share_dialog_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_weixin:
                // The listener runs before dismiss, unlike GroupSelectFileFragment, so it runs
                // while the sheet is still showing.
                if (clickListener != null) {
                    clickListener.clickCallBack("weixin");
                }
                dismiss();
                break;
            case R.id.tv_weixin_group:
                if (clickListener != null) {
                    clickListener.clickCallBack("pengyouquan");
                }
                dismiss();
                break;
            // Cancel, the background and any unmatched id close the dialog with no callback.
            case R.id.tv_cancel:
            case R.id.rl_bg:
            default:
                dismiss();
                break;
        }
    }
}

/*
 * Shows a full-screen dialog anchored to the bottom for picking a payment method and reports the
 * pick to a registered listener. onCreateView styles the dialog window and inflates the layout,
 * and Butter Knife then routes taps on four ids to onViewClicked. Two of those ids pass a pay type
 * to tabClickComplete and then dismiss; the other two only dismiss. Without a listener set, a
 * choice is dropped but the dialog still closes.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.R;

public class GiftPaySelectDialogFragment extends DialogFragment {

    /**
     * May stay null; onViewClicked checks it before each call.
     */
    private tabClickListener clickListener;

    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public GiftPaySelectDialogFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This has to happen before the dialog's content view is set, which DialogFragment does
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background with zero decor padding lets the inflated layout reach
        // the window edges.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // With MATCH_PARENT in both directions the window covers the screen, so closing on a tap
        // of rl_bg is handled in onViewClicked. Bottom gravity and the animation style place and
        // animate the panel from the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View rootView = inflater.inflate(R.layout.gift_select_pay_dialog_fragment, container, false);
        // Binds the @OnClick handler below to the views in rootView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();


    }

    @OnClick({R.id.rl_bg, R.id.tv_pay_zhifubao, R.id.tv_pay_weixin, R.id.tv_close})
    public void onViewClicked(View view) {
        // Pay type mapping: tv_pay_weixin sends 1 and tv_pay_zhifubao sends 2. Listeners must use
        // the same numbers.
        switch (view.getId()) {
            // rl_bg and tv_close share one case and only dismiss, with no callback.
            case R.id.rl_bg:
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_pay_zhifubao:
                // The callback runs before dismiss, so the listener sees the choice before the
                // dialog closes.
                if (clickListener != null) {
                    clickListener.tabClickComplete(2);
                }
                dismiss();
                break;
            case R.id.tv_pay_weixin:
                if (clickListener != null) {
                    clickListener.tabClickComplete(1);
                }
                dismiss();
                break;
        }
    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives 1 or 2 from onViewClicked, always from a click on the UI thread.
     */
    public interface tabClickListener {
        void tabClickComplete(int payType);
    }
}

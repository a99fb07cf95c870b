/*
 * Shows a full-screen dialog anchored at the bottom that offers three course choices plus cancel,
 * and reports the choice through a callback. onCreateView styles the dialog window before it
 * inflates and binds the layout. Each option click passes a fixed label to the listener, if one is
 * set, and then dismisses the dialog.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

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

public class SelectCourseDialogFragment extends DialogFragment {

    private int mSelectType;

    /**
     * The listener lives only in this instance field, so it has to be set on the same instance
     * that is shown. With none set, a choice just closes the dialog.
     */
    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private tabClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The request for no title must come before the dialog's content view is set, which is why
        // it comes before inflation here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // A color value of 0 is fully transparent, so only the layout's own background shows. Zero
        // decor padding plus MATCH_PARENT in both directions lets the layout fill the window edge
        // to edge.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Gravity BOTTOM works with the window animation style to anchor the dialog at the bottom
        // of the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);

        View view = inflater.inflate(R.layout.select_course_dialog_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
    }

    @OnClick({R.id.tv_ruanbi, R.id.tv_yingbi, R.id.tv_guohua, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Each option sends its label before dismissing, so the listener runs while the dialog is
        // still showing. tv_cancel dismisses without calling the listener.
        switch (view.getId()) {
            case R.id.tv_ruanbi:
                if(clickListener!=null){
                    clickListener.tabClickComplete("软笔");
                }
                dismiss();
                break;
            case R.id.tv_yingbi:
                if(clickListener!=null){
                    clickListener.tabClickComplete("硬笔");
                }
                dismiss();
                break;
            case R.id.tv_guohua:
                if(clickListener!=null){
                    clickListener.tabClickComplete("国画");
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Callback for the selected course; tabText is always one of the three fixed labels in
     * onViewClicked.
     */
    public interface tabClickListener{
        void tabClickComplete(String tabText);
    }
}

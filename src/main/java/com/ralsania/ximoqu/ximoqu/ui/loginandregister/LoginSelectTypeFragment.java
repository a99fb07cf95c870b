/*
 * Shows a bottom-anchored, full-screen dialog in which the user picks one of three roles with
 * radio buttons and confirms with a next button. Checking a radio button records a numeric type
 * and turns the next label red. Tapping next either shows a toast when nothing has been chosen, or
 * reports the type to an optional listener and dismisses the dialog. Views are bound by
 * Butterknife in onCreateView, so the radio group's listener is attached afterwards in
 * onViewCreated.
 */
package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.utils.ToastUtil;

public class LoginSelectTypeFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_student)
    RadioButton rbStudent;
    @BindView(R.id.rb_teacher)
    RadioButton rbTeacher;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Receives the confirmed type, which is 1, 2 or 3 as set in onCheckedChanged and never 0.
     */
    public interface tabClickListener {
        void tabClickComplete(int type);
    }

    /**
     * May stay null. In that case next still dismisses the dialog but reports nothing.
     */
    private tabClickListener clickListener;

    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 0 means nothing has been chosen yet. The mapping is student 2, teacher 1, other 3, which
     * does not follow layout order.
     */
    private int mSelectType;

    public LoginSelectTypeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is dereferenced throughout, so this fragment must be shown as a dialog. The
        // title feature is requested here, before the inflated content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // A transparent background and zero decor padding let the layout fill the window edge to
        // edge. Touches outside the window do not dismiss it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;                //设置高度
        lp.gravity = Gravity.BOTTOM; // 设置位于底部
        lp.windowAnimations = R.style.BottomDialogAnimation; // 设置动画
        getDialog().getWindow().setAttributes(lp);
        View view = inflater.inflate(R.layout.login_select_type_dialog_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        // rgType is already filled here because binding happened in onCreateView.
        rgType.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs on every check change, so the label turns red on the first pick and stays red.
        changeText();
        switch (checkedId) {
            case R.id.rb_student:
                mSelectType = 2;
                break;
            case R.id.rb_teacher:
                mSelectType = 1;
                break;
            case R.id.rb_other:
                mSelectType = 3;
                break;
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_next:
                // Example: opening the dialog and tapping next straight away leaves mSelectType at
                // 0, so only the toast shows and the dialog stays open.
                if (mSelectType == 0) {
                    ToastUtil.showShort(getActivity(), "请选择身份");
                } else {
                    // The listener is called before dismiss, so it runs while the fragment is
                    // still attached.
                    if (clickListener != null) {
                        clickListener.tabClickComplete(mSelectType);
                    }
                    dismiss();
                }
                break;
        }
    }

    private void changeText() {
        tvNext.setTextColor(getActivity().getResources().getColor(R.color.color_red));
    }

}

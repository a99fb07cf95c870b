/*
 * Dialog with no title bar and a transparent window background that shows a message and two
 * buttons. The text can be given before or after the view exists: setContent stores it and
 * onCreateView applies it. Button clicks pass the strings "true" or "false" to the callback, if
 * one is set, then dismiss.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Yes/no question dialog: shows the content text; the callback gets "true" for the confirm button
 * and "false" for cancel, and the dialog closes either way.
 */
public class CommentDialogFragment extends DialogFragment {

    TextView title;
    TextView context;
    Button tvCancel;
    Button tvSure;

    private String mContent;
    private ClickCallBack clickCallBack;
    private Unbinder unbinder;

    public interface ClickCallBack {
        void callBack(String isSure);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Safe to call before onCreateView; the text view is only written when it already exists.
     */
    public void setContent(String content) {
        mContent = content;
        if (context != null) {
            context.setText(content);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View rootView = inflater.inflate(R.layout.comment_dialog_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Applies text given by setContent before the view was created.
        context.setText(mContent);
        return rootView;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (clickCallBack != null) {
                    // The answer is passed as a string, not a boolean, so callers must compare it
                    // with "true".
                    clickCallBack.callBack("false");
                }
                dismiss();
                break;
            case R.id.tvSure:
                if (clickCallBack != null) {
                    clickCallBack.callBack("true");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references taken in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}

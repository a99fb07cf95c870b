/*
 * Shows a full-screen bottom dialog with a text field and reports to a callback either the entered
 * text or that the dialog closed without sending. onViewClicked checks the text and sends it.
 * onDismiss runs however the dialog closes and reports a dismissal only if nothing was sent; the
 * sent flag links the two. setType and setCallBack belong before the dialog is shown, since
 * onCreateView chooses the hint from the type.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Comment input at the bottom of a post: "send" hands the text to the callback, closing it any
 * other way reports "dismiss". The type (0 comment on the post, 1 reply) is passed back as set.
 */
public class GroupSendDialogFragment extends DialogFragment {

    EditText edtControlMessage;

    private int mType;
    private EditDanMuCallBack callBack;
    /**
     * Set just before the send callback so that the later onDismiss does not also report a
     * dismissal.
     */
    private boolean sent;

    public interface EditDanMuCallBack {
        void callback(int type, String action, String content);
    }

    public void setType(int type) {
        mType = type;
    }

    public void setCallBack(EditDanMuCallBack callBack) {
        this.callBack = callBack;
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
        getDialog().getWindow().setAttributes(lp);
        // Requests the soft keyboard as the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View rootView = inflater.inflate(R.layout.group_send_dialog_fragment, container, false);
        ButterKnife.bind(this, rootView);
        edtControlMessage.setHint(mType == 0 ? "写评论..." : "写回复...");
        return rootView;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_control_send:
                String content = edtControlMessage.getText().toString().trim();
                // The input is trimmed first, so text of only spaces counts as empty and the
                // dialog stays open.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Order matters: sent is true before dismiss triggers onDismiss, so one send
                // produces exactly one callback, "send".
                sent = true;
                if (callBack != null) {
                    callBack.callback(mType, "send", content);
                }
                dismiss();
                break;
            // Any other view, including v_dismiss and rl_bg, only closes the dialog; the result
            // then comes from onDismiss.
            case R.id.v_dismiss:
            case R.id.rl_bg:
            default:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also covers the back key and outside taps, reporting "dismiss" with empty content.
        if (!sent && callBack != null) {
            callBack.callback(mType, "dismiss", "");
        }
    }
}

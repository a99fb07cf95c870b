/*
 * Shows a borderless new-version prompt whose title and body come from values set before it is
 * displayed, and reports a tap on its download button through a callback. The setters only store
 * fields, and initView reads them in onViewCreated, so they must be called before the view is
 * created to take effect.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.R;

public class NewVersionDialogFragment extends DialogFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content)
    TextView tvContent;


    private String version;

    private String content;

    private NewVersionCallBack callBack;

    public void setCallBack(NewVersionCallBack callBack) {
        this.callBack = callBack;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar and gives its window a fully transparent background, so
        // only the inflated layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.new_version_dialog_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // With version "2.1", the title gets a second line reading V2.1; a null or empty version
        // leaves just the heading.
        if (!TextUtils.isEmpty(version)) {
            tvTitle.setText("发现新版本\nV" + version);
        } else {
            tvTitle.setText("发现新版本");
        }
        // A null or empty content falls back to a fixed default message.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("优化体验");
        }
    }


    @OnClick({R.id.iv_dismiss, R.id.tv_down_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_down_all:
                // Only reports "true" to the callback: the dialog is not dismissed here, and with
                // no callback set the tap does nothing.
                if (callBack != null) {
                    callBack.callback("true");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface NewVersionCallBack {
        void callback(String isTrue);
    }
}

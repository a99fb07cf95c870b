/*
 * Shows a success screen with a title, optional content text and a completion button that closes
 * the host activity. Callers set the title and content through the setters before the view is
 * created. onViewCreated copies them into the bound text views, and onDestroyView releases the
 * bindings made in onCreateView.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.R;

public class SuccessMenuFragment extends BaseFragment {
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_success_content)
    TextView tvSuccessContent;
    Unbinder binder;

    /**
     * The text is read only in onViewCreated, so calling this after the view exists has no visible
     * effect.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    private String mTitle;
    private String mContent;

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_menu, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes taps on empty areas, so they do not reach views behind this
        // fragment.
        view.setClickable(true);
        // A null or empty value leaves the layout's own text in place. The content view is made
        // visible only when content is present.
        if(!TextUtils.isEmpty(mTitle)){
            tvSuccess.setText(mTitle);
        }
        if(!TextUtils.isEmpty(mContent)){
            tvSuccessContent.setVisibility(View.VISIBLE);
            tvSuccessContent.setText(mContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the tv_complete listener. A second call would throw.
        binder.unbind();
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        getActivity().finish();
    }
}

/*
 * Shows a full-screen transparent dialog, anchored to the bottom, where the user picks a media
 * source; the chosen name goes to a listener. onCreateView styles the dialog window and routes
 * taps on five views to onClick. onClick closes the dialog and reports only the three source
 * choices.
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

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Bottom sheet for what to attach to a post: camera ("paizhao"), album ("xiangce") or a video ("shipin"); the
 * listener gets that name. Cancel or a tap outside just closes it.
 */
public class GroupSelectFileFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Optional; while it is unset a choice still closes the sheet but is not reported.
     */
    private tabClickListener clickListener;

    public interface tabClickListener {
        void tabClickComplete(String source);
    }

    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog gets its content, which happens only
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // With a full-size window the layout's rl_bg fills the screen, so a tap outside the panel
        // lands on rl_bg and closes the sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View rootView = inflater.inflate(R.layout.group_select_file_fragment, container, false);
        for (int id : new int[]{R.id.rl_bg, R.id.tv_paizhao, R.id.tv_xiangce, R.id.tv_shipin, R.id.tv_cancel}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Stays null for rl_bg and tv_cancel, which only close the sheet.
        String source = null;
        if (view.getId() == R.id.tv_paizhao) {
            source = "paizhao";
        } else if (view.getId() == R.id.tv_xiangce) {
            source = "xiangce";
        } else if (view.getId() == R.id.tv_shipin) {
            source = "shipin";
        }
        // Dismissed before the callback, so the sheet is already closing whatever the listener
        // then does.
        dismiss();
        if (source != null && clickListener != null) {
            clickListener.tabClickComplete(source);
        }
    }
}

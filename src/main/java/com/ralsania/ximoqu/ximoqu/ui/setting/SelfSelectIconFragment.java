/*
 * Bottom sheet offering camera or album as a picture source; one onClick serves all four clickable
 * views and reports a source string only for the two choices.
 */
package com.ralsania.ximoqu.ximoqu.ui.setting;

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
 * Bottom sheet for where a picture comes from: camera ("paizhao") or album ("xiangce"); the
 * listener gets that name. Cancel or a tap outside just closes it.
 */
public class SelfSelectIconFragment extends DialogFragment implements View.OnClickListener {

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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Padding removed and size set to MATCH_PARENT so the layout fills the window edge to
        // edge, with rl_bg covering the area outside the sheet.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Anchored at the bottom, using the BottomDialogAnimation style for showing and hiding.
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View rootView = inflater.inflate(R.layout.self_select_icon_fragment, container, false);
        // rl_bg and tv_cancel share this handler but leave source null, so a tap on them only
        // closes the sheet.
        for (int id : new int[]{R.id.rl_bg, R.id.tv_paizhao, R.id.tv_xiangce, R.id.tv_cancel}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        String source = null;
        if (view.getId() == R.id.tv_paizhao) {
            source = "paizhao";
        } else if (view.getId() == R.id.tv_xiangce) {
            source = "xiangce";
        }
        // Dismisses before calling back; with no listener set, choosing a source just closes the
        // sheet.
        dismiss();
        if (source != null && clickListener != null) {
            clickListener.tabClickComplete(source);
        }
    }
}

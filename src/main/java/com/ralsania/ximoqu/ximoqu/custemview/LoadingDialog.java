package com.ralsania.ximoqu.ximoqu.custemview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The "loading" dialog of the older part: a spinner over a message; not cancellable by touch outside. */
public class LoadingDialog {

    /** The dialog, not shown yet; null when there is no context. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        if (context == null) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

/*
 * Shows a centered notice built around a student count, with a close icon and a look button.
 * setUnfinishedCount writes the message and gives the count its own color and size. Both buttons
 * dismiss the dialog and then report to an optional listener; onLook is the only callback that
 * must be implemented.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;

import lib.common.display.DisplayUtils;

public class TeaXiaoKeDialog {

    /**
     * onLook has to be implemented. onClose has a default body that passes the listener and the
     * dialog to a separate helper class.
     */
    public interface XiaoKeActionListener{

        /**
         * 关闭
         */
        default void onClose(BaseDialog dialog) { app.ui.dialog.teacher.TeaXiaoKeDialogListeners.onCreate(this, dialog); }

        /**
         * 查看
         */
        void onLook(BaseDialog dialog);
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final AppCompatTextView contentView;
        private XiaoKeActionListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_xiao_ke_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            AppCompatImageView closeView = findViewById(R.id.m_iv_close);
            contentView = findViewById(R.id.m_tv_content);
            RTextView lookView = findViewById(R.id.m_tv_look);

            setOnClickListener(closeView, lookView);
        }

        public Builder setOnActionListener(XiaoKeActionListener listener){
            this.listener = listener;
            return this;
        }

        /**
         * The count follows a fixed five-character prefix of four characters and a space, so both
         * spans start at index 5 and cover exactly the count's characters. For count 12 they cover
         * indices 5 to 7. If the prefix text changes, these offsets must change with it.
         */
        public Builder setUnfinishedCount(String count){
            String contentStr = "今日还有 " + count + " 位学员未消课" + "\n" + "请及时处理";
            SpannableString spannableString = new SpannableString(contentStr);

            ForegroundColorSpan mColorSpan = new ForegroundColorSpan(getColor(R.color.student_theme_normal_color));
            spannableString.setSpan(mColorSpan, 5, 5 + count.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Applies the 18sp size to the same range as the color.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(18f));
            spannableString.setSpan(sizeSpan,
                    5,
                    5 + count.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            contentView.setText(spannableString);
            return this;
        }


        /**
         * Both branches dismiss first, so the listener always gets a dialog that is already
         * closed. Without a listener, either button just closes the dialog.
         */
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.m_iv_close){
                dismiss();
                if (listener != null){
                    listener.onClose(getDialog());
                }
            }
            else if (viewId == R.id.m_tv_look){
                dismiss();
                if (listener != null){
                    listener.onLook(getDialog());
                }
            }
        }
    }

}

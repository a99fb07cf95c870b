/*
 * Shows a centered popup with voice-recording feedback, inflated from a layout and switched
 * between three states. showSlideUpToCancel shows the recording layout, showReleaseToCancel shows
 * the cancel icon and showTooShort shows the too-short icon; each hides the other two and sets a
 * matching hint. setVoiceLevel changes the level icon only while the recording layout is visible,
 * which after these calls means the slide-up state.
 */
package com.ralsania.ximoqu.ximoqu.ui.popup.teacher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BasePopupWindow;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;

public class TeaRecordPopup {

    public static final class Builder
            extends BasePopupWindow.Builder<Builder> {

        private final LinearLayout layout;
        private final AppCompatImageView voiceIcon;
        private final AppCompatImageView cancelIcon;
        private final AppCompatImageView shortIcon;
        private final AppCompatTextView hintText;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.tea_record_popup);
            setAnimStyle(AnimStyles.ANIM_DEFAULT);
            // This Builder does not override setGravity, so the default animation set above stays
            // in place.
            setGravity(Gravity.CENTER);

            // These lookups have to follow setContentView, because the views come from the
            // inflated tea_record_popup layout.
            layout = findViewById(R.id.m_layout_recording);
            voiceIcon = findViewById(R.id.m_iv_voice);
            cancelIcon = findViewById(R.id.m_iv_cancel);
            shortIcon = findViewById(R.id.m_iv_short);
            hintText = findViewById(R.id.m_tv_hint);
        }

        /**
         * This method and the other state methods do nothing unless isShowing() returns true.
         */
        public void showReleaseToCancel() {
            if (isShowing()) {
                layout.setVisibility(View.GONE);
                cancelIcon.setVisibility(View.VISIBLE);
                shortIcon.setVisibility(View.GONE);
                hintText.setText("松开手指，取消发送");
            }
        }

        public void showSlideUpToCancel() {
            if (isShowing()) {
                layout.setVisibility(View.VISIBLE);
                cancelIcon.setVisibility(View.GONE);
                shortIcon.setVisibility(View.GONE);
                hintText.setText("手指上滑，取消发送");
            }
        }

        public void showTooShort() {
            if (isShowing()) {
                layout.setVisibility(View.GONE);
                cancelIcon.setVisibility(View.GONE);
                shortIcon.setVisibility(View.VISIBLE);
                hintText.setText("点评时间太短了");
            }
        }

        public void setVoiceLevel(int voiceLevel) {
            // Map the level onto the record_voice_1..7 drawables, capped at 7
            int level = (7 * voiceLevel / 30) < 7 ? 7 * voiceLevel / 30 : 7;
            if (isShowing()) {
                if (layout.getVisibility() == View.VISIBLE) {
                    if (level == 0) {
                        // Level 0 hides the icon but keeps its space, because INVISIBLE, unlike
                        // GONE, does not change the layout.
                        voiceIcon.setVisibility(View.INVISIBLE);
                    } else {
                        voiceIcon.setVisibility(View.VISIBLE);
                        // The drawable is found by name at runtime, so record_voice_1 to
                        // record_voice_7 must exist under exactly these names.
                        int resId = getContext().getResources().getIdentifier("record_voice_" + level, "drawable",
                                getContext().getPackageName());
                        voiceIcon.setBackgroundResource(resId);
                    }
                }
            }
        }
    }
}

/*
 * Shows a two-sided card dialog: the front holds a cover image with a "look" button and a QR-code
 * button, and the back holds the detail text. The constructor finds the views and colours the two
 * buttons from the stored preferences "type" and "type_code". setPreview fills the cover bitmap
 * and the details. The look button flips the card to the back, and the back close icon flips it to
 * the front. Each flip pairs playFlip with toggleFaces, which swaps the visible side half-way
 * through the rotation. The QR button decodes a code from the displayed cover bitmap and opens the
 * result in BrowserActivity.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.education;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.BrowserActivity;

import app.data.dashboard.StudentListResult;
import app.image.PreferenceUtils;

import cn.bertsir.zbar.utils.QRUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import core.ui.base.action.AnimStyles;
import com.ruffian.library.widget.rounded.RoundDrawable;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import support.util.view.EditTextUtils;
import support.util.text.StringUtils;

/**
 *    desc   : 教务老师预览开展活动
 */
public class EduPreviewDoingDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        /**
         * Length in milliseconds of each half of the flip. It is also the delay toggleFaces waits,
         * so the faces swap when the card is edge-on.
         */
        private final int flipDuration = 500;

        private final LinearLayout frontLayout,backLayout;

        private final RImageView coverImage;
        private final AppCompatImageView frontCloseIcon,backCloseIcon;

        private final AppCompatTextView detailsText;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.edu_preview_doing_dialog);
            setAnimStyle(AnimStyles.DIALOG);
            setGravity(Gravity.CENTER);
            frontLayout = (LinearLayout)findViewById(R.id.m_layout_front);
            coverImage = (RImageView)findViewById(R.id.m_iv_cover);
            // Kept as locals because they are needed only for colouring and click registration;
            // onClick tells views apart by id.
            RTextView lookButton = findViewById(R.id.m_tv_look);
            RTextView qrCodeButton = findViewById(R.id.m_tv_qr_code);
            frontCloseIcon = (AppCompatImageView)findViewById(R.id.m_iv_close_front);
            backLayout = (LinearLayout)findViewById(R.id.m_layout_behind);
            detailsText = (AppCompatTextView)findViewById(R.id.m_tv_details);
            backCloseIcon = (AppCompatImageView)findViewById(R.id.m_iv_close_behind);

            // With defaults of type 1 and type_code 46, type 2 with code 46 gets the rector
            // colours and white text, type 2 with any other code gets the teacher dark colours and
            // black text, and every other type gets the student colours.
            int type = PreferenceUtils.getInt2("type",1);
            if (type == 2){
                int typeCode = PreferenceUtils.getInt2("type_code", 46);
                if (typeCode == 46){
                    lookButton.getHelper().setBorderColorNormal(getColor(R.color.rector_theme_normal_color));
                    lookButton.getHelper().setTextColorNormal(getColor(R.color.rector_theme_normal_color));
                    qrCodeButton.getHelper().setBackgroundColorNormal(getColor(R.color.rector_theme_normal_color));
                    qrCodeButton.getHelper().setTextColorNormal(getColor(R.color.white));
                }else {
                    lookButton.getHelper().setBorderColorNormal(getColor(R.color.teacher_theme_dark_normal));
                    lookButton.getHelper().setTextColorNormal(getColor(R.color.teacher_theme_dark_normal));
                    qrCodeButton.getHelper().setBackgroundColorNormal(getColor(R.color.teacher_theme_dark_normal));
                    qrCodeButton.getHelper().setTextColorNormal(getColor(R.color.black));
                }
            }else {
                lookButton.getHelper().setBorderColorNormal(getColor(R.color.student_theme_normal_color));
                lookButton.getHelper().setTextColorNormal(getColor(R.color.student_theme_normal_color));
                qrCodeButton.getHelper().setBackgroundColorNormal(getColor(R.color.student_theme_normal_color));
                qrCodeButton.getHelper().setTextColorNormal(getColor(R.color.white));
            }
            setOnClickListener(lookButton,qrCodeButton,frontCloseIcon,backCloseIcon);
        }


        /**
         * Any direction other than 1 or -1 is treated as 1. The four animators run as two phases
         * of length time each. For time 500 and direction 1, rotationY goes from 0 to 90 during
         * 0–500 ms and then from -90 to 0 during 500–1000 ms, while scaleY dips from 1 to 0.94 and
         * returns over the same two phases. The set is started here and returned to the caller.
         */
        public AnimatorSet playFlip(View view, int time, int direction) {
            if (direction != 1 && direction != -1) {
                direction = 1;
            }
            final float scale = view.getResources().getDisplayMetrics().density;
            // The camera distance is scaled by screen density to limit perspective distortion
            // during the rotation; at density 2 it becomes 32000.
            view.setCameraDistance(16000 * scale);

            ObjectAnimator first = new ObjectAnimator();
            first.setDuration(time).setPropertyName("rotationY");
            first.setFloatValues(0f, 90f * direction);

            ObjectAnimator second = new ObjectAnimator();
            second.setDuration(time).setPropertyName("rotationY");
            second.setFloatValues(-90f * direction, 0f);
            // The second rotation starts from the opposite edge-on angle only after the first
            // finishes, so the card appears to turn through a full half-turn.
            second.setStartDelay(time);

            ObjectAnimator third = new ObjectAnimator();
            third.setDuration(time).setPropertyName("scaleY");
            third.setFloatValues(1, 0.94f);

            ObjectAnimator fourth = new ObjectAnimator();
            fourth.setDuration(time).setPropertyName("scaleY");
            fourth.setFloatValues(0.94f, 1);
            fourth.setStartDelay(time);

            AnimatorSet set = new AnimatorSet();
            set.setTarget(view);
            first.setTarget(view);
            second.setTarget(view);
            third.setTarget(view);
            fourth.setTarget(view);
            set.playTogether(first, second, third, fourth);
            set.start();
            return set;
        }


        /**
         * 设置预览内容
         */
        public Builder setPreview(StudentListResult preview) {

            // The image is loaded as a bitmap into a custom target and placed directly on
            // coverImage when ready; onLoadCleared does nothing.
            ImageLoader.with(getContext())
                    .asBitmap()
                    .load(preview.getData().getImg())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                      @Nullable Transition<? super Bitmap> transition) {
                            coverImage.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
            // The look button later reads this text to decide whether there is anything to flip
            // to.
            detailsText.setText(preview.getData().getContent());
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.m_tv_look) {
                // With no details, a toast is shown and the card is not flipped.
                if (StringUtils.isEmpty(EditTextUtils.getText(detailsText))) {
                    showToast("该活动暂无介绍");
                    return;
                }
                playFlip(getContentView(), flipDuration, 1);
                toggleFaces();
            }else if (id == R.id.m_tv_qr_code) {
                // The cover's drawable is cast to RoundDrawable to read back the bitmap shown in
                // RImageView, which is then passed to the QR decoder.
                Bitmap coverBitmap = ((RoundDrawable)coverImage.getDrawable()).getBitmap();
                String result = QRUtils.getInstance().decode(coverBitmap);
                // An empty decode result shows a toast and keeps the dialog open; otherwise the
                // text is opened in the browser screen and the dialog closes.
                if (StringUtils.isEmpty(result)) {
                    showToast("未能识别二维码");
                    return;
                }
                BrowserActivity.start(getContext(), result);
                dismiss();
            }else if (id == R.id.m_iv_close_front) {
                dismiss();
            }else if (id == R.id.m_iv_close_behind) {
                // Direction -1 rotates the card the opposite way, back to the front.
                playFlip(getContentView(), flipDuration, -1);
                toggleFaces();
            }
        }

        /**
         * The swap is posted after flipDuration, which matches the end of playFlip's first phase.
         * backLayout.isShown picks which side to show, so every call swaps front and back. For
         * example, at 500 ms into a forward flip the front is hidden and the back is shown, and
         * the second phase then turns the back into view.
         */
        private void toggleFaces() {
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (backLayout.isShown()) {
                        backLayout.setVisibility(View.GONE);
                        frontLayout.setVisibility(View.VISIBLE);
                    } else {
                        backLayout.setVisibility(View.VISIBLE);
                        frontLayout.setVisibility(View.GONE);
                    }
                }
            }, flipDuration);
        }
    }
}

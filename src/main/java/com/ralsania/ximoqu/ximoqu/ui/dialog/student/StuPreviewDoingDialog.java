/*
 * Shows a two-sided card for an activity: the front holds a cover image with buttons to read the
 * details or scan a QR code in the image, and the back holds the description text. bind starts an
 * asynchronous cover load and sets the description at once. A flip pairs flipView, which turns the
 * whole content view away and back around the Y axis, with toggleFace, which swaps which face is
 * visible halfway through. The QR button decodes the cover bitmap and, on success, opens the
 * decoded text in the browser screen and closes the dialog.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.student;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.Activity2;
import com.ralsania.ximoqu.ximoqu.ui.activity.BrowserActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import core.ui.base.action.AnimStyles;
import com.ruffian.library.widget.rounded.RoundDrawable;

import support.util.view.EditTextUtils;
import support.util.text.StringUtils;

public class StuPreviewDoingDialog {
    public static final class Builder extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback{
        /**
         * Delay for the face swap in milliseconds; it matches the 500 ms half-duration passed to
         * flipView, so the swap lands when the view is edge-on at 90 degrees, e.g. 500 ms turning
         * away, swap at 500 ms, 500 ms turning back.
         */
        private final int delay = 500;
        private final LinearLayout frontLayout;
        private final RImageView coverImage;
        private final AppCompatImageView closeFrontButton;
        private final LinearLayout behindLayout;
        private final AppCompatTextView detailsView;
        private final AppCompatImageView closeBehindButton;
        public Builder(Context context) {
            super(context);

            setContentView(R.layout.stu_preview_doing_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            frontLayout = findViewById(R.id.m_layout_front);
            coverImage = findViewById(R.id.m_iv_cover);
            RTextView lookButton = findViewById(R.id.m_tv_look);
            RTextView qrCodeButton = findViewById(R.id.m_tv_qr_code);
            closeFrontButton = findViewById(R.id.m_iv_close_front);
            behindLayout = findViewById(R.id.m_layout_behind);
            detailsView = findViewById(R.id.m_tv_details);
            closeBehindButton = findViewById(R.id.m_iv_close_behind);

            setOnClickListener(lookButton, qrCodeButton, closeFrontButton, closeBehindButton);

        }

        // Swaps the visible face once the first half of the flip has finished
        private void toggleFace() {
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The decision is taken when the runnable runs, not when it is posted, so two
                    // taps inside 500 ms queue two swaps and leave the original face showing.
                    if (behindLayout.isShown()) {
                        behindLayout.setVisibility(View.GONE);
                        frontLayout.setVisibility(View.VISIBLE);
                    } else {
                        behindLayout.setVisibility(View.VISIBLE);
                        frontLayout.setVisibility(View.GONE);
                    }
                }
            }, delay);
        }

        // Rotates the view out by 90 degrees and back in around the Y axis, shrinking it slightly meanwhile
        public AnimatorSet flipView(View v, int duration, int flipType) {
            // Any value other than -1 or 1 is forced to 1, so 0 or 2 turn the same way as 1.
            if (flipType != -1 && flipType != 1) flipType = 1;
            // Camera distance grows with screen density, e.g. density 3 gives 48000; a larger
            // distance flattens the perspective distortion while the view is turned.
            float scale = v.getResources().getDisplayMetrics().density * 16000;
            v.setCameraDistance(scale);

            // Front and back are the same view, so the turn-away and turn-back animators run on
            // one view, one after the other.
            View mFrontView = v;
            View mBackView = v;
            ObjectAnimator mScaleYOut = new ObjectAnimator();
            mScaleYOut.setDuration(duration).setPropertyName("rotationY");
            // With flipType 1 the view turns 0 to 90 and then comes back from -90 to 0; with -1 it
            // turns 0 to -90 and back from 90 to 0, so it always reappears from the side opposite
            // to the one it left by.
            int currFlip = 90 * flipType;
            mScaleYOut.setFloatValues(0, currFlip);

            ObjectAnimator mScaleYIn = new ObjectAnimator();
            mScaleYIn.setDuration(duration).setPropertyName("rotationY");
            currFlip = -90 * flipType;
            mScaleYIn.setFloatValues(currFlip, 0);
            // playTogether starts all four animators at once, so this start delay is what makes
            // the turn-back half begin after the turn-away half ends, for a total of twice
            // duration.
            mScaleYIn.setStartDelay(duration);

            ObjectAnimator mScaleYOut2 = new ObjectAnimator();
            mScaleYOut2.setDuration(duration).setPropertyName("scaleY");
            mScaleYOut2.setFloatValues(1f, .94f);

            // The height shrinks to 94 percent during the first half and grows back in the second,
            // alongside the rotation.
            ObjectAnimator mScaleYIn2 = new ObjectAnimator();
            mScaleYIn2.setDuration(duration).setPropertyName("scaleY");
            mScaleYIn2.setFloatValues(.94f, 1f);
            mScaleYIn2.setStartDelay(duration);

            AnimatorSet mSetFlipOut = new AnimatorSet();

            mSetFlipOut.setTarget(mFrontView);

            mScaleYOut.setTarget(mFrontView);
            mScaleYIn.setTarget(mBackView);
            mScaleYOut2.setTarget(mFrontView);
            mScaleYIn2.setTarget(mBackView);
            mSetFlipOut.playTogether(mScaleYOut, mScaleYIn, mScaleYOut2, mScaleYIn2);
            mSetFlipOut.start();
            // The set is already started when returned; onClick ignores the return value.
            return mSetFlipOut;
        }

        public Builder bind(Activity2 activity){
            // Only onResourceReady writes to the cover view, so the placeholder and error
            // drawables are handed to this target's other callbacks and not shown by it; the cover
            // changes only when a bitmap arrives.
            ImageLoader.with(getContext())
                    .asBitmap()
                    .load(activity.getImg())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            coverImage.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // Set straight away, independent of the image load; the look button checks this text
            // to decide whether to flip.
            detailsView.setText(activity.getContent());
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.m_tv_look) {
                // With no description there is nothing to show on the back, so a toast appears and
                // the card does not flip.
                if (StringUtils.isEmpty(EditTextUtils.getText(detailsView))) {
                    toast("该活动暂无介绍");
                } else {
                    flipView(getContentView(), 500, 1);
                    toggleFace();
                }
            } else if (id == R.id.m_tv_qr_code) {
                // Decodes from the bitmap currently shown as the cover, so it only finds a code
                // once the load in bind has delivered it.
                cn.bertsir.zbar.utils.QRUtils creator = cn.bertsir.zbar.utils.QRUtils.getInstance();
                // Precondition: the cover drawable must be a RoundDrawable at this point, or the cast
                // throws.
                RoundDrawable drawable = (RoundDrawable) coverImage.getDrawable();
                String s = creator.decode(drawable.getBitmap());
                // An empty result leaves the dialog open with a toast; a non-empty one is opened
                // in the browser screen and the dialog is closed.
                if (StringUtils.isEmpty(s)) {
                    toast("未能识别二维码");
                } else {
                    BrowserActivity.start(getContext(), s);
                    dismiss();
                }
            } else if (id == R.id.m_iv_close_front) {
                // Closing from the front face dismisses the whole dialog.
                dismiss();
            } else if (id == R.id.m_iv_close_behind) {
                // Closing from the back does not call dismiss(). It flips back the other way (-1) to
                // return to the front face.
                flipView(getContentView(), 500, -1);
                toggleFace();
            }
        }

    }
}

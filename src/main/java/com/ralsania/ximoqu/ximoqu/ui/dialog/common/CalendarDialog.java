/*
 * Shows a two-sided calendar card in a centered dialog. The front shows an image loaded from a
 * URL, with download and share actions, and the back shows a title and HTML content. Callers fill
 * it through setImageUrl, setHtmlContent and setTitleAndSubtitle, and the download and share
 * handlers later read the stored URL. Tapping details or close runs a Y-axis flip on the whole
 * content view, and flipCard swaps which layout is visible halfway through. Downloads go through
 * EasyHttp and report back through DownloadCallback.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.base.BaseDialog;
import com.hjq.umeng.UmengShare;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.ShareImageDialog;
import com.ralsania.ximoqu.ximoqu.widget.BrowserView;

import com.ralsania.ximoqu.ximoqu.action.ImageAdapterCallback;
import app.annotation.CheckNet;
import app.aop.Permissions;
import app.config.AudioConfig;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.manager.AppHelper;
import app.image.PreferenceUtils;
import core.ui.base.action.AnimStyles;
import com.hjq.base.action.HandlerAction;
import com.hjq.http.model.HttpMethod;
import com.hjq.umeng.Platform;

import org.toolkit.log.impl.Logger2;
import support.util.text.StringUtils;

import java.io.File;

public class CalendarDialog implements HandlerAction {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements ImageAdapterCallback {

        private final LinearLayout frontLayout;
        private final RelativeLayout backLayout;

        private final TextView titleView, subTitleView;
        private final ImageView calendarImage;
        private final BrowserView browserView;
        /**
         * Length in milliseconds of each half of the flip. It is also the delay flipCard waits
         * before swapping faces, so the swap happens when the card has turned 90 degrees and is
         * edge-on.
         */
        private final int animationDuration = 500;

        /**
         * Set only by setImageUrl and null until then. While it is null, downloadFile returns
         * without doing anything and the share dialog receives null.
         */
        private String imageUrl;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.calendar_dialog);
            setAnimStyle(AnimStyles.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            frontLayout = findViewById(R.id.m_layout_front);
            AppCompatImageView cancelView = findViewById(R.id.m_iv_cancel);
            AppCompatImageView downloadView = findViewById(R.id.m_iv_download);
            calendarImage = findViewById(R.id.m_iv_calendar);

            RTextView details = findViewById(R.id.m_tv_details);
            RTextView share = findViewById(R.id.m_tv_share);
            // A stored "type" of 2 selects the dark teacher-theme background with black text. Any
            // other value, including the default 1 when nothing is stored, selects the student
            // theme with white text.
            if (PreferenceUtils.getInt("type", 1) == 2) {
                details.getHelper().setBackgroundColorNormal(getColor(R.color.teacher_theme_dark_normal));
                details.getHelper().setTextColorNormal(getColor(R.color.black));
            } else {
                details.getHelper().setBackgroundColorNormal(getColor(R.color.student_theme_normal_color));
                details.getHelper().setTextColorNormal(getColor(R.color.white));
            }

            backLayout = findViewById(R.id.m_layout_behind);
            ImageView closeView = findViewById(R.id.m_iv_close);
            titleView = findViewById(R.id.m_tv_title);
            subTitleView = findViewById(R.id.m_tv_sub_title);
            browserView = findViewById(R.id.m_browser_view);

            // The single onClick handles all five views by dispatching on view id.
            setOnClickListener(cancelView, closeView, downloadView, details, share);

            // The dialog opens on the front face, and flipCard toggles from this state by checking
            // whether the back is shown.
            frontLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
        }

        @Permissions("android.permission.MANAGE_EXTERNAL_STORAGE")
        @CheckNet
        private void downloadFile() {
            // A null or empty URL leaves nothing to download.
            if (StringUtils.isEmpty(imageUrl)) {
                return;
            }
            // The saved file keeps the URL's extension. A last path segment of "may.png" gives
            // ".png" and a name of the current millis plus ".png". Because lastIndexOf is used,
            // "a.b.jpg" yields ".jpg", and a segment with no dot, or no segment at all, yields no
            // extension. The timestamp gives each download a new name unless two start in the same
            // millisecond.
            String segment = Uri.parse(imageUrl).getLastPathSegment();
            int dot = segment == null ? -1 : segment.lastIndexOf('.');
            String path = dot < 0 ? "" : segment.substring(dot);
            String fileName = System.currentTimeMillis() + path;
            // GET download into AudioConfig.SAVE_DIR, bound to this dialog. DownloadCallback
            // toasts either the saved path or a failure message.
            com.hjq.http.EasyHttp.download(getDialog())
                    .method(HttpMethod.GET)
                    .file(new File(AudioConfig.SAVE_DIR, fileName))
                    .url(imageUrl)
                    .listener(new DownloadCallback(this))
                    .start();
        }

        /** The body of downloadFile that the AspectJ around-closure runs. */
        public static void setupCalendar(Builder target, org.aspectj.lang.JoinPoint joinPoint) {
            target.downloadFile();
        }

        // 翻转动画转到一半时切换正反面
        private void flipCard() {
            // Posted on the content view so the swap runs on the UI thread after
            // animationDuration, the moment the outgoing rotation reaches 90 degrees.
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Whichever face is showing is hidden and the other is shown, so repeated
                    // flips alternate faces.
                    if (backLayout.isShown()) {
                        backLayout.setVisibility(View.GONE);
                        frontLayout.setVisibility(View.VISIBLE);
                    } else {
                        backLayout.setVisibility(View.VISIBLE);
                        frontLayout.setVisibility(View.GONE);
                    }
                }
            }, animationDuration);
        }

        /**
         * Plays a two-stage flip on card and returns the running set. The first stage rotates from
         * 0 to 90*direction degrees while scaleY shrinks from 1 to 0.94. The second stage starts
         * after duration, rotating from -90*direction back to 0 while scaleY grows back to 1. With
         * duration 500 the whole flip takes 1000 ms. Direction 1 turns one way and -1 the other,
         * and any other value is treated as 1.
         */
        public AnimatorSet playFlipAnimation(View card, int duration, int direction) {
            if (direction != 1 && direction != -1) {
                direction = 1;
            }
            // A large camera distance, scaled by screen density, limits the perspective distortion
            // rotationY would otherwise show near 90 degrees.
            card.setCameraDistance(16000 * card.getResources().getDisplayMetrics().density);
            ObjectAnimator out1 = new ObjectAnimator();
            out1.setDuration(duration).setPropertyName("rotationY");
            out1.setFloatValues(0, direction * 90);

            ObjectAnimator in1 = new ObjectAnimator();
            in1.setDuration(duration).setPropertyName("rotationY");
            in1.setFloatValues(direction * -90, 0);
            // The delay makes this start just as out1 ends, even though all four animators are
            // played together.
            in1.setStartDelay(duration);

            ObjectAnimator out2 = new ObjectAnimator();
            out2.setDuration(duration).setPropertyName("scaleY");
            out2.setFloatValues(1, 0.94f);

            ObjectAnimator in2 = new ObjectAnimator();
            in2.setDuration(duration).setPropertyName("scaleY");
            in2.setFloatValues(0.94f, 1);
            in2.setStartDelay(duration);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setTarget(card);
            out1.setTarget(card);
            in1.setTarget(card);
            out2.setTarget(card);
            in2.setTarget(card);
            animatorSet.playTogether(out1, in1, out2, in2);
            animatorSet.start();
            return animatorSet;
        }

        @Override
        public void onClick(View v) {
            // Details flips forward to the back face, and close flips back using the opposite
            // direction. Both rotate the whole content view and let flipCard swap faces midway.
            int id = v.getId();
            if (id == R.id.m_iv_cancel) {
                dismiss();
            } else if (id == R.id.m_iv_download) {
                downloadFile();
            } else if (id == R.id.m_tv_details) {
                playFlipAnimation(getContentView(), animationDuration, 1);
                flipCard();
            } else if (id == R.id.m_iv_close) {
                playFlipAnimation(getContentView(), animationDuration, -1);
                flipCard();
            } else if (id == R.id.m_tv_share) {
                // Shares the current imageUrl. On error it logs, and only when WeChat is not
                // installed does it show a non-cancelable prompt on the top activity asking the
                // user to install it. Cancel and success each show a short toast.
                new ShareImageDialog.Builder(getContext())
                        .setImage(imageUrl)
                        .setShareListener(new UmengShare.OnShareListener() {
                            @Override
                            public void onError(Platform platform, Throwable t) {
                                Logger2.log("Throwable = " + t.toString());
                                if (!com.hjq.umeng.UmengClient.isAppInstalled(getContext(), Platform.WECHAT)) {
                                    new MessageDialog.Builder(AppHelper.getInstance().getTopActivity())
                                            .setTitle("提示")
                                            .setMessage("检测到您未安装微信，请先进行安装")
                                            .setConfirm("好的")
                                            .setCancel("")
                                            .setCancelable(false)
                                            .show();
                                }
                            }

                            @Override
                            public void onCancel(Platform platform) {
                                toast("分享取消");
                            }

                            @Override
                            public void onSucceed(Platform platform) {
                                toast("分享成功");
                            }
                        })
                        .show();
            }
        }

        /**
         * Each of the three toast overloads forwards unchanged to the ImageAdapterCallback
         * default.
         */
        @Override
        public void toast(int position) {
            ImageAdapterCallback.super.toast(position);
        }

        @Override
        public void toast(CharSequence activity) {
            ImageAdapterCallback.super.toast(activity);
        }

        @Override
        public void toast(Object context) {
            ImageAdapterCallback.super.toast(context);
        }

        /**
         * Stores the URL for download and share, then loads it into the front image, showing
         * error_rectangle both while loading and on failure.
         */
        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            ImageLoader.with(getContext())
                    .load(this.imageUrl)
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(calendarImage);
            return this;
        }

        public Builder setHtmlContent(String html) {
            // Passes null for both the base URL and the history URL, and renders the string as
            // UTF-8 text/html.
            browserView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            return this;
        }

        /**
         * The same text goes to both the title and subtitle views.
         */
        public Builder setTitleAndSubtitle(String title) {
            this.titleView.setText(title);
            this.subTitleView.setText(title);
            return this;
        }
    }

}

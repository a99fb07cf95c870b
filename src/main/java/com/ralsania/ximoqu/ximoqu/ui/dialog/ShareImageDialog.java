/*
 * Builds a bottom-anchored share dialog: the caller sets the image URL and a share listener
 * through the Builder, then shows it. A tap on any of the three buttons first dismisses the
 * dialog. The two share buttons pick a Platform and pass the activity, URL and listener to
 * UmengClient.share, while the cancel button stops there.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengClient;
import com.hjq.umeng.UmengShare;
import com.ralsania.ximoqu.ximoqu.R;

import core.ui.base.action.AnimStyles;

/**
 * Shares an image (by URL) to WeChat friends or moments through UmengClient. Choosing a target
 * dismisses the dialog; the share listener hears how the share ended.
 */
public final class ShareImageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView wechatView;
        private final TextView circleView;
        private final TextView cancelView;

        private String imageUrl;
        private UmengShare.OnShareListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.share_image_dialog);
            setAnimStyle(AnimStyles.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            wechatView = findViewById(R.id.tv_share_wechat);
            circleView = findViewById(R.id.tv_share_circle);
            cancelView = findViewById(R.id.tv_share_cancel);
            setOnClickListener(wechatView, circleView, cancelView);
        }

        public Builder setImage(String url) {
            imageUrl = url;
            return this;
        }

        public Builder setShareListener(UmengShare.OnShareListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Dismissing comes before the cancel check, so every button closes the dialog,
            // whatever happens after.
            dismiss();
            if (view == cancelView) {
                return;
            }
            // Only these three views get this listener, so once cancel has returned, any view
            // other than the WeChat one is the moments button.
            Platform platform = view == wechatView ? Platform.WECHAT : Platform.CIRCLE;
            Activity activity = getActivity();
            // With no activity behind the dialog the share is not tried; the listener, if set,
            // gets onError with the chosen platform instead.
            if (activity == null) {
                if (listener != null) {
                    listener.onError(platform, new IllegalStateException("sharing needs an activity"));
                }
                return;
            }
            UmengClient.share(activity, platform, imageUrl, listener);
        }
    }
}

/*
 * Builds a centered update dialog, configured through Builder setters before it is shown.
 * setForceUpdate ties three things together: the close button is hidden, the dialog cannot be
 * cancelled, and it stays up after the download link is opened. Tapping update runs secondStep,
 * which checks the network and only then calls firstStep to hand the URL to the system. Every
 * failure along the way ends in a toast with the dialog still shown.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.base.BaseDialog;
import com.ralsania.ximoqu.ximoqu.R;

import org.aspectj.lang.JoinPoint;

import core.ui.base.action.AnimStyles;

/**
 * Tells of a new app version: its name, what changed, and an update button that hands the
 * download URL to the system (a browser or a download app). A forced update has no close button
 * and cannot be cancelled.
 */
public final class UpdateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView nameView;
        private final TextView contentView;
        private final TextView updateView;
        private final TextView closeView;

        private String downloadUrl;
        private boolean forceUpdate;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.update_dialog);
            setAnimStyle(AnimStyles.ANIM_BOTTOM);
            setGravity(Gravity.CENTER);
            nameView = findViewById(R.id.tv_update_name);
            contentView = findViewById(R.id.tv_update_content);
            updateView = findViewById(R.id.tv_update_update);
            closeView = findViewById(R.id.tv_update_close);
            setOnClickListener(updateView, closeView);
        }

        public Builder setVersionName(CharSequence name) {
            // The name is formatted into the update_version string resource, so the title is that
            // template with the name filled in.
            nameView.setText(getContext().getString(R.string.update_version, name));
            return this;
        }

        public Builder setUpdateLog(CharSequence text) {
            contentView.setText(text);
            // A null or empty log hides the text view instead of leaving a blank area.
            contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setContent(CharSequence text) {
            return setUpdateLog(text);
        }

        public Builder setForceUpdate(boolean force) {
            // Calling this again with false brings back the close button and makes the dialog
            // cancelable again.
            forceUpdate = force;
            closeView.setVisibility(force ? View.GONE : View.VISIBLE);
            setCancelable(!force);
            return this;
        }

        public Builder setForce(boolean force) {
            return setForceUpdate(force);
        }

        public Builder setDownloadUrl(String url) {
            downloadUrl = url;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == closeView) {
                dismiss();
            } else if (view == updateView) {
                // The update tap enters through the network check; the join point is passed as
                // null and is only forwarded on to firstStep.
                secondStep(this, null);
            }
        }

        /** The download itself: the URL goes to the system; a forced update keeps the dialog up. */
        public static void firstStep(Builder builder, JoinPoint joinPoint) {
            Context context = builder.getContext();
            // Checked before any Intent is built: a null or empty URL only shows a toast and
            // leaves the dialog open.
            if (TextUtils.isEmpty(builder.downloadUrl)) {
                Toast.makeText(context, R.string.update_no_url, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.downloadUrl));
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only when the dialog has no activity.
            if (builder.getActivity() == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, R.string.update_no_app, Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a non-forced dialog closes once the link is handed off; a forced one stays up
            // so it can be tapped again.
            if (!builder.forceUpdate) {
                builder.dismiss();
            }
        }

        /** The download behind a network check: without a network only a hint shows. */
        public static void secondStep(Builder builder, JoinPoint joinPoint) {
            ConnectivityManager manager = (ConnectivityManager) builder.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated the same as having no active network.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                Toast.makeText(builder.getContext(), R.string.update_no_network, Toast.LENGTH_SHORT).show();
                return;
            }
            firstStep(builder, joinPoint);
        }
    }
}

/*
 * Plays one video full-screen using settings carried in a Parcelable Builder. A caller configures
 * a Builder and calls its start method, which puts the Builder into the intent under "video".
 * initData reads it back into the builder field, passes title, source and gesture setting to the
 * player view, and starts playback if autoPlay is set. The activity then serves as the player's
 * callback: restoreProgress seeks to the saved position, start, pause and error events go to
 * VideoPlayUtils, and onPlayEnd either loops or closes according to the builder. Callbacks that
 * read the builder field depend on initData having set it first.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.widget.PlayerView;

import app.shared.core.main.action.PlayerCallback;
import app.school.client.core.base.BaseActivity;
import app.shared.core.main.helper.VideoPlayUtils;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * 播放视频
 */

public final class VideoPlayActivity extends BaseActivity
        implements PlayerCallback {

    /**
     * 视频播放控件
     */
    private PlayerView playerView;
    private Builder builder;

    @NonNull
    @Override
    public ImmersionBar createBarConfig() {
        // Hides the status and navigation bars so the video fills the screen.
        return super.createBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_play_activity;
    }

    @Override
    public void initView() {
        playerView = findViewById(R.id.pv_video_play_view);
        // Registering the activity as the listener routes the player's events to the
        // PlayerCallback methods below.
        playerView.setLifecycleOwner(this);
        playerView.setOnPlayListener(this);
    }

    @Override
    public void initData() {
        builder = getParcelable("video");
        // A launch without the "video" extra fails here, rather than later with a null builder
        // inside the callbacks.
        if (builder == null) {
            throw new IllegalArgumentException("are you ok?");
        }
        playerView.setVideoTitle(builder.getFileName());
        playerView.setVideoSource(builder.getFilePath());
        playerView.setGestureEnabled(builder.isGestureEnabled());
        if (builder.isAutoPlay()) {
            playerView.play();
        }
    }

    @Override
    public void onBackClick(PlayerView view) {
        onBackPressed();
    }

    @Override
    public boolean isLocked() {
        // Always reports the player as unlocked.
        return false;
    }

    @Override
    public void restoreProgress(PlayerView view) {
        // Only a positive saved progress is applied, so the default of 0 or any negative value
        // leaves the player at its own starting position.
        int progress = this.builder.getProgress();
        if (progress > 0) {
            playerView.setProgress(progress);
        }
    }

    @Override
    public void onPlayStart(PlayerView view) {
        VideoPlayUtils.trackStart(this, view);
    }

    @Override
    public void onPlayPause(PlayerView view) {
        VideoPlayUtils.trackPause(this, view);
    }

    @Override
    public void onPlayError(PlayerView view) {
        VideoPlayUtils.trackError(this, view);
    }

    @Override
    public void onPlayEnd(PlayerView view) {
        // Replay is checked first and returns early, so when both flags are set the video loops
        // and the activity never finishes. With the defaults, replay false and finish true, the
        // page closes after one play-through. Replay resets progress to 0 before playing again.
        if (builder.isReplayOnEnd()) {
            playerView.setProgress(0);
            playerView.play();
            return;
        }

        if (builder.isFinishOnComplete()) {
            finish();
        }
    }

    /**
     * 视频播放逻辑配置类
     */
    public static final class Builder implements Parcelable {

        /**
         * Android looks up this public static field named CREATOR to rebuild a Builder from a
         * parcel, as happens when the activity reads the "video" extra.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
        /**
         * 文件资源国际标识符
         */
        private String filePath;
        /**
         * 文件名
         */
        private String fileName;
        /**
         * 视频播放进度
         */
        private int progress;
        /**
         * 是否开启手势操作
         */
        private boolean gestureEnabled = true;
        /**
         * 播放完毕后是否重新开始播放
         */
        private boolean replayOnEnd = false;
        /**
         * 进入时是否自动播放
         */
        private boolean autoPlay = true;
        /**
         * 播放完毕后是否关闭界面
         */
        private boolean finishOnComplete = true;

        public Builder() {
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them: two strings, one
         * int, then four flag bytes, where any nonzero byte means true.
         */
        public Builder(Parcel in) {
            this.filePath = in.readString();
            this.fileName = in.readString();
            this.progress = in.readInt();
            this.gestureEnabled = in.readByte() != 0;
            this.replayOnEnd = in.readByte() != 0;
            this.autoPlay = in.readByte() != 0;
            this.finishOnComplete = in.readByte() != 0;
        }

        /**
         * 设置文件
         *
         * @param file 不支持网络文件
         * @return Builder
         */
        public Builder setFile(File file) {
            // The file supplies the name only as a fallback. After
            // setFileName("Intro").setFile(new File("/sdcard/a.mp4")), the path is "/sdcard/a.mp4"
            // and the name stays "Intro". Without the earlier setFileName call, the name becomes
            // "a.mp4".
            this.filePath = file.getPath();

            if (this.fileName == null) {
                this.fileName = file.getName();
            }
            return this;
        }

        /**
         * 设置文件路径
         *
         * @param filePath 文件路径
         * @return Builder
         */
        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * 设置文件名
         *
         * @param fileName 文件名
         * @return Builder
         */
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * 获取文件路径
         *
         * @return String
         */
        private String getFilePath() {
            return filePath;
        }

        /**
         * 获取文件名
         *
         * @return String
         */
        private String getFileName() {
            return fileName;
        }

        /**
         * 设置播放进度
         *
         * @param progress progress
         * @return Builder
         */
        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * 获取播放进度
         *
         * @return int
         */
        private int getProgress() {
            return progress;
        }

        /**
         * 设置是否开启手势操作
         *
         * @param enabled 控制是否开启
         * @return Builder
         */
        public Builder setGestureEnabled(boolean enabled) {
            gestureEnabled = enabled;
            return this;
        }

        /**
         * 是否开启手势操作
         *
         * @return 是否开启
         */
        private boolean isGestureEnabled() {
            return gestureEnabled;
        }

        /**
         * 设置播放完毕之后是否重新开始播放
         *
         * @param replayOnEnd 是否重新播放，默认为false
         * @return Builder
         */
        public Builder setReplayOnEnd(boolean replayOnEnd) {
            this.replayOnEnd = replayOnEnd;
            return this;
        }

        /**
         * 播放完毕之后是否重新开始播放
         *
         * @return 是否重新播放
         */
        private boolean isReplayOnEnd() {
            return replayOnEnd;
        }

        /**
         * 设置进入时是否自动播放
         *
         * @param autoPlay 是否自动播放默认为true
         * @return Builder
         */
        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        /**
         * 是否在播放完毕之后关闭界面
         *
         * @return 是否在播放完毕之后关闭界面
         */
        private boolean isFinishOnComplete() {
            return finishOnComplete;
        }

        /**
         * 设置是否在播放完毕之后关闭界面
         *
         * @param finishOnComplete 是否在播放完毕之后关闭界面
         * @return Builder
         */
        public Builder setFinishOnComplete(boolean finishOnComplete) {
            this.finishOnComplete = finishOnComplete;
            return this;
        }

        /**
         * 启动视频播放页面
         */
        public void start(Context context) {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("video", this);
            // A context that is not an Activity, such as an application context, has no task to
            // start into, so the new-task flag is needed for startActivity to succeed there.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings, an int and bytes, with no file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.filePath);
            dest.writeString(this.fileName);
            dest.writeInt(this.progress);
            // Each boolean is stored as byte 1 or 0, matching the != 0 test in the Parcel
            // constructor. Adding a field means changing both methods at the same position in the
            // sequence.
            dest.writeByte(this.gestureEnabled ? (byte) 1 : (byte) 0);
            dest.writeByte(this.replayOnEnd ? (byte) 1 : (byte) 0);
            dest.writeByte(this.autoPlay ? (byte) 1 : (byte) 0);
            dest.writeByte(this.finishOnComplete ? (byte) 1 : (byte) 0);
        }
    }
}

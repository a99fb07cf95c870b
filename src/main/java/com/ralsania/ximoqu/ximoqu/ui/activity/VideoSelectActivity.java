/*
 * Lets the user choose videos and hands them back to a caller. selectVideos starts this screen
 * with a clamped count and maps its result to a Callback call. The album button opens the system
 * picker and turns the picked content into VideoBean values on a worker thread. The camera button
 * hands off to CameraActivity, and handleCameraFile takes a recorded file. Choices end in
 * finishWith, whose result code the caller's lambda turns into onSelected or onCancel; VideoBean
 * carries each video across that boundary as a Parcelable.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.ralsania.ximoqu.ximoqu.R;

import org.aspectj.lang.JoinPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.helper.ThreadUtils;
import app.school.client.core.base.BaseActivity;
import app.ui.media.VideoCameraListener;

/**
 * Picks videos from the system's gallery (up to a number) or records one with the camera, and
 * hands them back with their path, length and size. Picked content is copied into the app's cache.
 */
public final class VideoSelectActivity extends BaseActivity {

    /**
     * Extra keys shared by the start intent and the result intent; the launch side and this screen
     * must use the same strings.
     */
    private static final String INTENT_KEY_AMOUNT = "amount";
    private static final String INTENT_KEY_VIDEOS = "videos";

    /**
     * Most videos the album picker may return; read once in initData, and 1 when the extra is
     * absent.
     */
    private int amount;

    /** The body that VideoSelectOpenAction runs for an advised start. */
    public static void selectVideos(BaseActivity activity, int maxSelect, Callback callback, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, VideoSelectActivity.class);
        // A count below 1 is raised to 1, so 0 or -3 still allows one video.
        intent.putExtra(INTENT_KEY_AMOUNT, Math.max(1, maxSelect));
        activity.startActivityForResult(intent, (resultCode, data) -> {
            // A back press gives no data, which counts the same as an empty list.
            ArrayList<VideoBean> videos = data == null ? null : data.getParcelableArrayListExtra(INTENT_KEY_VIDEOS);
            // onSelected only ever gets a non-empty list; any other outcome, including RESULT_OK
            // with no videos, becomes onCancel.
            if (resultCode == Activity.RESULT_OK && videos != null && !videos.isEmpty()) {
                callback.onSelected(videos);
            } else {
                callback.onCancel();
            }
        });
    }

    /** The body that VideoSelectAltOpenAction runs; the same start. */
    public static void selectVideosAlt(BaseActivity activity, int maxSelect, Callback callback, JoinPoint joinPoint) {
        // Same intent and same result handling as selectVideos.
        selectVideos(activity, maxSelect, callback, joinPoint);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_select_activity;
    }

    @Override
    protected void initView() {
        // Only these three views send clicks to onClick.
        setOnClickListener(R.id.tv_video_select_album, R.id.tv_video_select_camera, R.id.tv_video_select_cancel);
    }

    @Override
    protected void initData() {
        amount = getInt(INTENT_KEY_AMOUNT, 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_video_select_album) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multi-select is requested only when more than one video is allowed; copyPicked also
            // receives amount.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, amount > 1);
            try {
                startActivityForResult(intent, (resultCode, data) -> {
                    // A cancelled picker leaves this screen open, so the user can still try the
                    // camera or cancel.
                    if (resultCode == RESULT_OK && data != null) {
                        // Copying and probing large videos is slow: it runs off the main thread.
                        ThreadUtils.getExecutor().execute(() -> {
                            ArrayList<VideoBean> videos = new ArrayList<>();
                            // Each path copyPicked returns becomes one VideoBean, in the order
                            // given.
                            for (String path : ImageSelectActivity.copyPicked(this, data, amount, "video")) {
                                videos.add(VideoBean.of(new File(path)));
                            }
                            // The result is set and the activity finished from the main thread, so
                            // finishWith is posted back there; an empty list reports a cancel.
                            post(() -> finishWith(videos));
                        });
                    }
                });
            } catch (ActivityNotFoundException e) {
                // With no app able to handle ACTION_GET_CONTENT, the screen stays open and only a
                // toast appears.
                toast(R.string.media_select_no_app);
            }
        } else if (id == R.id.tv_video_select_camera) {
            CameraActivity.start(this, true, new VideoCameraListener(this));
        } else if (id == R.id.tv_video_select_cancel) {
            // Cancel reports RESULT_CANCELED, which the caller's lambda turns into onCancel.
            finishWith(null);
        }
    }

    /** A video recorded with the camera is the selection. */
    public void handleCameraFile(File file) {
        // A one-element list, so the caller sees the same shape as an album pick of one video.
        ArrayList<VideoBean> videos = new ArrayList<>();
        videos.add(VideoBean.of(file));
        finishWith(videos);
    }

    /**
     * Picks the result code from the list: null or empty gives RESULT_CANCELED, anything else
     * RESULT_OK with the list under the videos extra.
     */
    private void finishWith(ArrayList<VideoBean> videos) {
        if (videos != null && !videos.isEmpty()) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(INTENT_KEY_VIDEOS, videos));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Told of the chosen videos, or that nothing was chosen. */
    public interface Callback {

        void onSelected(List<VideoBean> data);

        /**
         * Empty by default, so callers that ignore cancels implement only onSelected.
         */
        default void onCancel() {
        }
    }

    /** A video file: its path, length in milliseconds and size in bytes. Equal when the paths are. */
    public static final class VideoBean implements Parcelable {

        /**
         * Absolute path of the file, and the only field equals and hashCode use.
         */
        private final String path;
        private final long duration;
        private final long size;

        public VideoBean(String path, long duration, long size) {
            this.path = path;
            this.duration = duration;
            this.size = size;
        }

        /** Reads the length from the file itself; 0 when it cannot be read. */
        public static VideoBean of(File file) {
            long duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The metadata value is a decimal string of milliseconds, e.g. "12500" gives
                // 12500; a missing value gives 0.
                duration = value == null ? 0 : Long.parseLong(value);
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                try {
                    // Released in finally so the retriever is freed on both the success and the
                    // failure path.
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing held
                }
            }
            // File.length() gives 0 for a file that does not exist, so a missing file yields a
            // bean with 0 length and 0 size.
            return new VideoBean(file.getAbsolutePath(), duration, file.length());
        }

        public String getPath() {
            return path;
        }

        public long getDuration() {
            return duration;
        }

        public long getSize() {
            return size;
        }

        @Override
        public boolean equals(Object o) {
            // Two beans with the same path are equal even if their duration or size differ.
            return o instanceof VideoBean && path.equals(((VideoBean) o).path);
        }

        @Override
        public int hashCode() {
            // Matches equals: both depend on path alone.
            return path.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reads in createFromParcel: path, duration, size.
            dest.writeString(path);
            dest.writeLong(duration);
            dest.writeLong(size);
        }

        public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so the reads happen in the order
                // writeToParcel wrote them.
                return new VideoBean(in.readString(), in.readLong(), in.readLong());
            }

            @Override
            public VideoBean[] newArray(int size) {
                return new VideoBean[size];
            }
        };
    }
}

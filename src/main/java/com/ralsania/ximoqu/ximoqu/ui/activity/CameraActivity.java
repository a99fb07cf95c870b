package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ralsania.ximoqu.ximoqu.R;

import org.aspectj.lang.JoinPoint;

import java.io.File;

import app.school.client.core.base.BaseActivity;

/**
 * Takes a photo (or records a video) with the system camera into a file of the app's cache, shared
 * with the camera app through the FileProvider "<package>.provider" (res/xml/camera_paths.xml).
 * No layout: it hands over to the camera at once and returns the file's path.
 */
public final class CameraActivity extends BaseActivity {

    private static final String INTENT_KEY_VIDEO = "video";
    private static final String INTENT_KEY_PATH = "path";

    private File file;

    /** Opens the camera; the callback hears the file taken, or a cancel. */
    public static void start(BaseActivity activity, boolean video, Callback callback) {
        startCamera(activity, video, callback, null);
    }

    /** The body that CameraOpenAction runs for an advised start. */
    public static void startCamera(BaseActivity activity, boolean video, Callback callback, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(INTENT_KEY_VIDEO, video);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            String path = data == null ? null : data.getStringExtra(INTENT_KEY_PATH);
            if (resultCode == Activity.RESULT_OK && path != null) {
                callback.onFileSelected(new File(path));
            } else {
                callback.onCancel();
            }
        });
    }

    /** The body that CameraAltOpenAction runs; the same start. */
    public static void startCameraAlt(BaseActivity activity, boolean video, Callback callback, JoinPoint joinPoint) {
        startCamera(activity, video, callback, joinPoint);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        boolean video = getBoolean(INTENT_KEY_VIDEO);
        File dir = new File(getCacheDir(), "camera");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            toast(R.string.camera_unavailable);
            finishWith(null);
            return;
        }
        file = new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, (resultCode, data) ->
                    finishWith(resultCode == RESULT_OK && file.length() > 0 ? file : null));
        } catch (ActivityNotFoundException e) {
            toast(R.string.camera_unavailable);
            finishWith(null);
        }
    }

    private void finishWith(File result) {
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_PATH, result.getAbsolutePath()));
        } else {
            if (file != null) {
                file.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Told of the file taken, or that nothing was taken. */
    public interface Callback {

        void onFileSelected(File file);

        default void onCancel() {
        }
    }
}

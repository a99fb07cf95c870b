/*
 * Both ways of choosing end in finishWith, which returns a list of paths with RESULT_OK, or
 * RESULT_CANCELED when the list is null or empty. The gallery branch hands the picker's result to
 * copyPicked, which collects the Uris, copies each one into the cache's picked folder and stops at
 * amount. The camera branch goes through CameraActivity, and handleCameraFile finishes with that
 * one file. On the caller's side, selectImages turns the returned extra back into a listener call.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.ralsania.ximoqu.ximoqu.R;

import org.aspectj.lang.JoinPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.school.client.core.base.BaseActivity;
import app.ui.media.ImageCameraListener;

/**
 * Picks images from the system's gallery (up to a number) or takes one with the camera, and hands
 * back their file paths. Picked content is copied into the app's cache, so every path names a
 * readable local file.
 */
public final class ImageSelectActivity extends BaseActivity {

    private static final String INTENT_KEY_AMOUNT = "amount";
    private static final String INTENT_KEY_PATHS = "paths";

    private int amount;

    public static void start(BaseActivity activity, OnImageSelectListener listener) {
        start(activity, 1, listener);
    }

    public static void start(BaseActivity activity, int maxSelect, OnImageSelectListener listener) {
        selectImages(activity, maxSelect, listener, null);
    }

    /**
     * startSingle and startSelect are one-image starts, the same as start(activity, listener).
     */
    public static void startSingle(BaseActivity activity, OnImageSelectListener listener) {
        start(activity, 1, listener);
    }

    public static void startSelect(BaseActivity activity, OnImageSelectListener listener) {
        start(activity, 1, listener);
    }

    public static void startSelectWithLimit(BaseActivity activity, int maxSelect, OnImageSelectListener listener) {
        start(activity, maxSelect, listener);
    }

    /** The body that ImageSelectOpenAction runs for an advised start. */
    public static void selectImages(BaseActivity activity, int maxSelect, OnImageSelectListener listener, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, ImageSelectActivity.class);
        // A maxSelect below 1 becomes 1, so the screen always allows at least one image.
        intent.putExtra(INTENT_KEY_AMOUNT, Math.max(1, maxSelect));
        activity.startActivityForResult(intent, (resultCode, data) -> {
            ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(INTENT_KEY_PATHS);
            // A missing result, a cancel or an empty list all end in onCancel.
            if (resultCode == Activity.RESULT_OK && paths != null && !paths.isEmpty()) {
                listener.onSelected(paths);
            } else {
                listener.onCancel();
            }
        });
    }

    /** The body that ImageSelectAltOpenAction runs; the same start. */
    public static void selectImagesAlt(BaseActivity activity, int maxSelect, OnImageSelectListener listener, JoinPoint joinPoint) {
        selectImages(activity, maxSelect, listener, joinPoint);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.tv_image_select_album, R.id.tv_image_select_camera, R.id.tv_image_select_cancel);
    }

    @Override
    protected void initData() {
        amount = getInt(INTENT_KEY_AMOUNT, 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_image_select_album) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is asked for only when more than one image is allowed; copyPicked
            // still enforces the limit, since a picker may return more.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, amount > 1);
            try {
                startActivityForResult(intent, (resultCode, data) -> {
                    // A cancelled or empty pick does nothing here, so the screen stays open for
                    // another choice.
                    if (resultCode == RESULT_OK && data != null) {
                        finishWith(copyPicked(this, data, amount, "image"));
                    }
                });
            } catch (ActivityNotFoundException e) {
                // With no app to pick from, the screen stays open after the message.
                toast(R.string.media_select_no_app);
            }
        } else if (id == R.id.tv_image_select_camera) {
            CameraActivity.start(this, false, new ImageCameraListener(this));
        } else if (id == R.id.tv_image_select_cancel) {
            finishWith(null);
        }
    }

    /** A photo taken with the camera is the selection. */
    public void handleCameraFile(File file) {
        // The camera's file is wrapped as a one-item list so it returns the same way as a gallery
        // pick.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        finishWith(paths);
    }

    private void finishWith(ArrayList<String> paths) {
        // An empty list also counts as a cancel, for example when every picked item failed to
        // copy.
        if (paths != null && !paths.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_PATHS, paths));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The picked content (at most max items), copied into the cache; their paths. */
    static ArrayList<String> copyPicked(Activity activity, Intent data, int max, String prefix) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // ClipData carries the items of a multiple pick; a single pick may come only through
        // getData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(activity.getCacheDir(), "picked");
        dir.mkdirs();
        for (Uri uri : uris) {
            // Only successful paths count toward max: with max 2 and three Uris where the first
            // fails to copy, the second and third are returned.
            if (paths.size() >= max) {
                break;
            }
            // file: Uris are used as they are, without a copy.
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                paths.add(uri.getPath());
                continue;
            }
            // A MIME type that is unknown or has no mapping gives no extension, so the copy is
            // named without one.
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            // paths.size() keeps names apart within one call even in the same millisecond; for
            // image/jpeg content this gives image_<millis>_0.jpg, then image_<millis>_1.jpg.
            File file = new File(dir, prefix + "_" + System.currentTimeMillis() + "_" + paths.size()
                    + (extension == null ? "" : "." + extension));
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                // A provider that opens no stream leaves the item out; no file has been written
                // yet.
                if (in == null) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException | SecurityException e) {
                file.delete();
            }
        }
        return paths;
    }

    /** Told of the chosen image paths, or that nothing was chosen. */
    public interface OnImageSelectListener {

        /**
         * data is never empty here, because selectImages calls onCancel instead.
         */
        void onSelected(List<String> data);

        default void onCancel() {
        }
    }

    /* The same listener under the other names the screens use. */

    public interface ImageSelectListener extends OnImageSelectListener {
    }

    /**
     * These aliases add no methods, so an implementation of any of them is accepted wherever an
     * OnImageSelectListener is.
     */
    public interface OnPhotoSelectListener extends OnImageSelectListener {
    }

    public interface Callback extends OnImageSelectListener {
    }
}

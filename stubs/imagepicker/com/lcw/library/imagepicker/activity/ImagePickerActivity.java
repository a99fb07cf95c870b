// Stand-in for ImagePicker (com.lcw.library.imagepicker), which no registry serves; written from the app's calls.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picker screen: hands the choice to the system content picker, copies what was picked into
 * the app's cache folder and returns the files' paths as EXTRA_SELECT_IMAGES; cancelling returns
 * RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {

    public static final String EXTRA_TYPE = "imagepicker.type";
    public static final String EXTRA_TITLE = "imagepicker.title";
    public static final String EXTRA_MAX = "imagepicker.max";
    private static final int PICK = 1;

    private int max = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra(EXTRA_MAX, 1);
        if (savedInstanceState == null) {
            // This stub hands the choice to the system content picker, unlike the library, whose
            // activity lists the device's media in its own grid.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            String type = getIntent().getStringExtra(EXTRA_TYPE);
            pick.setType(type == null ? "*/*" : type);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra(EXTRA_TITLE)), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                    addPath(paths, clip.getItemAt(i).getUri());
                }
            } else {
                addPath(paths, data.getData());
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths));
        }
        finish();
    }

    private void addPath(ArrayList<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Picked content is copied into the cache folder and the copies' paths are returned,
        // whereas the library returns the paths of the media files themselves.
        File out = new File(dir, System.nanoTime() + "." + (ext == null ? "bin" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            paths.add(out.getPath());
        } catch (Exception ignored) {
            // an unreadable item is left out
        }
    }
}

/*
 * Camera callback that hands each captured file to its ImageSelectActivity through
 * handleCameraFile; a cancel goes to CameraCallbacks.onCancel, whose body is empty, so the
 * selection screen hears nothing.
 */
package app.ui.media;

import com.ralsania.ximoqu.ximoqu.ui.activity.CameraActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;

import java.io.File;

public final class ImageCameraListener implements CameraActivity.Callback {
    public final com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity activity;

    public ImageCameraListener(ImageSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileSelected(File file) {
        this.activity.handleCameraFile(file);
    }

    @Override
    public void onCancel() {
        CameraCallbacks.onCancel(this);
    }
}

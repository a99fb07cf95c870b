/*
 * Receives EasyHttp download events for CalendarDialog.Builder and reports the outcome through the
 * builder's toast: the saved path on completion, or a failure message on error.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.common;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

public class DownloadCallback implements OnDownloadListener {

    private final CalendarDialog.Builder builder;

    public DownloadCallback(CalendarDialog.Builder builder) {
        this.builder = builder;
    }

    @Override public void onEnd(File file) {}

    @Override public void onComplete(File file) {
        builder.toast("图片保存至：" + file.getPath());
    }

    @Override public void onProgress(File file, int position) {}

    @Override public void onByte(File file, long currentSize, long totalSize) {
        OnDownloadListener.super.onByte(file, currentSize, totalSize);
    }

    @Override public void onStart(File file) {}

    @Override
    public void onError(File file, Exception e) {
        builder.toast("下载失败");
        // Removes the partly written file after a failed download.
        file.delete();
    }
}

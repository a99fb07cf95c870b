package com.ralsania.ximoqu.ximoqu.ui.dialog.common;

import d.m.d.m.c_2;

import java.io.File;

/**
 * Reports the outcome of a CalendarDialog image download as a toast. Progress and the other events
 * are ignored.
 */
public class DownloadCallback implements c_2 {

    private final CalendarDialog.Builder builder;

    public DownloadCallback(CalendarDialog.Builder builder) {
        this.builder = builder;
    }

    @Override public void e(File file) {}

    @Override public void a(File file) {
        builder.toast("图片保存至：" + file.getPath());
    }

    @Override public void b(File file, int position) {}

    @Override public void c(File file, long currentSize, long totalSize) {
        c_2.super.c(file, currentSize, totalSize);
    }

    @Override public void f(File file) {}

    @Override
    public void d(File file, Exception e) {
        // The file is deleted after a failure, so no partial image is left in the save directory.
        builder.toast("下载失败");
        file.delete();
    }
}

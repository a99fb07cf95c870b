package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
public final class DownloadRequest {

    private final LifecycleOwner mOwner;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    /** Where the download is written; missing folders are made. */
    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Downloads off the main thread; on the main thread the listener gets onStart, onProgress and
     * onByte, onComplete or onError, then onEnd, unless the owner is destroyed by then.
     */
    public void start() {
        // EasyHttp's own download can be given an expected MD5 that the finished file is checked
        // against; this stub has no such check and writes whatever the server sends.
        final Call call;
        try {
            call = EasyConfig.getInstance().getClient()
                    .newCall(new Request.Builder().url(mUrl).method(mMethod.name(), null).build());
        } catch (Exception e) {
            finish(e);
            return;
        }
        if (!MainThread.isAlive(mOwner)) {
            return;
        }
        MainThread.deliver(mOwner, () -> mListener.onStart(mFile));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finish(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    save(response);
                } catch (Exception e) {
                    finish(e);
                    return;
                } finally {
                    response.close();
                }
                finish(null);
            }
        });
    }

    private void save(Response response) throws IOException, ResponseException {
        if (!response.isSuccessful()) {
            throw new ResponseException("HTTP " + response.code() + " " + response.message(), response);
        }
        ResponseBody body = response.body();
        final long total = body.contentLength();
        File parent = mFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent || total <= 0) {
                    lastPercent = percent;
                    final long downloaded = done;
                    MainThread.deliver(mOwner, () -> {
                        mListener.onByte(mFile, downloaded, total);
                        mListener.onProgress(mFile, percent);
                    });
                }
            }
        }
    }

    /** error null means success. */
    private void finish(Exception error) {
        MainThread.deliver(mOwner, () -> {
            if (error == null) {
                mListener.onComplete(mFile);
            } else {
                mListener.onError(mFile, error);
            }
            mListener.onEnd(mFile);
        });
    }
}

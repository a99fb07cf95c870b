/*
 * Wraps a request body, counting bytes as it is written and passing sent bytes, total and percent
 * to the listener through MainThread.deliver on each percent change.
 */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.OnUpdateListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
final class ProgressBody extends RequestBody {

    private final RequestBody mBody;
    private final LifecycleOwner mOwner;
    private final OnUpdateListener<?> mListener;

    ProgressBody(RequestBody body, LifecycleOwner owner, OnUpdateListener<?> listener) {
        mBody = body;
        mOwner = owner;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long mSent;
            private int mPercent = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mSent += byteCount;
                int percent = total > 0 ? (int) (mSent * 100 / total) : 0;
                if (percent != mPercent || total <= 0) {
                    mPercent = percent;
                    final long sent = mSent;
                    MainThread.deliver(mOwner, () -> {
                        mListener.onByte(sent, total);
                        mListener.onProgress(percent);
                    });
                }
            }
        });
        mBody.writeTo(counting);
        counting.flush();
    }
}

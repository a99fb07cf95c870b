package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Stand-in for the EasyHttp library (com.hjq.http), which no registry serves: only what the app calls. */
final class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    /** Runs the callbacks on the main thread unless the owner has been destroyed by then. */
    static void deliver(LifecycleOwner owner, Runnable callbacks) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run(owner, callbacks);
        } else {
            HANDLER.post(() -> run(owner, callbacks));
        }
    }

    static boolean isAlive(LifecycleOwner owner) {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private static void run(LifecycleOwner owner, Runnable callbacks) {
        if (isAlive(owner)) {
            callbacks.run();
        }
    }
}

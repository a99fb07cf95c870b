// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves; written from the app's calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

/** Picks photos for an activity and reports them to its TakeResultListener. */
public interface TakePhoto {

    /** Opens the system picker for up to limit images. */
    void onPickMultiple(int limit);

    /** To be called from the host's onActivityResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** To be called from the host's onCreate: takes back the state saved below. */
    void onCreate(Bundle savedInstanceState);

    /** To be called from the host's onSaveInstanceState. */
    void onSaveInstanceState(Bundle outState);

    /** The host's callbacks. */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}

/*
 * Base activity for screens that take or pick photos through the TakePhoto library. getTakePhoto
 * lazily creates a single TakePhotoImpl that uses this activity as both its host and its result
 * listener. Each lifecycle override hands the event to that instance before calling the
 * superclass. Subclasses override takeSuccess to use the result; on failure the message is shown
 * as a toast.
 */
package com.ralsania.ximoqu.ximoqu.custemview;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.ralsania.ximoqu.ximoqu.BaseActivity;

/**
 * The older part's base for screens that pick photos: a BaseActivity with a TakePhoto whose
 * results come back to takeSuccess / takeFail / takeCancel.
 */
public class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getTakePhoto creates the instance here if it does not exist yet, so it is ready before
        // super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of the requests TakePhoto started are handed to it first, and it reports back
        // through the three callbacks below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing here; subclasses override it to use the photos.
     */
    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}

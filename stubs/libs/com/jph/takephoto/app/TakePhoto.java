// Stand-in for the TakePhoto library (com.jph.takephoto 4.0.x): the picker interface behind getTakePhoto().
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /**
     * Restores the pick in progress after the host was recreated; called from the host's onCreate.
     */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Must be called from the host's onActivityResult; it delivers the picked image to the listener.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}

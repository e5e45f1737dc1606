package com.belranix.studyhometeacher.utils;

import android.net.Uri;

import com.belranix.studyhometeacher.StudyApplication;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * Starts a TakePhoto pick from the camera or the gallery. Camera pictures and crops are written
 * to a new file in the app's cache folder; crops are square, 800 x 800.
 */
public class TakePhoneUtils {
    private static TakePhoneUtils instance;

    private TakePhoneUtils() {
    }

    public static TakePhoneUtils getInstance() {
        if (instance == null) {
            instance = new TakePhoneUtils();
        }
        return instance;
    }

    public void onPickFromCapture(TakePhoto takePhoto) {
        takePhoto.onPickFromCapture(outputUri());
    }

    public void onPickFromGallery(TakePhoto takePhoto) {
        takePhoto.onPickFromGallery();
    }

    public void onPickFromCaptureWithCrop(TakePhoto takePhoto) {
        takePhoto.onPickFromCaptureWithCrop(outputUri(), cropOptions());
    }

    public void onPickFromGalleryWithCrop(TakePhoto takePhoto) {
        takePhoto.onPickFromGalleryWithCrop(outputUri(), cropOptions());
    }

    private Uri outputUri() {
        File dir = new File(StudyApplication.getInstance().getCacheDir(), "takephoto");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    private CropOptions cropOptions() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(800).setOutputY(800).create();
    }
}

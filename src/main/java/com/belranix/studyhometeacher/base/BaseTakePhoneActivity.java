package com.belranix.studyhometeacher.base;

import android.content.Intent;
import android.os.Bundle;

import com.belranix.studyhometeacher.tools.ToastUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * NewBaseActivity for screens that take a photo with the camera or pick one from the gallery:
 * getTakePhoto starts the pick, and the image comes back through takeSuccess, takeFail or
 * takeCancel. These screens build their list adapter in initView and fill it in initDate, so
 * initView runs first here.
 */
public abstract class BaseTakePhoneActivity extends NewBaseActivity implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initContent() {
        initView();
        initDate();
        prepareData();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void takeCancel() {
    }
}

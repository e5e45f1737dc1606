package com.belranix.studyhometeacher.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import de.greenrobot.event.EventBus;

/**
 * Fragment that takes a photo with the camera or picks one from the gallery. onCreateView takes
 * the view from initView(inflater, container), binds the ButterKnife fields and runs initView and
 * initData; getTakePhoto starts a pick whose image comes back through takeSuccess, takeFail or
 * takeCancel. A fragment with onEvent handlers is registered on EventBus while its view exists.
 */
public abstract class BaseTakePhotosFargment extends BaseFargment implements TakePhoto.TakeResultListener {

    protected Activity activity;
    private TakePhoto takePhoto;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container);
        ButterKnife.bind(this, view);
        initView();
        initData();
        if (NewBaseActivity.hasEventHandler(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void takeCancel() {
    }
}

package com.belranix.studyhometeacher.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

/**
 * Base of the newer fragments. onCreateView takes the view from initView(inflater, container),
 * binds the ButterKnife fields, then runs initData (arguments), initView and prepareData. A
 * fragment with onEvent handlers is registered on EventBus while its view exists.
 */
public abstract class NewBaseFragment extends Fragment {

    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container);
        ButterKnife.bind(this, view);
        initData();
        initView();
        prepareData();
        if (NewBaseActivity.hasEventHandler(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected void initData() {
    }

    protected void prepareData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }
}

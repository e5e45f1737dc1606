package com.belranix.studyhometeacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Response;
import com.belranix.studyhometeacher.tools.ToastUtils;

/**
 * Base of the list fragments: the shared Volley error listener and isCreate, which tells whether
 * the fragment's view exists, so a page that becomes visible reloads only once it can show data.
 */
public class BaseFargment extends Fragment {

    protected boolean isCreate;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreate = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreate = false;
    }

    protected Response.ErrorListener createReqErrorListener() {
        return error -> ToastUtils.showToast("网络请求失败，请检查网络");
    }
}

package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.android.volley.Response;
import com.belranix.studyhometeacher.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens: the shared Volley error listener, runtime permissions and the photo
 * picker.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Set by a screen while its request is on the way, so it does not send the next one;
     * the error listener clears it.
     */
    protected boolean flag;

    /**
     * Clears the request flag and tells the user the request failed.
     */
    protected Response.ErrorListener createReqErrorListener() {
        return error -> {
            flag = false;
            ToastUtils.showToast(this, "网络请求失败，请检查网络");
        };
    }

    /**
     * Calls permissionSuccess(requestCode) at once when every permission is already granted,
     * otherwise asks for the missing ones and calls it once they are granted.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(this, "请允许所需的权限");
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    /**
     * Called with the request code once the permissions asked for are granted.
     */
    public void permissionSuccess(int requestCode) {
    }

    /**
     * Lets the user pick up to maxCount photos. The screen's onActivityResult receives requestCode
     * with the picked file paths in the "SELECTED_PHOTOS" string list.
     */
    public void selectPhoto(int maxCount, int requestCode) {
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra(SelectPhotoActivity.EXTRA_MAX_COUNT, maxCount);
        startActivityForResult(intent, requestCode);
    }
}

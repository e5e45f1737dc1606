/*
 * Builds a post from text and picked pictures. Picking first needs permission, which leads through
 * permissionSuccess to selectPhoto. The result comes back with request code 22 and adds
 * thumbnails. Publishing uploads the paths through UploadUtils, takes each file id from the
 * returned addresses and hands the ids to DynamicUtil. Both failure callbacks turn the publish
 * button back on.
 */
package com.belranix.studyhometeacher.activity.dynamic;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.BaseActivity;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.event.RefreshUzonEvent;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.request.util.UploadUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态: text and up to 9 pictures. The pictures are uploaded first, then the text is posted
 * with their ids.
 */
public class AddDynamicActivity extends BaseActivity implements UploadUtils.UploadCallBack {

    /**
     * The limit is checked before picking, when asking the picker, and again when results arrive.
     */
    private static final int MAX_PHOTOS = 9;

    private EditText et_content;
    private LinearLayout ll_photos;
    private TextView bar_more;
    /**
     * Paths of the picked pictures, in the order they are shown and uploaded.
     */
    private ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dynamic);
        ((TextView) findViewById(R.id.bar_title)).setText("发布动态");
        et_content = (EditText) findViewById(R.id.et_content);
        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        bar_more = (TextView) findViewById(R.id.bar_more);
        findViewById(R.id.go_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_add_photo).setOnClickListener(v -> {
            // Once the list is full, the permission request and the picker are skipped.
            if (paths.size() >= MAX_PHOTOS) {
                ToastUtils.showToast(this, "最多只能选择9张图片");
                return;
            }
            // Request code 1 leads to permissionSuccess, which opens the picker.
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        });
        bar_more.setOnClickListener(v -> publish());
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 1) {
            // The picker is asked only for the free slots. With 4 pictures already chosen, it
            // allows 5.
            selectPhoto(MAX_PHOTOS - paths.size(), 22);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 22 matches the code passed to selectPhoto. A cancelled pick brings no data and
        // changes nothing.
        if (requestCode == 22 && data != null) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (selectedPhotos == null) {
                return;
            }
            // 70 dp is converted to pixels. At density 3.0 that gives 210 px thumbnails with a 21
            // px right margin.
            int size = (int) (70 * getResources().getDisplayMetrics().density);
            for (String path : selectedPhotos) {
                // This guards the cap again, in case more paths come back than were requested.
                if (paths.size() >= MAX_PHOTOS) {
                    break;
                }
                paths.add(path);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = size / 10;
                ll_photos.addView(imageView, params);
                Glide.with(this).load(new File(path)).into(imageView);
            }
        }
    }

    private void publish() {
        String content = et_content.getText().toString().trim();
        // A post may be text only or pictures only, but not empty.
        if (TextUtils.isEmpty(content) && paths.isEmpty()) {
            ToastUtils.showToast(this, "请输入动态内容");
            return;
        }
        // Kept off until the post has finished, so one tap sends one moment.
        bar_more.setEnabled(false);
        if (paths.isEmpty()) {
            addDynamic(new ArrayList<>());
        } else {
            // Files are uploaded in the order of paths. This activity receives uploadSucess or
            // uploadFailure.
            UploadUtils.getInstance().uploadFiles(this, paths, this);
        }
    }

    @Override
    public void uploadSucess(List<String> list) {
        // Each address is "/file/<id>"; the post takes the ids.
        List<String> imageIds = new ArrayList<>();
        for (String url : list) {
            // Keeps the text after the last '/'. For example, "/file/abc123" becomes "abc123", and
            // an address with no '/' is kept whole.
            imageIds.add(url.substring(url.lastIndexOf('/') + 1));
        }
        addDynamic(imageIds);
    }

    @Override
    public void uploadFailure(String error) {
        bar_more.setEnabled(true);
        ToastUtils.showToast(this, error);
    }

    private void addDynamic(List<String> imageIds) {
        // The text is read again here, when the post is sent, rather than taken from publish.
        DynamicUtil.getInstance().AddDynamcinfo(et_content.getText().toString().trim(), imageIds, new IRequestCallBack() {
            @Override
            public void onStartLoading() {
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast(AddDynamicActivity.this, "发布成功");
                // Both the personal feed and the home screen are told to reload before this screen
                // closes.
                EventBus.getDefault().post(new RefreshUzonEvent());
                EventBus.getDefault().post(new RefreshHomeEvent());
                finish();
            }

            @Override
            public void onError(String msg) {
                bar_more.setEnabled(true);
                ToastUtils.showToast(AddDynamicActivity.this, msg);
            }
        });
    }
}

/*
 * Shows one picture full screen and lets the user replace or delete it, reporting the outcome to
 * the caller as an activity result. The picture comes from a local path or, if there is none, from
 * the server by image id. Replacing runs a permission request, the photo picker, optional
 * watermarking, a multipart upload and then a reload. Result 101 means delete, and 102 returns the
 * uploaded image id and local file path, which netUpload stores in fields for the bar_more click
 * to read.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.request.DialogLoadingView;
import com.belranix.studyhometeacher.tools.FileUtils;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.utils.BitmapMediaUtils;
import com.belranix.studyhometeacher.utils.GlideUtils;
import com.belranix.studyhometeacher.utils.ScreenShotUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class PictureZoomActivity extends BaseActivity {


    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.image_look)
    ImageView imageLook;
    @Bind(R.id.change_another)
    Button changeAnother;
    @Bind(R.id.delete_btn)
    Button deleteBtn;
    @Bind(R.id.bar_more)
    TextView barMore;
    @Bind(R.id.activity_picture_zoom)
    LinearLayout activityPictureZoom;
    @Bind(R.id.bottom_change)
    LinearLayout bottomChange;
    @Bind(R.id.progress)
    ProgressBar progress;
    /**
     * Set only by a successful upload in netUpload; the local of the same name in initView does
     * not touch it, so bar_more returns null here until an upload succeeds.
     */
    private String imageId;
    private GlideUtils glidUtil;
    private String pathFile;
    /**
     * Replaced in initView by the "requestId" extra (default 16); values 1 and 2 select
     * watermarking in upLoadFile, while the permission request itself passes the literal code 1.
     */
    private int REQUEST_CODE_PERMISSION = 1;
    /**
     * Created lazily by upLoadFile and reused, shown while an upload runs, and dismissed in
     * onDestroy.
     */
    private DialogLoadingView dialogLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_zoom);
        ButterKnife.bind(this);
        glidUtil = new GlideUtils(this);
        initView();
    }

    protected void initView() {
        goBack.setOnClickListener(view -> {
            finish();
        });
        // The spinner stays visible until one of the Glide listeners below hides it; when imageId
        // is null neither load starts, so it keeps showing.
        progress.setVisibility(View.VISIBLE);
        barTitle.setText("照片");
        barMore.setText("确定更改");
        final String path = getIntent().getStringExtra("path");
        String imageId = getIntent().getStringExtra("imageId");
        // A true "flag" hides the change/delete bar for a view-only screen; without the extra it
        // defaults to false and the bar shows.
        boolean isshowChange = getIntent().getBooleanExtra("flag", false);
        Log.d("flag==", String.valueOf(isshowChange));
        if (isshowChange) {
            bottomChange.setVisibility(View.GONE);
        } else {
            bottomChange.setVisibility(View.VISIBLE);
        }
        Log.d("tag1====", Config.imageUrl + imageId + " \nbody==" + path);

        // A local path wins when both extras are present, and the server URL is used only when
        // path is null; the local branch still needs imageId to be non-null.
        if (imageId != null && path != null) {
            Glide.with(this).load(path).crossFade(700).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageLook);
        }

        if (path == null && imageId != null) {
            Glide.with(this).load(Config.url + "/file/" + imageId + "?w=1000").crossFade(700).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageLook);
        }
        REQUEST_CODE_PERMISSION = getIntent().getIntExtra("requestId", 16);
    }

    @OnClick({R.id.change_another, R.id.delete_btn, R.id.bar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_another:
                // Asks for storage and camera access under code 1; a grant arrives in
                // permissionSuccess, which opens the picker.
                requestPermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
                break;
            case R.id.delete_btn:
                setResult(101);
                finish();
                break;
            case R.id.bar_more:
                // Returns the server id and local path of the new picture; both are null if no
                // upload has succeeded yet.
                Intent intent = new Intent();
                intent.putExtra("imageOkId", imageId);
                intent.putExtra("imageFile", pathFile);
                setResult(102, intent);
                finish();
                break;
        }
    }
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 1:
                // The 20 matches the case onActivityResult routes to upLoadFile, linking the
                // picker's result back to the upload.
                selectPhoto(1, 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 20 is passed on; upLoadFile does nothing when the Intent is null or
        // holds no photos.
        switch (requestCode) {
            case 20:
                upLoadFile(data, 20);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogLoadingView != null) {
            dialogLoadingView.dismiss();
        }
    }

    private void upLoadFile(Intent data, int type) {
        if (dialogLoadingView == null) {
            dialogLoadingView = new DialogLoadingView(this, R.style.SplashTheme);
        }
        ArrayList<String> photos = null;
        if (data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        // Only the first selected photo is used; a null or empty list ends the method without
        // uploading.
        if (photos != null && !photos.isEmpty()) {
            try {
                // The ExifInterface constructor throws IOException for an unreadable file; the
                // catch below then skips the upload entirely.
                ExifInterface exifInterface = new ExifInterface(photos.get(0));
                String string = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                // request codes 1 and 2 get the watermark before uploading
                if (REQUEST_CODE_PERMISSION == 1 ||
                        REQUEST_CODE_PERMISSION == 2) {
                    // The upload starts only when Glide delivers the decoded bitmap, after this
                    // method has returned; the ceticover drawable is centred on it and saved to a
                    // new file that becomes both pathFile and the upload source.
                    Glide.with(this).load(photos.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap waterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ceticover);
                            Bitmap waterMaskCenter = BitmapMediaUtils.createWaterMaskCenter(resource, waterBitmap);
                            File file = ScreenShotUtils.saveImageIdcard(PictureZoomActivity.this, waterMaskCenter);
                            pathFile = file.getAbsolutePath();
                            netUpload(type, file.getAbsolutePath());
                        }
                    });

                } else {
                    // Other codes, including the default 16, upload the picked file unchanged.
                    pathFile = photos.get(0);
                    netUpload(type, pathFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    private void netUpload(int type, String absolutePath) {
        // With no connection nothing happens: no dialog, no request, no message.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (dialogLoadingView != null) {
                dialogLoadingView.show();
            }
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("token", StudyApplication.getToken());
            MultipartRequest request = new MultipartRequest(
                    Config.fileUpload,
                    createReqErrorListener(),
                    o -> {
                        if (dialogLoadingView != null) {
                            dialogLoadingView.hide();
                        }
                        // On success barMore becomes visible and the first entry of the response's
                        // data list becomes imageId; if the response reports failure, only the
                        // dialog is hidden.
                        TeacherImage teacherImage = JsonUtil.fromJsonToObj((String) o, TeacherImage.class);
                        if (teacherImage.isIsSuccess()) {
                            barMore.setVisibility(View.VISIBLE);
                            imageId = teacherImage.getData().get(0);
                            switch (type) {
                                case 20:
                                    glidUtil.loadImage(absolutePath, imageLook, 0);
                                    break;
                            }
                        }
                    },

                    "",
                    FileUtils.scal(absolutePath),
                    new HashMap<>());
            // A 7.5 s timeout, zero retries and a backoff multiplier of 1, so a slow response goes
            // to the error listener instead of being sent again.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        }
    }

}

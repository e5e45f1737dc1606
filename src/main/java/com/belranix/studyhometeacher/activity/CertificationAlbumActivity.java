/*
 * Screen that lists, uploads and deletes a teacher's album images, as either an authentication
 * album (type 1) or a showcase album (type 2), chosen by an intent extra. On start it GETs the
 * image list for that type and feeds it to the adapter. Uploading runs permission request, photo
 * picker, then one multipart upload whose response holds one id per file; each id is then
 * registered with its own POST, and every successful POST reloads the list. Deleting goes through
 * AlbumUtil and removes the item locally by its adapter position. imageListEntity is the shared
 * state that clicks, edit mode and the upload limit all read.
 */
package com.belranix.studyhometeacher.activity;

import android.Manifest;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.CertificationAlbumAdapter;
import com.belranix.studyhometeacher.event.RefreshInfoEvent;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.TeacherIdData;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.AlbumUtil;
import com.belranix.studyhometeacher.tools.FileUtils;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.view.MyGridView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: CertificationAlbumActivity 认证相册/展示相册
 */
public class CertificationAlbumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.tv_explain)
    TextView tv_explain;
    @Bind(R.id.btn_uploading)
    TextView btn_uploading;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.bar_more)
    TextView barMore;
    @Bind(R.id.empty_text)
    TextView emptyText;

    /**
     * 传来的boolean值,判断是不是认证相册
     */
    private boolean isShowAlbum;
    private CertificationAlbumAdapter adapter;
    /**
     * Server list for the current album; null until the first successful GET. Positions in it are
     * the tags the adapter puts on delete views.
     */
    private List<TeacherIdData.DataEntity> imageListEntity;
    private TeacherIdData teacherIdData;

    /**
     * Files returned for the latest pick; a new list is built for every picker result.
     */
    private List<File> endPaths = null;

    private String deleteImageId;
    /**
     * Most photos the picker may return; starts at 9 and is recomputed before each pick.
     */
    private int photNum = 9;

    /**
     * 1 for the authentication album, 2 for the showcase album; sent in the list query and in
     * every register POST.
     */
    private int imageType;//2为展示相册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_album);
        // Binding has to come before init, which uses the bound views right away.
        ButterKnife.bind(this);
        // A missing extra gives false, which selects the authentication album.
        isShowAlbum = getIntent().getBooleanExtra("isShowAlbum", false);
        init();
    }


    private void init() {
        progress.setVisibility(View.VISIBLE);
        if (isShowAlbum) {
            tv_explain.setText("上传您的作品展示在个人资料页");
            bar_title.setText("展示相册");
            imageType = 2;
        } else {
            tv_explain.setText("您需要上传如下内容:");
            bar_title.setText("认证相册");
            imageType = 1;
        }
        // The response comes back asynchronously after init returns, so the adapter created below
        // is already set when the listener uses it.
        getTeacherImgData();
        btn_uploading.setOnClickListener(this);
        go_back.setOnClickListener(this);

        adapter = new CertificationAlbumAdapter(this);
        gridView.setAdapter(adapter);
        barMore.setEnabled(true);
        barMore.setVisibility(View.VISIBLE);
        barMore.setText("编辑");
        barMore.setOnClickListener(v -> showEdit());

        // The tag on the tapped view holds the image's position in imageListEntity.
        adapter.setOnClickListener(view -> {
            int index = (int) view.getTag();
            if (imageListEntity == null && imageListEntity.size() <= 0) {
                return;
            }
            deleteImageId = imageListEntity.get(index).getId();
            deleteImageRequest(deleteImageId, index);

        });
    }

    /**
     * The first item's flag is taken as the current mode, and every item is set to its opposite.
     * For example, first flag false gives all flags true, and the label switches to the cancel
     * text.
     */
    private void showEdit() {
        if (imageListEntity != null && imageListEntity.size() > 0) {
            boolean isShowDelete = imageListEntity.get(0).isShowDelete;
            if (isShowDelete) {
                barMore.setText("编辑");
            } else {
                barMore.setText("取消");
            }
            for (TeacherIdData.DataEntity bean : imageListEntity) {
                if (isShowDelete) {
                    bean.isShowDelete = false;
                } else {
                    bean.isShowDelete = true;
                }
            }
            adapter.setData(imageListEntity);
        }
    }

    /**
     * Leaves delete mode and re-enables the edit button; called before an upload so the grid is
     * not left in delete mode.
     */
    private void cancelEdit() {

        if (imageListEntity != null && imageListEntity.size() > 0) {
            for (TeacherIdData.DataEntity bean : imageListEntity) {
                bean.isShowDelete = false;
            }
            adapter.setData(imageListEntity);
        }
        barMore.setText("编辑");
        barMore.setEnabled(true);
    }

    /**
     * index is fixed when the item is tapped and used to remove that position from the local list
     * once the server confirms.
     */
    private void deleteImageRequest(String deleteImageId, final int index) {
        AlbumUtil.getInstance().deleteAlbum(deleteImageId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new RefreshSettingEvent());
                ToastUtils.showToast("删除成功");
                imageListEntity.remove(index);
                // After the last image is deleted the grid is hidden and edit is disabled; a
                // successful upload re-enables it.
                if (imageListEntity == null || imageListEntity.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    barMore.setText("编辑");
                    barMore.setEnabled(false);
                }
                adapter.setData(imageListEntity);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_uploading:
                // The album holds at most 30 images in total.
                if (imageListEntity != null && imageListEntity.size() >= 30) {
                    ToastUtils.showToast("最多只能上传30张");
                    return;
                }
                if (imageListEntity != null) {
                    // Caps the pick at the room left, at most 9. With 25 images: 30 − 25 = 5 ≤ 9,
                    // so 5. With 10 images: 20 > 9, so 9. If the list is still null, the previous
                    // value is kept.
                    photNum = (30 - imageListEntity.size() <= 9) ? (30 - imageListEntity.size()) : 9;
                }
                // Request code 1 is the case handled in permissionSuccess, which opens the picker.
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                cancelEdit();
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 1:
                // 22 is the request code that onActivityResult checks for picked photos.
                selectPhoto(photNum, 22);
                break;
        }

    }

    private void getTeacherImgData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // Lists images for the current album type, with the token in the query.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.teacherImage + "?teacherId=&token=" + StudyApplication.getToken() + "&imageType=" + imageType,
                    createAuthCodeReqSuccessListener1(),
                    createReqErrorListener());
            // 7500 ms timeout, zero retries, backoff multiplier 1.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(stringRequest);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener1() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                teacherIdData = JsonUtil.fromJsonToObj(response, TeacherIdData.class);
                // The progress bar is hidden only on success. The adapter receives the list even
                // when it is null or empty, and the empty text then replaces the grid.
                if (teacherIdData.isIsSuccess()) {
                    imageListEntity = teacherIdData.getData();
                    progress.setVisibility(View.GONE);
                    adapter.setData(imageListEntity);
                    if (imageListEntity != null && imageListEntity.size() != 0) {//图片不为空
                        emptyText.setVisibility(View.GONE);
                        gridView.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);

                    }
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> selectedPhotos = null;
        // Results for other request codes are only passed to super.
        if (requestCode == 22) {
            if (data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
                endPaths = new ArrayList<>();
                try {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        // The EXIF date is read and then discarded. An IOException from any file
                        // stops the loop, and nothing is uploaded.
                        ExifInterface ei = new ExifInterface(selectedPhotos.get(i));
                        ei.getAttribute(ExifInterface.TAG_DATETIME);
                        // Files are sent as returned by FileUtils.scal, not as the picked paths.
                        endPaths.add(FileUtils.scal(selectedPhotos.get(i)));
                    }
                    Log.d("END======", endPaths.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("图片读取失败");
                    return;
                }

                // With no connection nothing is sent, and unlike the other requests no dialog is
                // shown.
                if (NetworkUtils.isNetworkConnected(this)) {
                    progress.setVisibility(View.VISIBLE);
                    HashMap<String, String> multipartParams = new HashMap<>();
                    multipartParams.put("token", StudyApplication.getToken());

                    MultipartRequest multipartRequest = new MultipartRequest(
                            Config.fileUpload,
                            createReqErrorListener(),
                            createMultiFileUpReqSuccessListener(),
                            endPaths.get(0).getName() + System.currentTimeMillis(),
                            endPaths,
                            multipartParams);
                    multipartRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
                    QuackVolley.getRequestQueue().add(multipartRequest);
                }
            }
        }
    }

    private Response.Listener<String> createMultiFileUpReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                progress.setVisibility(View.GONE);
                TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
                // data holds one string per uploaded file; each is passed to teacherImage, which
                // registers it in the album.
                if (teacherImage.isIsSuccess()) {//文件上传成功
                    for (int i = 0; i < teacherImage.getData().size(); i++) {
                        teacherImage(teacherImage.getData().get(i));
                    }
                }
            }
        };
    }

    /**
     * POSTs one uploaded id with the album type as form fields from getParams; the token goes in
     * the query.
     */
    private void teacherImage(final String data) {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(Request.Method.POST, Config.teacherImage + "?token=" + StudyApplication.getToken(),
                    createAuthCodeReqSuccessListener(),
                    createReqErrorListener()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("TeacherImageType", imageType + "");
                    params.put("Id", data);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.setVisibility(View.GONE);
                MsgData<String> msgData = MsgData.fromJson(response);
                // This runs once per registered id, so uploading N files reloads the list and
                // shows the toast N times.
                if (msgData.isOk()) {
                    getTeacherImgData();
                    ToastUtils.showToast(CertificationAlbumActivity.this, "上传完成");
                    emptyText.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    barMore.setEnabled(true);
                    EventBus.getDefault().post(new RefreshInfoEvent());
                    EventBus.getDefault().post(new RefreshSettingEvent());
                } else {
                    ToastUtils.showToast(CertificationAlbumActivity.this, "上传失败");
                }
            }
        };
    }
}

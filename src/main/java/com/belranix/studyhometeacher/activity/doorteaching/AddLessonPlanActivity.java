/*
 * Creates a new lesson plan or edits an existing one: it gathers an image, name, price, course
 * type, system and custom tags, age range, map coordinate, province/city/area ids and street
 * address, then posts them as one JSON object. onCreate binds views, builds picker lists and the
 * cached province tree and starts the course-type and area downloads; a cId in the launching
 * bundle loads the plan and pre-fills the form. Choices arrive from popups, onActivityResult and
 * EventBus events into string fields, which checkParams validates in a fixed order before
 * commitAll sends them. Custom tags are kept in Realm.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.OptionsPickerView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.AddTagsActivity;
import com.belranix.studyhometeacher.activity.BaseTakePhotosActivity;
import com.belranix.studyhometeacher.activity.ChooseCoordActivity;
import com.belranix.studyhometeacher.activity.ChooseTagActivity;
import com.belranix.studyhometeacher.activity.LessonDetailActivity;
import com.belranix.studyhometeacher.entity.CityAreaEntity;
import com.belranix.studyhometeacher.entity.LessonPlanEntity;
import com.belranix.studyhometeacher.event.AddLessonDetailEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.event.RefreshMyDynameicEvent;
import com.belranix.studyhometeacher.event.RefreshTags;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.request.DialogLoadingView;
import com.belranix.studyhometeacher.request.VolleyInterface;
import com.belranix.studyhometeacher.request.VolleyRequest;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.FileUtils;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.CommontUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.belranix.studyhometeacher.utils.SoftKeyboardStateHelper;
import com.belranix.studyhometeacher.utils.db.RealmHelper;
import com.belranix.studyhometeacher.utils.db.TagsBean;
import com.belranix.studyhometeacher.view.StringWheelView;
import com.belranix.studyhometeacher.view.TakePhoneDialog;
import com.bumptech.glide.Glide;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits permission handling and photo picking from BaseTakePhotosActivity: requestPermission
 * leads to permissionSuccess, which opens the picker whose result comes back to onActivityResult
 * with request code 22.
 */
public class AddLessonPlanActivity extends BaseTakePhotosActivity {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_more)
    TextView barMore;
    @Bind(R.id.bar)
    RelativeLayout bar;
    @Bind(R.id.course_image)
    ImageView courseImage;
    @Bind(R.id.course_name)
    EditText courseName;
    @Bind(R.id.course_price)
    TextView coursePrice;
    @Bind(R.id.course_type)
    TextView courseType;
    @Bind(R.id.provinces)
    TextView provincesMy;
    @Bind(R.id.street)
    EditText street;
    @Bind(R.id.community)
    EditText community;
    @Bind(R.id.house_number)
    EditText houseNumber;
    @Bind(R.id.attention)
    EditText attention;
    @Bind(R.id.course_tag)
    TextView courseTag;
    @Bind(R.id.btn_uploading)
    TextView btn_uploading;
    @Bind(R.id.my_tags)
    TextView myTags;
    @Bind(R.id.below_age_limit)
    TextView belowAgeLimit;
    @Bind(R.id.upper_age_limit)
    TextView upperAgeLimit;
    @Bind(R.id.coordinate)
    TextView coordinate;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    @Bind(R.id.tv_next)
    TextView tvNext;
    private TakePhoneDialog takePhoneDialog;
    /**
     * Must run after ButterKnife.bind because it dereferences the bound views, and it creates
     * realmHelper, which onCreate uses right after it returns. The course-type and area requests
     * it starts are asynchronous, so courseTypeArray and cityArray stay null until their answers
     * arrive.
     */
    private void initView() {
        softKeyBoard = new SoftKeyboardStateHelper(rootview);
        barTitle.setText("新建课程");
        goBack.setOnClickListener(view -> finish());
        takePhoneDialog = new TakePhoneDialog(this);
        realmHelper = RealmHelper.getInstance();
        getCourseType();
        getCityArea(cityid);

        // One shared listener dispatches on view id; only views registered here reach it.
        btn_uploading.setOnClickListener(listener);
        courseImage.setOnClickListener(listener);
        coordinate.setOnClickListener(listener);
        courseTag.setOnClickListener(listener);
        myTags.setOnClickListener(listener);
        courseName.setOnClickListener(listener);
        coursePrice.setOnClickListener(listener);
        courseType.setOnClickListener(listener);
        belowAgeLimit.setOnClickListener(listener);
        provincesMy.setOnClickListener(listener);
        // Each watcher caps its field: street at 64 characters, community and house number at 32,
        // attention at 256.
        street.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String editable) {
                showMyStyle(editable,street,64,"街道/商区");
            }

        });
        community.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String editable) {
                showMyStyle(editable,community,32,"小区/楼名");
            }

        });
        houseNumber.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String editable) {
                showMyStyle(editable,houseNumber,32,"门牌号");
            }

        });
        attention.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String editable) {
                showMyStyle(editable,attention,256,"注意事项");
            }
        });

        // The next button is the submit path: the keyboard is closed, then checkParams either
        // reports the first missing value or sends the plan.
        tvNext.setOnClickListener(v -> {

            hideSoftInput();
            checkParams();
        });
    }
    /**
     * Cuts text longer than limitNum back to its first limitNum characters and puts the cursor at
     * the end. The setText fires the same watcher again, but the new length equals the limit, so
     * the second pass does nothing. Example: pasting 40 characters into community with limit 32
     * keeps 32 and shows the toast.
     */
    private void showMyStyle(String editable,EditText editText,int limitNum,String title) {
        String editStart = editable;
        if (editStart.length()>limitNum){
            ToastUtils.showToast(title+"最多不超过"+limitNum+"个字");
            editText.setText(editStart.substring(0,limitNum));
            editText.setSelection(limitNum);
        }
    }
    /**
     * Closes the soft keyboard through the window token of the view that currently has focus.
     */
    private void hideSoftInput() {
        InputMethodManager imm= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Two linked wheels choose the age range; picking a lower bound rebuilds the upper wheel, and
     * done stores both numbers without their one-character unit suffix.
     */
    private void showTimeDoubleSelectPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View contentView = inflater.inflate(R.layout.double_select_wheel_view, null);
        StringWheelView belowWheel = (StringWheelView) contentView.findViewById(R.id.wheel_view_below);
        StringWheelView upWheel = (StringWheelView) contentView.findViewById(R.id.wheel_view_up);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView done = (TextView) contentView.findViewById(R.id.done);

        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> uplist = new ArrayList<>();
        // One loop fills both wheels: lower bounds 0 to 12 and upper bounds 1 to 15.
        for (int i = 0; i < 16; i++) {
            if (i < 13)
                list.add(i + "岁");
            if (i > 0)
                uplist.add(i + "岁");
        }

        belowWheel.setData(list);
        belowWheel.setDefault(0);
        upWheel.setData(uplist);
        upWheel.setDefault(0);

        belowWheel.setOnSelectListener(new StringWheelView.OnSelectListener() {
            @Override
            public void endSelect(StringWheelView.ItemObject id) {
                String s = id.itemText;
                // Drops the trailing unit character to get the number, so the item for 5 yields 5;
                // an empty remainder is read as 0.
                String endNum = s.substring(0, s.length() - 1);
                if (StringUtil.isEmpty(endNum))
                    endNum="0";
                ArrayList<String> newuplist = new ArrayList<>();
                // Rebuilds the upper choices as every age above the lower bound up to 16; a lower
                // pick of 5 gives 6 through 16, so after a lower pick the upper list holds only
                // larger ages.
                for (int i = 0; i < 17; i++) {
                    if (Integer.valueOf(endNum) < i)
                        newuplist.add(i + "岁");
                }
                upWheel.setData(newuplist);
                // The selection goes back to the first entry, the smallest allowed upper age.
                upWheel.setDefault(0);
            }

            @Override
            public void selecting(StringWheelView.ItemObject id) {
                String itemText = id.itemText;
            }
        });
        // Full screen width, as tall as its content, shown at the bottom of rootview.
        final PopupWindow popWindow = new PopupWindow(contentView, DensityUtil.getW(), WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);

        cancel.setOnClickListener(view -> popWindow.dismiss());
        done.setOnClickListener(view -> {
            String belowSelectedText = belowWheel.getSelectedText();
            String upSelectedText = upWheel.getSelectedText();

            // minAge and maxAge are kept as bare numbers; checkParams tests only minAge, which
            // this handler always sets together with maxAge.
            minAge = belowSelectedText.substring(0, belowSelectedText.length() - 1);
            maxAge = upSelectedText.substring(0, upSelectedText.length() - 1);
            belowAgeLimit.setText(minAge + "岁 至 " + maxAge + "岁");
            popWindow.dismiss();
        });
        // The window is dimmed to half alpha while the popup shows and restored on any dismissal,
        // including outside touches.
        popWindow.setOnDismissListener(() -> CommontUtils.setBackgroundAlpha(this, 1.0f));
        popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
        CommontUtils.setBackgroundAlpha(this, 0.5f);
    }
    /** 非空判断 */
    private void checkParams() {
        // Copies the text fields into their string fields, then checks each requirement in screen
        // order; because of the else-if chain only the first missing value is reported, by toast
        // and, where a field exists, focus, and nothing is sent. Attention and custom tags are
        // optional.
        Log.i("经纬度==", latitude + "====" + longitude);
        coursenames = courseName.getText().toString();
        streets = street.getText().toString();
        communitys = community.getText().toString();
        houseNumbers = houseNumber.getText().toString();
        attions = attention.getText().toString();
        // imageId is set only by a successful upload or by fillAllData, so a picked image whose
        // upload has not succeeded still fails here.
        if (TextUtils.isEmpty(imageId)) {
            ToastUtils.showToast(this, "请上传课程图片");
            btn_uploading.setVisibility(View.VISIBLE);
            courseImage.setVisibility(View.VISIBLE);
            btn_uploading.requestFocus();
        } else if (TextUtils.isEmpty(coursenames))//课程名称
        {
            ToastUtils.showToast(this, "请填写课程名称");
            courseName.requestFocus();
        } else if (TextUtils.isEmpty(price))//价位
        {
            ToastUtils.showToast(this, "请选择价位");
            coursePrice.requestFocus();
        } else if (TextUtils.isEmpty(coursetype))//课程类型
        {
            ToastUtils.showToast(this, "请选择课程类型");
            courseType.requestFocus();
        } else if (ids == null || ids.length <= 0)//标签
        {
            ToastUtils.showToast(this, "请选择分类标签");
        } else if (TextUtils.isEmpty(minAge))//适合年龄
        {
            ToastUtils.showToast(this, "请选择适合年龄");
            belowAgeLimit.requestFocus();
        } else if(TextUtils.isEmpty(latitude)||TextUtils.isEmpty(longitude))
        {
            ToastUtils.showToast(this, "请选择地图坐标");
        } else if(StringUtil.isEmpty(pId)||StringUtil.isEmpty(cId)||StringUtil.isEmpty(aId))
        {
            ToastUtils.showToast(this, "请选择省市区");
        } else if (TextUtils.isEmpty(streets))//街道
        {
            ToastUtils.showToast(this, "请填写商区/街道");
            street.requestFocus();
        } else if (TextUtils.isEmpty(communitys))//小区
        {
            ToastUtils.showToast(this, "请填写楼名/小区");
            community.requestFocus();
        } else if (TextUtils.isEmpty(houseNumbers))//门牌号
        {
            ToastUtils.showToast(this, "请填写门牌号");
            houseNumber.requestFocus();

        } else {
            // bar_more is disabled before sending; the offline and server-failure paths below
            // enable it again.
            barMore.setEnabled(false);
            commitAll();
        }

    }
    /** 上传课程图片 */
    private void uploadingImage(String path) {
        // When offline nothing is sent, and bar_more, disabled by the photo pick, is enabled again.
        if (NetworkUtils.isNetworkConnected(this)) {
            // Sends the scaled copy from FileUtils.scal under its own file name with no extra form
            // fields; the error handler re-enables bar_more unless the views were already unbound.
            MultipartRequest multipartRequest = new MultipartRequest(Config.fileUpload,
                    error -> {
                        if (barMore != null) {
                            barMore.setEnabled(true);
                        }
                        ToastUtils.showToast(error.getMessage());
                    },
                    createSignUpReqImageSuccessListener(),
                    FileUtils.scal(path).getName(),
                    FileUtils.scal(path), new HashMap<>());
            // 7.5-second timeout and zero retries, so a slow upload fails once instead of being
            // resent; the create and edit posts use the same policy.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(multipartRequest);
        } else {
            barMore.setEnabled(true);
        }
    }

    /**
     * Builds the upload success handler. It returns early once barMore is null, which happens
     * after onDestroy unbinds the views, so a late answer does not touch a closed screen. When
     * IsSuccess is true the first Data entry becomes imageId, which commitAll sends as ImgId.
     */
    private Response.Listener<String> createSignUpReqImageSuccessListener() {
        return response -> {
            if (barMore == null)
                return;
            try {
                JSONObject jsonOject = new JSONObject(response);
                if (jsonOject.optBoolean("IsSuccess")) {
                    // Every answer re-enables bar_more; only a successful upload sets imageId.
                    barMore.setEnabled(true);
                    imageId = jsonOject.getJSONArray("Data").get(0).toString();
                    ToastUtils.showToast("图片上传成功");
                    // path here is the activity field set in onActivityResult, so the preview
                    // shows the file the user picked.
                    if (path != null) {
                        Glide.with(this).load(path).error(R.drawable.noimage).into(courseImage);
                    }

                } else {
                    barMore.setEnabled(true);
                    ToastUtils.showToast("图片上传失败，重新上传图片");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Assembles the body from values checkParams has already verified, then sends it as a create,
     * or as an edit when courseId is set.
     */
    private void commitAll() {
        JSONObject params = new JSONObject();
        try {
            params.put("CourseTypeId", coursetype);
            params.put("CourseName", coursenames);
            params.put("MinAge", minAge);
            params.put("MaxAge", maxAge);
            // AreaId is put twice; JSONObject.put replaces the earlier value, so the body carries
            // aId from the picker rather than areaprovinces.
            params.put("AreaId", areaprovinces);
            params.put("Street", streets);
            params.put("District", communitys);
            params.put("HouseNum", houseNumbers);
            params.put("AddressDetail", "");
            params.put("Attention", attions);
            params.put("Longitude", longitude);
            params.put("Latitude", latitude);
            params.put("Price", price);

            params.put("ProvinceId", pId);
            params.put("CityId", cId);
            params.put("AreaId", aId);

            params.put("ImgId", imageId);
            // The detail list arrives through AddLessonDetailEvent and is sent both as HTML and as
            // JSON, each produced by LessonDetailEntity.
            params.put("Description", LessonDetailEntity.listToHtml(lessonDetailEntityList));
            params.put("DescriptionJson", LessonDetailEntity.listToJson(lessonDetailEntityList));

            // TagIds joins the system tag ids and then the custom tag ids stored in Realm with
            // commas, and the last comma is cut; ids {a,b} and one custom tag c give a,b,c.
            // checkParams guarantees ids is non-empty, so there is always a comma to cut.
            StringBuilder stringBuilder = new StringBuilder();
            List<TagsBean> tagsList1 = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                stringBuilder.append(ids[i] + ",");
            }
            List<TagsBean> tagsList = realmHelper.getTagsList();
            for (int i = 0; i < tagsList.size(); i++) {
                stringBuilder.append(tagsList.get(i).realmGet$id() + ",");
            }
            params.put("TagIds", stringBuilder.substring(0, stringBuilder.length() - 1));
            Log.i("params==", params.toString());
            if (NetworkUtils.isNetworkConnected(this)) {
                // An empty courseId means create; edit mode adds CourseId to the same body.
                if (StringUtil.isEmpty(courseId))
                    newAddLessonPlan(params);
                else {
                    params.put("CourseId", courseId);
                    editLessonPlan(params);
                }
            } else {
                barMore.setEnabled(true);
                ToastUtils.showToast("请检查网络");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the edited plan with the token from Prefs and editParam=1 in the query. On success it
     * posts refresh events for the dynamic list and home screen and closes; a false IsSuccess or a
     * network error re-enables bar_more, and both callbacks dismiss the loading dialog.
     */
    private void editLessonPlan(JSONObject jsonObject) {
        DialogLoadingView mDialogLoadingView = new DialogLoadingView(AddLessonPlanActivity.this, R.style.SplashTheme);
        mDialogLoadingView.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Config.course +
                "?token=" +
                Prefs.getString("token", null)
                + "&editParam=1", jsonObject, jsonObject1 -> {
            mDialogLoadingView.dismiss();
            if (jsonObject1.optBoolean("IsSuccess")) {
                ToastUtils.showToastLong(this, "修改成功");
                EventBus.getDefault().post(new RefreshMyDynameicEvent());
                EventBus.getDefault().post(new RefreshHomeEvent());
                finish();
            } else {
                barMore.setEnabled(true);
            }
        }, volleyError -> {
            barMore.setEnabled(true);
            ToastUtils.showToast(volleyError.getMessage());
            mDialogLoadingView.dismiss();
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        QuackVolley.getRequestQueue().add(jsonObjectRequest);
    }

    /** 创建课程 */
    private void newAddLessonPlan(JSONObject jsonObject) {
        // Creation posts with the application token and addParam=160. On success the response's
        // Data value is passed as cId to AddLessonPlanSecondActivity before this screen closes;
        // failures show a message and re-enable bar_more.
        DialogLoadingView mDialogLoadingView = new DialogLoadingView(AddLessonPlanActivity.this, R.style.SplashTheme);
        mDialogLoadingView.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Config.course +
                "?token=" +
                StudyApplication.getToken()
                + "&addParam=160", jsonObject, jsonObject1 -> {
            mDialogLoadingView.dismiss();
            try {
                if (jsonObject1.optBoolean("IsSuccess")) {
                    ToastUtils.showToastLong(this, "创建成功");
                    EventBus.getDefault().post(new RefreshHomeEvent());
                    Bundle bundle = new Bundle();
                    // getString throws when Data is absent, which skips both the navigation and
                    // finish.
                    bundle.putString("cId", jsonObject1.getString("Data"));

                    IntentUtils.startNewIntentBundle(this, bundle, AddLessonPlanSecondActivity.class);
                    finish();
                } else {
                    barMore.setEnabled(true);
                    ToastUtils.showToast("创建失败，请更换个课程图片试试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            mDialogLoadingView.dismiss();
            barMore.setEnabled(true);
            ToastUtils.showToast("请求错误，请返回重试一下");
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        QuackVolley.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Request code 1 is the one both image taps pass to requestPermission; once granted,
     * selectPhoto is called with 22, the request code onActivityResult checks for picked photos.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 1:
                selectPhoto(1, 22);
                break;
        }

    }

    /**
     * Handles three results: 200/201 from ChooseTagActivity with chosen system tags, 22 with
     * picked photos, and 101/202 from ChooseCoordActivity with a coordinate. The branches are
     * independent ifs, each checking requestCode first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == 201) {
            // idsObject is kept so the next ChooseTagActivity launch receives the current
            // selection. Each entry gives Intention for the label and Id for ids: entries A/1 and
            // B/2 show A,B and set ids to {1,2}. An empty array leaves the previous ids and label
            // in place.
            idsObject = data.getStringExtra("idsObject");
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(idsObject);
                if (jsonArray != null && jsonArray.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    ids = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        sb.append(jsonArray.getJSONObject(i).optString("Intention") + ",");
                        ids[i] = jsonArray.getJSONObject(i).optString("Id");
                    }
                    String substring = sb.substring(0, sb.length() - 1);
                    courseTag.setText(substring);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayList<String> photoList = null;
        if (requestCode == 22) {
            barMore.setEnabled(false);
            if (data != null) {
                photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Only the first picked photo is used; it becomes path and is uploaded at once, with
            // the upload button hidden and the image view shown. An IOException while opening its
            // EXIF data skips the upload too.
            if (photoList != null && !photoList.isEmpty()) {
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(photoList.get(0));
                    String date = ei.getAttribute(ExifInterface.TAG_DATETIME);
                    path = photoList.get(0);

                    if (path != null) {
                        btn_uploading.setVisibility(View.GONE);
                        courseImage.setVisibility(View.VISIBLE);
                        uploadingImage(path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stores the coordinate as the strings ChooseCoordActivity returned and shows it as
        // longitude,latitude.
        if (requestCode == 101 && resultCode == 202) {
            String latitudeOk = data.getStringExtra("latitude");
            String longitudeOk = data.getStringExtra("longitude");
            this.latitude = latitudeOk;
            this.longitude = longitudeOk;
            coordinate.setText(longitude + "," + latitude);
            Log.i("经纬度==", latitude + "====" + longitude);

        }

    }

    /**
     * Click dispatcher for the form rows. Both image entries request storage and camera permission
     * with code 1, the price and type rows open a single wheel with pos 1 or 2, and the tag and
     * coordinate rows start activities whose results come back through onActivityResult.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.course_image:
                    hideSoftInput();
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    break;
                case R.id.btn_uploading:
                    hideSoftInput();
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    break;
                case R.id.course_name:
                    courseName.requestFocus();
                    courseName.setFocusable(true);
                    break;
                case R.id.course_price:
                    hideSoftInput();

                    showTimeSelectPopup(priceArray, 1);
                    break;
                case R.id.course_type:
                    hideSoftInput();

                    showTimeSelectPopup(courseTypeArray, 2);
                    break;
                case R.id.course_tag:
                    hideSoftInput();

                    Intent intentTag = new Intent(AddLessonPlanActivity.this, ChooseTagActivity.class);
                    // Passes the current system tag selection so the chooser can show it; on the
                    // first visit there is none.
                    if (!StringUtil.isEmpty(idsObject)) {
                        intentTag.putExtra("idsObject", idsObject);
                    }
                    startActivityForResult(intentTag, 200);
                    break;
                case R.id.my_tags:
                    hideSoftInput();

                    Intent intentMyTags = new Intent(AddLessonPlanActivity.this, AddTagsActivity.class);
                    String tagString = myTags.getText().toString();
                    // flag 1 is sent while the custom tag label is empty and 2 once it shows tags;
                    // the screen starts without a result, and this activity refreshes the label on
                    // RefreshTags.
                    if (StringUtil.isEmpty(tagString)) {
                        intentMyTags.putExtra("flag", 1);

                    } else {
                        intentMyTags.putExtra("flag", 2);
                    }
                    startActivity(intentMyTags);
                    break;
                case R.id.below_age_limit:
                    hideSoftInput();

                    showTimeDoubleSelectPopup();
                    break;
                case R.id.coordinate:
                    hideSoftInput();

                    Intent intent = new Intent(AddLessonPlanActivity.this, ChooseCoordActivity.class);
                    startActivityForResult(intent, 101);
                    break;
                case R.id.provinces:
                    hideSoftInput();
                    // The province picker opens only after initJsonData found cached city data;
                    // otherwise the tap does nothing.
                    if (isLoadData)
                        ShowPickerView();
                    break;
                case R.id.bar_more:
                    hideSoftInput();
                    checkParams();
                    break;
            }
        }
    };
    /** 获得输入框上方的数据 */
    private String coursenames;
    private String streets;
    private String communitys;
    private String houseNumbers;
    private String attions;
    /**
     * The picked image file; the upload success handler reads it for the preview.
     */
    String path = null;
    private String price;
    /**
     * Holds the Id of the chosen course type, not its name.
     */
    private String coursetype;
    private String areaprovinces;
    private String courseduraction;
    private String coursenum;
    private String signuplimitnum;
    private String numclassnum;
    /**
     * Ages are bare numbers as strings, such as 5, not the labeled wheel text.
     */
    private String maxAge;
    private String minAge;
    private String longitude;
    private String latitude;
    private RealmHelper realmHelper;
    /**
     * ids holds system tag ids and idsObject the JSON array text they came from; onActivityResult
     * and fillAllData set the two together.
     */
    private String[] ids;
    private String idsObject;
    /**
     * Taken from the launching bundle; when set, commitAll edits instead of creating.
     */
    private String courseId;
    private LessonPlanEntity lessonPlanEntity;
    private List<LessonPlanEntity.CourseTagsEntity> courseTags;
    /**
     * Replaced whole by AddLessonDetailEvent and null until the first such event.
     */
    public ArrayList<LessonDetailEntity> lessonDetailEntityList;
    private ArrayList<String> cityArray;
    /**
     * City id sent by getCityArea when downloading the area list.
     */
    private String cityid = "5DEE6E0E-9504-4106-888B-DAE14C4CC3E6";
    private List<JSONObject> areaList;


    /**
     * Province, city and area ids from the three-level picker or the loaded plan; all three must
     * be set for checkParams to pass.
     */
    private String pId;
    private String cId;
    private String aId;


    /**
     * Order matters: views are bound before initView, initView creates realmHelper before it is
     * used below, and EventBus is registered before any event can arrive. With a bundle, its cId
     * selects edit mode and getData loads the plan; without one, the Realm custom tags are wiped
     * so a new plan starts with none.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson_plan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData1();
        initJsonData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            courseId = bundle.getString("cId");
            getData();
        } else {
            realmHelper.deleteAllRecord();
        }
    }

    /**
     * Loads the plan for courseId and, unless the views were unbound meanwhile, parses it with
     * fastjson into LessonPlanEntity and fills the form. Errors only show a toast.
     */
    private void getData() {
        DynamicUtil.getInstance().getEditLessonPlan(courseId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String data) {
                if (barMore == null)
                    return;
                lessonPlanEntity = com.alibaba.fastjson.JSONObject.parseObject(data, LessonPlanEntity.class);
                fillAllData(lessonPlanEntity);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Copies a loaded plan into both the string fields checkParams reads and the visible views, so
     * an unchanged plan passes validation and is sent back as it is. The Realm custom tags are
     * replaced by the plan's own.
     */
    private void fillAllData(LessonPlanEntity lessonPlanEntity) {
        barTitle.setText(getString(R.string.update_dynamic));
        realmHelper.deleteAllRecord();
        int price = lessonPlanEntity.getPrice();
        imageId = lessonPlanEntity.getFirstImg();
        this.price = String.valueOf(price);
        coursetype = lessonPlanEntity.getCourseTypeId();
        courseduraction = String.valueOf(lessonPlanEntity.getDuration());
        coursenum = String.valueOf(lessonPlanEntity.getClassCount());
        signuplimitnum = String.valueOf(lessonPlanEntity.getChildMaxCount());
        numclassnum = String.valueOf(lessonPlanEntity.getChildMinCount());
        maxAge = String.valueOf(lessonPlanEntity.getMaxAge());
        minAge = String.valueOf(lessonPlanEntity.getMinAge());
        longitude = lessonPlanEntity.getLongitude();
        latitude = lessonPlanEntity.getLatitude();

        cId = lessonPlanEntity.getCityId();
        pId = lessonPlanEntity.getProvinceId();
        aId = lessonPlanEntity.getAreaId();
        //填充图片相关内容

        btn_uploading.setVisibility(View.GONE);
        // The image is fetched by its id with a width parameter of 1000; imageId is already set,
        // so no new upload is needed.
        Glide.with(this).load(Config.imageUrl + lessonPlanEntity.getFirstImg() + "?w=1000").error(R.drawable.noimage).into(courseImage);
        String str_courseName = lessonPlanEntity.getCourseName();
        courseName.setText(str_courseName);
        courseName.setSelection(str_courseName.length());
        // Builds the price label in the priceArray form, so price 3 shows 3游票(150)/课时, the same
        // text as the wheel entry.
        coursePrice.setText(price + "游票(" + price * 50 + ")/课时");
        courseType.setText(lessonPlanEntity.getCourseTypeName());
        courseTags = lessonPlanEntity.getCourseTags();
        StringBuilder systemTag = new StringBuilder();//储存系统标签名称
        StringBuilder addTags = new StringBuilder();//储存自定义标签名称
        try {
            if (courseTags != null && !courseTags.isEmpty()) {
                List<String> systemTagIdList = new ArrayList<>();
                List<JSONObject> systemTagList = new ArrayList<>();
                for (int i = 0; i < courseTags.size(); i++) {
                    LessonPlanEntity.CourseTagsEntity courseTagsEntity = courseTags.get(i);
                    // Tag type 1 marks system tags: they rebuild the JSON selection handed to
                    // ChooseTagActivity with isSelect true, the label and ids. Any other type is a
                    // custom tag, written into Realm so commitAll sends its id and RefreshTags
                    // lists it.
                    if (courseTagsEntity.getTagType() == 1) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Intention", courseTagsEntity.getTagName());
                        jsonObject.put("isSelect", true);
                        jsonObject.put("Id", courseTagsEntity.getTagId());
                        systemTagList.add(jsonObject);
                        systemTag.append(courseTagsEntity.getTagName() + ",");
                        systemTagIdList.add(courseTagsEntity.getTagId());
                    } else {
                        TagsBean tagsBean = new TagsBean();
                        tagsBean.realmSet$id(courseTagsEntity.getTagId());
                        tagsBean.realmSet$name(courseTagsEntity.getTagName());
                        tagsBean.realmSet$time(String.valueOf(System.currentTimeMillis()));
                        realmHelper.insertTag(tagsBean, 10);
                        addTags.append(courseTagsEntity.getTagName() + ",");
                    }
                }
                // Each label drops its trailing comma, so names A and B show A,B.
                if (systemTag != null && systemTag.length() > 0) {
                    String systemTagStr = systemTag.substring(0, systemTag.length() - 1);
                    courseTag.setText(systemTagStr);
                }
                if (addTags != null && addTags.length() > 0) {
                    String addTagStr = addTags.substring(0, addTags.length() - 1);
                    myTags.setText(addTagStr);
                }
                if (systemTagIdList != null && !systemTagIdList.isEmpty()) {
                    ids = new String[systemTagIdList.size()];
                    for (int j = 0; j < systemTagIdList.size(); j++) {
                        ids[j] = systemTagIdList.get(j);
                    }
                }
                if (systemTagList != null && !systemTagList.isEmpty()) {
                    idsObject = systemTagList.toString();
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(e.toString());
        }
        belowAgeLimit.setText(lessonPlanEntity.getMinAge() + "岁 至 " + lessonPlanEntity.getMaxAge() + "岁");

        coordinate.setText(lessonPlanEntity.getLongitude()+","+lessonPlanEntity.getLatitude());
        provincesMy.setText(lessonPlanEntity.getProvinceName()+" "+lessonPlanEntity.getCityName()+" "+lessonPlanEntity.getAreaName());
        street.setText(lessonPlanEntity.getStreet());
        community.setText(lessonPlanEntity.getDistrict());
        houseNumber.setText(lessonPlanEntity.getHouseNum()+"");
        attention.setText(lessonPlanEntity.getAttention());
        tvNext.setText(getString(R.string.save_content));
    }

    /**
     * Unregisters from EventBus and unbinds the views, which nulls them; the pending network
     * callbacks check barMore for null because of this. The rest drops the lists and form values.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        courseTypeList = null;
        areaList = null;
        lessonDetailEntityList = null;
        priceArray = null;
        duractaionArray = null;
        coureNum = null;
        upLimitArray = null;
        classPersonArray = null;
        yearsBelowArray=null;
        yearsUpArray=null;
        cityArray=null;
        courseTypeArray=null;
        price = null;
        coursetype = null;
        areaprovinces = null;
        courseduraction = null;
        coursenum = null;
        signuplimitnum = null;
        numclassnum = null;
        maxAge = null;
        minAge = null;
        longitude = null;
        latitude = null;
        path = null;
        coursenames = null;
        streets = null;
        communitys = null;
        houseNumbers = null;
        attions = null;
    }

    /**
     * Opens the detail editor with the current detail list, which is null until an
     * AddLessonDetailEvent has delivered one.
     */
    @OnClick(R.id.lesson_detail_tv)
    public void onClick() {
        Intent intent = new Intent(this, LessonDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("lessonDetailEntityList", lessonDetailEntityList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Single-wheel chooser shared by several lists; pos decides how the chosen text becomes a
     * stored value. Pressing done with an empty selection keeps the popup open.
     */
    private void showTimeSelectPopup(ArrayList<String> hourList, final int pos) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View contentView = inflater.inflate(R.layout.select_wheel_view, null);
        StringWheelView hourWheel = (StringWheelView) contentView.findViewById(R.id.wheel_view);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView done = (TextView) contentView.findViewById(R.id.done);
        hourWheel.setData(hourList);
        hourWheel.setDefault(0);
        hourWheel.setOnSelectListener(new StringWheelView.OnSelectListener() {
            @Override
            public void endSelect(StringWheelView.ItemObject id) {
            }

            @Override
            public void selecting(StringWheelView.ItemObject id) {
            }
        });
        final PopupWindow popWindow = new PopupWindow(contentView, DensityUtil.getW(), WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);

        cancel.setOnClickListener(view -> popWindow.dismiss());
        done.setOnClickListener(view -> {
            String selectedText = hourWheel.getSelectedText();
            if (!StringUtil.isEmpty(selectedText)) {
                switch (pos) {
                    case 1:

                        // The first price label has a two-digit amount in brackets and the rest
                        // three, so the text after the count is 9 characters long for the first
                        // and 10 for the rest: 1游票(50)/课时 keeps 1 and 10游票(500)/课时 keeps 10.
                        if (selectedText.equals(hourList.get(0))) {
                            price = selectedText.substring(0, selectedText.length() - 9);
                        } else {
                            price = selectedText.substring(0, selectedText.length() - 10);
                        }
                        coursePrice.setText(selectedText);
                        break;
                    case 2:
                        // Matches the selected type name exactly.
                        for (int i = 0; i < courseTypeList.size(); i++) {
                            if (selectedText.equals(courseTypeList.get(i).optString("TypeName"))) {
                                // If several types share the name the last match wins; with no
                                // match coursetype keeps its earlier value.
                                coursetype = courseTypeList.get(i).optString("Id");
                            }
                        }
                        courseType.setText(selectedText);
                        break;
                    case 9:
                        for (int i = 0; i < areaList.size(); i++) {
                            if (selectedText.endsWith(areaList.get(i).optString("AreaName"))) {
                                areaprovinces = areaList.get(i).optString("Id");
                            }
                        }
                        provincesMy.setText(selectedText);
                        break;
                }
                popWindow.dismiss();
            }
        });
        popWindow.setOnDismissListener(() -> CommontUtils.setBackgroundAlpha(this, 1.0f));
        popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
        CommontUtils.setBackgroundAlpha(this, 0.5f);
    }

    /**
     * Wheel lists built by initData1; courseTypeArray instead comes from the server through
     * fillTypeDATA.
     */
    private ArrayList<String> priceArray;
    private ArrayList<String> duractaionArray;
    private ArrayList<String> coureNum;
    private ArrayList<String> upLimitArray;
    private ArrayList<String> classPersonArray;
    private ArrayList<String> courseTypeArray;
    private List<JSONObject> courseTypeList;
    /**
     * Server id of the uploaded or loaded course image; while null, checkParams rejects the form.
     */
    private String imageId = null;
    private SoftKeyboardStateHelper softKeyBoard;

    //适应年龄段
    private ArrayList<String> yearsBelowArray;
    private ArrayList<String> yearsUpArray;

    // 初始化各选择列表数据
    private void initData1() {
        // Price entries run from 1 to 10, each worth 50 in brackets; i=2 gives 3游票(150)/课时.
        priceArray = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            priceArray.add(i + 1 + "游票" + "(" + (i + 1) * 50 + ")/课时");
        }

        duractaionArray = new ArrayList<>();

        // Durations step by 10 from 20 to 90 minutes for i from 0 to 7, and i=8 jumps to 120.
        for (int i = 0; i < 9; i++) {
            if (i == 8) {
                duractaionArray.add("每节课120分钟");
            } else {
                duractaionArray.add("每节课" + (i * 10 + 20) + "分钟");
            }
        }
        coureNum = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            coureNum.add("共" + (i + 1) + "节");
        }
        upLimitArray = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            upLimitArray.add(i + 1 + "人");
        }
        classPersonArray = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            classPersonArray.add(i + 1 + "人起开课");
        }
        // Lower bounds 0 to 12 and upper bounds 1 to 16.
        yearsBelowArray = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            yearsBelowArray.add("最小" + i + "岁");
        }
        yearsUpArray = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            yearsUpArray.add("最大" + (i + 1) + "岁");
        }
    }

    /**
     * Downloads the course types; on a successful answer with data, courseTypeList keeps the raw
     * objects with Id and TypeName and fillTypeDATA derives the names shown in the wheel. Errors
     * are ignored, leaving both unset.
     */
    public void getCourseType() {
        VolleyRequest.RequestGet(this, Config.courseTypeurl, "", new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccessfullyListener(String result) {
                try {
                    JSONObject jsonOject = new JSONObject(result);
                    if (jsonOject != null && jsonOject.optBoolean("IsSuccess")) {
                        JSONArray jsonArray = jsonOject.optJSONArray("Data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            courseTypeList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                courseTypeList.add(jsonArray.getJSONObject(i));
                            }
                            if (courseTypeList != null && courseTypeList.size() > 0)
                                fillTypeDATA();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorListener(VolleyError error) {

            }
        });
    }

    /**
     * Names keep the order of courseTypeList, which the done handler searches by name to find the
     * Id.
     */
    private void fillTypeDATA() {
        courseTypeArray = new ArrayList<>();
        for (int i = 0; i < courseTypeList.size(); i++) {
            courseTypeArray.add(courseTypeList.get(i).optString("TypeName"));
        }
    }

    /**
     * 获城市地址
     *
     * @param cityid
     */
    private void getCityArea(String cityid) {
        // Same pattern as getCourseType for the areas of one city: areaList keeps objects with Id
        // and AreaName, and fillAreaData derives the name list cityArray.
        String mycityurl = Config.areaUrl + "?cityId=" + cityid;
        VolleyRequest.RequestGet(this, mycityurl, "", new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccessfullyListener(String result) {
                try {
                    JSONObject jsonOject = new JSONObject(result);
                    if (jsonOject != null && jsonOject.optBoolean("IsSuccess")) {
                        JSONArray jsonArray = jsonOject.optJSONArray("Data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            areaList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                areaList.add(jsonArray.getJSONObject(i));
                            }
                            if (areaList != null && areaList.size() > 0)
                                fillAreaData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorListener(VolleyError error) {

            }
        });

    }

    private void fillAreaData() {
        cityArray = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            cityArray.add(areaList.get(i).optString("AreaName"));
        }
    }

    /**
     * Rebuilds the custom tag label from Realm whenever RefreshTags is posted: up to two names,
     * followed by 等 when there are more. Tags A, B, C show A,B等; a single A shows A; none clears
     * the label.
     */
    public void onEventMainThread(RefreshTags refreshTags) {
        //更新自定义标签显示
        hideSoftInput();
        StringBuilder sb = new StringBuilder();
        List<TagsBean> tagsList = realmHelper.getTagsList();
        if (tagsList != null && tagsList.size() > 0) {
            for (int i = 0; i < tagsList.size(); i++) {
                if (i > 1)
                    break;
                sb.append(tagsList.get(i).realmGet$name() + ",");
            }
            String tag = tagsList.size() > 2 ?
                    sb.substring(0, sb.length() - 1) + "等" :
                    "" + sb.substring(0, sb.length() - 1);
            myTags.setText(tag);
        } else {
            myTags.setText("");
        }
    }

    /**
     * Replaces the detail list that commitAll sends and onClick passes on; a null event is
     * ignored.
     */
    public void onEventMainThread(AddLessonDetailEvent addLessonDetailEvent) {
        if (addLessonDetailEvent != null) {
            lessonDetailEntityList = addLessonDetailEvent.lessonDetailEntityList;
        }
    }

    /**
     * Parallel lists for the three-level picker: options2Items.get(p) holds province p's cities
     * and options3Items.get(p).get(c) holds city c's areas, so the picker's indexes line up across
     * all three.
     */
    private List<CityAreaEntity> options1Items = new ArrayList<>();
    private List<ArrayList<CityAreaEntity.CitysEntity>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<CityAreaEntity.CitysEntity.AreasEntity>>> options3Items = new ArrayList<>();

    private void ShowPickerView() {// 弹出选择器
        // options1, options2 and options3 are the selected positions at each level. A city with no
        // areas gives a null aId and a label without an area part.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {

                    //返回的分别是三个级别的选中位置
                    pId = options1Items.get(options1).getId();
                    cId = options2Items.get(options1).get(options2).getId();
                    ArrayList<CityAreaEntity.CitysEntity.AreasEntity> areas = options3Items.get(options1).get(options2);
                    aId = areas.isEmpty() ? null : areas.get(options3).getId();

                    String tx = options1Items.get(options1).getPickerViewText()
                            + " " + options2Items.get(options1).get(options2).getPickerViewText()
                            + (areas.isEmpty() ? "" : " " + areas.get(options3).getAreaName());
                    provincesMy.setText(tx);

                })
                .setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.text_77))
                .setTitleBgColor(getResources().getColor(R.color.bg_ff))
                .setDividerColor(getResources().getColor(R.color.text_AA))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(16)
                .setCancelColor(getResources().getColor(R.color.bar_bg))
                .setSubmitColor(getResources().getColor(R.color.bar_bg))
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.4f)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    private boolean isLoadData = false;

    /**
     * Builds the province, city and area lists from the cached city JSON in Prefs. Missing or
     * empty cache data leaves them empty and isLoadData false, so the picker does not open.
     */
    private void initJsonData() {//解析数据

        String cityData = Prefs.getString(Config.CITY_CACHE, null);
        List<CityAreaEntity> jsonBean = com.alibaba.fastjson.JSONObject.parseArray(cityData, CityAreaEntity.class);
        if (jsonBean != null && jsonBean.size() > 0) {
            options1Items = jsonBean;
            for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                ArrayList<CityAreaEntity.CitysEntity> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<CityAreaEntity.CitysEntity.AreasEntity>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                // Each city adds one area list, empty when it has none, so options3Items keeps the
                // same shape as options2Items.
                for (int c = 0; c < jsonBean.get(i).getCitys().size(); c++) {//遍历该省份的所有城市
                    CityAreaEntity.CitysEntity citysEntity = jsonBean.get(i).getCitys().get(c);
                    CityList.add(citysEntity);//添加城市
                    ArrayList<CityAreaEntity.CitysEntity.AreasEntity> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                    if (jsonBean.get(i).getCitys().get(c).getAreas() != null
                            && jsonBean.get(i).getCitys().get(c).getAreas().size() != 0) {
                        for (int d = 0; d < jsonBean.get(i).getCitys().get(c).getAreas().size(); d++) {//该城市对应地区所有数据
                            CityAreaEntity.CitysEntity.AreasEntity areasEntity = jsonBean.get(i).getCitys().get(c).getAreas().get(d);
                            City_AreaList.add(areasEntity);
                        }
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
                /**
                 * 添加城市数据
                 */
                options2Items.add(CityList);
                /**
                 * 添加地区数据
                 */
                options3Items.add(Province_AreaList);
            }
            // Set only when at least one province was parsed; the provinces click checks it.
            isLoadData = true;
        }
    }
}

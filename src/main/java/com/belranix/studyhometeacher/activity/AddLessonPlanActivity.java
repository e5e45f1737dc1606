/*
 * Collects a new course plan from a form and submits it in two network steps. Pickers show fixed
 * lists built in initData1 or server lists loaded by getCourseType and getCityArea, and each
 * choice sets a label and stores a value parsed out of the chosen string. checkParams validates
 * those values in a fixed order, then uploadingImage sends the compressed cover image, and the
 * first Data entry of its reply becomes the image id that commitAll puts into the course JSON it
 * posts. System tags, coordinates and the photo return through onActivityResult, while custom tags
 * (read from Realm) and the lesson detail list arrive as EventBus events. The save button is
 * disabled while a submission runs and is re-enabled on the failure paths.
 */
package com.belranix.studyhometeacher.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.AddLessonDetailEvent;
import com.belranix.studyhometeacher.event.RefreshTags;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.request.VolleyInterface;
import com.belranix.studyhometeacher.request.VolleyRequest;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.FileUtils;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.CommontUtils;
import com.belranix.studyhometeacher.utils.db.RealmHelper;
import com.belranix.studyhometeacher.utils.db.TagsBean;
import com.belranix.studyhometeacher.view.StringWheelView;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建教案 页面
 *
 * @function 新建教案
 */
public class AddLessonPlanActivity extends BaseActivity {


    /**
     * Raw server objects for course types; their TypeName values are copied into courseTypeArray
     * for the picker, and the Id of the chosen entry becomes coursetype.
     */
    private List<JSONObject> courseTypeList;  //申明课程类型list
    /**
     * Raw server objects for areas; AreaName values go to cityArray, and the Id of the chosen area
     * becomes areaprovinces.
     */
    private List<JSONObject> areaList;  //申明区域列表list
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
    @Bind(R.id.course_duraction)
    TextView courseDuraction;
    @Bind(R.id.course_num)
    TextView courseNum;
    @Bind(R.id.sign_up_limit)
    TextView signUpLimit;
    @Bind(R.id.number_class)
    TextView numberClass;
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
    /**
     * Set only from the first photo returned by the picker; checkParams refuses to submit while it
     * is empty.
     */
    String path = null;// 课程图片路径
    private String coursetype;//课程类型
    private String coursenames; //课程名称
    private String minAge, maxAge;//选择适合年龄
    private String numclassnum; //开课人数
    private String signuplimitnum;//报名上限
    /**
     * Used as the cityId query of the area request and sent as both CityId and ProvinceId in
     * commitAll.
     */
    private String cityid = "5DEE6E0E-9504-4106-888B-DAE14C4CC3E6";//默认城市
    private String areaprovinces;//区域
    private String streets;//街道
    private String communitys;//小区
    private String houseNumbers; //门牌号
    private String attions; //注意事项
    private String latitude; //纬度
    private String longitude; //经度
    private String courseduraction;  //课程时长
    private String coursenum;  //课程节数
    private String price; //课程价格
    /**
     * System tag ids from ChooseTagActivity, in the same order as the names in the courseTag
     * label; checkParams requires at least one.
     */
    private String[] ids;  //申明id数组


    /**
     * These arrays hold display strings. The done handler in showTimeSelectPopup cuts the number
     * out of the chosen string at fixed offsets, so a format change here needs matching offsets
     * there.
     */
    private ArrayList<String> priceArray; //价格数组
    private ArrayList<String> courseTypeArray; //课程类型
    private ArrayList<String> duractaionArray; //课程时长数组
    private ArrayList<String> upLimitArray; //课程上限
    private ArrayList<String> classPersonArray; //开课人数
    private ArrayList<String> yearsBelowArray;  //最小年龄
    private ArrayList<String> yearsUpArray;   //最大年龄
    private ArrayList<String> cityArray;    //区域
    private ArrayList<String> coureNum;    //课程节数


    /**
     * The last list received from an AddLessonDetailEvent. It stays null until one arrives and is
     * passed as is to LessonDetailActivity and to the description fields in commitAll.
     */
    public ArrayList<LessonDetailEntity> lessonDetailEntityList;
    /**
     * Store of custom tags: cleared in initView, read by commitAll for tag ids and by the
     * RefreshTags handler for the label.
     */
    private RealmHelper realmHelper;


    //申明点击事件监听
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves every clickable field. Each picker case passes its list plus a
            // code from 1 to 9, and the done handler in showTimeSelectPopup uses that code to
            // decide which field to fill.
            switch (view.getId()) {
                case R.id.bar_more:
                    checkParams();
                    break;

                case R.id.course_image: //上传文件
                    // Request code 1 comes back to permissionSuccess, which opens the photo
                    // picker; the upload button below does the same.
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);

                    break;
                case R.id.btn_uploading: //上传文件
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    break;
                case R.id.course_name: //课程名称
                    courseName.requestFocus();
                    courseName.setFocusable(true);
                    break;
                case R.id.course_price://课程价位
                    showTimeSelectPopup(priceArray, 1);
                    break;
                case R.id.course_type://课程类型
                    showTimeSelectPopup(courseTypeArray, 2);
                    break;
                case R.id.course_tag: //选择系统标签
                    Intent intentTag = new Intent(AddLessonPlanActivity.this, ChooseTagActivity.class);
                    // Request code 200 is matched together with result code 201 in
                    // onActivityResult.
                    startActivityForResult(intentTag, 200);
                    break;
                case R.id.my_tags: //自定义标签
                    Intent intentMyTags = new Intent(AddLessonPlanActivity.this, AddTagsActivity.class);
                    String tagString = myTags.getText().toString();
                    // Flag 1 is sent while no custom tags are shown and flag 2 once some are. The
                    // activity is started without a request code, so nothing returns through
                    // onActivityResult; the label changes only in the RefreshTags handler.
                    if (StringUtil.isEmpty(tagString)) {
                        intentMyTags.putExtra("flag", 1);
                    } else {
                        intentMyTags.putExtra("flag", 2);
                    }

                    startActivity(intentMyTags);
                    break;
                case R.id.course_duraction: //课程时长
                    showTimeSelectPopup(duractaionArray, 3);
                    break;
                case R.id.course_num: //课程节数
                    showTimeSelectPopup(coureNum, 4);
                    break;
                case R.id.sign_up_limit://报名上限
                    showTimeSelectPopup(upLimitArray, 5);
                    break;
                case R.id.number_class://开课人数
                    showTimeSelectPopup(classPersonArray, 6);
                    break;
                case R.id.below_age_limit://最低年龄
                    showTimeSelectPopup(yearsBelowArray, 7);
                    break;
                case R.id.upper_age_limit://最高年龄
                    showTimeSelectPopup(yearsUpArray, 8);
                    break;
                case R.id.coordinate: //经纬度
                    Intent intent = new Intent(AddLessonPlanActivity.this, ChooseCoordActivity.class);
                    // Request code 101 is matched together with result code 202 in
                    // onActivityResult, which stores latitude and longitude.
                    startActivityForResult(intent, 101);
                    break;
                case R.id.provinces: //区域
                    showTimeSelectPopup(cityArray, 9);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson_plan);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // Registering here, and unregistering in onDestroy, lets both onEventMainThread handlers
        // receive events for as long as the activity exists.
        EventBus.getDefault().register(this);
        initView();
        // The fixed picker lists are built right away; the server lists fill in later, when their
        // requests complete.
        initData1();
    }

    private void initData1() {
        // 课程价格
        priceArray = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Prices run from 1 to 10 units at 50 per unit. For example, i = 2 gives
            // "3游票(150)/课时", and only the leading count 3 is kept as price.
            priceArray.add((i + 1) + "游票(" + 50 * (i + 1) + ")/课时");
        }
        duractaionArray = new ArrayList<>();  //课程时长数组
        for (int i = 0; i < 9; i++) {
            // Durations run from 20 to 90 minutes in steps of 10 (i * 10 + 20 for i = 0..7), and
            // the last entry is 120.
            if (i == 8) {
                duractaionArray.add("每节课120分钟");
            } else {
                duractaionArray.add("每节课" + (i * 10 + 20) + "分钟");
            }
        }
        coureNum = new ArrayList<>();  //课程节数
        for (int i = 0; i < 30; i++) {
            // Lesson counts run from 1 to 30.
            coureNum.add("共" + (i + 1) + "节");
        }
        upLimitArray = new ArrayList<>();  //报名上限
        for (int i = 0; i < 50; i++) {
            // Both the sign-up limit and the minimum class size offer 1 to 50.
            upLimitArray.add((i + 1) + "人");
        }
        classPersonArray = new ArrayList<>();  //开课人数
        for (int i = 0; i < 50; i++) {
            classPersonArray.add((i + 1) + "人起开课");
        }
        yearsBelowArray = new ArrayList<>();  //最低年龄数组
        // Minimum ages run from 0 to 12 and maximum ages from 1 to 16.
        for (int i = 0; i < 13; i++) {
            yearsBelowArray.add("最小" + (i) + "岁");

        }
        yearsUpArray = new ArrayList<>();  //最高年龄数组
        for (int j = 0; j < 16; j++) {
            yearsUpArray.add("最大" + (j + 1) + "岁");
        }

    }

    private void initView() {
        barTitle.setText("新建教案");
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        barMore.setVisibility(View.VISIBLE);
        barMore.setText("保存");

        realmHelper = RealmHelper.getInstance();
        // A new course starts with no custom tags left from an earlier one.
        realmHelper.deleteAllRecord();

        // Both requests are asynchronous, so the type and area pickers have no list until their
        // replies succeed.
        getCourseType(); //调用 获取课程类型 的api
        getCityArea(cityid);  //调用 城市区域 的api

        // Every field below routes to the shared listener.
        barMore.setOnClickListener(listener);//点击保存 提交
        btn_uploading.setOnClickListener(listener);//点击事件
        courseImage.setOnClickListener(listener);//点击事件
        coordinate.setOnClickListener(listener);//点击事件
        courseTag.setOnClickListener(listener);//点击事件  选择分类标签
        myTags.setOnClickListener(listener);//点击事件  自定义标签
        courseName.setOnClickListener(listener);//点击事件
        coursePrice.setOnClickListener(listener);//点击事件
        courseType.setOnClickListener(listener);//点击事件
        courseDuraction.setOnClickListener(listener);//点击事件
        courseNum.setOnClickListener(listener);//点击事件
        signUpLimit.setOnClickListener(listener);//点击事件
        numberClass.setOnClickListener(listener);//点击事件
        belowAgeLimit.setOnClickListener(listener);//点击事件
        upperAgeLimit.setOnClickListener(listener);//点击事件
        provincesMy.setOnClickListener(listener);//点击事件

    }

    /**
     * 新建教案   提交校验
     */

    private void checkParams() {
        Log.i("经纬度==", latitude + "====" + longitude);
        // Text fields are read fresh on each save, while picker values were stored when they were
        // chosen.
        coursenames = courseName.getText().toString();
        streets = street.getText().toString();
        communitys = community.getText().toString();
        houseNumbers = houseNumber.getText().toString();
        attions = attention.getText().toString();
        // The checks run in this order and stop at the first missing value, showing its toast and,
        // for most of them, focusing its view. attention is read but never required.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请上传课程图片");
            // With no image, the upload button is shown in place of the image view so a photo can
            // be picked.
            btn_uploading.setVisibility(View.VISIBLE);
            courseImage.setVisibility(View.GONE);
            btn_uploading.requestFocus();
            return;
        } else if (TextUtils.isEmpty(coursenames)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请填写课程名称");
            courseName.requestFocus();
            return;
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择价位");
            coursePrice.requestFocus();
            return;
        } else if (TextUtils.isEmpty(coursetype)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择课程类型");
            courseType.requestFocus();
            return;
        } else if (ids == null || ids.length <= 0) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择分类标签");
            return;
        } else if (StringUtil.isEmpty(myTags.getText().toString())) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择自定义标签");
            return;
        } else if (TextUtils.isEmpty(courseduraction)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择课程时长");
            courseDuraction.requestFocus();
            return;
        } else if (TextUtils.isEmpty(coursenum)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择节数");
            courseNum.requestFocus();
            return;
        } else if (TextUtils.isEmpty(numclassnum)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择开课人数");
            numberClass.requestFocus();
            return;
        } else if (TextUtils.isEmpty(signuplimitnum)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择报名上限");
            signUpLimit.requestFocus();
            return;
        } else if (TextUtils.isEmpty(minAge)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "选择适合年龄的最小年龄");
            belowAgeLimit.requestFocus();
            return;
        } else if (TextUtils.isEmpty(maxAge)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "选择适合年龄的最大年龄");
            upperAgeLimit.requestFocus();
            return;
        } else if (TextUtils.isEmpty(areaprovinces)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请选择省市区");
            provincesMy.requestFocus();
            return;
        } else if (TextUtils.isEmpty(streets)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请填写商区/街道");
            street.requestFocus();

            return;
        } else if (TextUtils.isEmpty(communitys)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请填写楼名/小区");
            community.requestFocus();
            return;
        } else if (TextUtils.isEmpty(houseNumbers)) {
            ToastUtils.showToast(AddLessonPlanActivity.this, "请填写门牌号");
            houseNumber.requestFocus();
            return;
        }


        // Blocks repeated saves. The button comes back on only through a no-network branch, a
        // reply without IsSuccess, or the error listener from createSubmitErrorListener.
        barMore.setEnabled(false);
        ToastUtils.showToastLong(this, "正在创建中,请稍等...");
        uploadingImage(path); //上传图片的api


    }

    /**
     * 上传课程封面图片
     *
     * @param path 图片路径
     */
    private void uploadingImage(String path) {
        // With no network nothing is sent and no message is shown. The save button is enabled again.
        if (NetworkUtils.isNetworkConnected(this)) {
            // The token travels as a form field here, whereas the course post carries it in the
            // URL.
            HashMap<String, String> twoList = new HashMap<>();
            twoList.put("token", StudyApplication.getToken());
            String url = Config.fileUpload;
            //压缩图片后上传
            MultipartRequest multipartRequest = new MultipartRequest(url, createSubmitErrorListener(), createSignUpReqImageSuccessListener(), "", FileUtils.scal(path), twoList);
            // Gives a 7.5 second timeout, zero retries and a backoff multiplier of 1, so a slow
            // upload fails once and goes to the error listener, which re-enables save.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7500, 0, 1.0f);
            multipartRequest.setRetryPolicy(retryPolicy);
            QuackVolley.getRequestQueue().add(multipartRequest);
        } else {
            barMore.setEnabled(true);
        }
    }

    private Response.Listener<String> createSignUpReqImageSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.i("AAAImage==", response);
                // Expects an object with IsSuccess and a Data array; only the first Data entry is
                // passed on as the image id.
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.optBoolean("IsSuccess")) {
                        String data = jo.getJSONArray("Data").get(0).toString();
                        Log.d("data", data);
                        commitAll(data);//上传其他
                    } else {
                        // A reply without IsSuccess re-enables save and shows no message.
                        barMore.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private Response.ErrorListener createSubmitErrorListener() {
        // Wraps the shared error listener so that save is enabled again before the error is
        // handled. Both the image upload and the course post use it.
        final Response.ErrorListener base = createReqErrorListener();
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                barMore.setEnabled(true);
                base.onErrorResponse(error);
            }
        };
    }

    /**
     * Runs only after a successful image upload; ImgId is the first Data entry of that reply.
     */
    private void commitAll(final String ImgId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CourseTypeId", coursetype);  //课程类型
            jsonObject.put("CourseName", coursenames);   //课程名称
            jsonObject.put("MinAge", minAge);//选择适合年龄的最小年龄
            jsonObject.put("MaxAge", maxAge);//选择适合年龄的最大年龄
            // ChildMaxCount comes from the sign-up limit and ChildMinCount from the minimum class
            // size.
            jsonObject.put("ChildMaxCount", signuplimitnum);//报名上限
            jsonObject.put("ChildMinCount", numclassnum);//开课人数

            // The same cityid value is sent again below as ProvinceId.
            jsonObject.put("CityId", cityid);//城市Id
            jsonObject.put("AreaId", areaprovinces);//区域id
            jsonObject.put("Street", streets);//街道
            jsonObject.put("District", communitys);//小区

            jsonObject.put("HouseNum", houseNumbers);//门牌号
            jsonObject.put("AddressDetail", "");//地址详细
            jsonObject.put("Attention", attions);//注意事项

            jsonObject.put("Longitude", longitude);//经度
            jsonObject.put("Latitude", latitude);//纬度
            jsonObject.put("Duration", courseduraction);//课程时长
            jsonObject.put("Price", price);//价格
            jsonObject.put("CourseCount", coursenum);//节数

            jsonObject.put("ProvinceId", cityid);//省份
            jsonObject.put("ImgId", ImgId);//封面图

            // Both description fields are built from the list last received through
            // AddLessonDetailEvent.
            jsonObject.put("Description", LessonDetailEntity.listToHtml(lessonDetailEntityList));//描述，原html文本
            jsonObject.put("DescriptionJson", LessonDetailEntity.listToJson(lessonDetailEntityList));//描述，json文本

            StringBuilder sb = new StringBuilder();
            List<JSONObject> nlist = new ArrayList<>();
            // System tag ids come first, then custom tag ids from Realm, each followed by a comma.
            // For example, ids {a, b} and one custom tag c give "a,b,c," and the trailing comma is
            // cut off below. checkParams ensures at least one system id, so the string is never
            // empty at that point.
            for (int i = 0; i < ids.length; i++) {
                sb.append(ids[i] + ",");

            }
            List<TagsBean> tagsList = realmHelper.getTagsList();
            for (int i = 0; i < tagsList.size(); i++) {
                sb.append(tagsList.get(i).realmGet$id() + ",");
            }
            jsonObject.put("TagIds", sb.substring(0, sb.length() - 1));

            Log.i("params==", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The network is checked again here; with no connection, save is re-enabled and nothing is
        // sent.
        if (NetworkUtils.isNetworkConnected(this)) {

            String url = Config.course + "?token=" + StudyApplication.getToken() + "&isAdd=1";
            // Posts the course JSON with the token and isAdd=1 in the query, using the same 7.5
            // second, no-retry policy as the image upload.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, Config.course + "?token=" + StudyApplication.getToken() + "&isAdd=1", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // On success the flow ends by opening the success screen and closing this one,
                    // so save is not re-enabled.
                    if (jsonObject.optBoolean("IsSuccess")) {
                        startActivity(new Intent(AddLessonPlanActivity.this, AddLessonSucessActivity.class));
                        AddLessonPlanActivity.this.finish();
                    } else {
                        barMore.setEnabled(true);
                    }
                }
            }, createSubmitErrorListener());
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7500, 0, 1.0f);
            jsonObjectRequest.setRetryPolicy(retryPolicy);

            QuackVolley.getRequestQueue().add(jsonObjectRequest);
        } else {
            barMore.setEnabled(true);
        }


    }


    @Override
    public void permissionSuccess(int what) {
        super.permissionSuccess(what);
        switch (what) {
            // Code 1 is the one both image clicks request; 22 is the request code that
            // onActivityResult handles for the returned photos.
            case 1:
                selectPhoto(1, 22); //选择图片
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择分类标签返回
        if (requestCode == 200 && resultCode == 201) {
            // idsObject is a JSON array string of objects with Intention, which is shown in the
            // label, and Id, which is kept in ids.
            String idsObject = data.getStringExtra("idsObject");
            try {
                JSONArray jsonArray = new JSONArray(idsObject);
                // An empty array leaves ids and the label unchanged. For example, [{Intention: A,
                // Id: 1}, {Intention: B, Id: 2}] sets the label to "A,B" and ids to {1, 2}.
                if (jsonArray != null && jsonArray.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    ids = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        sb.append((jsonArray.getJSONObject(i)).optString("Intention") + ",");
                        ids[i] = (jsonArray.getJSONObject(i)).optString("Id");

                    }
                    courseTag.setText(sb.substring(0, sb.length() - 1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayList<String> mSelectPath = null;
        // Matches the request code passed to selectPhoto. The result code is not checked, and a
        // missing or empty list leaves path unchanged.
        if (requestCode == 22) {
            if (data != null) {
                mSelectPath = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (null != mSelectPath && !mSelectPath.isEmpty()) {
                try {
                    // ExifInterface throws IOException for a file it cannot read, and in that case
                    // path is not set.
                    ExifInterface exifInterface = new ExifInterface(mSelectPath.get(0));
                    String attribute1 = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    path = mSelectPath.get(0);
                    if (path != null) { //展示图片
                        btn_uploading.setVisibility(View.GONE);
                        courseImage.setVisibility(View.VISIBLE);
                        // Glide shows the local file and falls back to the noimage drawable if
                        // loading fails.
                        Glide.with(this).load(path).error(R.drawable.noimage).into(courseImage);

                    }
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

        }
        //得到课程经纬度
        if (requestCode == 101 && resultCode == 202) {
            // The label shows longitude first and then latitude; both are sent as strings in
            // commitAll.
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            coordinate.setText(longitude + "," + latitude);
            Log.i("经纬度==", latitude + "====" + longitude);
        }
    }

    /**
     * 获取课程类型
     */
    public void getCourseType() {
        // On success this fills courseTypeList and courseTypeArray. The error callback does
        // nothing, so after a failure the type picker has no list.
        VolleyRequest.RequestGet(this, Config.courseTypeurl,
                "", new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccessfullyListener(String result) {
                        try {
                            JSONObject jsonOject = new JSONObject(result);
                            // Only a reply with IsSuccess true and a non-empty Data array replaces
                            // the list.
                            if (jsonOject != null && jsonOject.optBoolean("IsSuccess")) {
                                JSONArray jsonArray = jsonOject.optJSONArray("Data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    courseTypeList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        courseTypeList.add(jsonArray.getJSONObject(i));
                                    }
                                    if (courseTypeList.size() > 0) {
                                        fillTypeDATA();
                                    }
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
     * 填充课程类型
     */
    private void fillTypeDATA() {
        // Names keep the order of courseTypeList, which the done handler searches by name.
        courseTypeArray = new ArrayList<>();
        for (int i = 0; i < courseTypeList.size(); i++) {
            courseTypeArray.add(courseTypeList.get(i).optString("TypeName"));
        }
    }

    /**
     * 获取 城市区域
     *
     * @param cityid
     */
    private void getCityArea(String cityid) {
        // Follows the same pattern as getCourseType, for the areas of the given city.
        String url = Config.areaUrl + "?cityId=" + cityid;
        VolleyRequest.RequestGet(this, url,
                "", new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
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
                                    if (areaList.size() > 0) {
                                        fillAreaData();
                                    }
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
     * 填充所有的区域
     */
    private void fillAreaData() {
        // cityArray keeps the order of areaList, and the area picker shows these names.
        cityArray = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            cityArray.add(areaList.get(i).optString("AreaName"));
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the custom tag label from Realm. An empty or null list clears the label,
     * and checkParams reads that label.
     */
    public void onEventMainThread(RefreshTags refreshTags) {

        StringBuilder sb = new StringBuilder();
        List<TagsBean> tagsList = realmHelper.getTagsList();

        if (tagsList != null && tagsList.size() > 0) {
            // Only the first two names are shown, and more than two tags adds "等". For example, A,
            // B, C gives "A,B等"; A, B gives "A,B"; A alone gives "A".
            for (int i = 0; i < tagsList.size() && i <= 1; i++) {
                sb.append(tagsList.get(i).realmGet$name() + ",");
            }
            String string = "";
            if (tagsList.size() > 2) {
                string = string + sb.substring(0, sb.length() - 1) + "等";
            } else {
                string = string + sb.substring(0, sb.length() - 1);
            }
            myTags.setText(string);
        } else {
            myTags.setText("");
        }
    }

    public void onEventMainThread(AddLessonDetailEvent addLessonDetailEvent) {
        if (addLessonDetailEvent != null) {
            // A null event leaves the current list in place.
            lessonDetailEntityList = addLessonDetailEvent.lessonDetailEntityList;
        }
    }

    @OnClick(R.id.lesson_detail_tv)
    public void onClick() {
        // Opens the detail editor with the current list, which is null before any
        // AddLessonDetailEvent has arrived. The view binder's debounced listener calls this
        // method.
        Intent intent = new Intent(this, LessonDetailActivity.class);
        Bundle b = new Bundle();
        b.putParcelableArrayList("lessonDetailEntityList", lessonDetailEntityList);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 显示滚轮选择弹窗
     */
    private void showTimeSelectPopup(ArrayList<String> hourList, final int pos) {
        // A new popup is built on every call. hourList is shown as is, and pos chooses which field
        // the done button fills.
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View conentView = layoutInflater.inflate(R.layout.select_wheel_view, null);
        final StringWheelView hourWheel = (StringWheelView) conentView.findViewById(R.id.wheel_view);
        TextView cancel = (TextView) conentView.findViewById(R.id.cancel);
        TextView done = (TextView) conentView.findViewById(R.id.done);

        hourWheel.setData(hourList);
        hourWheel.setDefault(1);
        hourWheel.setOnSelectListener(new StringWheelView.OnSelectListener() {
            @Override
            public void endSelect(StringWheelView.ItemObject id) {
            }

            @Override
            public void selecting(StringWheelView.ItemObject id) {
            }
        });

        // Uses the full width from DensityUtil.getW() and a height that fits the content.
        final PopupWindow popWindow = new PopupWindow(conentView, DensityUtil.getW(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());//使用下面的方法点击 popwindow 外部区域 消失
        popWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Each case cuts off the fixed prefix or suffix of the picker string and keeps the number
        // as a string.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = hourWheel.getSelectedText();
                switch (pos) {
                    case 1://课程价格
                        // For example, "3游票(150)/课时" gives "3".
                        price = s.substring(0, s.indexOf("游票"));
                        coursePrice.setText(s);
                        break;
                    case 2://课程类型
                        // Matches the selected type name exactly.
                        for (int i = 0; courseTypeList != null && i < courseTypeList.size(); i++) {
                            if (s.equals(courseTypeList.get(i).optString("TypeName"))) {
                                coursetype = courseTypeList.get(i).optString("Id");
                            }
                        }
                        courseType.setText(s);
                        break;
                    case 3://课程时长
                        // Three prefix and two suffix characters are cut, so "每节课30分钟" gives "30".
                        courseduraction = s.substring(3, s.length() - 2);
                        courseDuraction.setText(s);
                        break;
                    case 4://课程节数
                        // For example, "共5节" gives "5".
                        coursenum = s.substring(1, s.length() - 1);
                        courseNum.setText(s);
                        break;
                    case 5://报名上限
                        // For example, "12人" gives "12".
                        signuplimitnum = s.substring(0, s.length() - 1);
                        signUpLimit.setText(s);
                        break;
                    case 6://开课人数
                        // The four suffix characters are cut, so "8人起开课" gives "8".
                        numclassnum = s.substring(0, s.length() - 4);
                        numberClass.setText(s);
                        break;
                    case 7://适合年龄 最小年龄
                        // For example, "最小3岁" gives "3"; case 8 does the same with "最大16岁", giving
                        // "16".
                        minAge = s.substring(2, s.length() - 1);
                        belowAgeLimit.setText(s);
                        break;
                    case 8://适合年龄 最大年龄
                        maxAge = s.substring(2, s.length() - 1);
                        upperAgeLimit.setText(s);
                        break;
                    case 9://区域
                        // Matches the selected area name exactly, as the type picker does.
                        for (int i = 0; areaList != null && i < areaList.size(); i++) {
                            if (s.equals(areaList.get(i).optString("AreaName"))) {
                                areaprovinces = areaList.get(i).optString("Id");
                            }
                        }
                        provincesMy.setText(s);
                        break;
                }

                // Dismissing fires the dismiss listener below, which restores full window alpha.
                popWindow.dismiss();
            }
        });

        // Cancel, done and an outside tap all end in dismiss, so alpha is restored on every path.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommontUtils.setBackgroundAlpha(AddLessonPlanActivity.this, 1f);
            }
        });

        //设置layout在PopupWindow中显示的位置
        popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(AddLessonPlanActivity.this, 0f));
        // Dims the window behind the popup until the dismiss listener resets it.
        CommontUtils.setBackgroundAlpha(AddLessonPlanActivity.this, 0.5f);
    }

}

/*
 * Collects a teacher's certification form: name, ID number, region, address, teaching type,
 * experience, age range, and eight photo slots. It shows what the server already holds and posts
 * the whole form. onCreate binds the views, lets the "flag" extra choose read-only or editable
 * mode, fetches the saved record into fillData, and builds the region picker lists from cached
 * JSON. Every photo slot follows one chain of codes. A tap on an empty slot asks for permission
 * with slot code 1–8. permissionSuccess opens photo selection as 20–27, and onActivityResult hands
 * the picked file to upLoadFile and netUpload, which store the returned id. A tap on a filled slot
 * opens PictureZoomActivity as 30–37, whose result clears or replaces the id.
 */
package com.belranix.studyhometeacher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.entity.CityAreaEntity;
import com.belranix.studyhometeacher.event.RefreshInfoEvent;
import com.belranix.studyhometeacher.model.CerityEntiy;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.request.DialogLoadingView;
import com.belranix.studyhometeacher.request.VolleyInterface;
import com.belranix.studyhometeacher.request.VolleyRequest;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.TagUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.FileUtils;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.AndroidBug5497Workaround;
import com.belranix.studyhometeacher.utils.BitmapMediaUtils;
import com.belranix.studyhometeacher.utils.GlideUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.belranix.studyhometeacher.utils.ScreenShotUtils;
import com.belranix.studyhometeacher.view.StringWheelView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * description:新资质认证
 *
 */
public class NewCertityActivity extends BaseActivity {

    /**
     * Code of the last tapped photo slot: 1 and 2 for the ID-card front and back, 3–5 for the
     * environment photos, 6–8 for the diploma, qualification and award certificates. Every slot
     * branch in onClick sets it before use. It serves both as the permission request code and as
     * the "requestId" extra sent to the zoom screen.
     */
    private int REQUEST_CODE_PERMISSION = 0x99;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    @Bind(R.id.image_card_open)
    ImageView imageCardOpen;
    @Bind(R.id.image_card_close)
    ImageView imageCardClose;
    @Bind(R.id.image_environment1)
    ImageView imageEnvironment1;
    @Bind(R.id.image_environment3)
    ImageView imageEnvironment3;
    @Bind(R.id.image_environment2)
    ImageView imageEnvironment2;
    @Bind(R.id.image_degree)
    ImageView imageDegree;
    @Bind(R.id.image_status)
    ImageView imageStatus;
    @Bind(R.id.image_award)
    ImageView imageAward;
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_idcard)
    EditText etIdcard;
    @Bind(R.id.idcrad_open)
    LinearLayout idcradOpen;
    @Bind(R.id.idcrad_close)
    LinearLayout idcradClose;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_city_Area)
    TextView etCityArea;
    @Bind(R.id.environment1)
    LinearLayout environment1;
    @Bind(R.id.environment2)
    LinearLayout environment2;
    @Bind(R.id.environment3)
    LinearLayout environment3;
    @Bind(R.id.et_study_type)
    EditText etStudyType;
    @Bind(R.id.et_study_exp)
    TextView etStudyExp;
    @Bind(R.id.et_open_years)
    TextView etOpenYears;
    @Bind(R.id.degree_book)
    LinearLayout degreeBook;
    @Bind(R.id.status_book)
    LinearLayout statusBook;
    @Bind(R.id.award_book)
    LinearLayout awardBook;
    @Bind(R.id.summit_btn)
    Button summitBtn;
    /**
     * True when the "flag" extra asks for view-only mode. In that mode submit is hidden, the text
     * fields are disabled, and taps on empty photo slots or on the two wheel rows do nothing.
     */
    private boolean flag = false;
    /**
     * Record parsed by predata. It is kept for the activity's life and dropped in onDestroy.
     */
    private CerityEntiy cerityEntiyOk;
    /**
     * Local file path of each slot's latest picture, set by a successful upload or by a 102 result
     * from the zoom screen. fillData does not set these. A slot filled from the server therefore
     * passes a null path to the zoom screen until it is replaced.
     */
    private String idcradopenImagePath, idcradcloseImagepath, environment1Imagepath, environment2Imagepath, environment3Imagepath, degreeBookImagepath, statusBookImagepath, awardBookImagePath;
    /**
     * Server image id for each slot. A non-empty value marks the slot as filled: onClick then
     * opens the zoom screen instead of the picker, and verityData submits the value.
     */
    private String idcradopenImageId, idcradcloseImageId, environment1ImageId, environment2ImageId, environment3ImageId, degreeBookImageId, statusBookImageId, awardBookImageId;
    /**
     * City, area and province ids, taken from the saved record or the region picker. verityData
     * requires all three to be non-empty.
     */
    private String cId, aId, pId;
    /**
     * Last watermarked ID-card image written by upLoadFile.
     */
    private File file;
    /**
     * Created lazily by upLoadFile, which is the only caller of netUpload, so it exists by the
     * time netUpload shows it.
     */
    private DialogLoadingView dialogLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_certity);
        // Binding has to happen after setContentView and before initView, because initView uses
        // the bound views right away.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        glidUtil = new GlideUtils(this);
        // A missing extra means editable mode.
        flag = getIntent().getBooleanExtra("flag", false);
        Log.d("flag==", String.valueOf(flag));
        initView();
        // The request is asynchronous, so the form fills only when the response arrives. This can
        // happen after initJsonData has already run.
        predata();
        initJsonData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views. The loading dialog is dismissed so it does not outlive the
        // activity's window.
        ButterKnife.unbind(this);
        if (dialogLoadingView != null) {
            dialogLoadingView.dismiss();
        }
        cerityEntiyOk = null;
        idcradopenImageId = null;
        idcradopenImagePath = null;
        idcradcloseImageId = null;
        idcradcloseImagepath = null;
        environment1ImageId = null;
        environment1Imagepath = null;
        environment2ImageId = null;
        environment2Imagepath = null;
        environment3ImageId = null;
        environment3Imagepath = null;
        degreeBookImageId = null;
        degreeBookImagepath = null;
        statusBookImageId = null;
        statusBookImagepath = null;
        awardBookImageId = null;
        awardBookImagePath = null;
    }

    /**
     * Image helper created in onCreate and used by fillData, onActivityResult and netUpload to put
     * images into the slot views.
     */
    private GlideUtils glidUtil;

    /**
     * Asks for the saved certification with an empty argument. A success is parsed with fastjson
     * into CerityEntiy and copied into the form. An error leaves the form as initView set it.
     */
    private void predata() {
        TagUtil.getInstance().getCerutyInfo("", new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                cerityEntiyOk = JSONObject.parseObject(result, CerityEntiy.class);
                fillData(cerityEntiyOk);
            }

            @Override
            public void onErrorListener(String error) {
            }
        });
    }

    /**
     * Copies the saved record into the text fields, the region ids and the image-id fields. Images
     * already on the server therefore count as uploaded, both for onClick and for verityData.
     */
    private void fillData(CerityEntiy cerityEntiy) {
        etName.setTextColor(Color.BLACK);
        etName.setText(cerityEntiy.getRealName());
        etIdcard.setTextColor(Color.BLACK);
        etIdcard.setText(cerityEntiy.getIdentification());
        etAddress.setTextColor(Color.BLACK);
        etAddress.setText(cerityEntiy.getAddress());
        etOpenYears.setTextColor(Color.BLACK);
        etOpenYears.setText(cerityEntiy.getAgeRange());
        etStudyExp.setTextColor(Color.BLACK);
        etStudyExp.setText(cerityEntiy.getEducateExperience());
        etStudyType.setTextColor(Color.BLACK);
        etStudyType.setText(cerityEntiy.getEducateType());
        // The region text is written only when a province name is present, as "province city area"
        // separated by spaces. The three ids are copied either way.
        if (!StringUtil.isEmpty(cerityEntiy.getProvinceName())) {
            etCityArea.setTextColor(Color.BLACK);
            etCityArea.setText(cerityEntiy.getProvinceName() + " " + cerityEntiy.getCityName() + " " + cerityEntiy.getAreaName());
        }
        cId = cerityEntiy.getCityId();
        pId = cerityEntiy.getProvinceId();
        aId = cerityEntiy.getAreaId();
        idcradopenImageId = cerityEntiy.getFrontImg();
        idcradcloseImageId = cerityEntiy.getBackImg();
        environment1ImageId = cerityEntiy.getEnvironmentFirst();
        environment2ImageId = cerityEntiy.getEnvironmentSecond();
        environment3ImageId = cerityEntiy.getEnvironmentThird();
        degreeBookImageId = cerityEntiy.getDiploma();
        statusBookImageId = cerityEntiy.getQualCertificate();
        awardBookImageId = cerityEntiy.getRewardCertificate();
        // Each slot shows its image from the saved id through loadFileImage, while the matching
        // path field stays unset.
        glidUtil.loadFileImage(cerityEntiy.getFrontImg(), imageCardOpen);
        glidUtil.loadFileImage(cerityEntiy.getBackImg(), imageCardClose);
        glidUtil.loadFileImage(cerityEntiy.getEnvironmentFirst(), imageEnvironment1);
        glidUtil.loadFileImage(cerityEntiy.getEnvironmentSecond(), imageEnvironment2);
        glidUtil.loadFileImage(cerityEntiy.getEnvironmentThird(), imageEnvironment3);
        glidUtil.loadFileImage(cerityEntiy.getDiploma(), imageDegree);
        glidUtil.loadFileImage(cerityEntiy.getQualCertificate(), imageStatus);
        glidUtil.loadFileImage(cerityEntiy.getRewardCertificate(), imageAward);
    }


    private void initView() {
        barTitle.setText("认证信息");
        // View-only mode hides submit and disables the text inputs, including the region field.
        // Editable mode turns them all back on.
        if (flag) {
            summitBtn.setVisibility(View.GONE);
            etName.setEnabled(false);
            etIdcard.setEnabled(false);
            etAddress.setEnabled(false);
            etStudyType.setEnabled(false);
            etCityArea.setEnabled(false);
        } else {
            etName.setEnabled(true);
            etIdcard.setEnabled(true);
            etAddress.setEnabled(true);
            etStudyType.setEnabled(true);
            etCityArea.setEnabled(true);
            summitBtn.setVisibility(View.VISIBLE);
        }
        // Keeps the name at 10 characters at most. For example, pasting 12 characters shows the
        // limit toast, keeps the first 10 and puts the cursor at 10. If setText triggers the
        // watcher again, the length is then exactly 10, so the branch does not repeat.
        etName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (s.length() > 10) {
                    ToastUtils.showToast("姓名最多输入10个字！");
                    etName.setText(s.substring(0, 10));
                    etName.setSelection(10);
                }
            }
        });

        // Same trimming rule for the teaching address, with a limit of 128 characters.
        etAddress.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (s.length() > 128) {
                    ToastUtils.showToast("授课地址最多输入128个字！");
                    etAddress.setText(s.substring(0, 128));
                    etAddress.setSelection(128);
                }
            }
        });

        // Same trimming rule for the teaching type, with a limit of 10 characters.
        etStudyType.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (s.length() > 10) {
                    ToastUtils.showToast("教育类型最大只能输入10个字！");
                    etStudyType.setText(s.substring(0, 10));
                    etStudyType.setSelection(10);
                }
            }
        });

        // Limits the ID-number field to 20 characters. Its format is checked only later, in
        // verityData.
        etIdcard.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (s.length() > 20) {
                    ToastUtils.showToast("身份证号最多只能输入20个数字");
                    etIdcard.setText(s.substring(0, 20));
                    etIdcard.setSelection(20);
                }
            }
        });
    }

    /**
     * One handler for every clickable view. It switches on the view id.
     */
    @OnClick({R.id.go_back, R.id.idcrad_open, R.id.idcrad_close, R.id.et_city_Area, R.id.environment1, R.id.environment2, R.id.environment3, R.id.rl_exp, R.id.rl_years, R.id.degree_book, R.id.status_book, R.id.award_book, R.id.summit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                // Hides the keyboard before closing so it does not linger over the previous
                // screen.
                hideSoftInput();
                finish();
                break;
            case R.id.idcrad_open:
                // Slot code 1. An empty id means no image yet. In view-only mode the slot disables
                // itself, so later taps do nothing. Otherwise it asks for permission with code 1,
                // which leads to the picker.
                REQUEST_CODE_PERMISSION = 1;
                if (StringUtil.isEmpty(idcradopenImageId)) {
                    if (flag) {
                        idcradOpen.setEnabled(false);
                    } else {
                        idcradOpen.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    // A filled slot opens the zoom screen with the local path, the id, the slot
                    // code and the mode. Its result comes back as request code 30.
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", idcradopenImagePath);
                    intent.putExtra("imageId", idcradopenImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    Log.d("flag==", String.valueOf(flag));
                    startActivityForResult(intent, 30);
                }

                break;

            case R.id.idcrad_close:
                REQUEST_CODE_PERMISSION = 2;
                if (StringUtil.isEmpty(idcradcloseImageId)) {
                    if (flag) {
                        idcradClose.setEnabled(false);
                    } else {
                        idcradClose.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", idcradcloseImagepath);
                    intent.putExtra("imageId", idcradcloseImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 31);
                }
                break;

            // The region picker opens only after initJsonData has loaded the lists. In view-only
            // mode the field itself is disabled.
            case R.id.et_city_Area:
                hideSoftInput();
                if (isLoadData)
                    ShowPickerView();
                break;
            case R.id.environment1:
                REQUEST_CODE_PERMISSION = 3;
                if (StringUtil.isEmpty(environment1ImageId)) {
                    if (flag) {
                        environment1.setEnabled(false);
                    } else {
                        environment1.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", environment1Imagepath);
                    intent.putExtra("imageId", environment1ImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 32);
                }
                break;
            case R.id.environment2:
                // Worked trace for one slot: tapping environment2 sets code 4,
                // permissionSuccess(4) opens the picker as 23, and onActivityResult(23) calls
                // upLoadFile. netUpload then stores the returned id in environment2ImageId. A
                // filled slot instead opens the zoom screen as 33.
                REQUEST_CODE_PERMISSION = 4;
                if (StringUtil.isEmpty(environment2ImageId)) {
                    if (flag) {
                        environment2.setEnabled(false);
                    } else {
                        environment2.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", environment2Imagepath);
                    intent.putExtra("imageId", environment2ImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 33);
                }
                break;
            case R.id.environment3:
                REQUEST_CODE_PERMISSION = 5;
                if (StringUtil.isEmpty(environment3ImageId)) {
                    if (flag) {
                        environment3.setEnabled(false);
                    } else {
                        environment3.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", environment3Imagepath);
                    intent.putExtra("imageId", environment3ImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 34);
                }
                break;
            case R.id.rl_exp:
                hideSoftInput();
                // The experience wheel (pos 1) opens only in editable mode, because the text view
                // has no other way to be changed.
                if (!flag) {
                    showTimeSelectPopup(1);
                }
                break;
            case R.id.rl_years:
                hideSoftInput();
                // The age-range wheel (pos 2) follows the same rule.
                if (!flag) {
                    showTimeSelectPopup(2);
                }
                break;
            case R.id.degree_book:
                REQUEST_CODE_PERMISSION = 6;
                if (StringUtil.isEmpty(degreeBookImageId)) {
                    if (flag) {
                        degreeBook.setEnabled(false);
                    } else {
                        degreeBook.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", degreeBookImagepath);
                    intent.putExtra("imageId", degreeBookImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 35);
                }
                break;
            case R.id.status_book:
                REQUEST_CODE_PERMISSION = 7;
                if (StringUtil.isEmpty(statusBookImageId)) {
                    if (flag) {
                        statusBook.setEnabled(false);
                    } else {
                        statusBook.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", statusBookImagepath);
                    intent.putExtra("imageId", statusBookImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 36);
                }
                break;
            case R.id.award_book:
                REQUEST_CODE_PERMISSION = 8;
                if (StringUtil.isEmpty(awardBookImageId)) {
                    if (flag) {
                        awardBook.setEnabled(false);
                    } else {
                        awardBook.setEnabled(true);
                        request(REQUEST_CODE_PERMISSION);
                    }
                } else {
                    Intent intent = new Intent(NewCertityActivity.this, PictureZoomActivity.class);
                    intent.putExtra("path", awardBookImagePath);
                    intent.putExtra("imageId", awardBookImageId);
                    intent.putExtra("requestId", REQUEST_CODE_PERMISSION);
                    intent.putExtra("flag", flag);
                    startActivityForResult(intent, 37);
                }
                break;

            case R.id.summit_btn:
                // Logs the eight slot ids before validation, so a gap shows up as "null" in the
                // log.
                Log.d("imagIds==", idcradopenImageId + "\n" + idcradcloseImageId + "\n" + environment1ImageId + "\n" + environment2ImageId + "\n" + environment3ImageId + "\n" + degreeBookImageId + "\n" + statusBookImageId + "\n" + awardBookImageId + "\n");
                verityData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order, shows only the first failing message and stops there.
     * Only the two ID-card images are required. The environment and certificate slots may be
     * empty.
     */
    private void verityData() {
        final String name = etName.getText().toString();
        String idCard = etIdcard.getText().toString();
        final String adress = etAddress.getText().toString();
        final String studyType = etStudyType.getText().toString();
        final String studyExp = etStudyExp.getText().toString();
        final String openYears = etOpenYears.getText().toString();
        if (StringUtil.isEmpty(name)) {
            ToastUtils.showToast(this, "请填写真实姓名");
        } else if (StringUtil.isEmpty(idCard)) {
            ToastUtils.showToast(this, "请填写身份证号");
        } else if (!StringUtil.isEmpty(idCard) && !StringUtil.isNewIDCard(idCard)) {
            ToastUtils.showToast(this, "身份证号格式不对,请重新输入");
            etIdcard.setText("");
        } else if (StringUtil.isEmpty(idcradopenImageId)) {
            ToastUtils.showToast(this, "请上传身份证正面");
        } else if (StringUtil.isEmpty(idcradcloseImageId)) {
            ToastUtils.showToast(this, "请上传身份证背面");
        } else if (StringUtil.isEmpty(pId) || StringUtil.isEmpty(cId) || StringUtil.isEmpty(aId)) {
            ToastUtils.showToast(this, "请选择省市区");
        } else if (StringUtil.isEmpty(adress)) {
            ToastUtils.showToast(this, "请填写授课地址");
        } else if (StringUtil.isEmpty(studyType)) {
            ToastUtils.showToast(this, "请填写教育类型");
        } else if (StringUtil.isEmpty(studyExp)) {
            ToastUtils.showToast(this, "请填写教育经验");
        } else if (StringUtil.isEmpty(openYears)) {
            ToastUtils.showToast(this, "请填写面相年龄");
        } else {
            // The mode value flag=2 and the session token go in the query string. The form goes in
            // the JSON body.
            String url = Config.teacher + "?flag=2&token=" + StudyApplication.getToken();
            // org.json's put removes the key when the value is null, so an empty optional slot is
            // left out of the body rather than sent as null.
            org.json.JSONObject params = new org.json.JSONObject();
            try {
                params.put("RealName", name);
                params.put("Identification", idCard);
                params.put("Address", adress);
                params.put("EducateType", studyType);
                params.put("EducateExperience", studyExp);
                params.put("AgeRange", openYears);
                params.put("FrontImg", idcradopenImageId);
                params.put("BackImg", idcradcloseImageId);
                params.put("EnvironmentFirst", environment1ImageId);
                params.put("EnvironmentSecond", environment2ImageId);
                params.put("EnvironmentThird", environment3ImageId);
                params.put("Diploma", degreeBookImageId);
                params.put("QualCertificate", statusBookImageId);
                params.put("RewardCertificate", awardBookImageId);
                params.put("ProvinceId", pId);
                params.put("CityId", cId);
                params.put("AreaId", aId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Without a network connection only a toast is shown and nothing is sent.
            if (NetworkUtils.isNetworkConnected(this)) {
                VolleyRequest.RequestPostJson(this, url, "", params, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onSuccessfullyListener(String result) {
                        MsgData<String> msgData = MsgData.fromJson(result);
                        // On an ok response it posts RefreshInfoEvent so subscribers can reload,
                        // then closes the screen. Any other response or a network error only shows
                        // the retry toast, and the form stays open.
                        if (msgData.isOk()) {
                            ToastUtils.showToast(NewCertityActivity.this, "信息已提交");
                            EventBus.getDefault().post(new RefreshInfoEvent());
                            finish();
                        } else {
                            ToastUtils.showToast("请求错误，请退出重试");
                        }
                    }

                    @Override
                    public void onErrorListener(VolleyError error) {
                        ToastUtils.showToast("请求错误，请退出重试");
                    }
                });
            } else {
                ToastUtils.showToast("请先连上网络");
            }
        }
    }

    /**
     * Asks for storage-read and camera permissions together. The slot code goes along unchanged as
     * the request code, and permissionSuccess matches on it.
     */
    private void request(int request_code_permission) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestPermission(perms, request_code_permission);
    }

    /**
     * Maps slot code n to picker request code 19 + n. For example, 4 (environment2) becomes 23.
     * Any other code, such as the initial 0x99, falls to the default case and opens nothing.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 0x01:
                selectPhoto(1, 20);
                break;
            case 0x02:
                selectPhoto(1, 21);
                break;
            case 0x03:
                selectPhoto(1, 22);
                break;
            case 0x04:
                selectPhoto(1, 23);
                break;
            case 0x05:
                selectPhoto(1, 24);
                break;
            case 0x06:
                selectPhoto(1, 25);
                break;
            case 0x07:
                selectPhoto(1, 26);
                break;
            case 0x08:
                selectPhoto(1, 27);
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20:
                // upLoadFile does nothing when data is null or lists no photos, so an empty pick
                // result changes no slot.
                upLoadFile(data, 20);
                break;
            case 21:
                upLoadFile(data, 21);
                break;
            case 22:
                upLoadFile(data, 22);
                break;
            case 23:
                upLoadFile(data, 23);
                break;
            case 24:
                upLoadFile(data, 24);
                break;
            case 25:
                upLoadFile(data, 25);
                break;
            case 26:
                upLoadFile(data, 26);
                break;
            case 27:
                upLoadFile(data, 27);
                break;
            default:
                break;
        }

        // A 101 result from the zoom screen clears the slot's id and shows the upload placeholder.
        // The slot then counts as empty, so verityData treats it as missing and the next tap opens
        // the picker. The path field is left as it was.
        if (resultCode == 101) {
            switch (requestCode) {
                case 30:
                    idcradopenImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageCardOpen, R.drawable.profile_upload);
                    break;
                case 31:
                    idcradcloseImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageCardClose, R.drawable.profile_upload);
                    break;

                case 32:
                    environment1ImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageEnvironment1, R.drawable.profile_upload);
                    break;
                case 33:
                    environment2ImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageEnvironment2, R.drawable.profile_upload);
                    break;
                case 34:
                    environment3ImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageEnvironment3, R.drawable.profile_upload);
                    break;
                case 35:
                    degreeBookImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageDegree, R.drawable.profile_upload);
                    break;
                case 36:
                    statusBookImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageStatus, R.drawable.profile_upload);
                    break;
                case 37:
                    awardBookImageId = null;
                    glidUtil.loadImage(R.drawable.profile_upload, imageAward, R.drawable.profile_upload);
                    break;
                default:
                    break;
            }
        }
        // A 102 result with data replaces the slot's id and path with the "imageOkId" and
        // "imageFile" extras and shows that file. Without data it is ignored.
        if (resultCode == 102 && data != null) {
            String imageOkId = data.getStringExtra("imageOkId");
            String imageFile = data.getStringExtra("imageFile");
            switch (requestCode) {
                case 30:
                    idcradopenImageId = imageOkId;
                    idcradopenImagePath = imageFile;
                    glidUtil.loadImage(imageFile, imageCardOpen, R.drawable.profile_upload);
                    break;
                case 31:
                    idcradcloseImageId = imageOkId;
                    idcradcloseImagepath = imageFile;
                    glidUtil.loadImage(imageFile, imageCardClose, R.drawable.profile_upload);
                    break;

                case 32:
                    environment1ImageId = imageOkId;
                    environment1Imagepath = imageFile;
                    glidUtil.loadImage(imageFile, imageEnvironment1, R.drawable.profile_upload);
                    break;
                case 33:
                    environment2ImageId = imageOkId;
                    environment2Imagepath = imageFile;
                    glidUtil.loadImage(imageFile, imageEnvironment2, R.drawable.profile_upload);
                    break;
                case 34:
                    environment3ImageId = imageOkId;
                    environment3Imagepath = imageFile;
                    glidUtil.loadImage(imageFile, imageEnvironment3, R.drawable.profile_upload);
                    break;
                case 35:
                    degreeBookImageId = imageOkId;
                    degreeBookImagepath = imageFile;
                    glidUtil.loadImage(imageFile, imageDegree, R.drawable.profile_upload);
                    break;
                case 36:
                    statusBookImageId = imageOkId;
                    statusBookImagepath = imageFile;
                    glidUtil.loadImage(imageFile, imageStatus, R.drawable.profile_upload);
                    break;
                case 37:
                    awardBookImageId = imageOkId;
                    awardBookImagePath = imageFile;
                    glidUtil.loadImage(imageFile, imageAward, R.drawable.profile_upload);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the first entry of "SELECTED_PHOTOS" and uploads it for the slot given by type, which
     * is a picker request code from 20 to 27.
     */
    private void upLoadFile(Intent data, final int type) {
        // Created here because netUpload calls show() on it without a null check.
        if (dialogLoadingView == null) {
            dialogLoadingView = new DialogLoadingView(this, R.style.SplashTheme);
        }
        ArrayList<String> photos = null;
        if (data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        if (photos != null && !photos.isEmpty()) {
            try {
                // The ExifInterface constructor can throw IOException. That exception is caught
                // below, and then nothing is uploaded for this pick.
                ExifInterface exifInterface = new ExifInterface(photos.get(0));
                String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                // The ID-card slots (20 front, 21 back) are loaded as a bitmap and get the
                // ceticover image drawn on their centre. The result is saved through
                // ScreenShotUtils, and the saved file is uploaded instead of the original. This
                // happens inside Glide's callback, so the upload starts later, asynchronously.
                if (type == 20 || type == 21) {
                    Glide.with(this).load(photos.get(0)).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap waterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ceticover);
                            Bitmap waterMaskCenter = BitmapMediaUtils.createWaterMaskCenter(resource, waterBitmap);
                            file = ScreenShotUtils.saveImageIdcard(NewCertityActivity.this, waterMaskCenter);
                            netUpload(type, file.getAbsolutePath());
                        }
                    });
                } else {
                    // The other six slots upload the picked file path unchanged.
                    String path = photos.get(0);
                    netUpload(type, path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the file as a multipart request to Config.fileUpload. On success the first id in the
     * response is stored in the slot's id and path fields, chosen by type 20–27, and the local
     * file is shown. Without network it returns without a request or a message.
     */
    private void netUpload(final int type, final String pathFile) {
        if (NetworkUtils.isNetworkConnected(this)) {
            // The success callback below hides the dialog again. Failures go to
            // createReqErrorListener.
            dialogLoadingView.show();
            MultipartRequest request = new MultipartRequest(Config.fileUpload, createReqErrorListener(),
                    (String s) -> {
                        if (dialogLoadingView != null) {
                            dialogLoadingView.hide();
                        }
                        TeacherImage teacherImage = JsonUtil.fromJsonToObj(s, TeacherImage.class);
                        // The image id is taken only when the server flags success. Otherwise the
                        // slot keeps its earlier id.
                        if (teacherImage.isIsSuccess()) {
                            // Only the first returned id is used, which matches the single photo
                            // sent.
                            String imageId = teacherImage.getData().get(0);
                            switch (type) {
                                case 20:
                                    // Type 20 fills the ID-card front. Type 23, for example, would
                                    // fill environment2 instead.
                                    idcradopenImageId = imageId;
                                    idcradopenImagePath = pathFile;
                                    glidUtil.loadImage(pathFile, imageCardOpen, R.drawable.profile_upload);
                                    break;
                                case 21:
                                    idcradcloseImageId = imageId;
                                    idcradcloseImagepath = pathFile;
                                    glidUtil.loadImage(pathFile, imageCardClose, R.drawable.profile_upload);
                                    break;
                                case 22:
                                    environment1ImageId = imageId;
                                    environment1Imagepath = pathFile;
                                    glidUtil.loadImage(pathFile, imageEnvironment1, R.drawable.profile_upload);
                                    break;
                                case 23:
                                    environment2ImageId = imageId;
                                    environment2Imagepath = pathFile;
                                    glidUtil.loadImage(pathFile, imageEnvironment2, R.drawable.profile_upload);
                                    break;
                                case 24:
                                    environment3ImageId = imageId;
                                    environment3Imagepath = pathFile;
                                    glidUtil.loadImage(pathFile, imageEnvironment3, R.drawable.profile_upload);
                                    break;
                                case 25:
                                    degreeBookImageId = imageId;
                                    degreeBookImagepath = pathFile;
                                    glidUtil.loadImage(pathFile, imageDegree, R.drawable.profile_upload);
                                    break;
                                case 26:
                                    statusBookImageId = imageId;
                                    statusBookImagepath = pathFile;
                                    glidUtil.loadImage(pathFile, imageStatus, R.drawable.profile_upload);
                                    break;
                                case 27:
                                    awardBookImageId = imageId;
                                    awardBookImagePath = pathFile;
                                    glidUtil.loadImage(pathFile, imageAward, R.drawable.profile_upload);
                                    break;

                                default:
                                    break;
                            }
                        }
                    }, "", FileUtils.scal(pathFile), new HashMap<String, String>()
            );
            // The timeout is 3000 * 5 / 2 = 7500 ms in integer arithmetic, with 0 retries and a
            // backoff multiplier of 1, so a slow upload fails after one attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(3000 * 5 / 2, 0, 1f));
            //把网络请求加入全局网络请求队列
            QuackVolley.getRequestQueue().add(request);
        }
    }

    /**
     * Shows a bottom popup with a string wheel. pos 1 offers teaching-experience choices and any
     * other value offers age-range choices. Done writes the chosen text into etStudyExp or
     * etOpenYears, and verityData later submits that text as is.
     */
    private void showTimeSelectPopup(final int pos) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.select_wheel_view, null);
        StringWheelView hourWheel = (StringWheelView) conentView.findViewById(R.id.wheel_view);
        TextView cancel = (TextView) conentView.findViewById(R.id.cancel);
        TextView done = (TextView) conentView.findViewById(R.id.done);
        ArrayList<String> hourList = new ArrayList<>();
        if (pos == 1) {
            hourList.clear();
            hourList.add("无教育经验");
            hourList.add("1至3年");
            hourList.add("3至5年");
            hourList.add("5年以上");
        } else {
            hourList.clear();
            hourList.add("不限年龄");
            hourList.add("6岁以下");
            hourList.add("6~10岁");
            hourList.add("10岁以上");
        }
        hourWheel.setData(hourList);
        // The wheel starts on the first entry, so pressing Done without scrolling picks "无教育经验" or
        // "不限年龄".
        hourWheel.setDefault(0);
        hourWheel.setOnSelectListener(new StringWheelView.OnSelectListener() {
            public void endSelect(StringWheelView.ItemObject id) {
            }

            public void selecting(StringWheelView.ItemObject id) {
            }
        });

        // Full width as given by DensityUtil.getW(), and only as tall as its content.
        final PopupWindow popWindow = new PopupWindow(conentView,
                DensityUtil.getW(), WindowManager.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup takes key and back events while shown.
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // A background drawable is set together with outside touchability so a tap outside the
        // popup dismisses it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(v -> {
            popWindow.dismiss();
        });
        done.setOnClickListener(v -> {
            String selectedText = hourWheel.getSelectedText();
            if (pos == 1) {
                etStudyExp.setTextColor(Color.BLACK);
                etStudyExp.setText(selectedText);
            } else {
                etOpenYears.setTextColor(Color.BLACK);
                etOpenYears.setText(selectedText);
            }
            popWindow.dismiss();
        });
        // Anchored to the bottom of the root layout with a y offset of 0.
        popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
    }


    /**
     * These three lists run in parallel, with index i being a province. options2Items.get(i) holds
     * its cities, and options3Items.get(i).get(c) holds the areas of city c. The picker relies on
     * this alignment to turn three positions into ids.
     */
    private List<CityAreaEntity> options1Items = new ArrayList<>();
    private List<ArrayList<CityAreaEntity.CitysEntity>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<CityAreaEntity.CitysEntity.AreasEntity>>> options3Items = new ArrayList<>();
    /**
     * Becomes true only after initJsonData has built all three lists, and it gates the region
     * picker in onClick.
     */
    private boolean isLoadData = false;

    /**
     * Builds a new three-level picker on each call, fills it from the parallel lists and shows it.
     * On confirm it writes the three ids and the display text.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                pId = options1Items.get(options1).getId();
                // The city comes from the chosen province's own list, indexed by options1 first
                // and then options2.
                cId = options2Items.get(options1).get(options2).getId();
                ArrayList<CityAreaEntity.CitysEntity.AreasEntity> areas = options3Items.get(options1).get(options2);
                // A city whose area list is empty sets aId to null, which verityData rejects as a
                // missing region. For example, province 0 and city 2 with no areas yield only
                // "province city" in the text and no area id.
                aId = areas.isEmpty() ? null : areas.get(options3).getId();
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(options2).getPickerViewText()
                        + (areas.isEmpty() ? "" : " " + areas.get(options3).getPickerViewText());
                etCityArea.setTextColor(Color.BLACK);
                etCityArea.setText(tx);
            }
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
                .setLineSpacingMultiplier(2.4f)//行间距
                .build();
        // Passing all three lists links the columns, so the second and third columns follow the
        // selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Builds the picker lists from the city JSON cached in preferences. With no cache, fastjson
     * returns null, nothing is added and isLoadData stays false, so the picker does not open.
     */
    private void initJsonData() {

        // Reads the cached city JSON, or null when nothing is cached.
        String cityData = Prefs.getString(Config.CITY_CACHE, null); //获取json数据
        List<CityAreaEntity> jsonBean = JSONObject.parseArray(cityData, CityAreaEntity.class);
        if (jsonBean != null && jsonBean.size() > 0) {
            // options1Items takes the parsed list directly, while the city and area lists are
            // appended to. They start empty because this runs once, from onCreate.
            options1Items = jsonBean;
            for (int i = 0; i < jsonBean.size(); i++) {                                //遍历省份
                ArrayList<CityAreaEntity.CitysEntity> CityList = new ArrayList<>();    //该省的城市列表（第二级）
                ArrayList<ArrayList<CityAreaEntity.CitysEntity.AreasEntity>> Province_AreaList = new ArrayList<>();    //该省的所有地区列表（第三极）
                // Every city of province i goes to the city list, and its own area list, empty or
                // not, goes to Province_AreaList at the same index.
                for (int c = 0; c < jsonBean.get(i).getCitys().size(); c++) {        //遍历该省份的所有城市
                    CityAreaEntity.CitysEntity citysEntity = jsonBean.get(i).getCitys().get(c);
                    CityList.add(citysEntity);                                    //添加城市
                    ArrayList<CityAreaEntity.CitysEntity.AreasEntity> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                    //无地区数据时保留空列表，使三级选项长度一致
                    if (jsonBean.get(i).getCitys().get(c).getAreas() != null && jsonBean.get(i).getCitys().get(c).getAreas().size() != 0) {

                        for (int d = 0; d < jsonBean.get(i).getCitys().get(c).getAreas().size(); d++) {//该城市对应地区所有数据
                            CityAreaEntity.CitysEntity.AreasEntity areasEntity = jsonBean.get(i).getCitys().get(c).getAreas().get(d);
                            City_AreaList.add(areasEntity);//添加该城市所有地区数据
                        }
                    }
                    // One entry per city keeps options3Items.get(i).get(c) aligned with
                    // options2Items.get(i).get(c).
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
            // Set only when at least one province was parsed.
            isLoadData = true;
        }
    }

    /**
     * Hides the keyboard for the focused view. HIDE_NOT_ALWAYS leaves it up if the user opened it
     * explicitly.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // A window token is needed to hide the keyboard. With no focused view there is nothing to
        // hide.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

}

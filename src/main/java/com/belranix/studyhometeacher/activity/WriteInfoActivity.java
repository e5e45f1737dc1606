/*
 * Shows and submits a teacher's verification details: name, ID number, bank card, bank, address,
 * education type, teaching experience and student age range. onCreate binds the views and switches
 * to a read-only form when the isLogin extra is true. It then starts two independent requests: a
 * system-setting lookup that shows or hides the ll3 and ll4 rows, and a GET that prefills the
 * form. Experience and age range are picked from radio dialogs, which write a fixed label and
 * remember the chosen index in pos or pos1. onSubmit checks the inputs in a fixed order, POSTs
 * them to the same endpoint, and on success posts a RefreshInfoEvent and closes.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshInfoEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.SettingPageData;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.TagUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteInfoActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_user_num)
    EditText et_user_num;
    @Bind(R.id.et_card_num)
    EditText et_card_num;
    @Bind(R.id.et_card_bank)
    EditText et_card_bank;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_edu_type)
    EditText etEduType;
    @Bind(R.id.et_edu_exp)
    TextView etEduExp;
    @Bind(R.id.et_face_year)
    TextView etFaceYear;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.ll_4)
    LinearLayout ll4;
    /**
     * Index 1 to 4 of the option last picked in the experience dialog. It stays 0 until a pick,
     * and then no option is marked. getData fills the text but never sets this.
     */
    private int pos;
    /**
     * Index 1 to 4 of the option last picked in the age-range dialog, following the same rules as
     * pos.
     */
    private int pos1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_info);
        ButterKnife.bind(this);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through the back bar discards unsent edits, because nothing here stores
                // them.
                finish();
            }
        });
        bar_title.setText("认证信息");

        // A missing extra reads as false, which leaves the form editable and the submit button
        // visible.
        boolean isLogin = getIntent().getBooleanExtra("isLogin", false);
        if (isLogin) {
            // Read-only mode hides the submit button and clears the hints so empty fields show
            // nothing. Below that, every field is also made unable to take focus.
            btn_submit.setVisibility(View.GONE);
            et_name.setHint("");
            et_user_num.setHint("");
            et_card_num.setHint("");
            et_card_bank.setHint("");
            etAddress.setHint("");
            etEduType.setHint("");
            etEduExp.setHint("");
            etFaceYear.setHint("");
            et_name.setFocusable(false);
            et_user_num.setFocusable(false);
            et_card_num.setFocusable(false);
            et_card_bank.setFocusable(false);
            etAddress.setFocusable(false);
            etEduType.setFocusable(false);
            etEduExp.setFocusable(false);
            // The two picker fields are disabled as well, because removing focus alone would still
            // let a tap open their dialog through onClick.
            etEduExp.setEnabled(false);
            etFaceYear.setFocusable(false);
            etFaceYear.setEnabled(false);

        }

        // Both requests run asynchronously and independently, so their callbacks may arrive in
        // either order.
        initVisibale();
        getData();
    }

    private void initVisibale() {
        TagUtil.getInstance().sysSetting("IsShowCard", new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                Log.d("result===", result);
                JSONObject object;
                try {
                    object = new JSONObject(result);

                    if (object != null) {

                        // optInt gives 0 when FieldValue is missing or not numeric, so only a
                        // value of 1 shows the rows. For example, {"FieldValue":1} shows both
                        // rows, while {"FieldValue":0} or {} hides both.
                        if (object.optInt("FieldValue") == 1) {
                            ll3.setVisibility(View.VISIBLE);
                            ll4.setVisibility(View.VISIBLE);

                        } else {
                            ll3.setVisibility(View.GONE);
                            ll4.setVisibility(View.GONE);
                        }

                    }

                } catch (JSONException e) {
                    // A body that does not parse as a JSON object is only logged, and ll3 and ll4
                    // keep whatever visibility the layout declared.
                    e.printStackTrace();
                }

            }

            // A failed lookup is ignored as well, with the same result for ll3 and ll4.
            @Override
            public void onErrorListener(String error) {
            }
        });
    }

    @OnClick({R.id.et_edu_exp, R.id.et_face_year})
    public void onClick(View view) {
        // Each picker is passed the other field's index. The marking inside each dialog reads the
        // field that its own choices update, so the argument does not decide which option is
        // marked.
        switch (view.getId()) {
            case R.id.et_edu_exp:
                showGenderDialog(pos1);
                break;
            case R.id.et_face_year:
                showFaceDialog(pos);
                break;
        }
    }

    /**
     * Reads and trims all eight inputs, then stops at the first failing check with a toast and
     * moves focus to that field. The order is: name empty, name too long, address over 50,
     * education type over 10, ID number empty, ID number rejected by TimeUtils.isIdentification,
     * and then address, age range, experience and education type empty. Card number and bank name
     * get no checks and are sent as typed, even when empty.
     */
    public void onSubmit(View view) {
        final String name = et_name.getText().toString().trim();
        final String userNum = et_user_num.getText().toString().trim();
        final String cardNum = et_card_num.getText().toString().trim();
        final String cardBank = et_card_bank.getText().toString().trim();
        final String setAddress = etAddress.getText().toString().trim();
        final String setEduType = etEduType.getText().toString().trim();
        final String setEduExp = etEduExp.getText().toString().trim();
        final String setFaceYear = etFaceYear.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请填写真实姓名");
            et_name.requestFocus();
            return;
        }
        // length() counts UTF-16 chars, and the check is >. A 6-char name passes and a 7-char
        // name is rejected. "张三" has length 2.
        if (name.length() > 6) {
            ToastUtils.showToast(this, "姓名不能超过6个字");
            et_name.requestFocus();
            return;
        }
        // Length caps run before the emptiness checks, so a 51-character address is reported as
        // too long. An empty address passes this check and is caught further down.
        if (setAddress.length() > 50) {
            ToastUtils.showToast(this, "联系地址不能超过50个字");
            etAddress.requestFocus();
            return;
        }
        if (setEduType.length() > 10) {
            ToastUtils.showToast(this, "教育类型不能超过10个字");
            etEduType.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(userNum)) {
            ToastUtils.showToast(this, "请填写身份证号");
            et_user_num.requestFocus();
            return;
        }
        if (!TimeUtils.isIdentification(userNum)) {
            ToastUtils.showToast(this, "身份证号格式不正确");
            et_user_num.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(setAddress)) {
            ToastUtils.showToast(this, "联系地址不能为空");
            etAddress.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(setFaceYear)) {
            ToastUtils.showToast(this, "面相年龄不能为空");
            etFaceYear.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(setEduExp)) {
            ToastUtils.showToast(this, "教育经验不能为空");
            etEduExp.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(setEduType)) {
            ToastUtils.showToast(this, "教育类型不能为空");
            etEduType.requestFocus();
            return;
        }

        // Without a connection nothing is sent, and a no-network dialog appears instead.
        if (NetworkUtils.isNetworkConnected(this)) {
            String url = Config.teacher + "?token=" + StudyApplication.getToken();
            // The token travels in the query string and the form values go in the POST body.
            // Volley reads the eight captured final strings later, when it builds that body.
            StringRequest authCodeReq = new StringRequest(Request.Method.POST, Config.teacher + "?token=" + StudyApplication.getToken(), createAuthCodeReqSuccessListener(), createReqErrorListener()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Keys are the server's field names. Each value is the trimmed text captured
                    // before the request was built, not whatever the widget shows when the body is
                    // sent.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("RealName", name);
                    params.put("Identification", userNum);
                    params.put("BankCardNum", cardNum);
                    params.put("BankName", cardBank);
                    params.put("Address", setAddress);
                    params.put("EducateType", setEduType);
                    params.put("EducateExperience", setEduExp);
                    params.put("AgeRange", setFaceYear);
                    return params;
                }
            };
            // A 7500 ms timeout with zero retries, so a POST that times out is not sent a second
            // time. The backoff multiplier has no effect when there are no retries.
            authCodeReq.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(authCodeReq);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    /**
     * Parses the reply as a MsgData. When isOk is false nothing is shown and the form stays open,
     * so the user can submit again.
     */
    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                MsgData<String> msgData = MsgData.fromJson(response);
                if (msgData.isOk()) {
                    ToastUtils.showToast(WriteInfoActivity.this, "信息已提交");
                    // The event is posted before finish() so that subscribers can reload the
                    // teacher info this form just changed.
                    EventBus.getDefault().post(new RefreshInfoEvent());
                    finish();
                }

            }
        };
    }

    /**
     * Loads the stored details with a GET to the same endpoint and token as onSubmit, using the
     * same single-attempt retry policy.
     */
    public void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest authCodeReq = new StringRequest(Request.Method.GET, Config.teacher + "?token=" + StudyApplication.getToken(), createAuthCodeReqSuccessListener1(), createReqErrorListener());
            authCodeReq.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(authCodeReq);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener1() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", "response length " + (response == null ? 0 : response.length()));
                MsgData<SettingPageData> msgData = MsgData.fromJson(response, SettingPageData.class);
                // The fields are overwritten only when isDataOk holds. Any text the user typed
                // before the reply arrived is replaced.
                if (msgData.isDataOk()) {
                    et_name.setText(msgData.data.getRealName());
                    et_user_num.setText(msgData.data.getIdentification());
                    et_card_num.setText(msgData.data.getBankCardNum());
                    et_card_bank.setText(msgData.data.getBankName());
                    // The picker fields receive the server text directly, and pos and pos1 are
                    // left as they are, so a fresh form's dialogs still mark no option.
                    etFaceYear.setText(msgData.data.getAgeRange());
                    etAddress.setText(msgData.data.getAddress());
                    etEduExp.setText(msgData.data.getEducateExperience());
                    etEduType.setText(msgData.data.getEducateType());
                }

            }
        };
    }

    /**
     * Shows the teaching-experience picker. Choosing an option writes its label to etEduExp,
     * stores its index 1 to 4 in pos and closes the dialog. The marker reads the field pos, not
     * the parameter.
     */
    private void showGenderDialog(int pos1) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.gender_choose_dialog);
        window.setGravity(Gravity.CENTER);
        RadioGroup chooseGenderRg = (RadioGroup) window.findViewById(R.id.choose_gender_rg);
        final RadioButton rb1 = (RadioButton) window.findViewById(R.id.rb1);
        final RadioButton rb2 = (RadioButton) window.findViewById(R.id.rb2);
        final RadioButton rb3 = (RadioButton) window.findViewById(R.id.rb3);
        final RadioButton rb4 = (RadioButton) window.findViewById(R.id.rb4);
        // Mark the currently selected experience option
        switch (pos) {
            case 1:
                // The marker is a drawable placed on the button's right edge. It does not check
                // the button in the group.
                rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;
            case 2:
                rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;
            case 3:
                rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;
            case 4:
                rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;

        }

        // Each case sets the label and the index together, so the text and the marker shown on the
        // next opening agree, and then cancel closes the dialog.
        chooseGenderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb1:
                        etEduExp.setText("无工作经验");
                        pos = 1;
                        dlg.cancel();
                        break;
                    case R.id.rb2:
                        etEduExp.setText("1至3年");
                        pos = 2;
                        dlg.cancel();
                        break;
                    case R.id.rb3:
                        etEduExp.setText("3至5年");
                        pos = 3;
                        dlg.cancel();
                        break;
                    case R.id.rb4:
                        etEduExp.setText("5年以上");
                        pos = 4;
                        dlg.cancel();
                        break;
                }
            }
        });
        // The close icon cancels without touching etEduExp or pos, and a tap outside the dialog
        // does the same through setCanceledOnTouchOutside.
        ImageView cancelIv = (ImageView) window.findViewById(R.id.cancel_iv);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });
    }

    /**
     * Age-range picker with the same structure as the experience picker. It uses
     * year_choose_dialog, writes the label to etFaceYear and records the index in pos1. Its marker
     * reads the field pos1, not the parameter named pos.
     */
    private void showFaceDialog(int pos) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.year_choose_dialog);
        window.setGravity(Gravity.CENTER);
        RadioGroup chooseGenderRg = (RadioGroup) window.findViewById(R.id.choose_gender_rg);
        final RadioButton rb1 = (RadioButton) window.findViewById(R.id.rb1);
        final RadioButton rb2 = (RadioButton) window.findViewById(R.id.rb2);
        final RadioButton rb3 = (RadioButton) window.findViewById(R.id.rb3);
        final RadioButton rb4 = (RadioButton) window.findViewById(R.id.rb4);
        // Mark the currently selected age range option
        switch (pos1) {
            case 1:
                rb1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;
            case 2:
                rb2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;
            case 3:
                rb3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;
            case 4:
                rb4.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.choose_gender_icon), null);
                break;

        }

        // The four labels map to indexes 1 to 4 in order, so picking "6到10岁" sets pos1 to 3, and
        // the next opening marks rb3.
        chooseGenderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb1:
                        etFaceYear.setText("不限年龄");
                        pos1 = 1;
                        dlg.cancel();
                        break;
                    case R.id.rb2:
                        etFaceYear.setText("6岁以下");
                        pos1 = 2;
                        dlg.cancel();
                        break;
                    case R.id.rb3:
                        etFaceYear.setText("6到10岁");
                        pos1 = 3;
                        dlg.cancel();
                        break;
                    case R.id.rb4:
                        etFaceYear.setText("10岁以上");
                        pos1 = 4;
                        dlg.cancel();
                        break;
                }
            }
        });
        // Cancelling here leaves etFaceYear and pos1 unchanged.
        ImageView cancelIv = (ImageView) window.findViewById(R.id.cancel_iv);

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });
    }

}

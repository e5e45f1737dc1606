/*
 * Shows one income record by fetching it over HTTP and writing its fields into the bound views.
 * onCreate binds the views, then initView reads the record id from the launching intent and wires
 * the back button. getData then requests the record, and its success callback parses the JSON.
 * Within the Data object, each text field is formatted into its own view, and the Children array
 * fills both a list adapter and a comma-joined name summary. formateDate turns the server's
 * timestamps into a short date-and-minute form.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.ChildsAdapter;
import com.belranix.studyhometeacher.request.VolleyInterface;
import com.belranix.studyhometeacher.request.VolleyRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeRecordActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.course_name)
    TextView courseName;
    @Bind(R.id.odd_user)
    TextView oddUser;
    @Bind(R.id.buy_time)
    TextView buyTime;
    @Bind(R.id.confirm_time)
    TextView confirmTime;
    @Bind(R.id.jion_child)
    TextView jionChild;
    @Bind(R.id.course_plan)
    TextView coursePlan;
    @Bind(R.id.unticket_num)
    TextView unticketNum;
    @Bind(R.id.zxing_project)
    TextView zxingProject;
    @Bind(R.id.add_unticket)
    TextView addUnticket;
    @Bind(R.id.zxing_time)
    TextView zxingTime;
    @Bind(R.id.childs_lv)
    ListView childsLv;
    @Bind(R.id.tv_course_time)
    TextView tvCourseTime;
    /**
     * Set only by initView from the intent's "bundle" extra; it stays null when that bundle or its
     * "id" key is absent.
     */
    private String recordId;


    /**
     * The order matters: bind must come first because initView uses goBack and barTitle. initView
     * must run before getData because the request URL is built from recordId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_record);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void getData() {
        // String concatenation writes a null recordId into the query as the text "null".
        String url = Config.recordurl + "?recordId=" + recordId;
        VolleyRequest.RequestGet(IncomeRecordActivity.this, url, "", new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onSuccessfullyListener(String result) {
                Log.d("record==", result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optBoolean yields false when IsSuccess is absent or not a boolean, so such a
                    // response leaves every view as it was.
                    if (object.optBoolean("IsSuccess")) {
                        // getJSONObject throws JSONException when Data is missing or not an
                        // object; the catch below then only prints the stack trace.
                        JSONObject obj = object.getJSONObject("Data");
                        if (obj != null) {
                            courseName.setText("《" + obj.optString("CourseName") + "》");
                            tvCourseTime.setText("" + obj.optString("FrequencyName"));
                            oddUser.setText(obj.optString("ParentName") + " " + obj.optString("Mobile"));
                            buyTime.setText("" + formateDate(obj.optString("OrderTime")));
                            confirmTime.setText("" + formateDate(obj.optString("CertifyTime")));
                            coursePlan.setText(obj.optString("ClassCount") + "节课");
                            unticketNum.setText("" + obj.optString("OrderPrice"));
                            zxingProject.setText("第" + obj.optString("Sort") + "节 " + formateDate(obj.optString("StartTime")));
                            addUnticket.setText("+" + obj.optString("TicketCount") + "游票");
                            zxingTime.setText("" + formateDate(obj.optString("ScanCodeTime")));

                            // A missing Children array throws at this point, after all the text
                            // views above have already been filled.
                            JSONArray array = obj.getJSONArray("Children");
                            StringBuilder sb = new StringBuilder();
                            List<JSONObject> list = new ArrayList<>();
                            // One pass fills the adapter's list and appends each child's Name plus
                            // a comma. For children named A and B, sb becomes "A,B,".
                            for (int i = 0; i < array.length(); i++) {
                                list.add(array.getJSONObject(i));
                                sb.append(array.getJSONObject(i).optString("Name") + ",");
                            }
                            ChildsAdapter adapter = new ChildsAdapter(IncomeRecordActivity.this, list);
                            childsLv.setAdapter(adapter);
                            // drop the trailing comma, if any names were appended
                            String names = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
                            // Continuing the example, names is "A,B" and the view shows "2人(A,B)".
                            // With no children it shows "0人()".
                            jionChild.setText(array.length() + "人(" + names + ")");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorListener(VolleyError err) {
            }
        });
    }

    /**
     * The back button just finishes the activity, returning to whatever screen started it.
     */
    private void initView() {
        Bundle bundle1 = getIntent().getBundleExtra("bundle");
        if (bundle1 != null) {
            recordId = bundle1.getString("id");
        }
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        barTitle.setText("收入记录");
    }

    /**
     * Input of the form "YYYY-MM-DDThh:mm:ss" gives "YYYY-MM-DD hh:mm": the part before T, then
     * the first two colon-separated pieces after it. Null input, input without T, or a time part
     * without a colon gives "". optString supplies "" for missing keys, and "" also gives "".
     */
    private String formateDate(String time) {
        String s = "";
        if (time != null && time.contains("T")) {
            String[] sdf = time.split("T");
            if (sdf[1].contains(":")) {
                String temp[] = sdf[1].split(":");
                s = sdf[0] + " " + temp[0] + ":" + temp[1];
            }
        }
        return s;
    }


}

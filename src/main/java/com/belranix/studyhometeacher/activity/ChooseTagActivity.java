/*
 * Lets the user pick tags from a server list and hands the picks back to the calling screen.
 * Earlier picks arrive as JSON array text in the idsObject extra. Once the tag list loads, each
 * tag whose Intention matches an earlier pick is marked isSelect, and then the grid adapter is
 * built. Grid taps go through the adapter, which holds the current picks. The confirm button
 * returns the full JSON objects of the picked tags under the same extra name, with result code
 * 201.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.TagsAdapter;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTagActivity extends BaseActivity {

    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_more)
    TextView barMore;
    @Bind(R.id.grid_tag)
    GridView gridTag;
    @Bind(R.id.go_back)
    TextView goBack;

    TagsAdapter adapter;
    /**
     * Earlier picks parsed from the idsObject extra; stays null when the extra is empty or not
     * valid JSON, and null skips the isSelect marking.
     */
    private JSONArray array;
    private String idsObject;
    private List<String> idList = new ArrayList<>();
    /**
     * Tags from the last successful response, in server order; grid positions index into it, so
     * item clicks and commitTags rely on that order.
     */
    private ArrayList<JSONObject> courseTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tag);
        ButterKnife.bind(this);
        initview();

    }

    private void initview() {
        try {
            getIntent().getExtras();
            idsObject = this.getIntent().getStringExtra("idsObject");
            if (!StringUtil.isEmpty(idsObject)) {
                array = new JSONArray(idsObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTags();
        goBack.setVisibility(View.GONE);
        barTitle.setText("选择标签");
        barMore.setVisibility(View.VISIBLE);
        barMore.setText("确认选择");
    }

    public void getTags() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(Request.Method.GET, Config.tagUrl,
                    createAuthCodeReqSuccessListener1(), createReqErrorListener());
            // 7500 ms timeout and zero retries, so a slow server fails once to the error listener
            // instead of being asked again.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener1() {
        return response -> {
            Log.d("tags===", response);
            try {
                JSONObject jsonOject = new JSONObject(response);
                if (jsonOject != null && jsonOject.optBoolean("IsSuccess")) {
                    JSONArray jsonArray = jsonOject.optJSONArray("Data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        courseTypeList = new ArrayList<JSONObject>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonTags = jsonArray.getJSONObject(i);
                            // Marking only happens when earlier picks exist; otherwise no tag gets
                            // an isSelect key at all.
                            if (array != null && array.length() > 0) {
                                for (int j = 0; j < array.length(); j++) {
                                    if (jsonTags.optString("Intention").equals(array.getJSONObject(j).optString("Intention"))) {
                                        jsonTags.put("isSelect", true);
                                        // Setting j to the length ends the loop at the first
                                        // match, so a true mark is never overwritten; e.g. picks
                                        // [A, B] and tag B give false at j=0, then true at j=1 and
                                        // stop.
                                        j = array.length();
                                    } else {
                                        jsonTags.put("isSelect", false);
                                    }
                                }
                            }

                            courseTypeList.add(jsonTags);
                        }

                        setGridAdapter();

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
    }

    private void setGridAdapter() {
        adapter = new TagsAdapter(this, courseTypeList);
        gridTag.setAdapter(adapter);
        gridTag.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            String id1 = courseTypeList.get(position).optString("Id");
            // A null return from addId is taken as a rejected pick and only shows the limit
            // message.
            idList = adapter.addId(id1);
            if (idList == null)
                ToastUtils.showToast(this, "请您至少选一个标签，最多只能选三个标签");
        });
        // The confirm listener is attached here rather than in initview, so commitTags cannot run
        // before adapter and courseTypeList exist.
        barMore.setOnClickListener(view -> commitTags());

    }

    private void commitTags() {
        List<JSONObject> tagList = new ArrayList<>();
        List<String> list = adapter.getList();
        if (list.size() == 0) {
            ToastUtils.showToast(this, "请您至少选一个标签，最多只能选三个标签");
        } else {
            // Walks courseTypeList in server order, so the returned array follows grid order, not
            // the order of taps.
            for (int i = 0; i < courseTypeList.size(); i++) {
                String id = courseTypeList.get(i).optString("Id");
                for (int j = 0; j < list.size(); j++) {
                    if (id.equals(list.get(j))) {
                        tagList.add(courseTypeList.get(i));
                    }
                }
            }
            if (tagList != null) {
                Intent intent = new Intent();
                // List.toString wraps each JSONObject's JSON text in brackets, giving array text
                // that new JSONArray, as used in initview, can parse back.
                intent.putExtra("idsObject", tagList.toString());
                Log.d("idsObject", tagList.toString());
                // The caller receives result code 201 with the idsObject extra; the screen closes
                // only when at least one tag was picked.
                setResult(201, intent);
                finish();
            }
        }
    }
}

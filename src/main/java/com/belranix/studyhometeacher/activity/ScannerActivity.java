/*
 * Runs a camera barcode scanner for class check-in: the camera starts in onResume and stops in
 * onPause, and each decoded result goes to Scanner. Scanner turns the text into a JSON array of
 * codes and POSTs it with the user's token. The success listener then either posts a refresh event
 * and opens ScannerOKActivity with the returned id, or shows the server message and closes.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshUntiketRecordEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.view.scannerview.ZXingScannerView;
import com.google.zxing.Result;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫描
 */
public class ScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {
    @Bind(R.id.zx_view)
    ZXingScannerView mScannerView;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    /**
     * Rebuilt from scratch for every scan, so it holds only the codes from the latest result.
     */
    JSONArray jsonParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("上课扫码");
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts so that any decoded result reaches
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground, and onResume starts it
        // again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Scanner(rawResult.toString());
    }

    public void Scanner(String str) {
        Log.d("code==", str);
        // Splits comma-separated content into separate codes: "a,,b" gives three entries "a", ""
        // and "b", while String.split drops trailing empty strings, so "a,b," gives two. Text
        // without a comma becomes a single-entry array.
        if (str.contains(",")) {
            String[] code = str.split(",");
            jsonParams = new JSONArray();
            for (String s : code) {
                jsonParams.put(s);
            }
        } else {
            jsonParams = new JSONArray();
            jsonParams.put(str);
        }
        if (NetworkUtils.isNetworkConnected(this)) {
            String url = Config.myCourse + "?token=" + StudyApplication.getToken();
            // The array is sent as the JSON body with the token in the query string. The 7.5 s
            // timeout with zero retries sends a slow reply straight to the error listener.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonParams.toString(),
                    createReqSucessListener(), createReqErrorListener());
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<JSONObject> createReqSucessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
                // IsSuccess alone decides whether the refresh event is posted. Opening
                // ScannerOKActivity also needs MsgData.isOk, and if that check fails this screen
                // stays open.
                if (response.optBoolean("IsSuccess")) {
                    EventBus.getDefault().post(new RefreshUntiketRecordEvent());
                    MsgData<String> msgData = MsgData.fromJson(response.toString());
                    if (msgData.isOk()) {
                        Intent intent = new Intent(ScannerActivity.this, ScannerOKActivity.class);
                        intent.putExtra("scanId", msgData.data);
                        startActivity(intent);
                        ScannerActivity.this.finish();
                    }
                } else {
                    ToastUtils.showToast(ScannerActivity.this, response.optString("Message"));
                    ScannerActivity.this.finish();
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }
}

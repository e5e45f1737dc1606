/*
 * Shows the teacher's resume entries in a list, loaded by a Volley GET to Config.teacherResume
 * when the screen is created. Tapping a row opens a bottom popup with edit, delete and cancel.
 * Edit and add both open SettingRecordActivity. Delete asks for confirmation, then sends a GET
 * carrying the resumeId, and a successful reply posts RefreshRecord on EventBus. The activity is
 * registered for that event from onCreate to onDestroy, so it clears the adapter and reloads the
 * list itself. The popup dims the window to half alpha, and every way of closing it sets alpha
 * back to 1.0.
 */
package com.belranix.studyhometeacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.RecoredAdapter;
import com.belranix.studyhometeacher.event.RefreshRecord;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.RecordListData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.btn_add)
    TextView btn_add;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds the list from the last successful load; item clicks index into it, so it must match
     * what the adapter shows.
     */
    private List<RecordListData.DataEntity> data;
    private RecoredAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        // Registered before any request is sent, so a RefreshRecord posted by a delete reply
        // reaches onEventMainThread.
        EventBus.getDefault().register(this);
        data = new ArrayList<>();
        init();
        getTeacherResume();
    }

    private void init() {
        go_back.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        bar_title.setText("履历");
        adapter = new RecoredAdapter(this);
        listView.setAdapter(adapter);
        // Pull gestures are turned off; the list reloads only through the RefreshRecord event.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Treats list positions as one past the data index: tapping the first record is
                // expected to give i = 1, which reads data.get(0).
                showPopumenu(data.get(i-1));
            }
        });
    }

    private void getTeacherResume(){
        if(NetworkUtils.isNetworkConnected(this)){
            // teacherId is sent with an empty value; the only filled parameter is the token from
            // StudyApplication.
            StringRequest authCodeReq = new StringRequest(Request.Method.GET, Config.teacherResume+
                    "?teacherId=&token="+ StudyApplication.getToken(),
                    createAuthCodeReqSuccessListener(), createReqErrorListener());
            // 7500 ms timeout and zero retries, so a failed call is not repeated.
            authCodeReq.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(authCodeReq);
        }else{
            // When offline, no request is sent and the list keeps whatever it showed before.
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }
    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                RecordListData recordListData = JsonUtil.fromJsonToObj(response,RecordListData.class);
                // The list is shown only when the success flag is set and at least one entry came
                // back. A failure flag or an empty list shows the empty label instead.
                if(recordListData.isIsSuccess()&&recordListData.getData().size()>0){
                    // The field is replaced, not filled, so item clicks read the new list.
                    data = recordListData.getData();
                    adapter.setData(data);
                    if(data ==null){
                        listView.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }else{
                        listView.setVisibility(View.VISIBLE);
                        tvEmpty.setVisibility(View.GONE);
                    }
                }else{
                    listView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * EventBus calls methods with this name on the main thread, so views can be updated directly.
     * The adapter is cleared first so old rows disappear while the reload is pending.
     */
    public void onEventMainThread(RefreshRecord event) {
        adapter.setData(null);
        getTeacherResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
             //返回
            case R.id.go_back:
                finish();
            break;

            //新增
            case R.id.btn_add:
                // Add opens the settings screen with no "data" extra; edit opens the same screen
                // with one.
                Intent intent = new Intent(this, SettingRecordActivity.class);
                startActivity(intent);
            break;
            default:
                break;
        }
    }
    /**
     * 显示popMenu
     * @param dataEntity
     */
    private void showPopumenu(final RecordListData.DataEntity dataEntity) {
        // 一个自定义的布局，作为显示的内容
        View conentView = ((LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_menu_layout, null);

        // Width comes from DensityUtil.getW(), and height wraps the three buttons.
        final PopupWindow popWindow = new PopupWindow(conentView,
                 DensityUtil.getW(), ViewGroup.LayoutParams.WRAP_CONTENT);

        //实例化控件
        Button editBtn = (Button) conentView.findViewById(R.id.btn_edit);
        Button deleteBtn = (Button) conentView.findViewById(R.id.btn_delete);
        Button cancelBtn = (Button) conentView.findViewById(R.id.btn_cnacel);

        // 设置焦点
        popWindow.setFocusable(true);
        // 设置允许在外点击消失
        popWindow.setTouchable(true);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it. The dismiss listener then restores alpha.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               editRecord(dataEntity);
               popWindow.dismiss();
               setBackgroundAlpha(1.0f);
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The popup closes at once; the actual deletion waits for the confirmation
                 // dialog.
                 showDialogMy(dataEntity.getId());
                popWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });
        // 监听窗口的关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // 显示窗口
        popWindow.showAtLocation(rootview,
                Gravity.BOTTOM, 0,DensityUtil.dip2px(this,0));
        // Dims the window after the popup is shown. Each button and the dismiss listener reset
        // alpha to 1.0, so any closing path undoes this.
        setBackgroundAlpha(0.5f);
    }


    /**
     * 提示语，确定删除
     */
    private void showDialogMy(final String id) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除此履历吗")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the delete request before the dialog closes; the reply arrives
                        // later, asynchronously.
                        deleteRecord(id);
                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Applies to the whole activity window: 0.5 is half-transparent and 1.0 is opaque.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 编辑的时候
     * @param dataEntity
     */
    private void editRecord(RecordListData.DataEntity dataEntity) {
        Intent intent = new Intent(this, SettingRecordActivity.class);
        // putExtra with an object needs DataEntity to be Serializable or Parcelable, so the
        // settings screen can read it back as "data".
        intent.putExtra("data", dataEntity);
        startActivity(intent);
    }


    /**
     * 删除的时候
     */
    private void deleteRecord(String entityid) {
        if(NetworkUtils.isNetworkConnected(this)){
            // Same endpoint as loading, but with the token and resumeId and no teacherId. It uses
            // the same 7500 ms, no-retry policy.
            StringRequest authCodeReq = new StringRequest(Request.Method.GET, Config.teacherResume+
                    "?token="+StudyApplication.getToken()+"&resumeId="+entityid,
                    createAuthCodeReqSuccessListener2(), createReqErrorListener());
            authCodeReq.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(authCodeReq);
        }else{
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener2() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                MsgData<String> msgData = MsgData.fromJson(response);
                // The list refreshes only on an ok reply, by reloading through the event handler
                // rather than removing the row locally. A failed delete changes nothing on screen.
                if (msgData.isOk()) {
                    EventBus.getDefault().post(new RefreshRecord());
                }
            }
        };
    }

}

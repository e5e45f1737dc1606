/*
 * Shows one child's profile to the teacher. The child's id arrives in the launching intent, a
 * network request fetches the child and parent details, and the reply fills the bound views.
 * onCreate binds the views and wires the title bar before it starts the request, so the listeners
 * exist before any data does. Tapping the parent's line or the call icon opens a confirmation
 * dialog that hands the parent's mobile number to the phone dialer.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.model.ChidDetail;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *
 * 孩子详情
 */
public class ChidDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.civ_child_img)
    CircleImageView civ_child_img;
    @Bind(R.id.civ_parent_img)
    CircleImageView civ_parent_img;
    @Bind(R.id.tv_child_name)
    TextView tv_child_name;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.tv_flag)
    TextView tv_flag;
    @Bind(R.id.tv_parent_name)
    TextView tv_parent_name;
    @Bind(R.id.iv_call)
    ImageView iv_call;

    /**
     * Child id read from the "cId" extra in onCreate and sent as the cId query parameter; it is
     * null if the intent has no such extra.
     */
    private String cId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chid_detail);
        ButterKnife.bind(this);
        cId = getIntent().getStringExtra("cId");
        init();
        getData();
    }

    /**
     * Sends the request only when a network is connected; otherwise it shows the no-network dialog
     * and loads nothing. The request carries the token and cId in its query string, waits 7500 ms
     * and is not retried, since the retry count is zero.
     */
    public void getData() {
        if(NetworkUtils.isNetworkConnected(this)) {
            StringRequest childreRequest = new StringRequest(Request.Method.GET,
                    Config.children + "?token=" + StudyApplication.getToken()+"&cId="+cId,
                    createAuthCodeReqSuccessListener(),
                    createReqErrorListener());
            childreRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(childreRequest);
        }else {
            NetworkUtils.showNoNetWorkDlg(this);
        }

    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parses the reply into a MsgData wrapping a ChidDetail; when isDataOk is false
                // the views keep their layout contents.
                final MsgData<ChidDetail> chidDetail=MsgData.fromJson(response,ChidDetail.class);
                if(chidDetail.isDataOk()) {
                  initData(chidDetail.data);
                }
            }
        };
    }

    private void initData(final ChidDetail data) {
        Glide.with(this).load(Config.url+"/file/"+data.getHeadPhoto()).into(civ_child_img);
        String parentHeadPhoto = data.getParentHeadPhoto();
        // An empty parent photo skips loading entirely. A value containing "http" is used as a
        // full URL, any other value is appended to Config.imageUrl, and a failed load shows the
        // noavatar drawable.
        if(!TextUtils.isEmpty(parentHeadPhoto)){
            if(parentHeadPhoto.contains("http")){
                Glide.with(this).load(data.getParentHeadPhoto()).error(R.drawable.noavatar).into(civ_parent_img);
            }else{
                Glide.with(this).load(Config.imageUrl + data.getParentHeadPhoto()).error(R.drawable.noavatar).into(civ_parent_img);
            }
        }
        this.tv_child_name.setText(data.getName());
        // Joins nickname, gender and age; for example, nickname Lele, gender 2 and age 6 give "昵称
        // Lele/女孩/6岁". Only gender 1 reads as a boy, and every other value reads as a girl.
        this.tv_info.setText("昵称 "+data.getNickName()+"/"+(data.getGender()==1?"男孩":"女孩")+"/"+data.getAge()+"岁");
        String description = data.getDescription();
        if(StringUtil.isEmpty(description)){
            this.tv_flag.setVisibility(View.GONE);
        }else {
            this.tv_flag.setVisibility(View.VISIBLE);
            this.tv_flag.setText("备注："+data.getDescription());
        }
        this.tv_parent_name.setText(data.getParentName()+"  "+data.getMobile());
        // This click listener is set only here, so until the data arrives, taps on this line do
        // nothing, and neither do taps on iv_call, which forwards to it. The dialog opens only for
        // a non-empty number that passes StringUtil.isMobileNO.
        this.tv_parent_name.setOnClickListener( v-> {

                if (!StringUtil.isEmpty(data.getMobile())&& StringUtil.isMobileNO(data.getMobile())) {
                  showdailog(data.getMobile());
                }
        });
    }

    private void showdailog(final String mobile) {
        new AlertDialog.Builder(this)
                .setTitle("拨打电话")
                .setMessage(mobile)
                .setPositiveButton("拨打", (dialog, which)->{
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user, rather than calling directly.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                }).show();
    }

    private void init() {
        this.go_back.setOnClickListener(this);
        this.bar_title.setText("孩子详情");
        iv_call.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // go_back closes the screen and iv_call acts like a tap on the parent's number; any other
        // view id does nothing.
        switch (v.getId()){
                case R.id.go_back:
                    finish();
                break;
                case R.id.iv_call:
                    tv_parent_name.performClick();
                break;
        }
    }
}

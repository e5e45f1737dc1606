/*
 * Shows the system settings screen. On creation it inflates the layout, binds the views, shows the
 * current image-cache size and the title, and makes the back view finish the activity. A click on
 * about-us or help opens an HtmlActivity with a page address from Config. A click on the
 * clear-cache row empties the image cache and every RealmHelper record, then shows 0.0KB and a
 * toast. imageCatchUtil is created in initview and reused by the clear-cache click, so it must be
 * set before any click arrives.
 */
package com.belranix.studyhometeacher.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.tools.ImageCatchUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.PackageUtil;
import com.belranix.studyhometeacher.utils.db.RealmHelper;

import java.util.HashMap;
import java.util.Map;

public class SystemSettingActivity extends BaseActivity {

    @Bind(R.id.about_us_tv)
    TextView about_us_tv;
    @Bind(R.id.clear_cache_ll)
    LinearLayout clear_cache_ll;
    @Bind(R.id.cache_size_tv)
    TextView cache_size_tv;
    @Bind(R.id.use_help_tv)
    TextView use_help_tv;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    /**
     * Set once in initview; the clear-cache branch of onClick depends on it being non-null.
     */
    ImageCatchUtil imageCatchUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belranix.studyhometeacher.R.layout.activity_system_setting);
        // Binding must follow setContentView so the ids can be found. It must also come before
        // initview, which writes to the bound fields.
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        imageCatchUtil=new ImageCatchUtil();
        // Measured once here; the label changes later only through the clear-cache branch, not
        // when the cache grows.
        String size=imageCatchUtil.getCacheSize();
        cache_size_tv.setText(size);
        bar_title.setText("系统设置");
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void aboutYouxuejia(View view){
         // Joins release, SDK level and model with a trailing underscore, so release 7.0, SDK 24
         // and model M1 give 7.0_(24)_M1_. The version name is then appended in the dialog
         // message.
         String osInfo = String.format("%s_(%s)_%s_",
                android.os.Build.VERSION.RELEASE
                , android.os.Build.VERSION.SDK
                , android.os.Build.MODEL);
        String vesionName=PackageUtil.getVersionName();
        new AlertDialog.Builder(this).setTitle("android").setMessage(osInfo+vesionName).setPositiveButton("检查新版本", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Each call builds a fresh map. os_version uses the same format as the about dialog, and
     * app_version is the numeric version code as a string. from is the channel name read under the
     * UMENG_CHANNEL key, and token is whatever StudyApplication holds at call time.
     */
    public Map<String, String> getBaseParams() {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("os_name","android");
        baseParams.put("os_version", String.format("%s_(%s)_%s_",
                android.os.Build.VERSION.RELEASE
                , android.os.Build.VERSION.SDK
                , android.os.Build.MODEL));
        baseParams.put("app_version",String.valueOf(PackageUtil.getVersionCode()));
        baseParams.put("from", PackageUtil.getChannelName("UMENG_CHANNEL"));
        baseParams.put("token", StudyApplication.getToken());
        baseParams.put("version", "1.0");
        return baseParams;
    }

    @OnClick({R.id.about_us_tv, R.id.clear_cache_ll, R.id.use_help_tv})
    public void onClick(View view) {

        // Only the three ids in the annotation reach here through the binder; any other id matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.about_us_tv:
                HtmlActivity.openHtmlActivity(this, Config.aboutUs, "关于我们");
                break;
            case R.id.clear_cache_ll:
                imageCatchUtil.clearImageAllCache();
                // Every record held through RealmHelper is deleted along with the images.
                RealmHelper.getInstance().deleteAllRecord();
                // The label is set to a fixed 0.0KB rather than measured again after clearing.
                cache_size_tv.setText("0.0KB");
                ToastUtils.showToast(this,"清除成功");
                break;
            case R.id.use_help_tv:
                HtmlActivity.openHtmlActivity(this, Config.faq, "帮助");
                break;
        }
    }

}

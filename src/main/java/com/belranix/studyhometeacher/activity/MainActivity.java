/*
 * Decides where the app starts and, for a certified teacher, builds the tab bar. It first starts
 * loading the region data when the Prefs cache under Config.CITY_CACHE is empty, which happens
 * even when the launch is then redirected. Login state comes from StudyApplication.getToken,
 * certification comes from the "isCertify" Prefs flag, and both checks return before any layout is
 * set. Other screens switch tabs through jumpHorizontal.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.CloseEvent;
import com.belranix.studyhometeacher.fragment.HomeFargment;
import com.belranix.studyhometeacher.fragment.SettingFragment;
import com.belranix.studyhometeacher.fragment.WalletFragment;
import com.belranix.studyhometeacher.fragment.customer.CustomerFragment;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.CityAreasUtil;
import com.belranix.studyhometeacher.view.FragmentTabHost;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

/**
 * 主页: the launcher. Without a token (or with the goLogin extra) it forwards to LoginActivity,
 * an uncertified account goes to UnauthorizedActivity, otherwise it shows the four tabs.
 */
public class MainActivity extends BaseActivity {

    private FragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The region pickers read the province/city/area tree from this cache.
        if (TextUtils.isEmpty(Prefs.getString(Config.CITY_CACHE, null))) {
            loadCityAreas();
        }
        // The goLogin extra forces the login screen even when a token is stored.
        if (getIntent().getBooleanExtra("goLogin", false) || TextUtils.isEmpty(StudyApplication.getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // A missing flag reads as false, so an account whose certification is unknown is treated
        // as uncertified.
        if (!Prefs.getBoolean("isCertify", false)) {
            startActivity(new Intent(this, UnauthorizedActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        tabHost = (FragmentTabHost) findViewById(R.id.fragment_tab);
        // setup has to run before addTab, because the host needs the fragment manager and the
        // container id to attach each tab's fragment.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator("首页"), HomeFargment.class, null);
        tabHost.addTab(tabHost.newTabSpec("customer").setIndicator("客户"), CustomerFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("wallet").setIndicator("收入"), WalletFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("setting").setIndicator("我的"), SettingFragment.class, null);
        // Closes the login/register/password screens that are still open behind this one.
        EventBus.getDefault().post(new CloseEvent());
    }

    /**
     * 切换到第index个tab
     */
    public void jumpHorizontal(int index) {
        // Indexes follow the order of the addTab calls: 0 home, 1 customer, 2 wallet, 3 setting.
        tabHost.setCurrentTab(index);
    }

    private void loadCityAreas() {
        CityAreasUtil.getInstance().getCityAreas(new IRequestCallBack() {
            @Override
            public void onStartLoading() {
            }

            @Override
            public void onSuccess(String data) {
                // Only a successful load fills the cache, so after a failed load the next launch
                // requests it again.
                Prefs.putString(Config.CITY_CACHE, data);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}

/*
 * Shows the teacher's balance, three tabs of records and entry points to withdrawal and
 * conversion. The root view is inflated once and reused. Because onDestroyView unbinds the fields,
 * onCreateView binds them again each time. The balance is fetched by getUticket on first creation,
 * when the fragment is shown again, and on each RefreWalletEvent; it is stored in tUcount. The
 * apply button checks the teacher's bank details before it passes tUcount to the conversion
 * screen. The EventBus registration made on first creation is released in onDestroy.
 */
package com.belranix.studyhometeacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.ConvertUTicketActivity;
import com.belranix.studyhometeacher.activity.WithdrawalActivity;
import com.belranix.studyhometeacher.adapter.CommonTabPagerAdapter;
import com.belranix.studyhometeacher.event.RefreWalletEvent;
import com.belranix.studyhometeacher.event.RefreshUntiketRecordEvent;
import com.belranix.studyhometeacher.model.TeacherInfoEntity;
import com.belranix.studyhometeacher.model.UTicketCount;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * 我的钱包
 */
public class WalletFragment extends BaseFargment implements View.OnClickListener, CommonTabPagerAdapter.TabPagerListener {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.wallet_viewpager)
    ViewPager viewpager;
    @Bind(R.id.barImage)
    ImageView barImage;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.tv_apply_for)
    TextView tv_apply_for;
    @Bind(R.id.tv_wallet_balance)
    TextView tvWalletBalance;


    /**
     * Cached root view, reused across onCreateView calls so inflation, event registration and init
     * happen only once.
     */
    private View view;
    private CommonTabPagerAdapter adapter1;
    /**
     * Last balance returned by the server; 0 until a request succeeds, and sent to
     * ConvertUTicketActivity as the "tUcount" extra.
     */
    private int tUcount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wallet, container, false);
            ButterKnife.bind(this, view);
            // Registering only inside the first-creation branch keeps it to one registration per
            // fragment instance, matching the single unregister in onDestroy.
            EventBus.getDefault().register(this);
            init();
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // onDestroyView nulls the bound fields while view is kept, so the reused view must be
        // bound again on every creation.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible again, the balance is reloaded and a RefreshUntiketRecordEvent is
        // posted.
        if (!hidden) {
            getUticket();
            EventBus.getDefault().post(new RefreshUntiketRecordEvent());
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread, where the balance
     * TextView may be touched.
     */
    public void onEventMainThread(RefreWalletEvent event) {
        getUticket();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        getUticket();
        go_back.setVisibility(View.GONE);
        bar_title.setText("收入");
        tv_apply_for.setOnClickListener(this);
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.home_setting_unselect);
        // Tints the settings icon white.
        barImage.setColorFilter(0xffffffff);
        barImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WithdrawalActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Three tab pages with the titles shown; the page fragments come from getFragment below.
        adapter1 = new CommonTabPagerAdapter(getChildFragmentManager(), 3, Arrays.asList("全部记录", "收入记录", "支出记录"), getActivity());
        adapter1.setListener(this);
        viewpager.setAdapter(adapter1);
        // The tab titles are taken from the adapter's page titles.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public void getUticket() {
        // With no network, nothing is requested and the shown balance stays as it was.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.teacher + "?token=" + Prefs.getString("token", "") + "&tId_utickets=", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    UTicketCount uTicketCount = JsonUtil.fromJsonToObj(response, UTicketCount.class);
                    if (uTicketCount.isIsSuccess()) {
                        // The response can arrive after onDestroyView has nulled this field, so
                        // the view update is skipped in that case while tUcount is still stored.
                        if (tvWalletBalance != null) {
                            // Appending " " turns the number into a String; passing an int to
                            // setText would be read as a resource id.
                            tvWalletBalance.setText(uTicketCount.getData() + " ");
                        }
                        tUcount = uTicketCount.getData();
                    }
                }
            }, new Response.ErrorListener() {
                // Errors are ignored: the old balance and tUcount stay.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1f));
            QuackVolley.getRequestQueue().add(request);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_for://申请提现

                confrimVerity();//验证审核
                break;
        }
    }

    private void convertUticket() {
        Intent intent = new Intent(getActivity(), ConvertUTicketActivity.class);
        intent.putExtra("tUcount", tUcount);
        startActivity(intent);
    }


    /**
     * Both the bank province and city must be non-empty before going on to conversion; otherwise
     * the user is sent to WithdrawalActivity to fill them in. Request errors are shown as a toast.
     */
    private void confrimVerity() {
        TeacherUtil.getInstance().getTeacherInfo(new RequestInterface(getActivity()) {
            @Override
            public void onSuccessfullyListener(String result) {
                // The result string is parsed with fastjson into the teacher's profile.
                TeacherInfoEntity teacherInfoEntity = JSONObject.parseObject(result, TeacherInfoEntity.class);
                String bankProvinceName = teacherInfoEntity.getBankProvinceName();
                String bankCityName = teacherInfoEntity.getBankCityName();
                if (TextUtils.isEmpty(bankProvinceName) || TextUtils.isEmpty(bankCityName)) {
                    //跳转到完善资料页面
                    IntentUtils.startIntent(getActivity(), WithdrawalActivity.class);
                } else {
                    //跳转到提现界面
                    convertUticket();
                }
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields but keeps view, which onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public Fragment getFragment(int position) {
        int type = 0;
        // Maps the tab position to a record type: 0→0, 1→4, 2→3. Any other position keeps the
        // default 0. For example, the second tab (position 1) builds
        // NewRecordFragment.newInstance(4).
        switch (position) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 4;
                break;
            case 2:
                type = 3;
                break;
        }
        NewRecordFragment fragment = NewRecordFragment.newInstance(type);
        return fragment;
    }
}

/*
 * Drives a teacher's home screen. On first view creation it wires click handlers and sends two
 * Volley requests: one for home data and one for settings-page data. The home response fills the
 * header, scores, up to five customers, today's class, the latest course card, the latest dynamic
 * post, the level and the unread badges. Reloads come from pull-to-refresh, a RefreshHomeEvent on
 * EventBus, or the fragment being hidden before any home response is stored. Click handlers read
 * state the responses stored (settingPageData, teacherHomeDatas, latest course id, name and
 * certify flag), and sharing builds a WeChat webpage message from those fields through the IWXAPI
 * created in onCreate.
 */
package com.belranix.studyhometeacher.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.AuditActivity;
import com.belranix.studyhometeacher.activity.ClassInfoActivity;
import com.belranix.studyhometeacher.activity.HtmlActivity;
import com.belranix.studyhometeacher.activity.InReviewActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.MessageActivity;
import com.belranix.studyhometeacher.activity.NewEavaActivity;
import com.belranix.studyhometeacher.activity.NewGuestbookActivity;
import com.belranix.studyhometeacher.activity.ScannerActivity;
import com.belranix.studyhometeacher.activity.customer.CurstomerDetailActivity;
import com.belranix.studyhometeacher.activity.MyCustomersActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemOrderActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemScheduleActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemSettingActivity;
import com.belranix.studyhometeacher.activity.doorteaching.MyDynamicActivity;
import com.belranix.studyhometeacher.activity.dynamic.AddDynamicActivity;
import com.belranix.studyhometeacher.activity.dynamic.MineDynamicActivity;
import com.belranix.studyhometeacher.activity.teacherplan.ScheduleActivity;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.model.DynamicListData;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.SettingPageData;
import com.belranix.studyhometeacher.model.TeacherHomeData;
import com.belranix.studyhometeacher.netmodel.MessageModel;
import com.belranix.studyhometeacher.request.VolleyInterface;
import com.belranix.studyhometeacher.request.VolleyRequest;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.WxUtil;
import com.belranix.studyhometeacher.view.ClassView;
import com.belranix.studyhometeacher.view.FragmentTabHost;
import com.belranix.studyhometeacher.view.VerticalSwipeRefreshLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pixplicity.easyprefs.library.Prefs;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 首页
 */

public class HomeFargment extends BaseFargment implements View.OnClickListener, MessageModel.OnUnReadMessageNumListener {

    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.barImage)
    ImageView barImage;
    @Bind(R.id.ll_head)
    LinearLayout ll_head;//头部
    @Bind(R.id.user_img)
    CircleImageView user_img;
    @Bind(R.id.user_img_bg)
    ImageView user_img_bg;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_jobs)
    TextView tv_jobs;
    @Bind(R.id.tv_setting)
    TextView tv_setting;
    @Bind(R.id.ll_dynamic_item)
    LinearLayout ll_dynamic_item;
    @Bind(R.id.ll_canner)
    LinearLayout ll_canner;
    @Bind(R.id.ll_order)
    LinearLayout ll_order;
    @Bind(R.id.ll_favorable)
    LinearLayout ll_favorable;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_manage)
    TextView tv_manage;
    @Bind(R.id.tv_client_list)
    TextView tv_client_list;
    @Bind(R.id.tv_professional)
    TextView tv_professional;
    @Bind(R.id.tv_appetency)
    TextView tv_appetency;
    @Bind(R.id.tv_interactivity)
    TextView tv_interactivity;
    @Bind(R.id.ll_help)
    LinearLayout ll_help;
    @Bind(R.id.ll_client)
    LinearLayout ll_client;
    @Bind(R.id.unread_status)
    ImageView unreadStatus;
    @Bind(R.id.iv_help)
    ImageView iv_help;
    @Bind(R.id.ll_meDynamic)
    LinearLayout ll_meDynamic;
    @Bind(R.id.tv_none)
    TextView tv_none;
    @Bind(R.id.tv_shangkesaoma)
    TextView tv_shangkesaoma;
    /**
     * Certification flag of the latest course, copied in initData. It is false until a response
     * with a latest course arrives, and it chooses between ItemSettingActivity and
     * InReviewActivity in the course-setting click.
     */
    private boolean isCertify;
    /**
     * Id of the first course in the list returned by get(); only that request's success listener
     * writes it.
     */
    private String ciD;
    /**
     * Latest course id and name, set in initData and read by the schedule, order, setting and
     * share handlers. They are not reset when a later response has no latest course, so the
     * earlier values remain.
     */
    private String latestCourseId;
    /**
     * Image path of the latest course; when it is empty, shareType uses the bundled noavatar
     * drawable as the thumbnail instead of loading an image.
     */
    private String latestCourseFirstImgUrl;
    private String latestCourseCourseName;
    //客户头像
    @Bind(R.id.civ_cus_img1)
    CircleImageView civ_cus_img1;
    @Bind(R.id.civ_cus_img2)
    CircleImageView civ_cus_img2;
    @Bind(R.id.civ_cus_img3)
    CircleImageView civ_cus_img3;
    @Bind(R.id.civ_cus_img4)
    CircleImageView civ_cus_img4;
    @Bind(R.id.civ_cus_img5)
    CircleImageView civ_cus_img5;
    /**
     * Filled in init with the five avatar views in order and index-aligned with tv_cus, so
     * customer i of the response maps to slot i; initData never reaches index 5 or above.
     */
    ArrayList<CircleImageView> civ_cus;

    //客户姓名
    @Bind(R.id.tv_cus_name1)
    TextView tv_cus_name1;
    @Bind(R.id.tv_cus_name2)
    TextView tv_cus_name2;
    @Bind(R.id.tv_cus_name3)
    TextView tv_cus_name3;
    @Bind(R.id.tv_cus_name4)
    TextView tv_cus_name4;
    @Bind(R.id.tv_cus_name5)
    TextView tv_cus_name5;
    ArrayList<TextView> tv_cus;
    @Bind(R.id.rl_tags)
    RelativeLayout rlTags;
    @Bind(R.id.new_dynamic)
    TextView new_dynamic;

    //红点
    @Bind(R.id.tv_pingjia)
    TextView tv_pingjia;//待回复评论数量
    @Bind(R.id.tv_liuyan)
    TextView tv_liuyan;//待回复留言数量
    @Bind(R.id.tv_baomingshenghe)
    TextView tv_baomingshenghe;//带审核报名数量
    /**
     * Last parsed home response wrapper; its data is also copied to teacherHomeDatas when isDataOk
     * holds.
     */
    private MsgData<TeacherHomeData> msgData;


    @Bind(R.id.tv_none_client)
    TextView tv_none_client;
    @Bind(R.id.tv_none_class)
    TextView tv_none_class;

    private MainActivity activity;
    /**
     * Root view, inflated once and kept across onCreateView calls, so init and the first getData
     * run once per fragment instance.
     */
    private View view;
    //最近一节课
    @Bind(R.id.card_view_curse)
    CardView cardViewCurse;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.tv_preheat)
    TextView tvPreheat;
    @Bind(R.id.tv_visit)
    TextView tvVisit;
    @Bind(R.id.tv_signup)
    TextView tvSignup;

    /**
     * Home data from the last data-OK response; the dynamic-list click proceeds only when this and
     * settingPageData are both non-null.
     */
    private TeacherHomeData teacherHomeDatas;
    @Bind(R.id.tv_certify)
    TextView tvCertify;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_course_setting)
    TextView tvCourseSetting;
    /**
     * Teacher name, id and city, copied from the home data in initData and used to build the share
     * title, description and page URL.
     */
    private String teacherName;
    private String teacherId;
    private String cityName;
    /**
     * Set by the getDataZxing response; supplies the id, name and head photo passed to
     * MineDynamicActivity.
     */
    private SettingPageData settingPageData;
    @Bind(R.id.ll_add_course)
    LinearLayout llAddCourse;
    @Bind(R.id.class_view)
    ClassView class_view;
    @Bind(R.id.dynamic_image)
    ImageView dynamicImage;
    @Bind(R.id.tv_add_course)
    TextView tvAddCourse;
    @Bind(R.id.dynamic_time)
    TextView dynamicTime;
    @Bind(R.id.dynamic_content)
    TextView dynamicContent;
    private AlertDialog.Builder builder;
    @Bind(R.id.swipe_container)
    VerticalSwipeRefreshLayout swipe_container;
    /**
     * Raw body of the last successful home request; while it is empty, onHiddenChanged triggers
     * another getData.
     */
    private String respones;
    private MessageModel messageModel;

    /**
     * Created in onCreate and used by shareType to check WeChat support and send requests.
     */
    private IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be MainActivity; onClick also relies on it for
        // jumpHorizontal.
        activity = (MainActivity) getActivity();
        // Registration here pairs with unregister in onDestroy; while registered, each
        // RefreshHomeEvent reloads the home data.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches when the fragment becomes hidden and no home response has been stored yet,
        // that is, the earlier request failed or has not returned. Once a response is stored,
        // toggling visibility sends no request.
        if (hidden && StringUtil.isEmpty(respones)) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty body: visibility hints start no loading here. Data loads come from onCreateView,
     * refresh, events and onHiddenChanged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * EventBus delivers to this method on the main thread because of its onEventMainThread name,
     * so getData and the view updates it leads to run on the UI thread.
     */
    public void onEventMainThread(RefreshHomeEvent event) {
        getData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and loads; later calls reuse the cached view, so
        // what it showed before stays visible.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);
            init();
            getData();
        }
        // A view can have only one parent, so the cached view is detached from any previous
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binds again on every call because onDestroyView unbinds and nulls the fields; without
        // this the reused view's fields would stay null.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.find_dynamic, R.id.dynamic_content, R.id.look_course_plan, R.id.ll_professional, R.id.dynamic_publish, R.id.ll_dynamic})
    public void OnClick(View view) {
        // Handles the clicks bound by the annotation; the three dynamic ids share one branch.
        switch (view.getId()) {
            case R.id.dynamic_content:
            case R.id.ll_dynamic:
            case R.id.find_dynamic: {
                Bundle bundle = new Bundle();
                // Nothing opens unless both the settings data and the home data have arrived,
                // although the extras come from settingPageData alone.
                if (settingPageData != null) {
                    bundle.putString("tid", settingPageData.getId());
                    bundle.putString("tname", settingPageData.getTeacherName());
                    if (teacherHomeDatas != null) {
                        bundle.putString("HeadPhoto", settingPageData.getHeadPhoto());
                        IntentUtils.startNewIntentBundle(activity, bundle, MineDynamicActivity.class);
                    }
                }
            }
            break;
            case R.id.ll_professional:
                HtmlActivity.openHtmlActivity(getActivity(), Config.aboutLevel, "评分与规则");
                break;
            case R.id.look_course_plan:
                IntentUtils.startIntent(activity, ScheduleActivity.class);
                break;
            case R.id.dynamic_publish:
                IntentUtils.startIntent(activity, AddDynamicActivity.class);
                break;
            default:
        }
    }


    /**
     * 初始化控件
     */
    private void init() {
        // Created before the unread-count request further down, which reports back through
        // onUnReadMessageNumSuccess or onUnReadMessageNumFailure.
        messageModel = new MessageModel();
        iv_help.setOnClickListener(this);
        bar_title.setText("示例讲师");
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.ticon_home_mail);
        // Clicking the mail icon hides the unread dot at once, before MessageActivity opens,
        // rather than waiting for a new count.
        barImage.setOnClickListener(v -> {
            unreadStatus.setVisibility(View.GONE);
            Intent messageIntent = new Intent(activity, MessageActivity.class);
            startActivity(messageIntent);
        });
        //获取扫码设置页基本信息
        getDataZxing();
        ll_head.setOnClickListener(this);
        ll_canner.setOnClickListener(this);
        ll_order.setOnClickListener(this);
        ll_favorable.setOnClickListener(this);
        tv_manage.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_meDynamic.setOnClickListener(this);//我的动态
        tv_client_list.setOnClickListener(this);//我的客户
        tv_level.setOnClickListener(v -> HtmlActivity.openHtmlActivity(activity, Config.aboutLevel, "关于评分和等级"));
        swipe_container.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);//设置刷新颜色
        // Pull-to-refresh reruns getData; each getData outcome (success, error or no network)
        // stops the spinner.
        swipe_container.setOnRefreshListener(() -> getData());//异步刷新
        // Both lists must hold the five views in the same order, since initData uses one index for
        // a customer's avatar and name.
        tv_cus = new ArrayList<>();
        civ_cus = new ArrayList<>();
        tv_cus.add(tv_cus_name1);
        tv_cus.add(tv_cus_name2);
        tv_cus.add(tv_cus_name3);
        tv_cus.add(tv_cus_name4);
        tv_cus.add(tv_cus_name5);
        civ_cus.add(civ_cus_img1);
        civ_cus.add(civ_cus_img2);
        civ_cus.add(civ_cus_img3);
        civ_cus.add(civ_cus_img4);
        civ_cus.add(civ_cus_img5);
        messageModel.getUnReadMessageNum(this);
        // The schedule and order screens get cId and cName only once a latest course has set them;
        // before that the bundle is empty.
        tvDate.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(latestCourseId)) {
                bundle.putString("cId", latestCourseId);
            }
            if (!TextUtils.isEmpty(latestCourseCourseName)) {
                bundle.putString("cName", latestCourseCourseName);
            }
            IntentUtils.startNewIntentBundle(activity, bundle, ItemScheduleActivity.class);
        });
        tvOrder.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(latestCourseId)) {
                bundle.putString("cId", latestCourseId);
            }
            if (!TextUtils.isEmpty(latestCourseCourseName)) {
                bundle.putString("cName", latestCourseCourseName);
            }
            IntentUtils.startNewIntentBundle(activity, bundle, ItemOrderActivity.class);
        });
        // Certified courses open the settings screen with id and name; uncertified ones open the
        // review-status screen with only the id.
        tvCourseSetting.setOnClickListener(v -> {
            if (isCertify) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(latestCourseId)) {
                    bundle.putString("cId", latestCourseId);
                }
                if (!TextUtils.isEmpty(latestCourseCourseName)) {
                    bundle.putString("cName", latestCourseCourseName);
                }
                IntentUtils.startNewIntentBundle(activity, bundle, ItemSettingActivity.class);
            } else {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(latestCourseId)) {
                    bundle.putString("cId", latestCourseId);
                }
                IntentUtils.startNewIntentBundle(activity, bundle, InReviewActivity.class);
            }
        });
        // Both the share button and the course image open the share dialog; initData disables both
        // while the latest course is not certified.
        tvShare.setOnClickListener(v -> showShareDialog());
        dynamicImage.setOnClickListener(v -> showShareDialog());
        tvAddCourse.setOnClickListener(v -> IntentUtils.startIntent(activity, AddLessonPlanActivity.class));
    }

    /**
     * Handles the views registered with this listener in init. Each case opens one screen, except
     * ll_head, which passes 3 to MainActivity.jumpHorizontal.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.barImage:
                Intent messageIntent = new Intent(activity, MessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.iv_help:
                HtmlActivity.openHtmlActivity(getActivity(), Config.faq, "帮助");
                break;
            case R.id.ll_head:
                activity.jumpHorizontal(3);
                break;
            case R.id.ll_order:
                Intent evaluateIntent = new Intent(activity, NewEavaActivity.class);
                startActivity(evaluateIntent);
                break;
            case R.id.ll_canner:
                Intent scannerIntent = new Intent(activity, ScannerActivity.class);
                startActivity(scannerIntent);
                break;
            case R.id.ll_favorable:
                Intent guestbookIntent = new Intent(activity, NewGuestbookActivity.class);
                startActivity(guestbookIntent);
                break;
            case R.id.ll_help:
                Intent auditIntent = new Intent(activity, AuditActivity.class);
                startActivity(auditIntent);
                break;
            case R.id.tv_manage:
                Intent intent = new Intent(activity, MyDynamicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_client_list:
                Intent customersIntent = new Intent(activity, MyCustomersActivity.class);
                startActivity(customersIntent);
                break;
            default:
        }
    }


    public void getData() {
        // Without a connection no request is made: the spinner stops and the no-network dialog
        // appears.
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The stored token is appended as a query parameter, and tId_home is sent with an
            // empty value.
            VolleyRequest.RequestGet(getActivity(), Config.teacher + "?tId_home=&token=" + Prefs.getString("token", null), "", new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {

                @Override
                public void onSuccessfullyListener(String result) {
                    Log.d("MSG====", result);
                    // Stored before parsing, so even a response that is not data-OK counts as
                    // received for onHiddenChanged.
                    respones = result;
                    if (swipe_container != null) {
                        swipe_container.setRefreshing(false);//结束刷新
                    }
                    msgData = MsgData.fromJson(result, TeacherHomeData.class);
                    if (msgData.isDataOk()) {
                        teacherHomeDatas = msgData.data;
                        // swipe_container also serves as a check that the views are still bound.
                        // After onDestroyView it is null and the UI update is skipped, though
                        // teacherHomeDatas is still updated.
                        if (msgData.data != null && swipe_container != null) {
                            initData(msgData.data);
                        }
                    }
                }

                @Override
                public void onErrorListener(VolleyError error) {
                    if (swipe_container != null) {
                        swipe_container.setRefreshing(false);//结束刷新
                    }
                    // Only this path shows the failure toast; a response that parses but is not
                    // data-OK leaves the screen unchanged without a message.
                    ToastUtils.showToast("网络请求失败，请稍后重试");
                }
            });
        } else {
            if (swipe_container != null) {
                swipe_container.setRefreshing(false);
            }
            NetworkUtils.showNoNetWorkDlg(activity);
        }
    }

    /**
     * Fills every home section from one response. The parameter shadows the msgData field, so all
     * reads here use the passed data.
     */
    public void initData(TeacherHomeData msgData) {
        if (msgData != null) {
            // Avatar and background load the same head photo file with different w, h and radius
            // query parameters; only the avatar has an error placeholder.
            Glide.with(activity).load(Config.url + "/file/" + msgData.getHeadPhoto() + "?w=300&h=300&radius=2").error(R.drawable.noneheadimg).into(user_img);//头像
            Glide.with(activity).load(Config.url + "/file/" + msgData.getHeadPhoto() + "?w=700&h=300&radius=50").into(user_img_bg);//背景
            // Name and summary keep their previous text when the response value is empty, while
            // the job title view is hidden instead.
            if (!TextUtils.isEmpty(msgData.getTeacherName())) {
                tv_name.setText(msgData.getTeacherName());//设置老师姓名
            }
            if (!TextUtils.isEmpty(msgData.getJobTitle())) {
                tv_jobs.setVisibility(View.VISIBLE);
                tv_jobs.setText(msgData.getJobTitle());//设置老师职位
            } else {
                tv_jobs.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(msgData.getSummary()))
                tv_setting.setText(msgData.getSummary());//设置老师设置
            StringBuilder s, s1, s2;
            // Each score line is a three-character label, a space and the score.
            s = new StringBuilder("专业度" + " " + msgData.getProfessionScore());
            s1 = new StringBuilder("互动性" + " " + msgData.getInteractiveScore());
            s2 = new StringBuilder("亲和力" + " " + msgData.getAffinityScore());
            SpannableStringBuilder builder = new SpannableStringBuilder(s.toString());
            SpannableStringBuilder builder1 = new SpannableStringBuilder(s1.toString());
            SpannableStringBuilder builder2 = new SpannableStringBuilder(s2.toString());
            // Span 0 to 3 styles the three label characters with style0, and 3 to the end styles
            // the space and score with style1. For example, a score printed as 4.5 gives a
            // seven-character string whose indices 3 to 7 use style1.
            builder.setSpan(new TextAppearanceSpan(activity, R.style.style0), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(activity, R.style.style1), 3, s.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new TextAppearanceSpan(activity, R.style.style0), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new TextAppearanceSpan(activity, R.style.style1), 3, s1.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder2.setSpan(new TextAppearanceSpan(activity, R.style.style0), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder2.setSpan(new TextAppearanceSpan(activity, R.style.style1), 3, s2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // builder2 (affinity) goes to tv_appetency and builder1 (interaction) goes to
            // tv_interactivity.
            tv_professional.setText(builder);
            tv_appetency.setText(builder2);
            tv_interactivity.setText(builder1);
            teacherName = msgData.getTeacherName();
            teacherId = msgData.getId();
            cityName = msgData.CityName;
            //客户
            if (msgData.getMyCustomers().size() > 0) {
                ll_client.setVisibility(View.VISIBLE);
                tv_none_client.setVisibility(View.GONE);
                for (int i = 0; i < msgData.getMyCustomers().size(); i++) {
                    // Only five slots exist, so customers from index 5 on are skipped; with three
                    // customers, the fourth and fifth slots keep whatever they showed before.
                    if (i > 5 - 1) {
                        break;
                    }
                    // Copies the loop index so the click lambda can capture it; each avatar opens
                    // its own customer's detail with name and parent id.
                    int finalI = i;
                    civ_cus.get(i).setOnClickListener(v -> {
                        Intent intent = new Intent(activity, CurstomerDetailActivity.class);
                        intent.putExtra("name", msgData.getMyCustomers().get(finalI).getUserName());
                        intent.putExtra("parentId", msgData.getMyCustomers().get(finalI).getId());
                        activity.startActivity(intent);
                    });
                    // Prefers the uploaded head photo path on the file server. When that path is
                    // an empty string, it falls back to the WeChat head photo URL, with the same
                    // size query.
                    if (msgData.getMyCustomers().get(i).getHeadPhoto().length() != 0) {
                        Glide.with(activity).load(Config.url + "/file/" + msgData.getMyCustomers().get(i).getHeadPhoto() + "?w=300&h=300&radius=2").error(R.drawable.noavatar).into(civ_cus.get(i));
                    } else {
                        Glide.with(activity).load(msgData.getMyCustomers().get(i).getWeChatHeadPhoto() + "?w=300&h=300&radius=2").error(R.drawable.noavatar).into(civ_cus.get(i));
                    }
                    String userName = (msgData.getMyCustomers().get(i).getUserName());
                    // Names longer than six characters are cut to five plus an ellipsis: a
                    // seven-character name becomes its first five characters followed by "...",
                    // while a six-character name is shown whole.
                    if (userName.length() > 6) {
                        tv_cus.get(i).setText(userName.substring(0, 5) + "...");
                    } else {
                        tv_cus.get(i).setText(userName);
                    }
                }
            } else {
                ll_client.setVisibility(View.GONE);
            }

            //最近一次课程
            if (msgData.getLatestFrequency() == null || !TimeUtils.isToday(msgData.getLatestFrequency().getLatestStartTime())) {
                class_view.setVisibility(View.GONE);
                tv_none_class.setVisibility(View.VISIBLE);
            } else {
                tv_none_class.setVisibility(View.GONE);
                class_view.setVisibility(View.VISIBLE);
                TeacherHomeData.LatestFrequencyEntity dataEntity = msgData.getLatestFrequency();
                // ClassView's name slot receives the HH:MM start time and its time slot the course
                // title; the state icon always shows the starting tag here.
                String myTime = TimeUtils.getHHMM(dataEntity.getLatestStartTime());
                class_view.setNameText(myTime);
                class_view.setTimeText("《" + dataEntity.getCourseName() + "》");
                class_view.mState.setVisibility(View.VISIBLE);
                class_view.mState.setImageResource(R.drawable.classtag_starting);
                // Enrolment is shown as bought count over maximum children, for example 3/10.
                class_view.setCountText("报名人数：" + dataEntity.getBuyCount() + "/" + dataEntity.getChildMaxCount());
                class_view.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, ClassInfoActivity.class);
                    intent.putExtra("frDetID", dataEntity.getFrequencyDetailId());
                    activity.startActivity(intent);
                });
            }

            //最近一次发布的课程
            final TeacherHomeData.LatestCourseEntity latestCourse = msgData.getLatestCourse();
            // With no latest course, the add-course prompt replaces the course card.
            if (latestCourse == null) {
                cardViewCurse.setVisibility(View.GONE);
                llAddCourse.setVisibility(View.VISIBLE);
            } else {
                cardViewCurse.setVisibility(View.VISIBLE);
                llAddCourse.setVisibility(View.GONE);
                latestCourseId = latestCourse.getId();
                latestCourseCourseName = latestCourse.getCourseName();
                tvClassName.setText("《 " + latestCourseCourseName + " 》");
                // Status tags are driven only for certified courses: status 1 shows the preheat
                // tag, 2 shows the sign-up tag, and anything else shows neither. The drop-in flag
                // toggles the visit tag.
                boolean isDropIn = latestCourse.isIsDropIn();
                isCertify = latestCourse.isIsCertify();
                if (isCertify) {
                    tvCertify.setVisibility(View.GONE);
                    tvShare.setVisibility(View.VISIBLE);
                    tvShare.setEnabled(true);
                    dynamicImage.setEnabled(true);
                    if (latestCourse.getCourseStatus() == 1) {
                        tvPreheat.setVisibility(View.VISIBLE);
                        tvSignup.setVisibility(View.GONE);
                    } else if (latestCourse.getCourseStatus() == 2) {
                        tvSignup.setVisibility(View.VISIBLE);
                        tvPreheat.setVisibility(View.GONE);
                    } else {
                        tvSignup.setVisibility(View.GONE);
                        tvPreheat.setVisibility(View.GONE);
                    }
                    if (isDropIn) {
                        tvVisit.setVisibility(View.VISIBLE);
                    } else {
                        tvVisit.setVisibility(View.GONE);
                    }
                } else {
                    // Uncertified courses show the certify notice, hide every tag and the share
                    // button, and disable both share entry points.
                    tvShare.setEnabled(false);
                    dynamicImage.setEnabled(false);
                    tvCertify.setVisibility(View.VISIBLE);
                    tvShare.setVisibility(View.GONE);
                    tvSignup.setVisibility(View.GONE);
                    tvPreheat.setVisibility(View.GONE);
                    tvVisit.setVisibility(View.GONE);
                }
                // Stored for shareType, which loads it again at thumbnail size; the card itself
                // loads a 1000-wide version with a placeholder on error.
                latestCourseFirstImgUrl = latestCourse.getFirstImg();
                Glide.with(activity).load(Config.imageUrl + latestCourse.getFirstImg() + "?w=1000").error(R.drawable.noimage).into(dynamicImage);
            }

            //动态
            TeacherHomeData.LatestUZoneEntity latestUZone = msgData.getLatestUZone();
            // A null post and an empty post text both show the no-dynamic text.
            if (latestUZone != null) {
                String info = latestUZone.getInfo();
                if (StringUtil.isEmpty(info)) {
                    tv_none.setVisibility(View.VISIBLE);
                    ll_dynamic_item.setVisibility(View.GONE);
                } else {
                    tv_none.setVisibility(View.GONE);
                    ll_dynamic_item.setVisibility(View.VISIBLE);
                    // Leading spaces indent the first line of the post text.
                    dynamicContent.setText("     " + msgData.getLatestUZone().getInfo());
                    if (msgData.getLatestUZone() != null) {
                        String time = msgData.getLatestUZone().getCreateTime();
                        // Today and yesterday get word labels; older posts show day plus month,
                        // with the first two characters enlarged by setTextSize.
                        if (TimeUtils.isToday(time)) {
                            dynamicTime.setText("今天");
                        } else if (TimeUtils.isYesterday(time)) {
                            dynamicTime.setText("昨天");
                        } else {
                            String timeStr = TimeUtils.getNeedDay(time) + TimeUtils.getNeedMouth(time);
                            dynamicTime.setText(setTextSize(timeStr));
                        }
                    }
                }
            } else {
                tv_none.setVisibility(View.VISIBLE);
                ll_dynamic_item.setVisibility(View.GONE);
            }

            //经验值
            int exp = msgData.getExperienceValue();
            StringBuilder levelExpshow = new StringBuilder();
            levelExpshow.append("LV");
            if (exp < 100) {
                levelExpshow.append("1");
            } else if (exp < 300) {
                levelExpshow.append("2");
            } else if (exp < 500) {
                levelExpshow.append("3");
            } else if (exp < 1000) {
                levelExpshow.append("4");
            } else if (exp < 3000) {
                levelExpshow.append("5");
            } else if (exp < 5000) {
                levelExpshow.append("6");
            } else if (exp >= 5000) {
                levelExpshow.append("7");
            }
            // Negative experience still falls in LV1 but is displayed as 0, so -20 gives "LV1(0)".
            tv_level.setText(levelExpshow + "(" + ((msgData.getExperienceValue() < 0) ? 0 : msgData.getExperienceValue()) + ")");
            // Each badge shows its count when positive and is hidden for zero or negative counts.
            int comment = msgData.getNoReadCommentCount();
            //待回复评论数量
            if (comment > 0) {
                tv_pingjia.setVisibility(View.VISIBLE);
                tv_pingjia.setText(comment + "");
            } else {
                tv_pingjia.setVisibility(View.GONE);
            }
            //待回复留言数量
            if (msgData.getNoReadMessageCount() > 0) {
                tv_liuyan.setText(msgData.getNoReadMessageCount() + "");
                tv_liuyan.setVisibility(View.VISIBLE);
            } else {
                tv_liuyan.setVisibility(View.GONE);
            }
            //待回复报名数量
            if (msgData.getNoDealCertifyCount() > 0) {
                tv_baomingshenghe.setText(msgData.getNoDealCertifyCount() + "");
                tv_baomingshenghe.setVisibility(View.VISIBLE);
            } else {
                tv_baomingshenghe.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置时间字体大小
     */
    private SpannableString setTextSize(String timeStr) {
        // Only the first two characters get the 60-pixel size, so timeStr needs at least two
        // characters or setSpan throws IndexOutOfBoundsException.
        SpannableString span = new SpannableString(timeStr);
        span.setSpan(new AbsoluteSizeSpan(60), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Fetches the course list with a 7.5-second timeout and no retries, then stores the first
     * course id through createAuthCodeReqSuccessListener1. With no network it only shows the
     * dialog.
     */
    private void get() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest stringRequest1 = new StringRequest(Request.Method.GET, Config.course + "?token=" + Prefs.getString("token", null), createAuthCodeReqSuccessListener1(), createReqErrorListener());
            stringRequest1.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(stringRequest1);
        } else {
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * 成功处理
     */
    private Response.Listener<String> createAuthCodeReqSuccessListener1() {
        return response -> {
            Log.d("Aaa", response);
            DynamicListData dynamicListData = JsonUtil.fromJsonToObj(response,
                    DynamicListData.class);
            // Keeps the first course's id only when the call succeeded and the list is non-empty;
            // otherwise ciD keeps its old value.
            if (dynamicListData.isIsSuccess() && dynamicListData.getData().size() > 0) {
                ciD = dynamicListData.getData().get(0).getId();
            }
        };
    }

    /**
     * 没有课程dialog弹窗
     */
    private void showTipsDialog() {
        // The dialog is built on every call but shown only when the host's tab host is on tab 0.
        builder = new AlertDialog.Builder(getActivity());
        FragmentTabHost ftb = (FragmentTabHost) activity.findViewById(R.id.fragment_tab);
        builder.setTitle("提示信息")
                .setMessage("您还没有课程,请先添加课程")
                .setNegativeButton("关闭", (dialog, which) -> {
                })
                .setPositiveButton("添加", (dialog, which) -> startActivity(new Intent(getActivity(), AddLessonPlanActivity.class)));
        if (ftb.getCurrentTab() == 0) {
            builder.show();
        }
    }

    /**
     * 请求获取扫码设置页基本信息
     */
    public void getDataZxing() {
        // Uses the same 7.5-second, no-retry policy as get() and is sent on the shared QuackVolley
        // queue.
        StringRequest stringRequest1 = new StringRequest(Request.Method.GET, Config.teacher + "?token=" + Prefs.getString("token", null), createSetingInfoReqSuccessListener(), createReqErrorListener());
        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(stringRequest1);
    }

    /**
     * 请求获取扫码设置页基本信息成功监听
     */
    private Response.Listener<String> createSetingInfoReqSuccessListener() {
        return response -> {
            MsgData<SettingPageData> msgData = MsgData.fromJson(response, SettingPageData.class);
            // settingPageData changes only on a data-OK response, so any other response keeps the
            // previous value.
            if (msgData.isDataOk()) {
                settingPageData = msgData.data;
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; callbacks that arrive later check unreadStatus or
        // swipe_container for null before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onUnReadMessageNumSuccess(int num) {
        // The unread-count callback may arrive after the views were unbound, so it returns early.
        if (unreadStatus == null) {
            return;
        }
        if (num > 0) {
            unreadStatus.setVisibility(View.VISIBLE);
        } else {
            unreadStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnReadMessageNumFailure(String msg) {
        // Uses the application instance as context, so the toast does not depend on the fragment's
        // activity.
        ToastUtils.showToast(StudyApplication.getInstance(), msg);
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        LayoutInflater from = LayoutInflater.from(activity);
        View conentView = from.inflate(R.layout.show_share_layout, null);
        final Dialog dialog = new AlertDialog.Builder(activity, R.style.CustomDialog).create();
        dialog.setCancelable(true);
        // The content view is set after show() because the dialog builds its own layout when first
        // shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(conentView);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The dialog width is four fifths of the width from DensityUtil; for example, 1080 gives
        // 864.
        attributes.width = DensityUtil.getW() * 4 / 5;
        dialog.getWindow().setAttributes(attributes);
        LinearLayout llWeixin = (LinearLayout) conentView.findViewById(R.id.weixin);
        LinearLayout save_album = (LinearLayout) conentView.findViewById(R.id.save_album);
        LinearLayout llFriends = (LinearLayout) conentView.findViewById(R.id.friends);
        // The shared layout's save-to-album option is hidden for this share.
        save_album.setVisibility(View.GONE);
        llWeixin.setOnClickListener(v -> {
            // Scene 0 and 1 match the SDK's WXSceneSession and WXSceneTimeline values, that is, a
            // chat session and the timeline.
            shareType(0);
            dialog.dismiss();
        });
        llFriends.setOnClickListener(v -> {
            shareType(1);
            dialog.dismiss();
        });
    }

    /**
     * 分享
     */
    private void shareType(int mTargetScene) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared page URL carries the teacher id and latest course id stored by initData.
        webpage.webpageUrl = "http://teacher-share.example/vue/teacher/lesson?tId=" + teacherId + "&cId=" + latestCourseId;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = teacherName + "老师的精彩课程";
        msg.description = "《" + latestCourseCourseName + "》" + "推荐给大家," + cityName + "的家长们快来看看吧。";
        // Without a course image, the thumbnail comes synchronously from the bundled noavatar
        // drawable. Otherwise the image is loaded asynchronously and the request is sent from the
        // Glide callback.
        if (StringUtil.isEmpty(latestCourseFirstImgUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.noavatar);
            // The thumbnail is scaled to 100 by 100 before conversion to bytes for thumbData.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);
            // The request is sent only when WeChat is installed and supports the API; otherwise a
            // toast says so and nothing is shared.
            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string is the type followed by the current millisecond count,
                // giving each request its own id.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                api.sendReq(req);
            } else {
                ToastUtils.showToast("您还没有安装微信或微信版本过低");
            }
        } else {
            // Asks the server for a 100 by 100 image, then scales anyway so thumbData always has a
            // fixed size.
            String imageUrl = Config.imageUrl + latestCourseFirstImgUrl + "?w=100&h=100";
            Glide.with(activity).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);
                    if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = mTargetScene;
                        api.sendReq(req);
                    } else {
                        ToastUtils.showToast("您还没有安装微信或微信版本过低");
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Falls back to the bundled noavatar bitmap so the share is still sent.
                    onResourceReady(BitmapFactory.decodeResource(activity.getResources(), R.drawable.noavatar), null);
                }
            });
        }
    }

    private String buildTransaction(String type) {
        // With a null type the id is the millisecond count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}

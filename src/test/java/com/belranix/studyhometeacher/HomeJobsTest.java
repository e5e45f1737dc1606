/*
 * Checks the teacher home dashboard, the system messages and the app's fixed web pages against
 * records placed in server.store. fill() replaces whole tables from a relaxed JSON literal in
 * which @today markers become real dates, so rules that depend on the day hold whenever the tests
 * run. home() signs in and waits for the teacher's name before any assertion. pullToRefresh fires
 * the swipe layout's listener directly, making the dashboard read the store again. page() follows
 * a click to HtmlActivity and fetches the same URL over HTTP to check the page served there.
 */
package com.belranix.studyhometeacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.activity.ClassInfoActivity;
import com.belranix.studyhometeacher.activity.HtmlActivity;
import com.belranix.studyhometeacher.activity.InReviewActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.MessageActivity;
import com.belranix.studyhometeacher.activity.RegisterActivity;
import com.belranix.studyhometeacher.activity.SystemSettingActivity;
import com.belranix.studyhometeacher.activity.UnauthorizedActivity;
import com.belranix.studyhometeacher.activity.customer.CurstomerDetailActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemSettingActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

public class HomeJobsTest extends AppTest {

    /** The course, class, customer, evaluation, guestbook and moment tables of teacher 1 as the home reads them. */
    private static final String HOME = "{"
            + "courses: [{Id: 'c0', TeacherId: '1', CourseName: '旧课程', CourseStatus: 1, IsCertify: true, CreateTime: '@today-9T10:00:00'},"
            + " {Id: 'c1', TeacherId: '1', CourseName: '少儿创意美术', CourseStatus: 2, IsCertify: true, IsDropIn: true, FirstImg: 'c1-img', CreateTime: '@today-3T10:00:00'}],"
            + "frequencies: [{FrequencyId: 'f1', CourseId: 'c1', TeacherId: '1', FrequencyName: '周六美术班', MaxCount: 8, Status: 1}],"
            + "frequencyDetails: [{FrequencyDetailId: 'd1', FrequencyId: 'f1', CourseId: 'c1', CourseName: '少儿创意美术', StartTime: '@today 23:59'}],"
            + "orders: [{OrderId: 'o1', TeacherId: '1', FrequencyId: 'f1', OrderStatus: 4}, {OrderId: 'o2', TeacherId: '1', FrequencyId: 'f1', OrderStatus: 16},"
            + " {OrderId: 'o3', TeacherId: '1', FrequencyId: 'f1', OrderStatus: 2}, {OrderId: 'o4', TeacherId: '1', FrequencyId: 'f1', OrderStatus: 2}],"
            + "parents: [{ParentId: 'p1', TeacherId: '1', ParentName: '张女士', HeadPhoto: 'p1-head'}, {ParentId: 'p2', TeacherId: '1', ParentName: '王先生', HeadPhoto: ''},"
            + " {ParentId: 'p3', TeacherId: '1', ParentName: '刘女士', HeadPhoto: ''}, {ParentId: 'p4', TeacherId: '1', ParentName: '陈女士', HeadPhoto: ''},"
            + " {ParentId: 'p5', TeacherId: '1', ParentName: '欧阳娜娜娜娜娜', HeadPhoto: ''}, {ParentId: 'p6', TeacherId: '1', ParentName: '孙女士', HeadPhoto: ''}],"
            + "comments: [{DynamicId: 'e1', TeacherId: '1'}, {DynamicId: 'e2', TeacherId: '1', Replys: []}, {DynamicId: 'e3', TeacherId: '1', Replys: [{Content: '谢谢'}]}],"
            + "messages: [{Id: 'g1', TeacherId: '1', Content: '老师好'}],"
            + "uzones: [{Id: 'z1', TeacherId: '1', Info: '今天的课堂很精彩', CreateTime: '@todayT09:00:00'}]}";

    /** Replaces each table named in TABLES by its records; "@today", "@today-3" stand for those dates. */
    private void fill(String tables) {
        // Each @today marker, with an optional signed day offset, becomes LocalDate.now() plus
        // that offset in ISO form; for example, @today-3T10:00:00 becomes the date three days ago
        // followed by T10:00:00. A plus sign is removed before parseInt. The replacement holds
        // only digits and dashes, so it needs no escaping for appendReplacement.
        java.util.regex.Matcher day = java.util.regex.Pattern.compile("@today([+-]\\d+)?").matcher(tables);
        StringBuffer text = new StringBuffer();
        while (day.find()) {
            day.appendReplacement(text, LocalDate.now().plusDays(day.group(1) == null ? 0
                    : Integer.parseInt(day.group(1).replace("+", ""))).toString());
        }
        JSONObject all = JSON.parseObject(day.appendTail(text).toString());
        // Only tables named in the literal are touched. Clearing and refilling keeps the store's
        // own JSONArray for each table.
        for (String name : all.keySet()) {
            JSONArray table = server.store.table(name);
            table.clear();
            table.addAll(all.getJSONArray(name));
        }
    }

    /** Signs in as teacher 1, launches the app and waits for the home dashboard's data. */
    private MainActivity home() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The teacher's name is the last sign that the home data has arrived, so every test waits
        // for it before asserting.
        waitFor("home", () -> text(main, R.id.tv_name).equals("李明"));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Fragment tab(MainActivity main, int index, String tag) {
        // After idling, the fragment is found by the tag it was added under; the result is null if
        // no fragment has that tag.
        main.jumpHorizontal(index);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A swipe on the SwipeRefreshLayout ID: what it does once the pull is released. */
    static void pullToRefresh(Activity screen, int id) throws Exception {
        // setRefreshing(true) only shows the spinner and does not call the listener. The private
        // mListener field is therefore read by reflection and its onRefresh called, as a released
        // pull would do.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(id);
        swipe.setRefreshing(true);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void j9HomeDashboardShowsTheStoreAndOpensEntries() throws Exception {
        fill(HOME);
        MainActivity main = home();
        // The latest course is c1, created three days ago, rather than c0, created nine days ago.
        waitFor("latest course", () -> text(main, R.id.tv_class_name).equals("《 少儿创意美术 》"));
        assertEquals("金牌讲师", text(main, R.id.tv_jobs));
        assertEquals("欢迎来到李老师的创意课堂", text(main, R.id.tv_setting));
        assertEquals("专业度 4.8", text(main, R.id.tv_professional));
        assertEquals("互动性 4.6", text(main, R.id.tv_interactivity));
        assertEquals("亲和力 4.9", text(main, R.id.tv_appetency));
        assertEquals("LV3(450)", text(main, R.id.tv_level));
        assertEquals("2", text(main, R.id.tv_pingjia));
        assertEquals("1", text(main, R.id.tv_liuyan));
        assertEquals("2", text(main, R.id.tv_baomingshenghe));
        // Today's class: its time, course and sign-ups.
        String classCard = texts(main.findViewById(R.id.class_view));
        // d1 starts today at 23:59, so it still counts as today's class at any hour the test runs.
        assertEquals("23:59\n《少儿创意美术》\n报名人数：2/8\n", classCard);
        assertFalse(shown(main, R.id.tv_none_class));
        // The latest course is open for sign-up and visits, certified.
        assertTrue(shown(main, R.id.tv_signup) && shown(main, R.id.tv_visit) && shown(main, R.id.tv_share));
        assertFalse(shown(main, R.id.tv_preheat) || shown(main, R.id.tv_certify) || shown(main, R.id.ll_add_course));
        assertEquals("今天", text(main, R.id.dynamic_time));
        assertEquals("     今天的课堂很精彩", text(main, R.id.dynamic_content));
        String customers = texts(main.findViewById(R.id.ll_client));
        // The fifth name keeps its first five characters followed by ..., and the sixth parent
        // gets no avatar slot.
        assertTrue(customers, customers.contains("张女士\n王先生\n刘女士\n陈女士\n欧阳娜娜娜...\n"));
        assertFalse(customers.contains("孙女士"));

        // Entries.
        click(main, R.id.class_view);
        // The class card passes its frequency detail id as frDetID.
        assertEquals("d1", nextStarted(ClassInfoActivity.class).getStringExtra("frDetID"));
        click(main, R.id.civ_cus_img1);
        Intent customer = nextStarted(CurstomerDetailActivity.class);
        assertEquals("p1", customer.getStringExtra("parentId"));
        assertEquals("张女士", customer.getStringExtra("name"));
        click(main, R.id.tv_course_setting);
        // The course-setting link of a certified course opens ItemSettingActivity with the course
        // id.
        assertEquals("c1", nextStarted(ItemSettingActivity.class).getStringExtra("cId"));
        click(main, R.id.barImage);
        nextStarted(MessageActivity.class);

        // Pull to refresh reads the store again.
        JSONObject teacher = server.store.find("teachers", "Id", "1");
        // After the refresh, an ExperienceValue of 5000 shows as LV7(5000), and the reply given to
        // e1 drops the unreplied count from 2 to 1.
        teacher.put("ExperienceValue", 5000);
        teacher.put("TeacherName", "李明明");
        server.store.find("comments", "DynamicId", "e1").put("Replys", JSON.parseArray("[{Content: '好的'}]"));
        pullToRefresh(main, R.id.swipe_container);
        waitFor("refresh", () -> text(main, R.id.tv_name).equals("李明明"));
        assertEquals("LV7(5000)", text(main, R.id.tv_level));
        assertEquals("1", text(main, R.id.tv_pingjia));
    }

    @Test
    public void j9HomeWithoutClassCustomersOrMomentAndAnUncertifiedCourse() throws Exception {
        // The only course is uncertified and created today, and its one class is tomorrow; every
        // other table is empty.
        fill("{courses: [{Id: 'c2', TeacherId: '1', CourseName: '审核中的课', CourseStatus: 1, IsCertify: false, CreateTime: '@todayT08:00:00'}],"
                + " frequencyDetails: [{FrequencyDetailId: 'd2', FrequencyId: 'f2', CourseId: 'c2', StartTime: '@today+1 09:00'}],"
                + " frequencies: [], orders: [], parents: [], comments: [], messages: [], uzones: []}");
        // An ExperienceValue of 99 shows as LV1(99).
        server.store.find("teachers", "Id", "1").put("ExperienceValue", 99);
        MainActivity main = home();
        waitFor("latest course", () -> text(main, R.id.tv_class_name).equals("《 审核中的课 》"));
        assertEquals("LV1(99)", text(main, R.id.tv_level));
        // A class tomorrow is not today's class.
        assertTrue(shown(main, R.id.tv_none_class));
        assertFalse(shown(main, R.id.class_view));
        assertFalse(shown(main, R.id.ll_client));
        assertTrue(shown(main, R.id.tv_none));
        // With the tables empty, the three count badges are hidden rather than showing zero.
        assertFalse(shown(main, R.id.tv_pingjia) || shown(main, R.id.tv_liuyan) || shown(main, R.id.tv_baomingshenghe));
        assertTrue(shown(main, R.id.tv_certify));
        assertFalse(shown(main, R.id.tv_share) || shown(main, R.id.tv_signup) || shown(main, R.id.tv_preheat));
        click(main, R.id.tv_course_setting);
        // For an uncertified course, the course-setting link opens InReviewActivity instead of the
        // setting screen.
        assertEquals("c2", nextStarted(InReviewActivity.class).getStringExtra("cId"));

        // No course at all: the add-course entry.
        server.store.table("courses").clear();
        // With no course left, the refresh swaps the course card for the add-course entry.
        pullToRefresh(main, R.id.swipe_container);
        waitFor("no course", () -> shown(main, R.id.ll_add_course));
        assertFalse(shown(main, R.id.card_view_curse));
        click(main, R.id.tv_add_course);
        nextStarted(AddLessonPlanActivity.class);
    }

    @Test
    public void j10SystemMessagesPagedAndUnreadBadges() {
        JSONArray messages = server.store.table("sysMessages");
        // Twenty-three messages, 31 to 53 days old; the oldest, 通知23, is expected last, at index
        // 24 of the loaded rows.
        for (int i = 1; i <= 23; i++) {
            JSONObject m = new JSONObject();
            m.put("MsgId", "n" + i);
            m.put("TeacherId", "1");
            m.put("MsgTitle", "通知" + i);
            m.put("MsgBody", "内容" + i);
            m.put("TicketCount", 0);
            m.put("CreateTime", LocalDate.now().minusDays(30 + i) + "T08:00:00");
            messages.add(m);
        }
        MainActivity main = home();
        waitFor("home badge", () -> shown(main, R.id.unread_status));
        // The settings tab, added under the tag setting, shows its own unread badge.
        View settings = tab(main, 3, "setting").getView();
        waitFor("settings badge", () -> settings.findViewById(R.id.unread_status1).getVisibility() == View.VISIBLE);

        settings.findViewById(R.id.barImage).performClick();
        // Opening the message list clears the settings badge at once.
        assertEquals(View.GONE, settings.findViewById(R.id.unread_status1).getVisibility());
        MessageActivity list = launch(MessageActivity.class, nextStarted(MessageActivity.class));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        waitFor("page 1", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 20);
        // Header and footer rows of the pull-to-refresh list and of the activity wrap the 20 messages.
        int extra = rows.getHeaderViewsCount() + rows.getFooterViewsCount();
        assertEquals(20, rows.getAdapter().getCount() - extra);
        // The first row is a message already in the store rather than one of the 23 added here.
        String first = texts(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows));
        assertTrue(first, first.startsWith("李明\n") && first.contains("上课收入到账\n您在《少儿创意美术》第3节课扫码成功，获得4张游票，已存入钱包。\n获赠4游票"));
        // Calling onLastItemVisible directly loads the next page, as scrolling to the end would.
        list.onLastItemVisible();
        waitFor("page 2", () -> rows.getAdapter().getCount() - extra == 25);
        assertEquals("通知23", ((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount() + 24, null, rows)
                .findViewById(R.id.tv_msg_title)).getText().toString());
        assertFalse(shown(list, R.id.tv_none));

        // Every message was read: a new start shows no badge.
        MainActivity again = launch(MainActivity.class);
        // The home data must arrive before the badge check, so the badge is judged after the
        // unread state has been read.
        waitFor("home data", () -> text(again, R.id.tv_name).equals("李明"));
        waitFor("no badge", () -> !shown(again, R.id.unread_status));
    }

    @Test
    public void j10NoMessagesAndARefusedList() {
        signIn("13800000001");
        // With no system messages, the empty-state view replaces the list.
        server.store.table("sysMessages").clear();
        MessageActivity list = launch(MessageActivity.class);
        waitFor("empty state", () -> shown(list, R.id.tv_none));
        assertFalse(shown(list, R.id.listView));

        // The server refuses a token it does not know: its message is shown.
        StudyApplication.setToken("token-gone");
        MessageActivity refused = launch(MessageActivity.class);
        waitForToast("请先登录");
        assertFalse(shown(refused, R.id.tv_none));
    }

    /** Clicks ID in ACTIVITY, expects HtmlActivity at URL titled TITLE, and checks the page the server gives. */
    private void page(Activity activity, int id, String url, String title, String content) throws Exception {
        click(activity, id);
        Intent intent = nextStarted(HtmlActivity.class);
        assertEquals(url, intent.getStringExtra("url"));
        HtmlActivity html = launch(HtmlActivity.class, intent);
        assertEquals(title, text(html, R.id.bar_title));
        assertEquals(url, shadowOf((android.webkit.WebView) html.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The page is also fetched directly, since Robolectric's web view records the loaded URL
        // without rendering it. The content type only has to start with text/html, so a charset
        // may follow.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        assertTrue(http.getContentType().startsWith("text/html"));
        try (InputStream in = http.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains(content));
        }
    }

    @Test
    public void j11PagesOpenAtTheirConfigAddresses() throws Exception {
        fill(HOME);
        MainActivity main = home();
        page(main, R.id.tv_level, Config.aboutLevel, "关于评分和等级", "LV2");
        page(main, R.id.iv_help, Config.faq, "帮助", "常见问题");
        // The latest course must be shown first, so that the course-setting click passes c1 and
        // the preview URL is the prefix followed by c1.
        waitFor("latest course", () -> text(main, R.id.tv_class_name).equals("《 少儿创意美术 》"));
        click(main, R.id.tv_course_setting);
        ItemSettingActivity course = launch(ItemSettingActivity.class, nextStarted(ItemSettingActivity.class));
        page(course, R.id.tv_preview, Config.PreviewuRL + "c1", "预览课程", "《少儿创意美术》");

        Fragment settings = tab(main, 3, "setting");
        settings.getView().findViewById(R.id.rl_setting_system).performClick();
        SystemSettingActivity system = launch(SystemSettingActivity.class, nextStarted(SystemSettingActivity.class));
        page(system, R.id.about_us_tv, Config.aboutUs, "关于我们", "关于我们");

        page(launch(RegisterActivity.class), R.id.iv_click, Config.contract, "游学家协议", "服务条款");
        // The unauthorized screen is opened after signing in with the second phone number.
        signIn("13800000002");
        page(launch(UnauthorizedActivity.class), R.id.rl_help, Config.helpAndExplain, "帮助与说明", "审核");
    }
}

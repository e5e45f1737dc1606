/*
 * Drives the teacher app's customer screens end to end under Robolectric. Each test signs in with
 * a teacher phone number and, where paging needs it, adds records to server.store. It then
 * launches a screen and asserts what its lists, popups and web pages show from that store.
 * Navigation follows the app: after each click the intent from nextStarted is passed to launch, so
 * each step needs the click before it to have started that activity. Small helpers pick tabs, read
 * the latest popup and fetch the chat page over HTTP, so its form can be posted as the web view
 * would.
 */
package com.belranix.studyhometeacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.activity.BuyDetailActivity;
import com.belranix.studyhometeacher.activity.ChidDetailActivity;
import com.belranix.studyhometeacher.activity.CustomerBuyRedActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.MyCustomersActivity;
import com.belranix.studyhometeacher.activity.NewEavaActivity;
import com.belranix.studyhometeacher.activity.NewGuestbookActivity;
import com.belranix.studyhometeacher.activity.SelectPhotoActivity;
import com.belranix.studyhometeacher.activity.customer.CurstomerDetailActivity;
import com.belranix.studyhometeacher.activity.customer.NewCustomerDetailActivity;
import com.belranix.studyhometeacher.activity.customer.PrivateLetterWebViewActivity;
import com.belranix.studyhometeacher.activity.dynamic.AddDynamicActivity;
import com.belranix.studyhometeacher.activity.dynamic.MineDynamicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerJobsTest extends AppTest {

    /**
     * The text that texts() collects from the activity's whole decor view, so one assertion can
     * match a screen's labels in order.
     */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The customer list of tab I of the customer tab, shown. */
    private static PullToRefreshListView customerTab(MainActivity main, int i) {
        // Idling before and after the page switch lets the pager attach its fragments, so the
        // chosen page's view exists when its list is looked up.
        idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp);
        pager.setCurrentItem(i);
        idle();
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        return (PullToRefreshListView) page.getView().findViewById(R.id.listView);
    }

    @Test
    public void j36CustomersAndChat() throws Exception {
        signIn("13800000001");
        // Five more parents of teacher 1 push the all-customers tab past one page: the first load
        // shows ten rows and a pull from the bottom brings it to twelve.
        for (int i = 0; i < 5; i++) {
            JSONObject p = new JSONObject();
            p.put("ParentId", "more-" + i);
            p.put("TeacherId", "1");
            p.put("ParentName", "新家长" + i);
            p.put("RoleType", 2);
            server.store.table("parents").add(p);
        }
        MainActivity main = launch(MainActivity.class);
        // jumpHorizontal(1) moves the main screen to its customer tab; customerTab then picks a
        // page of that tab's own pager.
        main.jumpHorizontal(1);
        PullToRefreshListView all = customerTab(main, 0);
        settle();
        assertEquals(10, rows(all));
        assertTrue(texts(all).startsWith("1\n赵先生\n"));
        pull(all, true);
        settle();
        assertEquals(12, rows(all));
        // Tab indexes: 0 lists all customers, 2 the followers (eight rows) and 1 the formal
        // customers (four rows).
        PullToRefreshListView following = customerTab(main, 2);
        settle();
        assertEquals(8, rows(following));
        PullToRefreshListView formal = customerTab(main, 1);
        settle();
        assertEquals(4, rows(formal));
        assertTrue(texts(formal).startsWith("1\n张女士\n"));

        // The first formal customer opens the private-letter web screen, titled for a formal
        // customer.
        row(formal, 0).performClick();
        PrivateLetterWebViewActivity letter = launch(PrivateLetterWebViewActivity.class,
                nextStarted(PrivateLetterWebViewActivity.class));
        assertEquals("正式客户\n", screen(letter));
        WebView web = (WebView) letter.findViewById(R.id.webView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The chat URL carries the token, teacher id 1, an empty cId and the clicked parent's id
        // as query parameters.
        assertEquals(Config.CHAT_URL + "?token=token-certified&tId=1&cId=&parentId=parent-1", loaded);
        // The page the web view loads: the chat oldest first, and a form that sends a message.
        String chat = fetch(loaded, null);
        assertTrue(chat, chat.contains("<p>张女士：老师好，请问周六几点上课？</p><p>我：周六晚上六点，记得带围裙哦。</p><p>张女士：好的，谢谢老师！</p>"));
        // Group 1 captures the form's action and group 2 its inner markup; the lazy .*? stops at
        // the first closing form tag.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">(.*?)</form>").matcher(chat);
        assertTrue(chat, form.find());
        // The typed message goes first as Content, URL-encoded in UTF-8 so the Chinese text
        // survives form encoding. Each hidden input of the form is then appended as name=value, so
        // the post carries the fields the page put there.
        StringBuilder fields = new StringBuilder("Content=" + URLEncoder.encode("好的，周六见", "UTF-8"));
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form.group(2));
        while (hidden.find()) fields.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8"));
        // The action is resolved against the loaded URL, so a relative action keeps the chat
        // page's host and port. The response is the chat page again, with the new message after
        // the last old one.
        chat = fetch(new URL(new URL(loaded), form.group(1)).toString(), fields.toString());
        assertTrue(chat, chat.contains("<p>张女士：好的，谢谢老师！</p><p>我：好的，周六见</p>"));
        // The post is checked in the store too: the saved chat row has SendRole 2.
        assertEquals(2, server.store.find("chats", "Content", "好的，周六见").getIntValue("SendRole"));
        // A plain page link returns true, so the screen handles it itself; here that starts the
        // customer detail screen launched next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Config.url + "/page/a.html"));
        NewCustomerDetailActivity detail = launch(NewCustomerDetailActivity.class, nextStarted(NewCustomerDetailActivity.class));
        // The detail loads asynchronously, so the wait polls until the customer's name is on
        // screen before the whole text is compared.
        waitFor("customer", () -> screen(detail).contains("张女士"));
        String shown = screen(detail);
        assertTrue(shown, shown.contains("美术、手工\n拨打电话\n购买课程记录\n1次\n孩子信息\n张小雨 昵称 雨雨/女孩/7岁\n0\n直播次数\n2\n学习课次数\n1\n获得课程"));
        // One bar: the screen's back and check box are the title bar's.
        assertEquals(R.id.bar_lay, ((View) letter.findViewById(R.id.back).getParent()).getId());
        assertEquals(R.id.bar_lay, ((View) detail.findViewById(R.id.checkBox).getParent()).getId());
        // The detail screen launched from the letter screen is still used below after the letter
        // screen finishes.
        click(letter, R.id.back);
        assertTrue(letter.isFinishing());

        ((ViewGroup) detail.findViewById(R.id.ll_child_list)).getChildAt(0).performClick();
        ChidDetailActivity child = launch(ChidDetailActivity.class, nextStarted(ChidDetailActivity.class));
        waitFor("child", () -> screen(child).contains("张小雨"));
        assertTrue(screen(child).contains("昵称 雨雨/女孩/7岁\n备注：喜欢画小动物\n家长\n张女士  13900000011"));

        // The purchase-record link lists this parent's two orders, one still 待确认 and one showing
        // 3/8 with its class name.
        click(detail, R.id.ll_buy_couses_record);
        CustomerBuyRedActivity bought = launch(CustomerBuyRedActivity.class, nextStarted(CustomerBuyRedActivity.class));
        PullToRefreshListView orders = (PullToRefreshListView) bought.findViewById(R.id.listView);
        waitFor("purchase records", () -> rows(orders) == 2);
        shown = texts(orders);
        assertTrue(shown, screen(bought).startsWith("返回\n张女士的购课记录\n") && shown.contains("少儿手工坊\n待确认")
                && shown.contains("少儿创意美术\n3/8\n周六美术班"));
        // The detail link of the second order opens the order page, which names a different child
        // from the one on the detail screen.
        row(orders, 1).findViewById(R.id.tv_detail).performClick();
        BuyDetailActivity order = launch(BuyDetailActivity.class, nextStarted(BuyDetailActivity.class));
        waitFor("order", () -> screen(order).contains("少儿创意美术"));
        assertTrue(screen(order).contains("张小乐"));
    }

    @Test
    public void j36HomeOpensMyCustomers() {
        // The home shortcut opens the formal customer list directly. A pull with false leaves the
        // same four rows, so the list is refreshed rather than extended.
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_client_list);
        MyCustomersActivity customers = launch(MyCustomersActivity.class, nextStarted(MyCustomersActivity.class));
        PullToRefreshListView formal = (PullToRefreshListView) customers.findViewById(R.id.listView);
        settle();
        assertEquals(4, rows(formal));
        assertTrue(texts(formal), texts(formal).startsWith("1\n张女士\n"));
        pull(formal, false);
        settle();
        assertEquals(4, rows(formal));
    }

    @Test
    public void j36FollowerChatAndLinks() {
        signIn("13800000001");
        // Type 3 titles the letter screen 未关注者.
        Bundle extras = new Bundle();
        extras.putString("parentId", "parent-5");
        extras.putInt("type", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateLetterWebViewActivity.class).putExtras(extras);
        PrivateLetterWebViewActivity letter = launch(PrivateLetterWebViewActivity.class, intent);
        assertEquals("未关注者\n", screen(letter));
        WebView web = (WebView) letter.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client takes over the page link only without a query: with ?x=1 it returns false and
        // leaves loading to the web view.
        assertTrue(!client.shouldOverrideUrlLoading(web, Config.url + "/page/a.html?x=1"));
        assertTrue(client.shouldOverrideUrlLoading(web, Config.url + "/page/a.html"));
        Intent opened = nextStarted(NewCustomerDetailActivity.class);
        // The link started from a follower's chat passes typeId 2 to the customer detail.
        assertEquals(2, opened.getIntExtra("typeId", 0));
        NewCustomerDetailActivity detail = launch(NewCustomerDetailActivity.class, opened);
        waitFor("follower", () -> screen(detail).contains("赵天天"));
        // For this parent the customer section is hidden, and clicking the first child row starts
        // no activity.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_customer).getVisibility());
        ((ViewGroup) detail.findViewById(R.id.ll_child_list)).getChildAt(0).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The page at URL, posting the form BODY when given. */
    private static String fetch(String url, String body) throws Exception {
        // Posting is switched on only when a body is given, so a null body makes a plain GET. The
        // body is written as UTF-8 to match the URL encoding, and any status other than 200 fails
        // before the reply is read.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The content of the popup window that the screen opened last. */
    private static View popup() {
        // Robolectric's application shadow keeps the popup shown most recently, so each call sees
        // whichever popup the last click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void j37CustomerDetailReply() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The first customer avatar on the home gets its listener only once the home data arrives,
        // so the test waits for the listener before clicking.
        waitFor("home customers", () -> main.findViewById(R.id.civ_cus_img1).hasOnClickListeners());
        click(main, R.id.civ_cus_img1);
        CurstomerDetailActivity detail = launch(CurstomerDetailActivity.class, nextStarted(CurstomerDetailActivity.class));
        RecyclerView messages = (RecyclerView) detail.findViewById(R.id.xrlistview);
        // This customer has one message, shown as 未回复 until the reply below is sent.
        waitFor("messages", () -> messages.getChildCount() == 1);
        assertTrue(screen(detail), screen(detail).startsWith("张女士\n购课记录\n查看\n未回复\n张女士\n"));
        View row = messages.getChildAt(0).findViewById(R.id.rl_item);
        // The row opens a menu popup; its edit button opens a second popup for the reply, which
        // popup() then returns.
        row.performClick();
        popup().findViewById(R.id.btn_edit).performClick();
        assertEquals("回复张女士", ((TextView) popup().findViewById(R.id.tv_reply_who)).getText().toString());
        popup().findViewById(R.id.tv_submit).performClick();
        // Submitting with the field empty must show the prompt toast, so the text is typed only
        // after this check.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((TextView) popup().findViewById(R.id.et_reply)).setText("可以带自己的画笔");
        popup().findViewById(R.id.tv_submit).performClick();
        waitFor("reply", () -> texts(messages).contains("已回复"));
        assertTrue(texts(messages).contains("可以带自己的画笔"));
        // The reply is kept as the first entry of msg-1's Replys array, under ReplyContent.
        JSONObject stored = server.store.find("messages", "Id", "msg-1").getJSONArray("Replys").getJSONObject(0);
        assertEquals("可以带自己的画笔", stored.getString("ReplyContent"));

        click(detail, R.id.rl_buy_coures_record);
        Intent bought = nextStarted(CustomerBuyRedActivity.class);
        // The purchase-record link passes the customer's parent id under the extra name id.
        assertEquals("parent-1", bought.getStringExtra("id"));
    }

    @Test
    public void j37FollowerDetailAndRepliedMessages() {
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurstomerDetailActivity.class);
        CurstomerDetailActivity follower = launch(CurstomerDetailActivity.class, intent.putExtra("parentId", "parent-5"));
        waitFor("follower", () -> screen(follower).contains("赵先生"));
        // The follow time is two days before today at 18:00, so the expected date is today's clock
        // minus 2 × 86,400,000 ms in yyyy-MM-dd form.
        String since = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86_400_000L));
        assertTrue(screen(follower), screen(follower).contains("赵先生\n" + since + " 18:00 关注\n"));
        // A follower has neither a purchase-record row nor a call icon.
        assertEquals(View.GONE, follower.findViewById(R.id.rl_buy_coures_record).getVisibility());
        assertEquals(View.GONE, follower.findViewById(R.id.image_call).getVisibility());

        // A copy of the intent keeps the first launch's extras apart; parent-2 is a formal
        // customer whose one message is already replied.
        CurstomerDetailActivity formal = launch(CurstomerDetailActivity.class, new Intent(intent).putExtra("parentId", "parent-2"));
        RecyclerView messages = (RecyclerView) formal.findViewById(R.id.xrlistview);
        waitFor("messages", () -> messages.getChildCount() == 1);
        assertTrue(texts(messages).contains("已回复"));
        // A replied message's row has no click listener, so it offers no reply menu.
        assertTrue(!messages.getChildAt(0).findViewById(R.id.rl_item).hasOnClickListeners());
    }

    /** Chooses tab I of a guestbook-style screen and returns the list of its page. */
    private static PullToRefreshListView tab(FragmentActivity screen, int i) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(i).select();
        // Idling lets the pager attach the selected page. FragmentPagerAdapter tags each page
        // android:switcher:<pager id>:<position>, which is how the page's fragment is found.
        idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
        return (PullToRefreshListView) page.getView().findViewById(R.id.listview);
    }

    @Test
    public void j38GuestbookReply() {
        signIn("13800000001");
        // Eight older messages from another parent push the all tab to a second page: ten rows,
        // then twelve after a pull.
        for (int i = 0; i < 8; i++) {
            JSONObject m = new JSONObject();
            m.put("Id", "old-" + i);
            m.put("TeacherId", "1");
            m.put("ParentId", "parent-7");
            m.put("Content", "旧留言" + i);
            m.put("CreateTime", "2026-01-0" + (i + 1) + "T10:00:00");
            server.store.table("messages").add(m);
        }
        NewGuestbookActivity guestbook = launch(NewGuestbookActivity.class);
        PullToRefreshListView all = tab(guestbook, 0);
        settle();
        assertEquals(10, rows(all));
        assertTrue(texts(all), texts(all).startsWith("张女士\n"));
        pull(all, true);
        settle();
        assertEquals(12, rows(all));
        PullToRefreshListView open = tab(guestbook, 1);
        settle();
        assertEquals(10, rows(open));

        replyToFirst(open, "可以的");
        waitFor("reply", () -> server.store.find("messages", "Id", "msg-1").getJSONArray("Replys").size() == 1);
        assertEquals("可以的", server.store.find("messages", "Id", "msg-1").getJSONArray("Replys").getJSONObject(0).getString("ReplyContent"));
        // After the reply the unreplied tab drops from ten to nine rows, and the all tab is back
        // at its first ten.
        settle();
        assertEquals(9, rows(open));
        assertEquals(10, rows(all));
        // Scrolling back to the top makes row 0 the first message, whose text now holds 已回复 and
        // the reply.
        all.getRefreshableView().setSelection(0);
        idle();
        assertTrue(texts(row(all, 0)).contains("已回复\n老师，雨雨这周六能带自己的画笔吗？\n可以的\n"));

        PullToRefreshListView replied = tab(guestbook, 2);
        settle();
        assertEquals(3, rows(replied));
        // The popup is captured before the click; the same one afterwards means clicking a replied
        // row opened no popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(replied, 0).performClick();
        assertTrue(menu == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** Replies to the first row of LIST through its menu's reply popup, an empty reply refused first. */
    private static void replyToFirst(PullToRefreshListView list, String text) {
        row(list, 0).performClick();
        popup().findViewById(R.id.btn_edit).performClick();
        assertEquals("回复张女士", ((TextView) popup().findViewById(R.id.tv_reply_who)).getText().toString());
        popup().findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((TextView) popup().findViewById(R.id.et_reply)).setText(text);
        popup().findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void j39EvaluationsReplyAndReport() {
        signIn("13800000001");
        // Eight older evaluations of another course give the all tab ten rows and eleven after a
        // pull.
        for (int i = 0; i < 8; i++) {
            JSONObject c = new JSONObject();
            c.put("DynamicId", "older-" + i);
            c.put("TeacherId", "1");
            c.put("ParentId", "parent-3");
            c.put("CourseId", "course-2");
            c.put("Score", "4.0");
            c.put("Content", "往期评价" + i);
            c.put("CreateTime", "2025-03-0" + (i + 1) + "T10:00:00");
            server.store.table("comments").add(c);
        }
        NewEavaActivity evaluations = launch(NewEavaActivity.class);
        PullToRefreshListView all = tab(evaluations, 0);
        settle();
        assertEquals(10, rows(all));
        assertTrue(texts(all), texts(all).startsWith("张女士\n"));
        // The first evaluation row shows its score, the course title, the comment and two tags in
        // that order.
        assertTrue(texts(row(all, 0)).contains("5.0\n评价《 少儿创意美术 》\n老师很耐心，两个孩子都很喜欢。\n耐心细致\n课堂有趣\n"));
        pull(all, true);
        settle();
        assertEquals(11, rows(all));
        PullToRefreshListView open = tab(evaluations, 1);
        settle();
        assertEquals(10, rows(open));

        replyToFirst(open, "谢谢您的信任");
        waitFor("reply", () -> server.store.find("comments", "DynamicId", "dyn-1").getJSONArray("Replys").size() == 1);
        // Evaluation replies are stored under Content, whereas guestbook replies use ReplyContent.
        assertEquals("谢谢您的信任", server.store.find("comments", "DynamicId", "dyn-1").getJSONArray("Replys").getJSONObject(0).getString("Content"));
        settle();
        assertEquals(9, rows(open));
        assertEquals(10, rows(all));

        PullToRefreshListView replied = tab(evaluations, 2);
        settle();
        assertEquals(2, rows(replied));
        assertTrue(texts(row(replied, 0)).contains("已回复") && texts(row(replied, 0)).contains("谢谢您的信任"));
        row(replied, 0).performClick();
        // For a replied evaluation the menu hides the edit button, and the delete button is
        // relabelled 举报.
        assertEquals(View.GONE, popup().findViewById(R.id.btn_edit).getVisibility());
        Button report = (Button) popup().findViewById(R.id.btn_delete);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        waitForToast("举报成功");
        // Reporting marks the evaluation in the store with IsReport true.
        assertTrue(server.store.find("comments", "DynamicId", "dyn-1").getBooleanValue("IsReport"));
    }

    @Test
    public void j40MomentsAndPosting() throws Exception {
        signIn("13800000001");
        // Ten older moments of teacher 1, added so that scrolling the list loads a further page.
        for (int i = 0; i < 10; i++) {
            JSONObject u = new JSONObject();
            u.put("Id", "older-" + i);
            u.put("TeacherId", "1");
            u.put("Info", "往期动态" + i);
            u.put("CreateTime", "2025-03-0" + i + "T10:00:00");
            server.store.table("uzones").add(u);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineDynamicActivity.class)
                .putExtra("tid", "1").putExtra("tname", "李明").putExtra("HeadPhoto", "t1-head");
        MineDynamicActivity moments = launch(MineDynamicActivity.class, intent);
        RecyclerView list = (RecyclerView) moments.findViewById(R.id.xrlistview);
        waitFor("moments", () -> list.getAdapter().getItemCount() == 10);
        String first = texts(list.getChildAt(0));
        assertTrue(first, first.startsWith("李明\n") && first.endsWith("今天的晚间体验班，孩子们用树叶拼出了秋天。\n赞 2\n评论 1\n"));
        // Two seconds of main-looper time let the smooth scroll reach the end, where the next page
        // loads and the count rises from ten to thirteen.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("next page", () -> list.getAdapter().getItemCount() == 13);

        View plus = moments.findViewById(R.id.bar_lay).findViewById(R.id.bar_right_image);
        assertEquals(View.VISIBLE, plus.getVisibility());
        plus.performClick();
        AddDynamicActivity add = launch(AddDynamicActivity.class, nextStarted(AddDynamicActivity.class));
        // Publishing with no text only shows the prompt toast.
        click(add, R.id.bar_more);
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        // Granting storage and camera access lets the add-photo click start the picker without a
        // permission prompt first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(add, R.id.iv_add_photo);
        Intent picker = nextStarted(SelectPhotoActivity.class);
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two files in the cache dir with known bytes let the upload be checked byte for byte
            // in server.store.files.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            Files.write(photo.toPath(), ("picture " + i).getBytes());
            photos.add(photo.getPath());
        }
        // The picker's result is delivered as if it returned RESULT_OK with two paths under
        // SELECTED_PHOTOS; the screen adds one view per photo.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        assertEquals(2, ((ViewGroup) add.findViewById(R.id.ll_photos)).getChildCount());
        type(add, R.id.et_content, "周末手工课作品展");
        click(add, R.id.bar_more);
        waitForToast("发布成功");
        assertTrue(add.isFinishing());
        JSONObject posted = server.store.find("uzones", "Info", "周末手工课作品展");
        // ImageIds index 1 holds the second photo's file, so the uploaded images keep the order of
        // selection.
        assertEquals("picture 1", new String(server.store.files.get(posted.getJSONArray("ImageIds").getString(1))));
        // After posting, the moments list reloads to its first page of ten, with the new post at
        // the top and no likes or comments yet.
        waitFor("reload", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        idle();
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).endsWith("周末手工课作品展\n赞 0\n评论 0\n"));
    }
}

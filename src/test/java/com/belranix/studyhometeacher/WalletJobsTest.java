/*
 * Tests the wallet page of the main screen against the test backend's store (server.store), which
 * some tests seed or edit before any screen loads. Covered are paged ticket records with their
 * detail pages, the bank card form with its checks, and withdrawals. Most tests start with
 * openWallet, which signs in teacher 1, switches the main screen to the wallet and waits for the
 * balance. recordsTab, rows and pullUp then reach the record lists as the UI builds them.
 * Activities started by taps are fetched with nextStarted and launched by hand. Results are
 * checked on screen and in teacher 1's stored row.
 */
package com.belranix.studyhometeacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.activity.ConvertUTicketActivity;
import com.belranix.studyhometeacher.activity.IncomeUticketDetailActvity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.OutlayUticketActvity;
import com.belranix.studyhometeacher.activity.WithdrawalActivity;
import com.belranix.studyhometeacher.fragment.NewRecordFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class WalletJobsTest extends AppTest {

    /**
     * The main activity opened by openWallet; null in tests that never call it.
     */
    private MainActivity main;
    /**
     * Root view of the fragment tagged "wallet"; set by openWallet and read by recordsTab and the
     * balance checks.
     */
    private View wallet;

    /** Signs in as teacher 1, opens the wallet tab and waits for the balance. */
    private void openWallet(String balance) {
        signIn("13800000001");
        main = launch(MainActivity.class);
        // Moves the main screen to page 2 and idles so the switch completes. The fragment is then
        // looked up by its tag, so this relies on that page's fragment being tagged "wallet".
        main.jumpHorizontal(2);
        idle();
        wallet = main.getSupportFragmentManager().findFragmentByTag("wallet").getView();
        // The balance text is compared exactly, trailing space included, as in "8 ".
        waitFor("balance", () -> text(wallet, R.id.tv_wallet_balance).equals(balance));
    }

    private JSONObject teacher() {
        // Teacher 1's row, looked up by its Id column on every call.
        return server.store.find("teachers", "Id", "1");
    }

    private static String text(View root, int id) {
        // Throws NullPointerException if the id is absent from the tree, and ClassCastException if
        // the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The record page of the wallet's tab INDEX, selected as the teacher taps its tab. */
    private View recordsTab(int index) {
        ((TabLayout) wallet.findViewById(R.id.tabLayout)).getTabAt(index).select();
        idle();
        // Maps the tab position to the type argument of its NewRecordFragment: 0 gives 0 (all), 1
        // gives 4 (the income tab), and 2 gives 3 (the spending tab, whose type-3 rows j43 counts
        // as withdrawals).
        int type = new int[]{0, 4, 3}[index];
        Fragment wanted = null;
        // Keeps the last fragment with that type. If none matches, wanted stays null and getView
        // throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("wallet").getChildFragmentManager().getFragments()) {
            if (f instanceof NewRecordFragment && f.getArguments().getInt("type") == type) wanted = f;
        }
        return wanted.getView();
    }

    private static ListView list(View page) {
        return ((PullToRefreshListView) page.findViewById(R.id.pull_to_refresh_listView)).getRefreshableView();
    }

    /** The record rows of a page, as the list makes them. */
    private static List<View> rows(View page) {
        ListView list = list(page);
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // Header and footer views count in the adapter too. For example, with 1 header, 1 footer
        // and getCount 22, positions 1 to 20 give 20 rows.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // No convertView is passed, so each call builds the rows afresh from the adapter's
            // current data.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The list's pull-up gesture: what the pull-to-refresh view calls once the pull is released. */
    private static void pullUp(View page) throws Exception {
        PullToRefreshListView view = page.findViewById(R.id.pull_to_refresh_listView);
        // Calls the listener registered on the private onRefreshListener2 field directly, skipping
        // the touch gesture. If the screen registered none, the call throws NullPointerException.
        Field listener = PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(view)).onPullUpToRefresh(view);
    }

    @Test
    public void j41BalanceAndPagedRecordsOpenTheirDetails() throws Exception {
        JSONArray records = server.store.table("uTicketRecords");
        // Seeds 21 older type-4 records for teacher 1. Together with the 6 records the store holds
        // by default, that makes 27, more than the 20-row first page.
        for (int i = 1; i <= 21; i++) {
            JSONObject r = new JSONObject();
            r.put("Id", "old" + i);
            r.put("TeacherId", "1");
            r.put("RecordType", 4);
            r.put("Title", "早期课程" + i);
            r.put("TicketCount", i);
            // Dates from 101 to 121 days back put these after the default records, so the oldest,
            // 早期课程21, ends up last at index 26.
            r.put("CreateTime", LocalDate.now().minusDays(100 + i) + "T10:00:00");
            records.add(r);
        }
        openWallet("8 ");
        View all = recordsTab(0);
        waitFor("all records", () -> rows(all).size() == 20);
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The newest record comes first: yesterday's +4 record for 少儿创意美术.
        assertEquals("上课收入《少儿创意美术》\n" + yesterday + " 19:40\n+4游票\n", texts(rows(all).get(0)));
        assertTrue(texts(rows(all).get(2)).matches("游票提现\n.*\n-2游票\n完成\n"));
        pullUp(all);
        // Pulling up loads the second page: 20 + 7 = 27 rows.
        waitFor("page 2", () -> rows(all).size() == 27);
        assertTrue(texts(rows(all).get(26)).startsWith("早期课程21\n"));

        View income = recordsTab(1);
        waitFor("income", () -> rows(income).size() == 20);
        // Every row of the income tab shows a plus amount.
        for (View row : rows(income)) assertTrue(texts(row).contains("\n+"));
        rows(income).get(0).performClick();
        // The click only records the start; nextStarted fetches that intent and launch builds the
        // detail activity from it.
        IncomeUticketDetailActvity detail = launch(IncomeUticketDetailActvity.class, nextStarted(IncomeUticketDetailActvity.class));
        waitFor("detail", () -> text(detail, R.id.tv_course_name).equals("少儿创意美术"));
        assertEquals("周六美术班", text(detail, R.id.tv_time));
        assertEquals("张女士 13900000011", text(detail, R.id.tv_order_user));
        assertEquals("2人", text(detail, R.id.tv_student));
        assertEquals("90分钟 x 8 节课", text(detail, R.id.tv_class_plan));
        // These lines come from the same record as the first row: its lesson number and time.
        assertEquals("第 3 节  " + yesterday + " 18:00", text(detail, R.id.tv_uTicket));
        assertEquals("+4游票", text(detail, R.id.tv_uTicket_change));

        View spending = recordsTab(2);
        // The spending tab holds 2 records; the second is the 3-ticket withdrawal TX100005, which
        // failed.
        waitFor("spending", () -> rows(spending).size() == 2);
        rows(spending).get(1).performClick();
        OutlayUticketActvity outlay = launch(OutlayUticketActvity.class, nextStarted(OutlayUticketActvity.class));
        assertEquals("3游票", text(outlay, R.id.tv_count_s));
        assertEquals("TX100005", text(outlay, R.id.tv_order_id));
        assertEquals("提现失败，请联系客服", text(outlay, R.id.tv_stuts_s));
    }

    @Test
    public void j41NoRecordsShowTheEmptyPage() {
        // Empties the whole records table before the wallet loads, so the first page comes back
        // empty.
        server.store.table("uTicketRecords").clear();
        openWallet("8 ");
        View all = recordsTab(0);
        waitFor("empty page", () -> all.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // When tv_empty shows, the list is hidden, not just left empty.
        assertEquals(View.GONE, all.findViewById(R.id.pull_to_refresh_listView).getVisibility());
    }

    /** Taps into the field ID (it takes the focus) and types TEXT. */
    private static void enter(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        field.requestFocus();
        // Robolectric keeps the activity's focused view apart from the view tree.
        shadowOf(activity).setCurrentFocus(field);
        type(activity, id, text);
    }

    /** Turns the picker wheel to VALUE as a fling does (the change is reported). */
    private static void turn(NumberPicker picker, int value) throws Exception {
        // setValue would call this private method with notify false and change the value silently.
        // Passing true fires OnValueChangeListener, as a fling does.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
    }

    /**
     * Walks depth first in child order, so the province picker comes before the city picker, as
     * pickLocation expects.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** Picks province and city in the location picker of the card settings. */
    private static void pickLocation(WithdrawalActivity settings, int province, int city) throws Exception {
        click(settings, R.id.tv_bank_locate);
        // Takes the newest dialog Robolectric has seen. If the tap opened none, this is null (see
        // j42LocationPickerWaitsForTheCityList) and the next line throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, views);
        // Arguments are positions in the pickers' lists: (2, 1) gives 广东省 深圳市 in j42, and (1, 0)
        // gives 上海市 in j43.
        turn((NumberPicker) views.get(0), province);
        turn((NumberPicker) views.get(1), city);
        views.clear();
        collect(dialog.getWindow().getDecorView(), TextView.class, views);
        // Clicks each TextView labelled 确定, the dialog's confirm button.
        for (View v : views) {
            if ("确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        idle();
    }

    @Test
    public void j42BankCardLoadedPickedAndSaved() throws Exception {
        openWallet("8 ");
        wallet.findViewById(R.id.barImage).performClick();
        WithdrawalActivity settings = launch(WithdrawalActivity.class, nextStarted(WithdrawalActivity.class));
        // Card fields fill in from teacher 1's stored card once its request returns.
        waitFor("card", () -> text(settings, R.id.et_card_num).equals("6222020200112233445"));
        assertEquals("李明", text(settings, R.id.et_card_user));
        assertEquals("北京市 北京市", text(settings, R.id.tv_bank_locate));
        assertEquals("中国工商银行", text(settings, R.id.et_bank));
        assertEquals("海淀支行", text(settings, R.id.et_sub_bank));

        enter(settings, R.id.et_card_num, "6217000011112222333");
        enter(settings, R.id.et_sub_bank, "南山支行");
        pickLocation(settings, 2, 1);
        assertEquals("广东省 深圳市", text(settings, R.id.tv_bank_locate));
        // Saving writes the form to teacher 1's row: province position 2 is stored as id 440000,
        // with city name 深圳市.
        click(settings, R.id.btn_save);
        waitForToast("设置成功！");
        // A successful save closes the card screen.
        assertTrue(settings.isFinishing());
        JSONObject t = teacher();
        assertEquals("6217000011112222333", t.getString("BankCardNum"));
        assertEquals("南山支行", t.getString("BranchName"));
        assertEquals("440000", t.getString("BankProvinceId"));
        assertEquals("深圳市", t.getString("BankCityName"));
    }

    @Test
    public void j42LocationPickerWaitsForTheCityList() {
        signIn("13800000001");
        WithdrawalActivity settings = launch(WithdrawalActivity.class);
        shadowOf(settings).setCurrentFocus(settings.findViewById(R.id.et_card_user));
        // The locate field is tapped straight after launch, with no idle to let the city list
        // load, so no picker may open yet.
        click(settings, R.id.tv_bank_locate);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void j43WithoutACardTheWalletAsksForOneAndTheFormRefusesGaps() throws Exception {
        // Removes all eight card keys, so the wallet's apply button leads to the card form instead
        // of the withdrawal screen.
        for (String key : new String[]{"CardHolder", "BankCardNum", "BankName", "BranchName", "BankProvinceId",
                "BankProvinceName", "BankCityId", "BankCityName"}) {
            teacher().remove(key);
        }
        openWallet("8 ");
        click(main, R.id.tv_apply_for);
        WithdrawalActivity settings = launch(WithdrawalActivity.class, nextStarted(WithdrawalActivity.class));
        // Each refused save toasts the first missing field: holder, then location, then bank.
        click(settings, R.id.btn_save);
        waitForToast("请填写持卡人");
        enter(settings, R.id.et_card_user, "李明");
        enter(settings, R.id.et_card_num, "6217000011112222333");
        click(settings, R.id.btn_save);
        waitForToast("请填写开户所在地");
        pickLocation(settings, 1, 0);
        click(settings, R.id.btn_save);
        waitForToast("请填写开户行");
        // Refused saves write nothing to the store.
        assertNull(teacher().getString("BankCardNum"));

        enter(settings, R.id.et_bank, "招商银行");
        enter(settings, R.id.et_sub_bank, "徐汇支行");
        click(settings, R.id.btn_save);
        waitForToast("设置成功！");
        assertEquals("上海市", teacher().getString("BankProvinceName"));
        click(main, R.id.tv_apply_for);
        // With a card saved, the same button starts ConvertUTicketActivity and passes the balance
        // 8 as tUcount.
        assertEquals(8, nextStarted(ConvertUTicketActivity.class).getIntExtra("tUcount", 0));
    }

    @Test
    public void j43WithdrawLowersBalanceAndAddsASpendingRecord() {
        openWallet("8 ");
        View all = recordsTab(0);
        // Waits for the 6 default records, so a later count of 7 shows exactly one new row.
        waitFor("records", () -> rows(all).size() == 6);
        click(main, R.id.tv_apply_for);
        ConvertUTicketActivity convert = launch(ConvertUTicketActivity.class, nextStarted(ConvertUTicketActivity.class));
        type(convert, R.id.et_count, "5");
        click(convert, R.id.btn_convert);
        waitForToast("申请已提交");
        assertTrue(convert.isFinishing());
        // A balance of 8 minus the 5 withdrawn leaves 3.
        assertEquals(3, teacher().getIntValue("UTickets"));
        JSONArray withdrawals = new JSONArray();
        // Counts teacher 1's type-3 records: 2 before this withdrawal (the spending tab in j41)
        // and 3 after it.
        for (Object o : server.store.where("uTicketRecords", "TeacherId", "1")) {
            if (((JSONObject) o).getIntValue("RecordType") == 3) withdrawals.add(o);
        }
        assertEquals(3, withdrawals.size());
        // The wallet shows the new balance and row while it stays open.
        waitFor("new balance", () -> text(wallet, R.id.tv_wallet_balance).equals("3 "));
        waitFor("new record", () -> rows(all).size() == 7);
        // The new withdrawal is listed first: -5, with the 审核中 status rather than the completed
        // one seen in j41.
        assertTrue(texts(rows(all).get(0)).matches("游票提现\n.*\n-5游票\n审核中\n"));
    }

    @Test
    public void j43AmountsOutsideOneToTheBalanceAreRefused() {
        signIn("13800000001");
        // Opens the withdrawal screen directly with a limit of 130 passed as tUcount, whatever the
        // stored balance is.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                ConvertUTicketActivity.class).putExtra("tUcount", 130);
        ConvertUTicketActivity convert = launch(ConvertUTicketActivity.class, intent);
        click(convert, R.id.btn_convert);
        waitForToast("请输入提现数量");
        // Input is checked as it is typed: 0 and a leading zero are cleared, and 131 is cut back
        // to the limit of 130.
        type(convert, R.id.et_count, "0");
        waitForToast("请输入正确的提现数字");
        assertEquals("", text(convert, R.id.et_count));
        type(convert, R.id.et_count, "05");
        assertEquals("", text(convert, R.id.et_count));
        type(convert, R.id.et_count, "131");
        waitForToast("您当前最多只能提现130张游票");
        assertEquals("130", text(convert, R.id.et_count));

        // The balance fell meanwhile: the server refuses and its message is shown.
        teacher().put("UTickets", 10);
        // 30 fits the screen's limit of 130 but not the stored balance of 10.
        type(convert, R.id.et_count, "30");
        click(convert, R.id.btn_convert);
        waitForToast("您当前最多只能提现10张游票");
        assertFalse(convert.isFinishing());
        // A refused request leaves the stored balance unchanged.
        assertEquals(10, teacher().getIntValue("UTickets"));

        // putExtra changes the same intent object, so tUcount is now 0 in it.
        ConvertUTicketActivity none = launch(ConvertUTicketActivity.class, intent.putExtra("tUcount", 0));
        assertEquals("暂无游票,无法提现！", text(none, R.id.et_count));
        assertFalse(none.findViewById(R.id.et_count).isEnabled() || none.findViewById(R.id.btn_convert).isEnabled());
    }
}

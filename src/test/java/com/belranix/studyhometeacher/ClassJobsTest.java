/*
 * Drives the teacher app's class screens under Robolectric against the test server's in-memory
 * store: scanning a child's class QR code, the upcoming and past timetables, and auditing
 * sign-ups. Each test signs in as the same teacher, launches a screen, waits for its rows or
 * toast, acts on its views, and then checks both the text on screen and the records in
 * server.store. When a screen starts another, the test takes the started intent with nextStarted,
 * checks its extras, and launches it itself. A fresh screen is launched wherever a flow has to be
 * run again.
 */
package com.belranix.studyhometeacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.activity.AuditActivity;
import com.belranix.studyhometeacher.activity.AuditHistroyActivity;
import com.belranix.studyhometeacher.activity.ClassInfoActivity;
import com.belranix.studyhometeacher.activity.HistoryScheduleActivity;
import com.belranix.studyhometeacher.activity.ScannerActivity;
import com.belranix.studyhometeacher.activity.ScannerOKActivity;
import com.belranix.studyhometeacher.activity.teacherplan.ScheduleActivity;
import com.belranix.studyhometeacher.view.scannerview.ZXingScannerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassJobsTest extends AppTest {

    /** Shows TEXT as a QR code to the scanner's camera: one preview frame of luminance bytes. */
    private static void showCode(ScannerActivity scanner, String text) throws Exception {
        // The code is encoded at 300 by 300 so that one frame pixel is one matrix cell and no
        // scaling is needed.
        int size = 300;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // The buffer has the YUV 4:2:0 size: a width×height luminance plane followed by half as
        // many chroma bytes, so 300·300·3/2 = 135000 bytes. Only the first 90000 bytes, the
        // luminance plane, are written; the chroma tail stays zero.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            // The matrix is read as (column, row) and the frame is filled row by row, so the pixel
            // at x, y sits at y·300+x. A dark module becomes 0 and a light one 255, which the byte
            // cast stores as -1.
            for (int x = 0; x < size; x++) frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        ZXingScannerView view = scanner.findViewById(R.id.zx_view);
        // The frame goes in with its width and height, which are both 300 here.
        view.decodeFrame(frame, size, size);
    }

    @Test
    public void j33ScanClassCode() throws Exception {
        // The same teacher object is read before the scan and again after it. The ticket check
        // further down expects this object to show the server's update.
        JSONObject teacher = signIn("13800000001");
        int tickets = teacher.getIntValue("UTickets");
        ScannerActivity scanner = launch(ScannerActivity.class);
        // The part of the code before the comma is the lesson id that comes back as the frDetID
        // extra when the class screen opens.
        showCode(scanner, "freq-2-1,child-4");
        Intent ok = nextStarted(ScannerOKActivity.class);
        // The result screen's scanId extra is the Id of the ticket record that the scan created.
        JSONObject record = server.store.find("uTicketRecords", "Id", ok.getStringExtra("scanId"));
        // Both the record and the teacher's balance must show the same 2 tickets: the balance is
        // the starting value plus 2.
        assertEquals(2, record.getIntValue("TicketCount"));
        assertEquals(tickets + 2, teacher.getIntValue("UTickets"));

        // The result screen is launched twice from the same intent. This run checks the continue
        // button; the second run checks the go-to-class button.
        ScannerOKActivity done = launch(ScannerOKActivity.class, ok);
        waitFor("tickets", () -> texts(done.getWindow().getDecorView()).contains("您获得了 2 游票"));
        assertTrue(texts(done.getWindow().getDecorView()).contains("陈果果"));
        // Continue must finish the result screen and start the scanner again, so the teacher can
        // scan the next child.
        click(done, R.id.btn_continue);
        assertTrue(done.isFinishing());
        nextStarted(ScannerActivity.class);
        ScannerOKActivity again = launch(ScannerOKActivity.class, ok);
        waitFor("record", () -> texts(again.getWindow().getDecorView()).contains("陈果果"));
        click(again, R.id.btn_go_class);
        // Go-to-class opens the class info for the lesson that was scanned.
        Intent info = nextStarted(ClassInfoActivity.class);
        assertEquals("freq-2-1", info.getStringExtra("frDetID"));
        ClassInfoActivity lesson = launch(ClassInfoActivity.class, info);
        waitFor("lesson", () -> texts(lesson.getWindow().getDecorView()).contains("《少儿创意美术》"));
        String shown = texts(lesson.getWindow().getDecorView());
        assertTrue(shown, shown.contains("晚间体验班") && shown.contains("第 1 节") && shown.contains("陈果果"));
    }

    @Test
    public void j34Timetable() {
        signIn("13800000001");
        // The first day header shows today's date in this MM月dd pattern followed by the weekday,
        // which is why the list must start with it.
        String today = new SimpleDateFormat("MM月dd").format(new Date());
        ScheduleActivity schedule = launch(ScheduleActivity.class);
        PullToRefreshListView days = (PullToRefreshListView) schedule.findViewById(R.id.listView);
        // The first page of upcoming days holds 10 rows.
        waitFor("upcoming days", () -> rows(days) == 10);
        String shown = texts(days);
        assertTrue(shown, shown.startsWith(today + " 日 ") && shown.contains("今天\n19:30\n《少儿创意美术》\n报名人数：1/6"));
        // A pull with true loads the next page. It adds 2 days, so the list grows from 10 to 12.
        pull(days, true);
        waitFor("next page", () -> rows(days) == 12);
        // A second load-more finds no more days. settle gives any pending reply time to land, so
        // the unchanged count of 12 is a real result and not a race.
        pull(days, true);
        settle();
        assertEquals(12, rows(days));

        // A pull with false refreshes the list, which drops it back to the first page of 10.
        pull(days, false);
        waitFor("reload", () -> rows(days) == 10);
        // Each day row holds its own nested ListView of lessons. Tapping that day's first lesson
        // opens its class info.
        ListView firstDay = row(days, 0).findViewById(R.id.listView);
        firstDay.getChildAt(0).performClick();
        assertEquals("freq-2-1", nextStarted(ClassInfoActivity.class).getStringExtra("frDetID"));

        // The bar image opens the history timetable.
        click(schedule, R.id.barImage);
        HistoryScheduleActivity history = launch(HistoryScheduleActivity.class, nextStarted(HistoryScheduleActivity.class));
        PullToRefreshListView past = history.findViewById(R.id.listView);
        waitFor("past days", () -> rows(past) == 10);
        // History starts from yesterday, which is now minus 86,400,000 ms (one day), formatted the
        // same way as today.
        String yesterday = new SimpleDateFormat("MM月dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        shown = texts(past);
        assertTrue(shown, shown.startsWith(yesterday + " 日 ") && shown.contains("18:00\n《少儿创意美术》\n报名人数：3/8"));
        pull(past, true);
        // Loading one older page takes the history list from 10 rows to 14.
        waitFor("older page", () -> rows(past) == 14);
    }

    @Test
    public void j35SignUpAudit() {
        signIn("13800000001");
        AuditActivity audit = launch(AuditActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) audit.findViewById(R.id.listView);
        // Two sign-ups are waiting for a decision.
        waitFor("pending sign-ups", () -> rows(list) == 2);
        assertTrue(texts(row(list, 0)).startsWith("《少儿手工坊》\n新春手工班\n下单用户  张女士 13900000011\n"));
        assertTrue(texts(row(list, 1)).contains("参加学生  1人(赵天天)\n拒绝\n通过"));
        // Accepting the second row must move its order to status 4. The sign-up's parent record
        // must also turn formal.
        row(list, 1).findViewById(R.id.tv_audit_accept).performClick();
        waitForToast("审核成功");
        // After the reload only the other sign-up remains, so it is now at position 0.
        waitFor("reload", () -> rows(list) == 1);
        assertEquals(4, server.store.find("orders", "OrderId", "order-6").getIntValue("OrderStatus"));
        assertTrue(server.store.find("parents", "ParentId", "parent-5").getBooleanValue("IsFormal"));

        // Refusing opens a popup addressed to the parent who placed the order.
        row(list, 0).findViewById(R.id.tv_audit_refuse).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("拒绝张女士的报名", ((TextView) popup.findViewById(R.id.tv_reply_who)).getText().toString());
        // Submitting with no reason must stop with a toast and not send anything.
        popup.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.et_reply)).setText("名额已满");
        popup.findViewById(R.id.tv_submit).performClick();
        // Once the last sign-up is refused the list is empty, and the tv_order_auditing view
        // becomes visible.
        waitFor("empty list", () -> audit.findViewById(R.id.tv_order_auditing).getVisibility() == View.VISIBLE);
        JSONObject refused = server.store.find("orders", "OrderId", "order-7");
        // A refused order gets status 5, with the typed reason stored in Reason.
        assertEquals(5, refused.getIntValue("OrderStatus"));
        assertEquals("名额已满", refused.getString("Reason"));

        click(audit, R.id.barImage);
        AuditHistroyActivity history = launch(AuditHistroyActivity.class, nextStarted(AuditHistroyActivity.class));
        PullToRefreshListView decided = history.findViewById(R.id.listView);
        // The history of decided sign-ups shows 9 rows: both refused and in-progress orders.
        waitFor("decided sign-ups", () -> rows(decided) == 9);
        String shown = texts(decided);
        assertTrue(shown, shown.startsWith("《少儿手工坊》\n新春手工班\n下单用户  张女士 13900000011\n")
                && shown.contains("状态：审核未通过（名额已满）") && shown.contains("状态：进行中"));
    }

    @Test
    public void j35RefusedLoginLeavesTheListEmpty() {
        signIn("13800000001");
        // An unusable token makes the server refuse the list request. The check is that the list
        // stays empty and the refresh spinner stops rather than spinning forever.
        StudyApplication.setToken("expired");
        AuditActivity audit = launch(AuditActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) audit.findViewById(R.id.listView);
        settle();
        assertEquals(0, rows(list));
        assertFalse(list.isRefreshing());
    }

    @Test
    public void j35AcceptRefusedWhenTheClassIsFull() {
        signIn("13800000001");
        // Lowering freq-2's MaxCount to 1 makes the class full, so accepting one more child must
        // fail.
        server.store.find("frequencies", "FrequencyId", "freq-2").put("MaxCount", 1);
        AuditActivity audit = launch(AuditActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) audit.findViewById(R.id.listView);
        waitFor("pending sign-ups", () -> rows(list) == 2);
        row(list, 1).findViewById(R.id.tv_audit_accept).performClick();
        waitForToast("班级人数已满");
        // The refused accept leaves order-6 at status 2 and leaves both rows in the list.
        assertEquals(2, server.store.find("orders", "OrderId", "order-6").getIntValue("OrderStatus"));
        assertEquals(2, rows(list));
    }

    @Test
    public void j33RefusedCodesShowTheServerMessage() throws Exception {
        signIn("13800000001");
        // The ticket record count is taken up front so the end check can prove that no failed scan
        // wrote a record.
        int records = server.store.table("uTicketRecords").size();
        // Already checked in, not signed up for the class, not a class code at all.
        String[][] cases = {{"freq-1-3,c-u1-1", "这个二维码已经扫过了"}, {"freq-2-1,c-u6-1", "无效的二维码：孩子未报名这个班级"},
                {"hello", "无效的二维码"}};
        // Each code gets a fresh scanner, because after a rejected code the scanner shows the
        // server's message and then finishes.
        for (String[] c : cases) {
            ScannerActivity scanner = launch(ScannerActivity.class);
            showCode(scanner, c[0]);
            waitForToast(c[1]);
            assertTrue(scanner.isFinishing());
        }
        assertEquals(records, server.store.table("uTicketRecords").size());
    }
}

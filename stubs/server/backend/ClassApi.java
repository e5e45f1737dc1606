// Part of the backend replacement (see BackendServer): a course's classes (table frequencies), their
// lessons (frequencyDetails), the sign-up orders and the check-in scan; also the helpers that the
// course and customer areas share (teacher check, times, class counts, children).
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;

class ClassApi {
    static final DateTimeFormatter LESSON = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    interface TeacherHandler {
        Object handle(BackendServer.Req req, JSONObject teacher) throws Exception;
    }

    static void register(BackendServer server) {
        // Each class keeps its count of signed-up children as BuyCount too (the home card reads it).
        for (Object f : server.store.table("frequencies")) countBuyers(server.store, (JSONObject) f);
        server.route("GET", "/api/CourseFrequency", auth(ClassApi::getClasses));
        server.route("POST", "/api/CourseFrequency", auth(ClassApi::postClasses));
        server.route("POST", "/api/CreateClass", auth((req, t) -> addClass(req.store, t, req.jsonObject())));
        server.route("GET", "/api/FrequencyDetail", auth(ClassApi::getLessons));
        server.route("GET", "/api/Order", auth(ClassApi::getOrders));
        server.route("POST", "/api/Order", auth(ClassApi::audit));
        server.route("POST", "/api/MyCourse", auth(ClassApi::scan));
    }

    // ---- shared helpers ----

    /** Runs H with the teacher of the request's token; without one the answer is a failure. */
    static BackendServer.Handler auth(TeacherHandler h) {
        return req -> {
            JSONObject t = req.teacher();
            return t == null ? fail("登录已失效，请重新登录") : h.handle(req, t);
        };
    }

    /** The record of TABLE whose KEY is ID and that belongs to the teacher TEACHER, or null. */
    static JSONObject own(Store s, String table, String key, String id, JSONObject teacher) {
        for (Object o : s.where(table, key, id)) {
            JSONObject r = (JSONObject) o;
            if (teacher.getString("Id").equals(r.getString("TeacherId"))) return r;
        }
        return null;
    }

    static JSONArray mine(Store s, String table, JSONObject teacher) {
        return s.where(table, "TeacherId", teacher.getString("Id"));
    }

    static JSONArray filter(JSONArray list, Predicate<JSONObject> keep) {
        JSONArray out = new JSONArray();
        for (Object o : list) if (keep.test((JSONObject) o)) out.add(o);
        return out;
    }

    /** A copy of LIST ordered by the text of KEY. */
    static JSONArray sorted(JSONArray list, String key, boolean descending) {
        JSONArray out = new JSONArray(new ArrayList<>(list));
        Comparator<Object> by = Comparator.comparing(o -> {
            String v = ((JSONObject) o).getString(key);
            return v == null ? "" : v;
        });
        out.sort(descending ? by.reversed() : by);
        return out;
    }

    /** Now in the server's time form "yyyy-MM-ddTHH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    static String nowLesson() {
        return LocalDateTime.now().format(LESSON);
    }

    /** A lesson time as the app sends it ("yyyy-M-d HH:mm", with or without seconds) in the form "yyyy-MM-dd HH:mm". */
    static String lesson(String text) {
        if (text == null) return null;
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(f.parse(text.trim().replace('T', ' ')));
            } catch (ParseException e) {
                // try the next form
            }
        }
        return text;
    }

    /** A child as the app's ChildrensEntity reads it (Gender 1 is a boy). */
    static JSONObject childOut(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("Id", c.getString("Id"));
        o.put("Name", c.getString("Name"));
        o.put("NickName", c.getString("NickName"));
        o.put("Gender", c.getIntValue("Gender"));
        o.put("Age", c.getIntValue("Age"));
        o.put("HeadPhoto", c.getString("HeadPhoto"));
        return o;
    }

    static JSONArray children(Store s, JSONArray ids) {
        JSONArray out = new JSONArray();
        if (ids != null) {
            for (Object id : ids) {
                JSONObject c = s.find("children", "Id", id);
                if (c != null) out.add(childOut(c));
            }
        }
        return out;
    }

    /** Orders that give their children a place in the class: 4 进行中 and 16 已完成. */
    static boolean accepted(JSONObject order) {
        int st = order.getIntValue("OrderStatus");
        return st == 4 || st == 16;
    }

    /** The children signed up (accepted orders) for class FID. */
    static JSONArray classChildren(Store s, String fid) {
        JSONArray ids = new JSONArray();
        for (Object o : s.where("orders", "FrequencyId", fid)) {
            JSONObject order = (JSONObject) o;
            if (!accepted(order)) continue;
            for (Object id : order.getJSONArray("ChildIds")) if (!ids.contains(id)) ids.add(id);
        }
        return children(s, ids);
    }

    static int buyCount(Store s, String fid) {
        return classChildren(s, fid).size();
    }

    private static void countBuyers(Store s, JSONObject f) {
        if (f != null) f.put("BuyCount", buyCount(s, f.getString("FrequencyId")));
    }

    /** The lessons of class FID in time order. */
    static JSONArray lessons(Store s, String fid) {
        return sorted(s.where("frequencyDetails", "FrequencyId", fid), "StartTime", false);
    }

    /** Each lesson as {FrequencyDetailId, StartTime}. */
    static JSONArray times(JSONArray lessons) {
        JSONArray out = new JSONArray();
        for (Object o : lessons) {
            JSONObject d = (JSONObject) o, r = new JSONObject(true);
            r.put("FrequencyDetailId", d.getString("FrequencyDetailId"));
            r.put("StartTime", d.getString("StartTime"));
            out.add(r);
        }
        return out;
    }

    static int doneCount(JSONArray lessons) {
        String now = nowLesson();
        int n = 0;
        for (Object o : lessons) if (((JSONObject) o).getString("StartTime").compareTo(now) < 0) n++;
        return n;
    }

    /** Cancelled (status 5) or every lesson is over. */
    static boolean finished(Store s, JSONObject f) {
        JSONArray ls = lessons(s, f.getString("FrequencyId"));
        return f.getIntValue("Status") == 5 || doneCount(ls) == ls.size();
    }

    /** A class as the class lists read it (ArrangeListData and DoorCourseSecondEnity rows). */
    static JSONObject classOut(Store s, JSONObject f) {
        String fid = f.getString("FrequencyId");
        JSONArray ls = lessons(s, fid);
        String first = ls.isEmpty() ? f.getString("StartTime") : ls.getJSONObject(0).getString("StartTime");
        int done = doneCount(ls);
        JSONObject o = new JSONObject(true);
        o.put("FrequencyId", fid);
        o.put("FrequencyName", f.getString("FrequencyName"));
        o.put("StartTime", first);
        o.put("FirstStartTime", first);
        o.put("ClassCount", ls.size());
        o.put("FrequencyDetailFinishCount", done);
        o.put("CompletedClassCount", done);
        o.put("BuyCount", buyCount(s, fid));
        o.put("AllCount", f.getIntValue("MaxCount"));
        o.put("MinCount", f.getIntValue("MinCount"));
        o.put("Price", f.getIntValue("Price"));
        o.put("Status", f.getIntValue("Status"));
        return o;
    }

    // ---- classes ----

    /** E27 CourseFrequencyId (children of a class), E36 his_cId (past classes, paged from 0), E35 cId. */
    private static Object getClasses(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        if (req.has("CourseFrequencyId")) {
            JSONObject f = own(s, "frequencies", "FrequencyId", req.q("CourseFrequencyId"), t);
            return f == null ? fail("班级不存在") : ok(classChildren(s, f.getString("FrequencyId")));
        }
        boolean history = req.has("his_cId");
        String cId = history ? req.q("his_cId") : req.q("cId");
        JSONArray out = new JSONArray();
        for (Object o : sorted(s.where("frequencies", "CourseId", cId), "StartTime", history)) {
            JSONObject f = (JSONObject) o;
            if (t.getString("Id").equals(f.getString("TeacherId")) && finished(s, f) == history) out.add(classOut(s, f));
        }
        return ok(history ? Store.page(out, req.qInt("page", 0), req.qInt("count", 20), 0) : out);
    }

    /** E29 frequencyId&status (cancel), E37 CourseId + JSON array of one-lesson classes, E38 JSON class. */
    private static Object postClasses(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        if (req.has("frequencyId")) {
            JSONObject f = own(s, "frequencies", "FrequencyId", req.q("frequencyId"), t);
            if (f == null) return fail("班级不存在");
            if (buyCount(s, f.getString("FrequencyId")) > 0) return fail("这个班级已经有人报名了，请联系客服进行取消流程");
            f.put("Status", req.qInt("status", 5));
            return ok(null);
        }
        if (req.json instanceof JSONArray) {
            Object last = fail("请设置课程时间！");
            for (Object o : req.jsonArray()) {
                JSONObject b = (JSONObject) o;
                last = createClass(s, t, req.q("CourseId"), b, Collections.singletonList(b.getString("StartTime")));
                if (!((JSONObject) last).getBooleanValue("IsSuccess")) return last;
            }
            return last;
        }
        return addClass(s, t, req.jsonObject());
    }

    /** E38 / E26: {CourseFrequencyDetails[{StartTime}], CourseId, MaxCount, FrequencyName, MinCount, Price?, IsTransfer}. */
    private static Object addClass(Store s, JSONObject t, JSONObject b) {
        List<String> times = new ArrayList<>();
        JSONArray ds = b.getJSONArray("CourseFrequencyDetails");
        if (ds != null) for (Object d : ds) if (d instanceof JSONObject) times.add(((JSONObject) d).getString("StartTime"));
        return createClass(s, t, b.getString("CourseId"), b, times);
    }

    /** A new class of course COURSEID with one lesson per time; Data = the new class id. */
    private static Object createClass(Store s, JSONObject t, String courseId, JSONObject b, List<String> times) {
        JSONObject c = own(s, "courses", "Id", courseId, t);
        if (c == null) return fail("课程不存在");
        List<String> ts = new ArrayList<>();
        for (String x : times) if (x != null && !x.trim().isEmpty()) ts.add(lesson(x));
        if (ts.isEmpty()) return fail("请设置课程时间！");
        Collections.sort(ts);
        String fid = s.nextId();
        JSONObject f = new JSONObject(true);
        f.put("FrequencyId", fid);
        f.put("CourseId", courseId);
        f.put("TeacherId", t.getString("Id"));
        f.put("FrequencyName", b.getString("FrequencyName"));
        f.put("StartTime", ts.get(0));
        f.put("MaxCount", b.getIntValue("MaxCount"));
        f.put("MinCount", b.getIntValue("MinCount"));
        f.put("Price", b.containsKey("Price") ? b.getIntValue("Price") : c.getIntValue("Price"));
        f.put("IsTransfer", b.getBooleanValue("IsTransfer"));
        f.put("Status", 1);
        f.put("BuyCount", 0);
        f.put("CreateTime", now());
        s.table("frequencies").add(f);
        for (int i = 0; i < ts.size(); i++) {
            JSONObject d = new JSONObject(true);
            d.put("FrequencyDetailId", s.nextId());
            d.put("FrequencyId", fid);
            d.put("CourseId", courseId);
            d.put("CourseName", c.getString("CourseName"));
            d.put("TeacherId", t.getString("Id"));
            d.put("FrequencyName", f.getString("FrequencyName"));
            d.put("StartTime", ts.get(i));
            d.put("Sort", i + 1);
            s.table("frequencyDetails").add(d);
        }
        return ok(fid);
    }

    // ---- lessons ----

    /** E43 frequencyDetailId (one lesson), E28 frequencyId (lesson times of a class), E41/E42 type 1/0 (timetable). */
    private static Object getLessons(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        if (req.has("frequencyDetailId")) {
            JSONObject d = own(s, "frequencyDetails", "FrequencyDetailId", req.q("frequencyDetailId"), t);
            if (d == null) return fail("课堂不存在");
            JSONObject f = s.find("frequencies", "FrequencyId", d.getString("FrequencyId"));
            JSONObject o = new JSONObject(true);
            o.put("FrequencyName", f == null ? d.getString("FrequencyName") : f.getString("FrequencyName"));
            o.put("FrequencyDetailId", d.getString("FrequencyDetailId"));
            o.put("CourseId", d.getString("CourseId"));
            o.put("Sort", d.getIntValue("Sort"));
            o.put("CourseName", courseName(s, d));
            o.put("Children", classChildren(s, d.getString("FrequencyId")));
            return ok(o);
        }
        if (req.has("frequencyId")) {
            JSONObject f = own(s, "frequencies", "FrequencyId", req.q("frequencyId"), t);
            return f == null ? fail("班级不存在") : ok(times(lessons(s, f.getString("FrequencyId"))));
        }
        // The timetable: one list per day, 10 days a page (from 1); type 1 from today on, type 0 before today, newest first.
        boolean upcoming = req.qInt("type", 1) == 1;
        String today = LocalDate.now() + " 00:00";
        TreeMap<String, JSONArray> days = new TreeMap<>(upcoming ? Comparator.<String>naturalOrder() : Comparator.<String>reverseOrder());
        for (Object o : sorted(mine(s, "frequencyDetails", t), "StartTime", false)) {
            JSONObject d = (JSONObject) o;
            JSONObject f = s.find("frequencies", "FrequencyId", d.getString("FrequencyId"));
            String st = d.getString("StartTime");
            if (f == null || f.getIntValue("Status") == 5 || (st.compareTo(today) >= 0) != upcoming) continue;
            JSONObject r = new JSONObject(true);
            r.put("FrequencyDetailId", d.getString("FrequencyDetailId"));
            r.put("CourseName", courseName(s, d));
            r.put("StartTime", st);
            r.put("AllCount", f.getIntValue("MaxCount"));
            r.put("AppliedCount", buyCount(s, f.getString("FrequencyId")));
            days.computeIfAbsent(st.substring(0, 10), k -> new JSONArray()).add(r);
        }
        return ok(Store.page(new JSONArray(new ArrayList<Object>(days.values())), req.qInt("page", 1), 10, 1));
    }

    private static String courseName(Store s, JSONObject d) {
        JSONObject c = s.find("courses", "Id", d.getString("CourseId"));
        return c == null ? d.getString("CourseName") : c.getString("CourseName");
    }

    // ---- orders ----

    /** An order with everything the order screens read (BuyDetailData, AuditListData, CustomerBuyRedListData, CourseOrderItemEntity). */
    static JSONObject orderOut(Store s, JSONObject order) {
        JSONObject f = s.find("frequencies", "FrequencyId", order.getString("FrequencyId"));
        JSONObject c = s.find("courses", "Id", order.getString("CourseId"));
        JSONObject p = s.find("parents", "ParentId", order.getString("ParentId"));
        JSONArray ls = f == null ? new JSONArray() : lessons(s, f.getString("FrequencyId"));
        JSONObject o = new JSONObject(true);
        o.put("OrderId", order.getString("OrderId"));
        o.put("CourseId", order.getString("CourseId"));
        o.put("CourseName", c == null ? "" : c.getString("CourseName"));
        o.put("FrequencyId", order.getString("FrequencyId"));
        o.put("FrequencyName", f == null ? "" : f.getString("FrequencyName"));
        o.put("ParentId", order.getString("ParentId"));
        o.put("ParentName", p == null ? "" : p.getString("ParentName"));
        o.put("Mobile", p == null ? "" : p.getString("Mobile"));
        o.put("OrderTime", order.getString("OrderTime"));
        o.put("CertifyTime", order.getString("CertifyTime"));
        o.put("OrderStatus", order.getIntValue("OrderStatus"));
        o.put("Reason", order.getString("Reason") == null ? "" : order.getString("Reason"));
        o.put("AllCount", f == null ? 0 : f.getIntValue("MaxCount"));
        o.put("BuyCount", f == null ? 0 : buyCount(s, f.getString("FrequencyId")));
        o.put("CourseCount", ls.size());
        o.put("ClassCount", ls.size());
        o.put("CompleteCount", doneCount(ls));
        o.put("UTickets", order.getIntValue("OrderPrice"));
        o.put("Childrens", children(s, order.getJSONArray("ChildIds")));
        o.put("FrequencyDetails", times(ls));
        return o;
    }

    /** E31 orderId, E45 parentId, R18 cId&type (1 进行中 / 2 已完成), E32/E33 type (1 to review / 2 reviewed). */
    private static Object getOrders(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        if (req.has("orderId")) {
            JSONObject o = own(s, "orders", "OrderId", req.q("orderId"), t);
            return o == null ? fail("订单不存在") : ok(orderOut(s, o));
        }
        JSONArray list = sorted(mine(s, "orders", t), "OrderTime", true);
        String type = req.q("type");
        if (req.has("parentId")) {
            list = filter(list, o -> req.q("parentId").equals(o.getString("ParentId")));
        } else if (req.has("cId")) {
            list = filter(list, o -> req.q("cId").equals(o.getString("CourseId"))
                    && (o.getIntValue("OrderStatus") == 2 || o.getIntValue("OrderStatus") == 4) == "1".equals(type));
        } else {
            list = filter(list, o -> (o.getIntValue("OrderStatus") == 2) == "1".equals(type));
        }
        JSONArray out = new JSONArray();
        for (Object o : Store.page(list, req.qInt("page", 1), req.qInt("count", 10), 1)) out.add(orderOut(s, (JSONObject) o));
        return ok(out);
    }

    /** E30 audit: form orderId, type (1 accept / 0 refuse), reason. */
    private static Object audit(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        JSONObject o = own(s, "orders", "OrderId", req.f("orderId"), t);
        if (o == null) return fail("订单不存在");
        if (o.getIntValue("OrderStatus") != 2) return fail("该报名已审核");
        if ("1".equals(req.f("type"))) {
            JSONObject f = s.find("frequencies", "FrequencyId", o.getString("FrequencyId"));
            if (f != null && buyCount(s, f.getString("FrequencyId")) + o.getJSONArray("ChildIds").size() > f.getIntValue("MaxCount")) {
                return fail("班级人数已满");
            }
            o.put("OrderStatus", 4);
            countBuyers(s, f);
            JSONObject p = s.find("parents", "ParentId", o.getString("ParentId"));
            if (p != null) {
                p.put("IsFormal", true);
                p.put("RoleType", 1);
            }
        } else {
            o.put("OrderStatus", 5);
            o.put("Reason", req.f("reason"));
        }
        o.put("CertifyTime", now());
        return ok(null);
    }

    // ---- check-in scan ----

    /**
     * E39: the body is the scanned text split on ",". The class QR code holds
     * "frequencyDetailId,childId[,childId...]": the lesson, then the children who attend it. Each child
     * must be signed up for the lesson's class and not yet checked in to it. The check-in earns the
     * teacher the class price per child in U-tickets, as an income record (uTicketRecords, RecordType 4);
     * Data = the record id.
     */
    private static Object scan(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        JSONArray codes = req.jsonArray();
        if (codes.size() < 2) return fail("无效的二维码");
        JSONObject d = own(s, "frequencyDetails", "FrequencyDetailId", codes.getString(0).trim(), t);
        JSONObject f = d == null ? null : s.find("frequencies", "FrequencyId", d.getString("FrequencyId"));
        if (f == null || f.getIntValue("Status") == 5) return fail("无效的二维码");
        JSONArray ids = new JSONArray();
        JSONObject order = null;
        for (int i = 1; i < codes.size(); i++) {
            String id = codes.getString(i).trim();
            JSONObject mine = null;
            for (Object o : s.where("orders", "FrequencyId", f.getString("FrequencyId"))) {
                JSONObject r = (JSONObject) o;
                if (accepted(r) && r.getJSONArray("ChildIds").contains(id)) mine = r;
            }
            if (mine == null) return fail("无效的二维码：孩子未报名这个班级");
            for (Object o : s.where("checkIns", "FrequencyDetailId", d.getString("FrequencyDetailId"))) {
                if (id.equals(((JSONObject) o).getString("ChildId"))) return fail("这个二维码已经扫过了");
            }
            if (!ids.contains(id)) ids.add(id);
            if (order == null) order = mine;
        }
        JSONObject c = s.find("courses", "Id", d.getString("CourseId"));
        JSONObject p = s.find("parents", "ParentId", order.getString("ParentId"));
        JSONArray kids = children(s, ids);
        int tickets = f.getIntValue("Price") * kids.size();
        String time = now();
        JSONObject r = new JSONObject(true);
        r.put("Id", s.nextId());
        r.put("TeacherId", t.getString("Id"));
        r.put("RecordType", WalletApi.INCOME);
        r.put("Title", "上课收入《" + courseName(s, d) + "》");
        r.put("TicketCount", tickets);
        r.put("FrequencyDetailId", d.getString("FrequencyDetailId"));
        r.put("Childrens", kids);
        r.put("OrderId", order.getString("OrderId"));
        r.put("CourseName", courseName(s, d));
        r.put("FrequencyName", f.getString("FrequencyName"));
        r.put("ParentName", p == null ? "" : p.getString("ParentName"));
        r.put("Mobile", p == null ? "" : p.getString("Mobile"));
        r.put("OrderTime", order.getString("OrderTime"));
        r.put("CertifyTime", order.getString("CertifyTime"));
        r.put("OrderPrice", order.getIntValue("OrderPrice"));
        r.put("Duration", c == null ? 0 : c.getIntValue("Duration"));
        r.put("ClassCount", lessons(s, f.getString("FrequencyId")).size());
        r.put("Sort", d.getIntValue("Sort"));
        r.put("StartTime", d.getString("StartTime"));
        r.put("ScanCodeTime", time);
        r.put("CreateTime", time);
        s.table("uTicketRecords").add(r);
        t.put("UTickets", t.getIntValue("UTickets") + tickets);
        for (Object id : ids) {
            JSONObject in = new JSONObject(true);
            in.put("FrequencyDetailId", d.getString("FrequencyDetailId"));
            in.put("ChildId", id);
            in.put("TeacherId", t.getString("Id"));
            in.put("UTicketRecordId", r.getString("Id"));
            in.put("CreateTime", time);
            s.table("checkIns").add(in);
        }
        return ok(r.getString("Id"));
    }
}

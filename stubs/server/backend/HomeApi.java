// Part of the backend replacement (see BackendServer): the endpoints of one area of the app: the home
// dashboard (computed from the teacher and the course, class and customer tables) and the system messages.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import static backend.BackendServer.ok;

class HomeApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("GET", "/api/SysMessage", req -> {
            JSONObject t = req.teacher();
            if (t == null) return AccountApi.noLogin();
            JSONArray list = store.where("sysMessages", "TeacherId", t.getString("Id"));
            if (req.has("unread")) {
                int unread = 0;
                for (Object o : list) {
                    if (((JSONObject) o).getString("ReadTime") == null) unread++;
                }
                return ok(unread);
            }
            list.sort(Comparator.comparing((Object o) -> time((JSONObject) o, "CreateTime")).reversed());
            JSONArray page = new JSONArray();
            for (Object o : Store.page(list, req.qInt("page", 1), req.qInt("count", 20), 1)) {
                JSONObject message = (JSONObject) o;
                page.add(message.clone());
                // Listing a message reads it.
                if (message.getString("ReadTime") == null) message.put("ReadTime", ClassApi.now());
            }
            return ok(page);
        });
    }

    /** E12: name and photo of the teacher tId_basic (the caller when empty). */
    static JSONObject basic(Store store, BackendServer.Req req, JSONObject t) {
        JSONObject teacher = store.find("teachers", "Id", req.q("tId_basic"));
        return ok(AccountApi.pick(teacher == null ? t : teacher, new String[]{"HeadPhoto", "TeacherName"}));
    }

    /** E11: the dashboard. */
    static JSONObject home(Store store, JSONObject t) {
        String id = t.getString("Id");
        JSONObject home = AccountApi.pick(t, new String[]{"Id", "HeadPhoto", "TeacherName", "JobTitle", "Summary",
                "ProfessionScore", "InteractiveScore", "AffinityScore", "CityName"});
        home.put("ExperienceValue", t.getIntValue("ExperienceValue"));
        home.put("NoReadCommentCount", unanswered(store.where("comments", "TeacherId", id)));
        JSONArray messages = new JSONArray();
        for (Object o : store.where("messages", "TeacherId", id)) {
            if (!((JSONObject) o).getBooleanValue("IsDelete")) messages.add(o);
        }
        home.put("NoReadMessageCount", unanswered(messages));
        home.put("NoDealCertifyCount", (int) store.where("orders", "TeacherId", id).stream()
                .filter(o -> ((JSONObject) o).getIntValue("OrderStatus") == 2).count());

        JSONArray customers = new JSONArray();
        for (Object o : store.where("parents", "TeacherId", id)) {
            if (customers.size() == 5) break;
            JSONObject parent = (JSONObject) o;
            JSONObject customer = new JSONObject();
            customer.put("Id", parent.getString("ParentId"));
            customer.put("UserName", parent.getString("ParentName") == null ? "" : parent.getString("ParentName"));
            customer.put("HeadPhoto", parent.getString("HeadPhoto") == null ? "" : parent.getString("HeadPhoto"));
            customer.put("WeChatHeadPhoto", parent.getString("WeChatHeadPhoto"));
            customers.add(customer);
        }
        home.put("MyCustomers", customers);

        JSONArray courses = store.where("courses", "TeacherId", id);
        JSONObject course = latest(courses, "CreateTime");
        home.put("LatestCourse", course == null ? null : AccountApi.pick(course,
                new String[]{"Id", "CourseName", "FirstImg", "CourseStatus", "IsDropIn", "IsCertify"}));
        home.put("LatestFrequency", latestFrequency(store, courses));
        JSONObject moment = latest(store.where("uzones", "TeacherId", id), "CreateTime");
        home.put("LatestUZone", moment == null ? null : AccountApi.pick(moment, new String[]{"Info", "CreateTime"}));
        return ok(home);
    }

    /** Comments or messages that have no reply yet. */
    private static int unanswered(JSONArray list) {
        int count = 0;
        for (Object o : list) {
            JSONArray replys = ((JSONObject) o).getJSONArray("Replys");
            if (replys == null || replys.isEmpty()) count++;
        }
        return count;
    }

    private static JSONObject latest(JSONArray list, String key) {
        JSONObject best = null;
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            if (best == null || time(r, key).compareTo(time(best, key)) >= 0) best = r;
        }
        return best;
    }

    /** A time field as sortable text: "yyyy-MM-dd HH:mm:ss" ("" when absent). */
    private static String time(JSONObject r, String key) {
        String v = r.getString(key);
        if (v == null) return "";
        v = v.replace('T', ' ');
        int dot = v.indexOf('.');
        if (dot > 0) v = v.substring(0, dot);
        return v.length() == 16 ? v + ":00" : v;
    }

    /**
     * The class session the home card shows: the next one of today that has not begun, else today's last
     * one, else the next one of a later day (the app shows only today's). Cancelled classes (Status 5) are
     * left out.
     */
    private static JSONObject latestFrequency(Store store, JSONArray courses) {
        Set<String> courseIds = new HashSet<>();
        for (Object o : courses) courseIds.add(((JSONObject) o).getString("Id"));
        String now = LocalDateTime.now().format(TIME);
        String today = LocalDate.now().toString();
        JSONObject next = null;
        JSONObject lastToday = null;
        for (Object o : store.table("frequencyDetails")) {
            JSONObject detail = (JSONObject) o;
            if (!courseIds.contains(detail.getString("CourseId"))) continue;
            JSONObject frequency = store.find("frequencies", "FrequencyId", detail.getString("FrequencyId"));
            if (frequency != null && frequency.getIntValue("Status") == 5) continue;
            String start = time(detail, "StartTime");
            if (start.compareTo(now) >= 0 && (next == null || start.compareTo(time(next, "StartTime")) < 0)) {
                next = detail;
            } else if (start.compareTo(now) < 0 && start.startsWith(today)
                    && (lastToday == null || start.compareTo(time(lastToday, "StartTime")) > 0)) {
                lastToday = detail;
            }
        }
        JSONObject detail = next != null && time(next, "StartTime").startsWith(today) || lastToday == null ? next : lastToday;
        if (detail == null) return null;
        JSONObject frequency = store.find("frequencies", "FrequencyId", detail.getString("FrequencyId"));
        JSONObject course = store.find("courses", "Id", detail.getString("CourseId"));
        JSONObject card = new JSONObject();
        card.put("FrequencyDetailId", detail.getString("FrequencyDetailId"));
        card.put("CourseName", detail.getString("CourseName") != null ? detail.getString("CourseName")
                : course == null ? null : course.getString("CourseName"));
        card.put("LatestStartTime", detail.getString("StartTime"));
        int buyCount = 0;
        if (frequency != null && frequency.containsKey("BuyCount")) {
            buyCount = frequency.getIntValue("BuyCount");
        } else {
            for (Object o : store.where("orders", "FrequencyId", detail.getString("FrequencyId"))) {
                int status = ((JSONObject) o).getIntValue("OrderStatus");
                if (status == 4 || status == 16) buyCount++;
            }
        }
        card.put("BuyCount", buyCount);
        card.put("ChildMaxCount", frequency != null ? frequency.getIntValue("MaxCount")
                : course == null ? 0 : course.getIntValue("ChildMaxCount"));
        return card;
    }
}

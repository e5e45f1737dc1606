// Part of the backend replacement (see BackendServer): the endpoints of one area of the app: the U-ticket
// wallet: records, record details, the scan result, withdrawals and the withdrawal bank card.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class WalletApi {

    /** RecordType of an income (tickets earned by a scanned class) and of a withdrawal. */
    static final int INCOME = 4;
    static final int WITHDRAWAL = 3;
    /** Detail keys of an income record, looked up in the record and then in what it refers to. */
    private static final String[] DETAIL_KEYS = {"CourseName", "FrequencyName", "ParentName", "Mobile", "OrderTime",
            "CertifyTime", "Duration", "ClassCount", "Sort", "StartTime", "OrderPrice"};

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("GET", "/api/UTicketRecord", req -> {
            JSONObject t = req.teacher();
            if (t == null) return AccountApi.noLogin();
            if (req.has("uTicketRecordId")) {
                JSONObject record = ClassApi.own(store, "uTicketRecords", "Id", req.q("uTicketRecordId"), t);
                if (record == null) return fail("记录不存在");
                JSONObject info = new JSONObject();
                info.put("UTicketRecordId", record.getString("Id"));
                info.put("UTickets", record.getIntValue("TicketCount"));
                info.put("FrequencyDetailId", record.getString("FrequencyDetailId"));
                info.put("Childrens", children(record, store.find("orders", "OrderId", record.getString("OrderId"))));
                return ok(info);
            }
            if (req.has("recordId")) {
                JSONObject record = ClassApi.own(store, "uTicketRecords", "Id", req.q("recordId"), t);
                return record == null ? fail("记录不存在") : ok(detail(store, record));
            }
            int type = req.qInt("recordType", 0);
            JSONArray records = new JSONArray();
            for (Object o : store.where("uTicketRecords", "TeacherId", t.getString("Id"))) {
                if (type == 0 || ((JSONObject) o).getIntValue("RecordType") == type) records.add(o);
            }
            records.sort(Comparator.comparing((Object o) -> String.valueOf(((JSONObject) o).getString("CreateTime")))
                    .reversed());
            return ok(Store.page(records, req.qInt("page", 1), req.qInt("count", 20), 1));
        });
        server.route("GET", "/api/IncomeRecord", req -> {
            JSONObject record = store.find("uTicketRecords", "Id", req.q("recordId"));
            return record == null ? fail("记录不存在") : ok(detail(store, record));
        });
        server.route("POST", "/api/UTicketRecord", req -> {
            JSONObject t = req.teacher();
            if (t == null) return AccountApi.noLogin();
            return withdraw(store, t, req);
        });
    }

    /** E57: withdraw 1..balance tickets to the bank card; the request waits for review (WithdrawStatus 2). */
    private static JSONObject withdraw(Store store, JSONObject t, BackendServer.Req req) {
        if (!String.valueOf(WITHDRAWAL).equals(req.f("RecordType"))) return fail("不支持的操作");
        int count;
        try {
            count = Integer.parseInt(req.f("TicketCount"));
        } catch (NumberFormatException e) {
            return fail("请输入正确的提现数量");
        }
        int balance = t.getIntValue("UTickets");
        if (count < 1) return fail("请输入正确的提现数量");
        if (count > balance) return fail("您当前最多只能提现" + balance + "张游票");
        if (t.getString("BankCardNum") == null || t.getString("BankCardNum").isEmpty()) return fail("请先设置提现银行卡");
        String id = store.nextId();
        String now = ClassApi.now();
        JSONObject record = new JSONObject();
        record.put("Id", id);
        record.put("TeacherId", t.getString("Id"));
        record.put("RecordType", WITHDRAWAL);
        record.put("Title", "游票提现");
        record.put("TicketCount", count);
        record.put("WithdrawNum", "TX" + now.replaceAll("\\D", "") + id);
        record.put("WithdrawStatus", 2);
        record.put("CreateTime", now);
        store.table("uTicketRecords").add(record);
        t.put("UTickets", balance - count);
        return ok(id);
    }

    /** R26: the withdrawal bank card; province and city names come from the province tree. */
    static JSONObject setBankCard(Store store, JSONObject t, BackendServer.Req req) {
        for (String key : new String[]{"CardHolder", "BankCardNum", "BankProvinceId", "BankCityId", "BankName", "BranchName"}) {
            if (req.f(key) == null || req.f(key).isEmpty()) return fail("请填写完整的银行卡信息");
            t.put(key, req.f(key));
        }
        JSONObject[] region = AccountApi.region(store, req.f("BankProvinceId"), req.f("BankCityId"), null);
        t.put("BankProvinceName", region[0] == null ? null : region[0].getString("ProvinceName"));
        t.put("BankCityName", region[1] == null ? null : region[1].getString("CityName"));
        return ok(null);
    }

    /** E55/E56: an income record with the class, order and parent it came from. */
    private static JSONObject detail(Store store, JSONObject record) {
        JSONObject session = store.find("frequencyDetails", "FrequencyDetailId", record.getString("FrequencyDetailId"));
        JSONObject order = store.find("orders", "OrderId", record.getString("OrderId"));
        JSONObject frequency = store.find("frequencies", "FrequencyId", record.getString("FrequencyId") != null
                ? record.getString("FrequencyId") : session != null ? session.getString("FrequencyId")
                : order == null ? null : order.getString("FrequencyId"));
        JSONObject parent = order == null ? null : store.find("parents", "ParentId", order.getString("ParentId"));
        String courseId = session != null ? session.getString("CourseId") : order == null ? null : order.getString("CourseId");
        JSONObject course = store.find("courses", "Id", courseId);
        JSONObject[] sources = {record, session, order, frequency, parent, course};
        JSONObject detail = new JSONObject();
        for (String key : DETAIL_KEYS) {
            for (JSONObject source : sources) {
                // A course's own Sort is its place in the course list, not the lesson number.
                if (source == null || source == course && key.equals("Sort")) continue;
                if (source.get(key) != null) {
                    detail.put(key, source.get(key));
                    break;
                }
            }
        }
        detail.put("TicketCount", record.getIntValue("TicketCount"));
        detail.put("ScanCodeTime", record.getString("ScanCodeTime") != null ? record.getString("ScanCodeTime")
                : record.getString("CreateTime"));
        detail.put("Children", children(record, order));
        return detail;
    }

    /** The children of a scan record (or of its order); never null. */
    private static JSONArray children(JSONObject record, JSONObject order) {
        for (JSONObject source : new JSONObject[]{record, order}) {
            if (source == null) continue;
            for (String key : new String[]{"Children", "Childrens"}) {
                if (source.getJSONArray(key) != null) return source.getJSONArray(key);
            }
        }
        return new JSONArray();
    }
}

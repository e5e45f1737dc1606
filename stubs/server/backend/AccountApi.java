// Part of the backend replacement (see BackendServer): the endpoints of one area of the app: login,
// registration, SMS codes, password reset, certification, the province tree; and the dispatch of
// /api/Teacher, whose query key selects an action of the account, home, profile or wallet area.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class AccountApi {

    /** Keys of the certification form (E8), copied from the request body into the teacher. */
    static final String[] CERTIFY_KEYS = {"RealName", "Identification", "Address", "EducateType", "EducateExperience",
            "AgeRange", "FrontImg", "BackImg", "EnvironmentFirst", "EnvironmentSecond", "EnvironmentThird", "Diploma",
            "QualCertificate", "RewardCertificate", "ProvinceId", "CityId", "AreaId"};
    private static final String[] INFO_KEYS = {"RealName", "Identification", "BankCardNum", "BankName", "Address",
            "EducateType", "EducateExperience", "AgeRange"};
    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("POST", "/api/TeacherAccount", req -> req.has("mobile") && req.has("password")
                ? login(store, req) : createAccount(store, req));
        server.route("POST", "/api/SendCode", req -> sendCode(store, req));
        server.route("POST", "/api/VerifyCode", req -> verifyCode(store, req));
        server.route("POST", "/api/FindPassword", req -> resetPassword(store, req));
        server.route("GET", "/api/Province", req -> ok(store.table("provinces")));
        server.route("GET", "/api/Teacher", req -> {
            if (req.has("mobile")) return ok(store.find("teachers", "Mobile", req.q("mobile")) != null);
            JSONObject t = req.teacher();
            if (t == null) return noLogin();
            if (req.has("teacherId")) return ok(certifyState(store, t));
            if (req.has("tId_certify")) return ok(pick(t, CERTIFY_KEYS, "ProvinceName", "CityName", "AreaName"));
            if (req.has("tId_home")) return HomeApi.home(store, t);
            if (req.has("tId_basic")) return HomeApi.basic(store, req, t);
            if (req.has("tId_utickets")) return ok(t.getIntValue("UTickets"));
            return ProfileApi.profile(store, t);
        });
        server.route("POST", "/api/Teacher", req -> {
            JSONObject t = req.teacher();
            if (t == null) return noLogin();
            if (req.has("isSet")) return ProfileApi.setField(t, req);
            if (req.has("flag")) return certify(store, t, req.jsonObject());
            if (req.has("video")) return ProfileApi.setVideo(t, req);
            if (req.has("param")) return WalletApi.setBankCard(store, t, req);
            for (String key : INFO_KEYS) {
                if (req.f(key) != null) t.put(key, req.f(key));
            }
            submitted(t);
            return ok(null);
        });
    }

    static JSONObject noLogin() {
        return fail("请先登录");
    }

    /** A copy of KEYS (and EXTRA) of the record; absent keys come out as null. */
    static JSONObject pick(JSONObject record, String[] keys, String... extra) {
        JSONObject out = new JSONObject();
        for (String key : keys) out.put(key, record.get(key));
        for (String key : extra) out.put(key, record.get(key));
        return out;
    }

    /** The province, city and area records of the ids (each null when not found). */
    static JSONObject[] region(Store store, String provinceId, String cityId, String areaId) {
        JSONObject province = store.find("provinces", "Id", provinceId);
        JSONObject city = find(province == null ? null : province.getJSONArray("Citys"), cityId);
        JSONObject area = find(city == null ? null : city.getJSONArray("Areas"), areaId);
        return new JSONObject[]{province, city, area};
    }

    private static JSONObject find(JSONArray list, String id) {
        if (list == null || id == null) return null;
        for (Object o : list) {
            if (id.equals(((JSONObject) o).getString("Id"))) return (JSONObject) o;
        }
        return null;
    }

    /** E1: phone and password in the query → {Token, Id, Enable}. */
    private static JSONObject login(Store store, BackendServer.Req req) {
        JSONObject t = store.find("teachers", "Mobile", req.q("mobile"));
        if (t == null) return fail("该手机号还没有注册");
        if (!req.q("password").equals(t.getString("Password"))) return fail("手机号或密码错误");
        JSONObject info = new JSONObject();
        info.put("Token", token(t));
        info.put("Id", t.getString("Id"));
        info.put("Enable", t.getBooleanValue("IsCertify"));
        return ok(info);
    }

    private static String token(JSONObject t) {
        if (t.getString("Token") == null) t.put("Token", "token-" + UUID.randomUUID().toString().replace("-", ""));
        return t.getString("Token");
    }

    /** E3: makes a 4-digit code for the phone; the SMS itself is the store's smsCodes entry. */
    private static JSONObject sendCode(Store store, BackendServer.Req req) {
        String mobile = req.f("Mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(2, "手机号不正确");
        store.smsCodes.put(mobile, String.format("%04d", RANDOM.nextInt(10000)));
        JSONObject data = new JSONObject();
        data.put("Mobile", mobile);
        return ok(data);
    }

    /** R1: param 1 = password reset (phone must be registered), 2 = registration (must not be). */
    private static JSONObject verifyCode(Store store, BackendServer.Req req) {
        String mobile = req.f("Mobile");
        boolean registered = store.find("teachers", "Mobile", mobile) != null;
        if ("1".equals(req.q("param")) && !registered) return fail("手机号还没有注册,请先注册");
        if ("2".equals(req.q("param")) && registered) return fail("您的手机号已注册!");
        String error = checkCode(store, mobile, req.f("Code"));
        return error == null ? ok(null) : fail(error);
    }

    private static String checkCode(Store store, String mobile, String code) {
        String sent = mobile == null ? null : store.smsCodes.get(mobile);
        if (sent == null) return "请先获取验证码";
        return sent.equals(code) ? null : "验证码错误";
    }

    private static String checkPassword(String password, String confirm) {
        if (password == null || password.length() < 6 || password.length() > 32) return "密码长度必须在6-32位之间";
        return confirm != null && !confirm.equals(password) ? "密码与确认密码不相同" : null;
    }

    /** E4: a new, uncertified teacher; Data is the new token. */
    private static JSONObject createAccount(Store store, BackendServer.Req req) {
        String mobile = req.f("Mobile");
        if (mobile == null || store.find("teachers", "Mobile", mobile) != null) return fail(2, "您的手机号已注册!");
        String error = checkCode(store, mobile, req.f("Code"));
        if (error == null) error = checkPassword(req.f("password"), req.f("confirmPwd"));
        if (error != null) return fail(2, error);
        store.smsCodes.remove(mobile);
        JSONObject t = new JSONObject();
        t.put("Id", store.nextId());
        t.put("Mobile", mobile);
        t.put("Password", req.f("password"));
        t.put("IsCertify", false);
        t.put("IsAddCertifyInfo", false);
        t.put("IsVideoCertify", false);
        t.put("UTickets", 0);
        t.put("ExperienceValue", 0);
        t.put("ArticleCount", 0);
        t.put("CreateTime", ClassApi.now());
        store.table("teachers").add(t);
        return ok(token(t));
    }

    /** E5: phone, code and new password in the query (and the form); Data is the token. */
    private static JSONObject resetPassword(Store store, BackendServer.Req req) {
        String mobile = req.q("mobile") != null ? req.q("mobile") : req.f("Mobile");
        String code = req.q("code") != null ? req.q("code") : req.f("Code");
        String password = req.q("pwd") != null ? req.q("pwd") : req.f("password");
        JSONObject t = store.find("teachers", "Mobile", mobile);
        if (t == null) return fail(2, "手机号还没有注册,请先注册");
        String error = checkCode(store, mobile, code);
        if (error == null) error = checkPassword(password, req.f("confirmPwd"));
        if (error != null) return fail(2, error);
        store.smsCodes.remove(mobile);
        t.put("Password", password);
        return ok(token(t));
    }

    /** E6: what of the certification was submitted, and its outcome. */
    private static JSONObject certifyState(Store store, JSONObject t) {
        JSONObject state = new JSONObject();
        state.put("IsAddCertifyInfo", t.getBooleanValue("IsAddCertifyInfo"));
        state.put("IsUploadCertifyImg", ProfileApi.imageCount(store, t, 1) > 0);
        state.put("IsCertify", t.getBooleanValue("IsCertify"));
        state.put("FailReason", t.getString("FailReason"));
        return state;
    }

    /** E8: the qualification form as JSON; images left out are removed. */
    private static JSONObject certify(Store store, JSONObject t, JSONObject body) {
        for (String key : new String[]{"RealName", "Identification", "FrontImg", "BackImg"}) {
            if (body.getString(key) == null || body.getString(key).isEmpty()) return fail("请填写完整的认证信息");
        }
        for (String key : CERTIFY_KEYS) t.put(key, body.getString(key));
        JSONObject[] region = region(store, t.getString("ProvinceId"), t.getString("CityId"), t.getString("AreaId"));
        t.put("ProvinceName", region[0] == null ? null : region[0].getString("ProvinceName"));
        t.put("CityName", region[1] == null ? null : region[1].getString("CityName"));
        t.put("AreaName", region[2] == null ? null : region[2].getString("AreaName"));
        submitted(t);
        return ok(null);
    }

    /** Certification info is in: it waits for review again, and the name shown is the real name. */
    private static void submitted(JSONObject t) {
        t.put("IsAddCertifyInfo", true);
        t.put("FailReason", null);
        String name = t.getString("TeacherName");
        if (name == null || name.isEmpty()) t.put("TeacherName", t.getString("RealName"));
    }
}

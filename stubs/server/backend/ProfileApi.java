// Part of the backend replacement (see BackendServer): the endpoints of one area of the app: the teacher's
// profile and its single fields, the introduction video, the certification and showcase albums, the
// resume entries and the system settings.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class ProfileApi {

    /** The profile fields the teacher may change one at a time (E13). */
    private static final List<String> FIELDS = Arrays.asList("HeadPhoto", "Summary", "Description", "NewJobTitle");
    private static final String[] RESUME_KEYS = {"Id", "StartTime", "EndTime", "Content"};

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("GET", "/api/SysSetting", req -> {
            JSONObject setting = store.find("sysSettings", "FieldName", req.q("key"));
            return setting == null ? fail("没有该设置") : ok(setting);
        });
        server.route("GET", "/api/TeacherImage", req -> {
            JSONObject t = req.teacher();
            if (t == null) return AccountApi.noLogin();
            if (req.has("imageId")) {
                JSONObject image = ClassApi.own(store, "teacherImages", "Id", req.q("imageId"), t);
                if (image == null) return fail("图片不存在");
                store.table("teacherImages").remove(image);
                return ok(null);
            }
            JSONArray images = new JSONArray();
            for (Object o : store.where("teacherImages", "TeacherId", t.getString("Id"))) {
                if (((JSONObject) o).getIntValue("TeacherImageType") == req.qInt("imageType", 1)) images.add(o);
            }
            return ok(images);
        });
        server.route("POST", "/api/TeacherImage", req -> {
            JSONObject t = req.teacher();
            if (t == null) return AccountApi.noLogin();
            String id = req.f("Id");
            String type = req.f("TeacherImageType");
            if (id == null || id.isEmpty() || !("1".equals(type) || "2".equals(type))) return fail("上传失败");
            JSONObject image = new JSONObject();
            image.put("Id", id);
            image.put("TeacherId", t.getString("Id"));
            image.put("TeacherImageType", Integer.parseInt(type));
            store.table("teacherImages").add(image);
            return ok(null);
        });
        server.route("GET", "/api/TeacherResume", req -> {
            JSONObject t = req.teacher();
            if (t == null) return AccountApi.noLogin();
            if (req.has("resumeId")) {
                JSONObject resume = ClassApi.own(store, "resumes", "Id", req.q("resumeId"), t);
                if (resume == null) return fail("履历不存在");
                store.table("resumes").remove(resume);
                return ok(null);
            }
            JSONArray out = new JSONArray();
            for (Object o : store.where("resumes", "TeacherId", t.getString("Id"))) {
                out.add(AccountApi.pick((JSONObject) o, RESUME_KEYS));
            }
            return ok(out);
        });
        server.route("POST", "/api/TeacherResume", req -> {
            JSONObject t = req.teacher();
            if (t == null) return AccountApi.noLogin();
            JSONObject resume;
            if (req.f("Id") != null) {
                resume = ClassApi.own(store, "resumes", "Id", req.f("Id"), t);
                if (resume == null) return fail("履历不存在");
            } else {
                resume = new JSONObject();
                resume.put("Id", store.nextId());
                resume.put("TeacherId", t.getString("Id"));
                store.table("resumes").add(resume);
            }
            for (String key : new String[]{"StartTime", "EndTime", "Content"}) resume.put(key, req.f(key));
            return ok(resume.getString("Id"));
        });
    }

    static int imageCount(Store store, JSONObject t, int type) {
        int count = 0;
        for (Object o : store.where("teacherImages", "TeacherId", t.getString("Id"))) {
            if (((JSONObject) o).getIntValue("TeacherImageType") == type) count++;
        }
        return count;
    }

    /** E9/R25: the teacher's profile with the album counts (no password or token). */
    static JSONObject profile(Store store, JSONObject t) {
        JSONObject profile = (JSONObject) t.clone();
        profile.remove("Password");
        profile.remove("Token");
        profile.put("CertifyImgCount", imageCount(store, t, 1));
        profile.put("ShowImgCount", imageCount(store, t, 2));
        profile.put("ArticleCount", t.getIntValue("ArticleCount"));
        return ok(profile);
    }

    /** E13: form fieldName, value. */
    static JSONObject setField(JSONObject t, BackendServer.Req req) {
        String field = req.f("fieldName");
        if (!FIELDS.contains(field)) return fail("不能修改该项");
        t.put(field, req.f("value"));
        return ok(null);
    }

    /** R5: a new introduction video waits for review; empty values remove it. */
    static JSONObject setVideo(JSONObject t, BackendServer.Req req) {
        t.put("VideoUrl", req.f("VideoUrl") == null ? "" : req.f("VideoUrl"));
        t.put("VideoScreenshot", req.f("VideoScreenshot") == null ? "" : req.f("VideoScreenshot"));
        t.put("IsVideoCertify", false);
        return ok(null);
    }
}

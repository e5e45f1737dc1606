// Part of the backend replacement (see BackendServer): the teacher's courses (table courses) with their
// tags, course types, areas and description templates.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.ClassApi.auth;
import static backend.ClassApi.own;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CourseApi {
    private static final String[] TEXT_KEYS = {"CourseName", "CourseTypeId", "ProvinceId", "CityId", "AreaId", "Street",
            "District", "HouseNum", "AddressDetail", "Attention", "Longitude", "Latitude"};
    private static final String[] INT_KEYS = {"Price", "MinAge", "MaxAge", "Duration", "ChildMaxCount", "ChildMinCount"};

    static void register(BackendServer server) {
        server.route("GET", "/api/Course", auth(CourseApi::get));
        server.route("POST", "/api/Course", auth(CourseApi::post));
        server.route("GET", "/api/Tag", req -> ok(ClassApi.filter(req.store.table("tags"), t -> t.getIntValue("TagType") == 1)));
        server.route("POST", "/api/Tag", auth(CourseApi::addTag));
        server.route("GET", "/api/CourseType", req -> ok(req.store.table("courseTypes")));
        server.route("GET", "/api/Area", req -> ok(areas(req.store, req.q("cityId"))));
        server.route("GET", "/api/Template", CourseApi::template);
    }

    /** R9 edit_cId, R10 json_cId, R17 set_cId, R8 cf_cId, R13 isName, otherwise E19 (the course list). */
    private static Object get(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        String id = req.has("edit_cId") ? req.q("edit_cId") : req.has("json_cId") ? req.q("json_cId")
                : req.has("set_cId") ? req.q("set_cId") : req.q("cf_cId");
        JSONObject c = own(s, "courses", "Id", id, t);
        if (id != null && c == null) return fail("课程不存在");
        if (req.has("edit_cId")) return ok(plan(s, c));
        if (req.has("json_cId")) return ok(description(c));
        if (req.has("set_cId")) {
            JSONObject o = new JSONObject(true);
            o.put("CourseId", c.getString("Id"));
            o.put("Sort", c.getIntValue("Sort"));
            o.put("CourseStatus", c.getIntValue("CourseStatus"));
            o.put("VideoUrl", c.getString("VideoUrl"));
            o.put("IsVideoCertify", c.getBooleanValue("IsVideoCertify"));
            o.put("VideoScreenshot", c.getString("VideoScreenshot"));
            return ok(o);
        }
        if (req.has("cf_cId")) {
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"IsDropIn", "DropInRange", "DropInBuyCount", "IsFreeBuy", "FreeBuyCount"}) o.put(k, c.get(k));
            JSONArray classes = new JSONArray();
            for (Object f : ClassApi.sorted(s.where("frequencies", "CourseId", c.getString("Id")), "StartTime", false)) {
                if (((JSONObject) f).getIntValue("Status") != 5) classes.add(ClassApi.classOut(s, (JSONObject) f));
            }
            o.put("CourseFrequencys", classes);
            return ok(o);
        }
        JSONArray mine = ClassApi.sorted(ClassApi.mine(s, "courses", t), "CreateTime", true);
        JSONArray out = new JSONArray();
        for (Object o : mine) {
            JSONObject r = (JSONObject) o;
            if (req.has("isName")) {
                if (description(r).isEmpty()) continue;
                JSONObject n = new JSONObject(true);
                n.put("CourseId", r.getString("Id"));
                n.put("CourseName", r.getString("CourseName"));
                out.add(n);
            } else {
                out.add(entry(s, r, t));
            }
        }
        return ok(out);
    }

    /** A course as the course list reads it (DynamicListData, Gson). */
    private static JSONObject entry(Store s, JSONObject c, JSONObject t) {
        int applied = 0, all = 0, classes = 0, lessons = 0;
        for (Object o : s.where("frequencies", "CourseId", c.getString("Id"))) {
            JSONObject f = (JSONObject) o;
            if (f.getIntValue("Status") == 5) continue;
            classes++;
            applied += ClassApi.buyCount(s, f.getString("FrequencyId"));
            all += f.getIntValue("MaxCount");
            lessons += ClassApi.lessons(s, f.getString("FrequencyId")).size();
        }
        JSONObject o = new JSONObject(true);
        o.put("Id", c.getString("Id"));
        o.put("CourseName", c.getString("CourseName"));
        o.put("AppliedCount", applied);
        o.put("AllCount", all);
        o.put("ClassCount", classes);
        o.put("CourseStatus", c.getIntValue("CourseStatus"));
        o.put("CourseCount", lessons);
        o.put("FirstImg", c.getString("FirstImg"));
        o.put("CityName", c.getString("CityName"));
        o.put("TeacherId", c.getString("TeacherId"));
        o.put("TeacherName", t.getString("TeacherName"));
        o.put("Sort", c.getIntValue("Sort"));
        o.put("IsCertify", c.getBooleanValue("IsCertify"));
        o.put("IsDropIn", c.getBooleanValue("IsDropIn"));
        o.put("ChildMinCount", c.getIntValue("ChildMinCount"));
        o.put("ChildMaxCount", c.getIntValue("ChildMaxCount"));
        return o;
    }

    /** A course's base information as the edit and preview screens read it (LessonPlanEntity, fastjson). */
    private static JSONObject plan(Store s, JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        JSONObject type = s.find("courseTypes", "Id", c.getString("CourseTypeId"));
        o.put("CourseTypeName", type == null ? "" : type.getString("TypeName"));
        int lessons = 0;
        for (Object f : s.where("frequencies", "CourseId", c.getString("Id"))) {
            if (((JSONObject) f).getIntValue("Status") != 5) lessons += ClassApi.lessons(s, ((JSONObject) f).getString("FrequencyId")).size();
        }
        o.put("ClassCount", lessons);
        JSONArray tags = new JSONArray();
        JSONArray ids = c.getJSONArray("TagIds");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject tag = s.find("tags", "Id", id);
                if (tag == null) continue;
                JSONObject r = new JSONObject(true);
                r.put("TagId", tag.getString("Id"));
                r.put("TagName", tag.getString("Intention"));
                r.put("TagType", tag.getIntValue("TagType"));
                tags.add(r);
            }
        }
        o.put("CourseTags", tags);
        return o;
    }

    /** The stored description blocks (LessonDetailEntity[] text), "" when there are none. */
    private static String description(JSONObject c) {
        String j = c.getString("DescriptionJson");
        if (j == null || j.trim().isEmpty()) return "";
        Object parsed = JSON.parse(j);
        return parsed instanceof JSONArray && ((JSONArray) parsed).isEmpty() ? "" : j;
    }

    /**
     * E23 addParam (E34 isAdd, the older form) creates a course from the JSON body, Data = its id; E24 editParam
     * saves the JSON body; R7 editCourse (FieldName, Value), R15 isEdit (description), R16 editType (video);
     * otherwise E25 (form CourseId, Status, Sort).
     */
    private static Object post(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        if (req.has("addParam") || req.has("isAdd")) {
            JSONObject c = new JSONObject(true);
            c.put("Id", s.nextId());
            c.put("TeacherId", t.getString("Id"));
            c.put("Description", "");
            c.put("DescriptionJson", "");
            fill(s, c, req.jsonObject());
            c.put("IsCertify", false);
            c.put("CourseStatus", 1);
            c.put("Sort", 1);
            c.put("IsDropIn", false);
            c.put("DropInRange", "");
            c.put("DropInBuyCount", 1);
            c.put("IsFreeBuy", false);
            c.put("FreeBuyCount", 1);
            c.put("VideoUrl", "");
            c.put("VideoScreenshot", "");
            c.put("IsVideoCertify", false);
            c.put("CreateTime", ClassApi.now());
            s.table("courses").add(c);
            return ok(c.getString("Id"));
        }
        JSONObject body = req.jsonObject();
        String id = req.has("editParam") ? body.getString("CourseId") : req.f("CourseId");
        JSONObject c = own(s, "courses", "Id", id, t);
        if (c == null) return fail("课程不存在");
        if (req.has("editParam")) {
            fill(s, c, body);
            for (Object d : s.where("frequencyDetails", "CourseId", id)) ((JSONObject) d).put("CourseName", c.getString("CourseName"));
        } else if (req.has("editCourse")) {
            String field = req.f("FieldName"), value = req.f("Value");
            if ("IsDropIn".equals(field) || "IsFreeBuy".equals(field)) {
                c.put(field, Boolean.parseBoolean(value));
            } else if ("DropInBuyCount".equals(field) || "FreeBuyCount".equals(field)) {
                c.put(field, Integer.parseInt(value.trim()));
            } else if ("DropInRange".equals(field)) {
                c.put(field, value);
            } else {
                return fail("不能修改这一项");
            }
        } else if (req.has("isEdit")) {
            c.put("Description", req.f("Description"));
            c.put("DescriptionJson", req.f("DescriptionJson"));
        } else if (req.has("editType")) {
            c.put("VideoUrl", req.f("VideoUrl"));
            c.put("VideoScreenshot", req.f("VideoScreenshot"));
            c.put("IsVideoCertify", false);
        } else {
            c.put("CourseStatus", Integer.parseInt(req.f("Status").trim()));
            c.put("Sort", Integer.parseInt(req.f("Sort").trim()));
        }
        return ok(null);
    }

    /** Copies the course form B into course C; an empty description leaves the stored one. */
    private static void fill(Store s, JSONObject c, JSONObject b) {
        for (String k : TEXT_KEYS) if (b.containsKey(k)) c.put(k, b.getString(k));
        for (String k : INT_KEYS) if (b.containsKey(k)) c.put(k, b.getIntValue(k));
        for (String k : new String[]{"Description", "DescriptionJson"}) {
            String v = b.getString(k);
            if (v != null && !v.isEmpty()) c.put(k, v);
        }
        String img = b.getString("ImgId");
        if (img != null && !img.isEmpty()) c.put("FirstImg", img);
        String tagIds = b.getString("TagIds");
        if (tagIds != null) {
            JSONArray ids = new JSONArray();
            for (String tag : tagIds.split(",")) if (!tag.trim().isEmpty()) ids.add(tag.trim());
            c.put("TagIds", ids);
        }
        // Names of the chosen city and area, from the province tree (the province follows from the city).
        for (Object po : s.table("provinces")) {
            JSONObject p = (JSONObject) po;
            for (Object co : listOf(p, "Citys")) {
                JSONObject city = (JSONObject) co;
                if (!city.getString("Id").equals(c.getString("CityId"))) continue;
                c.put("ProvinceId", p.getString("Id"));
                c.put("ProvinceName", p.getString("ProvinceName"));
                c.put("CityName", city.getString("CityName"));
            }
        }
        for (Object a : areas(s, c.getString("CityId"))) {
            if (((JSONObject) a).getString("Id").equals(c.getString("AreaId"))) c.put("AreaName", ((JSONObject) a).getString("AreaName"));
        }
    }

    private static JSONArray listOf(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** E22: the areas [{Id, AreaName}] of a city of the province tree. */
    private static JSONArray areas(Store s, String cityId) {
        JSONArray out = new JSONArray();
        for (Object p : s.table("provinces")) {
            for (Object city : listOf((JSONObject) p, "Citys")) {
                if (((JSONObject) city).getString("Id").equals(cityId)) out.addAll(listOf((JSONObject) city, "Areas"));
            }
        }
        return out;
    }

    /** R6: form TagType, Intention → a tag of the teacher's own; Data = its id. */
    private static Object addTag(BackendServer.Req req, JSONObject t) {
        String name = req.f("Intention");
        if (name == null || name.trim().isEmpty()) return fail("请输入标签");
        JSONObject tag = new JSONObject(true);
        tag.put("Id", req.store.nextId());
        tag.put("Intention", name.trim());
        tag.put("TagType", req.f("TagType") == null ? 2 : Integer.parseInt(req.f("TagType").trim()));
        tag.put("TeacherId", t.getString("Id"));
        req.store.table("tags").add(tag);
        return ok(tag.getString("Id"));
    }

    /** R12 templateId: the template with its blocks (Json); R11: the list without them. */
    private static Object template(BackendServer.Req req) {
        if (req.has("templateId")) {
            JSONObject tpl = req.store.find("templates", "Id", req.q("templateId"));
            return tpl == null ? fail("模板不存在") : ok(tpl);
        }
        JSONArray out = new JSONArray();
        for (Object o : req.store.table("templates")) {
            JSONObject tpl = (JSONObject) ((JSONObject) o).clone();
            tpl.remove("Json");
            out.add(tpl);
        }
        return ok(out);
    }
}

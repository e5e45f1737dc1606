// Part of the backend replacement (see BackendServer): the teacher's customers (parents and their
// children), chats, the parents' guestbook messages, course evaluations and the teacher's moments.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.ClassApi.auth;
import static backend.ClassApi.filter;
import static backend.ClassApi.mine;
import static backend.ClassApi.own;
import static backend.ClassApi.sorted;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CustomerApi {
    /** Type ids of a child's course counts, as the customer detail screen matches them. */
    private static final String LIVE = "ce65d408-0c1a-e134-6dae-da0c7c38098e";
    private static final String LESSONS = "ce65d408-a81e-51ae-6dae-da0c7c380994";
    private static final String COURSES = "ce65d408-bb16-454c-6dae-da0c7c38098a";

    static void register(BackendServer server) {
        server.route("GET", "/api/ChatList", auth(CustomerApi::chatList));
        server.route("GET", "/api/Parent", auth(CustomerApi::parent));
        server.route("GET", "/api/Children", auth(CustomerApi::child));
        server.route("GET", "/api/UChat", auth(CustomerApi::chats));
        server.route("POST", "/api/UChat", auth(CustomerApi::addChat));
        server.route("GET", "/api/Message", auth(CustomerApi::messages));
        server.route("POST", "/api/MessageReply", auth(CustomerApi::reply));
        server.route("GET", "/api/CourseDynamic", auth(CustomerApi::comments));
        server.route("POST", "/api/DynamicComment", auth(CustomerApi::replyComment));
        server.route("POST", "/api/DynamicReport", auth(CustomerApi::report));
        server.route("GET", "/api/UZone", auth(CustomerApi::uzones));
        server.route("POST", "/api/UZone", auth(CustomerApi::addUzone));
    }

    private static JSONArray page(BackendServer.Req req, JSONArray list) {
        return Store.page(list, req.qInt("page", 1), req.qInt("count", 10), 1);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A customer row (CustomersData, Gson): the parent with the latest chat message. */
    private static JSONObject customer(Store s, JSONObject p) {
        JSONArray chats = sorted(s.where("chats", "ParentId", p.getString("ParentId")), "CreateTime", true);
        int unread = 0;
        for (Object o : chats) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("SendRole") == 1 && !c.getBooleanValue("IsRead")) unread++;
        }
        JSONObject latest = chats.isEmpty() ? null : chats.getJSONObject(0);
        JSONObject o = new JSONObject(true);
        o.put("Id", p.getString("ParentId"));
        o.put("ParentId", p.getString("ParentId"));
        o.put("UserName", p.getString("ParentName"));
        o.put("ParentName", p.getString("ParentName"));
        o.put("HeadPhoto", p.getString("HeadPhoto"));
        o.put("WeChatHeadPhoto", p.getString("WeChatHeadPhoto"));
        o.put("Mobile", p.getString("Mobile"));
        o.put("RoleType", p.getIntValue("RoleType"));
        o.put("NoReadCount", unread);
        o.put("LatestTime", latest == null ? "" : latest.getString("CreateTime"));
        o.put("Content", latest == null ? "" : latest.getString("Content"));
        o.put("Point", 0);
        o.put("UTickets", 0);
        return o;
    }

    private static JSONArray customers(Store s, JSONArray parents) {
        JSONArray out = new JSONArray();
        for (Object p : parents) out.add(customer(s, (JSONObject) p));
        return out;
    }

    /** E44: type 1 all, 2 formal customers (RoleType 1), 3 followers (RoleType 2); latest chat first. */
    private static Object chatList(BackendServer.Req req, JSONObject t) {
        int type = req.qInt("type", 1);
        JSONArray parents = filter(mine(req.store, "parents", t), p -> type == 1 || p.getIntValue("RoleType") == type - 1);
        return ok(page(req, sorted(customers(req.store, parents), "LatestTime", true)));
    }

    /** R19 pId (parent with children), R22 parentId (parent with a page of messages), E47 type (1 formal / 0 followers). */
    private static Object parent(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        if (!req.has("pId") && !req.has("parentId")) {
            // 15 a page: the older customer list takes a shorter page as the last one.
            boolean formal = req.qInt("type", 1) == 1;
            JSONArray list = customers(s, filter(mine(s, "parents", t), p -> p.getBooleanValue("IsFormal") == formal));
            return ok(Store.page(list, req.qInt("page", 1), 15, 1));
        }
        JSONObject p = own(s, "parents", "ParentId", req.has("pId") ? req.q("pId") : req.q("parentId"), t);
        if (p == null) return fail("客户不存在");
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"ParentId", "ParentName", "HeadPhoto", "WeChatHeadPhoto", "Mobile", "LearnIntention", "AttendTime"}) {
            o.put(k, p.getString(k));
        }
        o.put("IsFormal", p.getBooleanValue("IsFormal"));
        JSONArray orders = filter(s.where("orders", "ParentId", p.getString("ParentId")), ClassApi::accepted);
        if (req.has("pId")) {
            o.put("CourseBuyCount", orders.size());
            JSONArray kids = new JSONArray();
            for (Object co : s.where("children", "ParentId", p.getString("ParentId"))) {
                JSONObject c = (JSONObject) co, k = ClassApi.childOut(c);
                // This screen reads Gender 0 as a boy, the stored (and other screens') 1.
                k.put("Gender", c.getIntValue("Gender") == 1 ? 0 : 1);
                k.put("Description", c.getString("Description"));
                int bought = filter(orders, r -> r.getJSONArray("ChildIds").contains(c.getString("Id"))).size();
                JSONArray info = new JSONArray();
                info.add(count(LIVE, 0));
                info.add(count(LESSONS, s.where("checkIns", "ChildId", c.getString("Id")).size()));
                info.add(count(COURSES, bought));
                k.put("CourseInfo", info);
                kids.add(k);
            }
            o.put("Children", kids);
        } else {
            JSONArray list = new JSONArray();
            JSONArray msgs = filter(sorted(mine(s, "messages", t), "CreateTime", true),
                    m -> p.getString("ParentId").equals(m.getString("ParentId")) && !m.getBooleanValue("IsDelete"));
            for (Object m : page(req, msgs)) list.add(message(s, (JSONObject) m));
            o.put("MessageList", list);
        }
        return ok(o);
    }

    private static JSONObject count(String typeId, int n) {
        JSONObject o = new JSONObject(true);
        o.put("TypeId", typeId);
        o.put("CourseCount", n);
        return o;
    }

    /** E46 cId: a child of one of the teacher's customers, with the parent (ChidDetail). */
    private static Object child(BackendServer.Req req, JSONObject t) {
        JSONObject c = req.store.find("children", "Id", req.q("cId"));
        JSONObject p = c == null ? null : own(req.store, "parents", "ParentId", c.getString("ParentId"), t);
        if (p == null) return fail("孩子不存在");
        JSONObject o = ClassApi.childOut(c);
        o.put("Description", c.getString("Description"));
        o.put("ParentHeadPhoto", p.getString("HeadPhoto"));
        o.put("ParentName", p.getString("ParentName"));
        o.put("Mobile", p.getString("Mobile"));
        return ok(o);
    }

    /** R20 parentId, page, count: the parent with a page of the chat, newest first; the parent's messages count as read. */
    private static Object chats(BackendServer.Req req, JSONObject t) {
        JSONObject p = own(req.store, "parents", "ParentId", req.q("parentId"), t);
        if (p == null) return fail("客户不存在");
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"ParentName", "HeadPhoto", "WeChatHeadPhoto", "LearnIntention", "AttendTime"}) o.put(k, p.getString(k));
        JSONArray all = sorted(req.store.where("chats", "ParentId", p.getString("ParentId")), "CreateTime", true);
        JSONArray list = new JSONArray();
        for (Object co : page(req, all)) {
            JSONObject c = (JSONObject) co, r = new JSONObject(true);
            r.put("Id", c.getString("Id"));
            r.put("Content", c.getString("Content"));
            r.put("CreateTime", c.getString("CreateTime"));
            r.put("SendRole", c.getIntValue("SendRole"));
            list.add(r);
        }
        for (Object c : all) if (((JSONObject) c).getIntValue("SendRole") == 1) ((JSONObject) c).put("IsRead", true);
        o.put("UChats", list);
        return ok(o);
    }

    /** R21: form FromUserId, ToUserId (the parent), MessageType, Content, CourseId, SendRole; Data = the message id. */
    static Object addChat(BackendServer.Req req, JSONObject t) {
        JSONObject p = own(req.store, "parents", "ParentId", req.f("ToUserId"), t);
        if (p == null) return fail("客户不存在");
        if (isEmpty(req.f("Content"))) return fail("请输入内容");
        JSONObject c = new JSONObject(true);
        c.put("Id", req.store.nextId());
        c.put("TeacherId", t.getString("Id"));
        c.put("ParentId", p.getString("ParentId"));
        c.put("Content", req.f("Content"));
        c.put("MessageType", isEmpty(req.f("MessageType")) ? 1 : Integer.parseInt(req.f("MessageType").trim()));
        c.put("CourseId", req.f("CourseId"));
        c.put("SendRole", 2);
        c.put("IsRead", true);
        c.put("CreateTime", ClassApi.now());
        req.store.table("chats").add(c);
        return ok(c.getString("Id"));
    }

    /** A guestbook message with its parent (GuestbookData / CurstomerDetailEnity rows). */
    private static JSONObject message(Store s, JSONObject m) {
        JSONObject p = s.find("parents", "ParentId", m.getString("ParentId"));
        JSONObject o = new JSONObject(true);
        o.put("Id", m.getString("Id"));
        o.put("Content", m.getString("Content"));
        o.put("CreateTime", m.getString("CreateTime"));
        o.put("ParentName", p == null ? "" : p.getString("ParentName"));
        o.put("ParentHeadPhoto", p == null || p.getString("HeadPhoto") == null ? "" : p.getString("HeadPhoto"));
        o.put("ParentWeChatHeadPhoto", p == null ? "" : p.getString("WeChatHeadPhoto"));
        o.put("Replys", replys(m));
        return o;
    }

    private static JSONArray replys(JSONObject r) {
        if (r.getJSONArray("Replys") == null) r.put("Replys", new JSONArray());
        return r.getJSONArray("Replys");
    }

    /** E49: type 0 all, 1 not replied, 2 replied, 3 deleted; newest first, 10 a page from 1. */
    private static Object messages(BackendServer.Req req, JSONObject t) {
        int type = req.qInt("type", 0);
        JSONArray list = filter(sorted(mine(req.store, "messages", t), "CreateTime", true), m -> {
            boolean deleted = m.getBooleanValue("IsDelete"), replied = !replys(m).isEmpty();
            return type == 3 ? deleted : !deleted && (type == 0 || replied == (type == 2));
        });
        JSONArray out = new JSONArray();
        for (Object m : page(req, list)) out.add(message(req.store, (JSONObject) m));
        JSONObject data = new JSONObject(true);
        data.put("Messages", out);
        return ok(data);
    }

    /** E48: form MessageId, ReplyContent. */
    private static Object reply(BackendServer.Req req, JSONObject t) {
        JSONObject m = own(req.store, "messages", "Id", req.f("MessageId"), t);
        if (m == null) return fail("留言不存在");
        if (isEmpty(req.f("ReplyContent"))) return fail("请输入回复内容");
        JSONObject r = new JSONObject(true);
        r.put("ReplyContent", req.f("ReplyContent"));
        r.put("CreateTime", ClassApi.now());
        replys(m).add(r);
        return ok(null);
    }

    /** E50: type 0 all, 1 not replied, 2 replied; newest first, 10 a page from 1 (EvalistData, Gson). */
    private static Object comments(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        int type = req.qInt("type", 0);
        JSONArray list = filter(sorted(mine(s, "comments", t), "CreateTime", true),
                c -> type == 0 || !replys(c).isEmpty() == (type == 2));
        JSONArray out = new JSONArray();
        for (Object co : page(req, list)) {
            JSONObject c = (JSONObject) co;
            JSONObject p = s.find("parents", "ParentId", c.getString("ParentId"));
            JSONObject course = s.find("courses", "Id", c.getString("CourseId"));
            JSONObject o = new JSONObject(true);
            o.put("DynamicId", c.getString("DynamicId"));
            o.put("Score", c.getString("Score"));
            o.put("HeadPhoto", p == null ? "" : p.getString("HeadPhoto"));
            o.put("WeChatHeadPhoto", p == null ? "" : p.getString("WeChatHeadPhoto"));
            o.put("CourseName", course == null ? "" : course.getString("CourseName"));
            o.put("UserName", p == null ? "" : p.getString("ParentName"));
            o.put("CreateTime", c.getString("CreateTime"));
            o.put("Content", c.getString("Content"));
            o.put("Replys", replys(c));
            o.put("CommentImgs", c.getJSONArray("CommentImgs") == null ? new JSONArray() : c.getJSONArray("CommentImgs"));
            o.put("CommentTags", c.getJSONArray("CommentTags") == null ? new JSONArray() : c.getJSONArray("CommentTags"));
            out.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("Comments", out);
        return ok(data);
    }

    /** E51: form DynamicId, Content. */
    private static Object replyComment(BackendServer.Req req, JSONObject t) {
        JSONObject c = own(req.store, "comments", "DynamicId", req.f("DynamicId"), t);
        if (c == null) return fail("评价不存在");
        if (isEmpty(req.f("Content"))) return fail("请输入回复内容");
        JSONObject r = new JSONObject(true);
        r.put("Content", req.f("Content"));
        r.put("CreateTime", ClassApi.now());
        replys(c).add(r);
        return ok(null);
    }

    /** E52: dynamicId (query) marks the evaluation as reported. */
    private static Object report(BackendServer.Req req, JSONObject t) {
        JSONObject c = own(req.store, "comments", "DynamicId", req.q("dynamicId"), t);
        if (c == null) return fail("评价不存在");
        c.put("IsReport", true);
        return ok(null);
    }

    /** R23 teacherId, page, count: moments, newest first, with their like and comment counts; uId deletes one of the teacher's own. */
    private static Object uzones(BackendServer.Req req, JSONObject t) {
        Store s = req.store;
        if (req.has("uId")) {
            JSONObject u = own(s, "uzones", "Id", req.q("uId"), t);
            if (u == null) return fail("动态不存在");
            s.table("uzones").remove(u);
            return ok(null);
        }
        JSONArray out = new JSONArray();
        for (Object o : page(req, sorted(s.where("uzones", "TeacherId", req.q("teacherId")), "CreateTime", true))) {
            JSONObject u = new JSONObject(true);
            u.putAll((JSONObject) o);
            u.put("ZanCount", s.where("uzoneZans", "UZoneId", u.getString("Id")).size());
            u.put("CommentCount", s.where("uzoneComments", "UZoneId", u.getString("Id")).size());
            out.add(u);
        }
        return ok(out);
    }

    /** R24: form Info and repeated ImageIds → a new moment; Data = its id. */
    private static Object addUzone(BackendServer.Req req, JSONObject t) {
        JSONArray images = new JSONArray();
        for (String id : req.fAll("ImageIds")) if (!isEmpty(id)) images.add(id);
        if (isEmpty(req.f("Info")) && images.isEmpty()) return fail("请输入动态内容");
        JSONObject u = new JSONObject(true);
        u.put("Id", req.store.nextId());
        u.put("TeacherId", t.getString("Id"));
        u.put("Info", req.f("Info") == null ? "" : req.f("Info"));
        u.put("ImageIds", images);
        u.put("CreateTime", ClassApi.now());
        req.store.table("uzones").add(u);
        return ok(u.getString("Id"));
    }
}

// Part of the backend replacement (see BackendServer): file uploads, the files and pictures the app loads
// back (/file/{id}, /Upload/...), and the plain web pages behind Config's page addresses.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

class FilesApi {

    /** A 64x64 grey PNG, served for seeded picture ids that have no uploaded bytes. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAATElEQVR42u3PMQ0AAAwDoPr3WC+VsHsJOCB9LgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIClwHG2HJobrTcqgAAAABJRU5ErkJggg==");

    /** Page name (Config's /page/NAME.html) → title and line of text. */
    private static final Map<String, String[]> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("contract", new String[]{"游学家协议", "注册即表示您同意遵守平台的服务条款与隐私政策。"});
        PAGES.put("help", new String[]{"帮助与说明", "提交认证信息和认证相册后，平台将在3个工作日内完成审核。"});
        PAGES.put("about", new String[]{"关于我们", "游学家为老师提供课程发布、学员管理和收入结算服务。"});
        PAGES.put("faq", new String[]{"帮助", "常见问题：如何添加课程、如何扫码上课、如何申请提现。"});
        PAGES.put("level", new String[]{"评分与等级", "经验值 100/300/500/1000/3000/5000 分别升至 LV2 至 LV7。"});
        PAGES.put("preview", new String[]{"预览课程", "课程不存在"});
        PAGES.put("chat", new String[]{"私信", "与家长的聊天记录"});
        PAGES.put("dynamic", new String[]{"课程动态", "老师的精彩课程"});
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("GET", "/file/*", req -> file(store, req.path.substring(req.path.toLowerCase().indexOf("/file/") + 6)));
        server.route("GET", "/upload/*", req -> PLACEHOLDER);
        server.route("GET", "/page/*", req -> page(store, req));
        // The chat page's form: the message is stored as POST api/UChat stores it, then the page is shown again.
        server.route("POST", "/page/chat.html", ClassApi.auth((req, t) -> {
            CustomerApi.addChat(req, t);
            return page(store, req);
        }));
        server.route("POST", "/api/FileUpload", req -> {
            JSONArray ids = save(store, req, null);
            return ids.isEmpty() ? BackendServer.fail("没有上传文件") : BackendServer.ok(ids);
        });
        server.route("POST", "/api/UploadMedia", req -> {
            JSONArray ids = save(store, req, "mFile");
            if (ids.isEmpty()) return BackendServer.fail("没有上传视频");
            JSONArray urls = new JSONArray();
            urls.add(server.url() + "/file/" + ids.getString(0));
            return BackendServer.ok(urls);
        });
        server.route("POST", "/api/UploadImg", req -> {
            JSONArray urls = new JSONArray();
            for (Object id : save(store, req, null)) urls.add("/file/" + id);
            return urls.isEmpty() ? BackendServer.fail("没有上传图片") : BackendServer.ok(urls);
        });
    }

    /** Stores the request's files (those of part PART when given) and returns their new ids in order. */
    private static JSONArray save(Store store, BackendServer.Req req, String part) {
        JSONArray ids = new JSONArray();
        for (Map.Entry<String, byte[]> e : req.files.entrySet()) {
            if (part != null && !e.getKey().startsWith(part + "#")) continue;
            String id = store.nextId();
            store.files.put(id, e.getValue());
            ids.add(id);
        }
        return ids;
    }

    private static byte[] file(Store store, String id) {
        byte[] bytes = store.files.get(id);
        return bytes != null ? bytes : PLACEHOLDER;
    }

    private static Object page(Store store, BackendServer.Req req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".html", "");
        String[] page = PAGES.get(name);
        if (page == null) return "<html><body><p>页面不存在</p></body></html>";
        String title = page[0];
        String text = page[1];
        if (name.equals("preview")) {
            JSONObject course = store.find("courses", "Id", req.q("courseId"));
            if (course != null) {
                text = "《" + course.getString("CourseName") + "》"
                        + (course.getString("Description") == null ? "" : course.getString("Description"));
            }
        } else if (name.equals("chat")) {
            JSONObject teacher = req.teacher();
            JSONObject parent = teacher == null ? null : ClassApi.own(store, "parents", "ParentId", req.q("parentId"), teacher);
            if (parent != null) {
                // The chat oldest first, then a form that sends a message.
                StringBuilder chat = new StringBuilder("与" + parent.getString("ParentName") + "的聊天记录");
                for (Object o : ClassApi.sorted(store.where("chats", "ParentId", parent.getString("ParentId")), "CreateTime", false)) {
                    JSONObject c = (JSONObject) o;
                    chat.append("<p>").append(c.getIntValue("SendRole") == 1 ? parent.getString("ParentName") : "我")
                            .append("：").append(c.getString("Content")).append("</p>");
                }
                // An empty action posts to this page's own address, query and all.
                text = chat + "<form method=\"post\" action=\"\">"
                        + "<input type=\"hidden\" name=\"ToUserId\" value=\"" + parent.getString("ParentId") + "\">"
                        + "<input type=\"hidden\" name=\"CourseId\" value=\"" + (req.q("cId") == null ? "" : req.q("cId")) + "\">"
                        + "<input type=\"text\" name=\"Content\"><input type=\"submit\" value=\"发送\"></form>";
            }
            text += " <a href=\"a.html\">查看家长资料</a>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><div>" + text + "</div></body></html>";
    }
}

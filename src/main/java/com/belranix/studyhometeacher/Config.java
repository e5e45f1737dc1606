/*
 * Holds the app's server addresses as static strings derived from one base. The static initializer
 * calls setServer with the base taken from the system property. setServer recomputes the base
 * field and every dependent field together: file and upload addresses, API endpoints and web
 * pages. Because the fields are plain statics, callers see a new server only if they read them
 * after setServer runs, not from copies taken earlier.
 */
package com.belranix.studyhometeacher;

/**
 * Every server address the app uses. All of them hang off one base address, taken from the system
 * property "studyhome.server" (default: this machine); setServer points them all at another base.
 * API addresses end where the callers append their query ("?token=...").
 */
public class Config {
    /** Sent as DeviceType on login, registration and the code requests. */
    public static final String DEVICE_TYPE = "Android";
    /** Prefs key of the province/city/area tree loaded at start. */
    public static final String CITY_CACHE = "city_cache";

    /**
     * Base without a trailing slash; every other address is this plus a path.
     */
    public static String url;
    public static String imageUrl;
    public static String fileUpload;
    public static String upload_media;

    public static String teacher;
    public static String teacherAccount;
    public static String getCode;
    public static String FIND_PASSWORD_GET_CODE_URL;
    public static String teacherImage;
    public static String teacherResume;
    public static String course;
    public static String courseFrequency;
    public static String CREATE_CLASS;
    public static String frequencyDetail;
    public static String requencyDetail;
    public static String order;
    public static String children;
    public static String parent;
    public static String chat_list;
    public static String uTicketRecord;
    public static String myCourse;
    public static String recordurl;
    public static String message;
    public static String messageReply;
    public static String sysMessage;
    public static String courseDynamic;
    public static String dynamicComment;
    public static String dynamicReport;
    public static String tagUrl;
    public static String courseTypeurl;
    public static String areaUrl;

    //网页
    public static String contract;
    public static String helpAndExplain;
    public static String aboutUs;
    public static String faq;
    public static String aboutLevel;
    public static String PreviewuRL;
    public static String CHAT_URL;
    public static String dynamicDetailUrl;

    static {
        // Runs on first use of the class, so the fields are filled before any caller can read
        // them.
        setServer(System.getProperty("studyhome.server", "http://127.0.0.1:8080"));
    }

    public static void setServer(String base) {
        // Strips one trailing slash so the paths joined below, which start with a slash, do not
        // double it. A base "x/" becomes "x", while "x//" becomes "x/".
        url = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        // Unlike the API addresses, this ends in a slash, so a file name can be appended directly.
        imageUrl = url + "/file/";
        fileUpload = url + "/api/FileUpload";
        upload_media = url + "/api/UploadMedia";

        // API endpoints with no query part; callers add their own "?token=..." as the class
        // comment says.
        teacher = url + "/api/Teacher";
        teacherAccount = url + "/api/TeacherAccount";
        getCode = url + "/api/SendCode";
        FIND_PASSWORD_GET_CODE_URL = url + "/api/FindPassword";
        teacherImage = url + "/api/TeacherImage";
        teacherResume = url + "/api/TeacherResume";
        course = url + "/api/Course";
        courseFrequency = url + "/api/CourseFrequency";
        CREATE_CLASS = url + "/api/CreateClass";
        frequencyDetail = url + "/api/FrequencyDetail";
        requencyDetail = url + "/api/FrequencyDetail";
        order = url + "/api/Order";
        children = url + "/api/Children";
        parent = url + "/api/Parent";
        chat_list = url + "/api/ChatList";
        uTicketRecord = url + "/api/UTicketRecord";
        myCourse = url + "/api/MyCourse";
        recordurl = url + "/api/IncomeRecord";
        message = url + "/api/Message";
        messageReply = url + "/api/MessageReply";
        sysMessage = url + "/api/SysMessage";
        courseDynamic = url + "/api/CourseDynamic";
        dynamicComment = url + "/api/DynamicComment";
        dynamicReport = url + "/api/DynamicReport";
        tagUrl = url + "/api/Tag";
        courseTypeurl = url + "/api/CourseType";
        areaUrl = url + "/api/Area";

        // Page addresses for in-app web pages, not API calls.
        contract = url + "/page/contract.html";
        helpAndExplain = url + "/page/help.html";
        aboutUs = url + "/page/about.html";
        faq = url + "/page/faq.html";
        aboutLevel = url + "/page/level.html";
        // Ends with the parameter name and "=", so a course id appended directly completes the
        // query.
        PreviewuRL = url + "/page/preview.html?courseId=";
        CHAT_URL = url + "/page/chat.html";
        dynamicDetailUrl = url + "/page/dynamic.html";
    }
}

package com.belranix.studyhometeacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.activity.InReviewActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemOrderActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemScheduleActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemSettingActivity;
import com.belranix.studyhometeacher.activity.doorteaching.MyDynamicActivity;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.activity.AddTagsActivity;
import com.belranix.studyhometeacher.activity.BeginTimeActivity;
import com.belranix.studyhometeacher.activity.ChooseCoordActivity;
import com.belranix.studyhometeacher.activity.CycleActivity;
import com.belranix.studyhometeacher.activity.ChooseTagActivity;
import com.belranix.studyhometeacher.activity.SelectPhotoActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanSecondActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanSucessActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanThirdActivity;
import com.belranix.studyhometeacher.activity.doorteaching.CreateLearnClassActivity;
import com.belranix.studyhometeacher.view.StringWheelView;
import com.pixplicity.easyprefs.library.Prefs;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseJobsTest extends AppTest {

    /** Opens 我的课程 from the home tab and waits for its list. */
    private MyDynamicActivity myCourses() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_manage);
        MyDynamicActivity list = launch(MyDynamicActivity.class, nextStarted(MyDynamicActivity.class));
        waitFor("course list", () -> rows(list).getAdapter().getCount() > 1);
        return list;
    }

    private static ListView rows(MyDynamicActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
    }

    /** The row of the course named NAME (the list has a header row first). */
    private static View row(MyDynamicActivity list, String name) {
        ListView lv = rows(list);
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (texts(row).startsWith("《 " + name + " 》")) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static Intent clickOpens(View view, Class<? extends Activity> screen) {
        view.performClick();
        return nextStarted(screen);
    }

    @Test
    public void j22MyCoursesListsTheStoreWithRowActions() {
        MyDynamicActivity list = myCourses();
        ListView lv = rows(list);
        assertEquals(server.store.where("courses", "TeacherId", "1").size(),
                lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        View art = row(list, "少儿创意美术");
        assertEquals("《 少儿创意美术 》\n报名中\n可旁听\n日期\n预约\n设置\n分享\n", texts(art));
        assertEquals("《 少儿手工坊 》\n预热中\n日期\n预约\n设置\n分享\n", texts(row(list, "少儿手工坊")));
        View science = row(list, "趣味科学实验");
        assertEquals("《 趣味科学实验 》\n审核中\n日期\n预约\n设置\n", texts(science));

        Intent schedule = clickOpens(art.findViewById(R.id.tv_date), ItemScheduleActivity.class);
        assertEquals("course-1", schedule.getStringExtra("cId"));
        assertEquals("少儿创意美术", schedule.getStringExtra("cName"));
        assertEquals("course-1", clickOpens(art.findViewById(R.id.tv_order), ItemOrderActivity.class).getStringExtra("cId"));
        assertEquals("course-1", clickOpens(art.findViewById(R.id.tv_setting), ItemSettingActivity.class).getStringExtra("cId"));
        // A course not yet certified opens the review screen instead of the settings.
        assertEquals("course-3", clickOpens(science.findViewById(R.id.tv_setting), InReviewActivity.class).getStringExtra("cId"));
    }

    @Test
    public void j31ShareACourseToWeChat() {
        MyDynamicActivity list = myCourses();
        View art = row(list, "少儿创意美术");
        // No WeChat on the device: the code's message.
        art.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
        waitForToast("您还没有安装微信或微信版本过低");

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        art.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.friends).performClick();
        Intent sent = null;
        long deadline = System.currentTimeMillis() + 10_000;
        while (sent == null && System.currentTimeMillis() < deadline) {
            idle();
            sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("李明老师的精彩课程", sent.getStringExtra("_wxobject_title"));
        assertEquals("http://lessons.example/vue/teacher/lesson?tId=1&cId=course-1",
                sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertTrue(sent.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns WHEEL by STEPS rows, as a finger drags it up. */
    private static void spin(View wheel, int steps) {
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, -row * steps, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -row * steps, 0));
    }

    /** Opens the one-wheel popup of FIELD once its choices have arrived, turns it STEPS rows and confirms. */
    private static void wheel(Activity screen, int field, int steps) {
        View[] content = new View[1];
        waitFor("choices", () -> {
            click(screen, field);
            PopupWindow popup = popup();
            content[0] = popup.getContentView();
            if (!((StringWheelView) content[0].findViewById(R.id.wheel_view)).getSelectedText().isEmpty()) return true;
            popup.dismiss();
            return false;
        });
        spin(content[0].findViewById(R.id.wheel_view), steps);
        content[0].findViewById(R.id.done).performClick();
    }

    /** Runs the sub-screen that SCREEN started for a result, lets DRIVE work it, and hands its result back. */
    private static <T extends Activity> T subScreen(Activity screen, Class<T> type, java.util.function.Consumer<T> drive) {
        Intent request = nextStarted(type);
        T sub = launch(type, request);
        drive.accept(sub);
        idle();
        assertTrue(sub.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        idle();
        return sub;
    }

    /** A small JPEG picture in the app's cache, as the picker returns it. */
    private static String picture(String name) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void j23CreateACourseInThreeSteps() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitFor("province tree", () -> Prefs.getString(Config.CITY_CACHE, null) != null);
        click(main, R.id.tv_add_course);
        AddLessonPlanActivity add = launch(AddLessonPlanActivity.class, nextStarted(AddLessonPlanActivity.class));

        // Step 1: cover picture, name, price, type, tags, custom tags, ages, map point, region, address.
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.course_name));
        type(add, R.id.course_name, "少儿陶艺");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(add, R.id.course_image);
        Intent pick = nextStarted(SelectPhotoActivity.class);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture("cover.jpg"));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        waitForToast("图片上传成功");
        wheel(add, R.id.course_price, 2);
        wheel(add, R.id.course_type, 1);
        click(add, R.id.course_tag);
        subScreen(add, ChooseTagActivity.class, tags -> {
            GridView grid = tags.findViewById(R.id.grid_tag);
            waitFor("tags", () -> grid.getAdapter() != null);
            grid.performItemClick(null, 1, 1);
            grid.performItemClick(null, 3, 3);
            click(tags, R.id.bar_more);
        });
        assertEquals("动手能力,专注力", ((TextView) add.findViewById(R.id.course_tag)).getText().toString());
        click(add, R.id.my_tags);
        AddTagsActivity mine = launch(AddTagsActivity.class, nextStarted(AddTagsActivity.class));
        type(mine, R.id.et_tag, "亲子陶艺");
        click(mine, R.id.add_image);
        ListView tagList = (ListView) mine.findViewById(R.id.lv_tags);
        waitFor("custom tag", () -> tagList.getAdapter().getCount() == 1);
        click(mine, R.id.bar_more);
        assertEquals("亲子陶艺", ((TextView) add.findViewById(R.id.my_tags)).getText().toString());
        click(add, R.id.below_age_limit);
        View ages = popup().getContentView();
        spin(ages.findViewById(R.id.wheel_view_below), 5);
        spin(ages.findViewById(R.id.wheel_view_up), 2);
        ages.findViewById(R.id.done).performClick();
        assertEquals("5岁 至 8岁", ((TextView) add.findViewById(R.id.below_age_limit)).getText().toString());
        click(add, R.id.coordinate);
        subScreen(add, ChooseCoordActivity.class, map -> {
            View view = map.findViewById(R.id.bmapView);
            float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            click(map, R.id.bar_more);
        });
        click(add, R.id.provinces);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add, R.id.street, "学院路");
        type(add, R.id.community, "学知园");
        type(add, R.id.house_number, "2号楼");
        type(add, R.id.attention, "请穿旧衣服");
        click(add, R.id.tv_next);
        Intent step2 = nextStarted(AddLessonPlanSecondActivity.class);
        JSONObject course = server.store.find("courses", "Id", step2.getStringExtra("cId"));
        JSONObject custom = server.store.find("tags", "Intention", "亲子陶艺");
        assertEquals("少儿陶艺,3,ct-2,5,8,116.404,39.915,110000,110101,学院路,学知园,2号楼,请穿旧衣服,[\"tag-2\",\"tag-4\",\"" + custom.getString("Id") + "\"]",
                fields(course, "CourseName", "Price", "CourseTypeId", "MinAge", "MaxAge", "Longitude", "Latitude", "ProvinceId",
                        "AreaId", "Street", "District", "HouseNum", "Attention", "TagIds"));
        assertTrue(server.store.files.containsKey(course.getString("FirstImg")));

        // Step 2: drop-in switch and a new class of six weekend lessons.
        AddLessonPlanSecondActivity second = launch(AddLessonPlanSecondActivity.class, step2);
        click(second, R.id.switch_door_teaching);
        waitFor("drop-in", () -> course.getBooleanValue("IsDropIn"));
        click(second, R.id.image_add_learn_class);
        CreateLearnClassActivity create = launch(CreateLearnClassActivity.class, nextStarted(CreateLearnClassActivity.class));
        shadowOf(create).setCurrentFocus(create.findViewById(R.id.et_course_name));
        type(create, R.id.et_course_name, "周末陶艺班");
        wheel(create, R.id.ll_choose_pitch_number, 5);
        click(create, R.id.tv_batch_add);
        View batch = popup().getContentView();
        batch.findViewById(R.id.rl_first_item).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        date.findViewById(R.id.tv_finish).performClick();
        batch.findViewById(R.id.rl_cycle).performClick();
        subScreen(create, CycleActivity.class, cycle -> {
            click(cycle, R.id.rl_sat);
            click(cycle, R.id.rl_sun);
            click(cycle, R.id.bar_more);
        });
        batch.findViewById(R.id.rl_begin_time).performClick();
        subScreen(create, BeginTimeActivity.class, begin -> {
            ((TimePicker) begin.findViewById(R.id.tp_time)).setHour(9);
            ((TimePicker) begin.findViewById(R.id.tp_time)).setMinute(30);
            click(begin, R.id.bar_more);
        });
        assertEquals("周末", texts(batch.findViewById(R.id.tv_cycle)).trim());
        batch.findViewById(R.id.btn_create_time).performClick();
        click(create, R.id.btn_save);
        LinearLayout classes = (LinearLayout) second.findViewById(R.id.ll_learn_class);
        waitFor("class row", () -> classes.getChildCount() == 1);
        assertTrue(create.isFinishing());
        assertTrue(texts(classes).startsWith("周末陶艺班\n"));
        JSONObject made = server.store.find("frequencies", "CourseId", course.getString("Id"));
        assertEquals("周末陶艺班,5,1,1", fields(made, "FrequencyName", "MaxCount", "MinCount", "Price"));
        JSONArray lessons = server.store.where("frequencyDetails", "FrequencyId", made.getString("FrequencyId"));
        assertEquals(6, lessons.size());
        for (Object lesson : lessons) {
            LocalDateTime at = LocalDateTime.parse(((JSONObject) lesson).getString("StartTime").replace(' ', 'T'));
            assertTrue(at.getDayOfWeek().getValue() >= 6 && at.getHour() == 9 && at.getMinute() == 30 && at.isAfter(LocalDateTime.now()));
        }

        // Step 3: skip the description; the success screen leads home.
        click(second, R.id.btn_next);
        AddLessonPlanThirdActivity third = launch(AddLessonPlanThirdActivity.class, nextStarted(AddLessonPlanThirdActivity.class));
        click(third, R.id.btn_skip);
        AddLessonPlanSucessActivity done = launch(AddLessonPlanSucessActivity.class, nextStarted(AddLessonPlanSucessActivity.class));
        assertTrue(texts(done.getWindow().getDecorView()).contains("课程建立成功了！"));
        click(done, R.id.btn_back_home);
        nextStarted(MainActivity.class);
    }

    /** The values of KEYS in RECORD, joined with commas. */
    private static String fields(JSONObject record, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) out.append(out.length() == 0 ? "" : ",").append(record.get(key));
        return out.toString();
    }

    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull(text, found);
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

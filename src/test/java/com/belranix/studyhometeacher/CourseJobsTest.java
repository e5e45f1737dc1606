/*
 * Walks the teacher's course screens end to end under Robolectric: the course list, the three-step
 * course creation, editing, the picture-and-text description editor, a video upload through a
 * bound service, sort and status, the review screen, class settings, orders and sharing. Each test
 * signs in, launches a screen and acts on its views. It then follows every started intent with
 * nextStarted, checking extras at each hop, and finally reads the resulting records in
 * server.store. Screens started for a result are run through subScreen, which passes the finished
 * screen's result code and intent back to the caller with receiveResult. The package-level helpers
 * at the end drive wheels, popups, dialogs, pickers and list rows the way a finger would.
 */
package com.belranix.studyhometeacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.activity.AddTagsActivity;
import com.belranix.studyhometeacher.activity.BeginTimeActivity;
import com.belranix.studyhometeacher.activity.BuyDetailActivity;
import com.belranix.studyhometeacher.activity.ChooseCoordActivity;
import com.belranix.studyhometeacher.activity.ChooseTagActivity;
import com.belranix.studyhometeacher.activity.ClassDetailsActivity;
import com.belranix.studyhometeacher.activity.CycleActivity;
import com.belranix.studyhometeacher.activity.HtmlActivity;
import com.belranix.studyhometeacher.activity.InReviewActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.SelectPhotoActivity;
import com.belranix.studyhometeacher.activity.ShowClassTimeActivity;
import com.belranix.studyhometeacher.activity.TitleFontSizeSelectActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanSecondActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanSucessActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanThirdActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ClassroomSettingActivity;
import com.belranix.studyhometeacher.activity.doorteaching.CreateLearnClassActivity;
import com.belranix.studyhometeacher.activity.doorteaching.FreeClassSettingActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemOrderActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemScheduleActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemSettingActivity;
import com.belranix.studyhometeacher.activity.doorteaching.MyDynamicActivity;
import com.belranix.studyhometeacher.activity.media.CourseVideUploadActivity;
import com.belranix.studyhometeacher.activity.teacherplan.AddLessonListActivity;
import com.belranix.studyhometeacher.activity.teacherplan.AddLessonTextActivity;
import com.belranix.studyhometeacher.activity.teacherplan.CopyCourseDescriptionActivity;
import com.belranix.studyhometeacher.activity.teacherplan.CourseDescriptionActivity;
import com.belranix.studyhometeacher.activity.teacherplan.LessonDetailActivity;
import com.belranix.studyhometeacher.activity.teacherplan.PreviewLessonPlanActivity;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.sevice.AidlCourseUploadService;
import com.belranix.studyhometeacher.view.StringWheelView;
import com.pbq.imagepicker.bean.VideoItem;
import com.pbq.imagepicker.ui.video.VideoGridActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.function.Consumer;

/** The course jobs J22 to J31, from the home tab or as each screen's caller opens it. */
public class CourseJobsTest extends AppTest {

    @Test
    public void j22MyCoursesListsTheStoreWithRowActions() {
        MyDynamicActivity list = myCourses();
        // The list must hold exactly as many courses as the store has for TeacherId "1"; header
        // and footer views are not counted.
        assertEquals(server.store.where("courses", "TeacherId", "1").size(), courseCount(list));
        View art = row(list, "少儿创意美术");
        // texts ends every piece of text with a newline. So the whole row is compared at once,
        // including which action labels appear: the course under review lacks the share action.
        assertEquals("《 少儿创意美术 》\n报名中\n可旁听\n日期\n预约\n设置\n分享\n", texts(art));
        assertEquals("《 少儿手工坊 》\n预热中\n日期\n预约\n设置\n分享\n", texts(row(list, "少儿手工坊")));
        View science = row(list, "趣味科学实验");
        assertEquals("《 趣味科学实验 》\n审核中\n日期\n预约\n设置\n", texts(science));

        // clickOpens taps the view and returns the intent of the screen it started. The date
        // action must pass both the course id and the course name.
        Intent schedule = clickOpens(art.findViewById(R.id.tv_date), ItemScheduleActivity.class);
        assertEquals("course-1|少儿创意美术", schedule.getStringExtra("cId") + "|" + schedule.getStringExtra("cName"));
        assertEquals("course-1", clickOpens(art.findViewById(R.id.tv_order), ItemOrderActivity.class).getStringExtra("cId"));
        assertEquals("course-1", clickOpens(art.findViewById(R.id.tv_setting), ItemSettingActivity.class).getStringExtra("cId"));
        // A course not yet certified opens the review screen instead of the settings.
        assertEquals("course-3", clickOpens(science.findViewById(R.id.tv_setting), InReviewActivity.class).getStringExtra("cId"));
    }

    @Test
    public void j23CreateACourseInThreeSteps() throws Exception {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        // The test waits until the home screen has cached the province tree in Prefs, because the
        // region dialog below is confirmed with its default choice.
        waitFor("province tree", () -> Prefs.getString(Config.CITY_CACHE, null) != null);
        click(main, R.id.tv_add_course);
        AddLessonPlanActivity add = launch(AddLessonPlanActivity.class, nextStarted(AddLessonPlanActivity.class));

        // Step 1: name, cover picture, price, type, tags, custom tags, ages, map point, region, address.
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.course_name));
        // Focus is set first so that typing reaches the name field as it would on a device.
        type(add, R.id.course_name, "少儿陶艺");
        pickCover(add);
        // Two rows down the price wheel is stored as Price 3. One row down the type wheel is
        // stored as ct-2. Both appear in the record checked after step 1.
        wheel(add, R.id.course_price, 2);
        wheel(add, R.id.course_type, 1);
        click(add, R.id.course_tag);
        subScreen(add, ChooseTagActivity.class, tags -> {
            GridView grid = (GridView) tags.findViewById(R.id.grid_tag);
            waitFor("tags", () -> grid.getAdapter() != null);
            // The positions 1 and 3 in the tag grid become tag-2 and tag-4. The field shows their
            // names joined by a comma.
            grid.performItemClick(null, 1, 1);
            grid.performItemClick(null, 3, 3);
            click(tags, R.id.bar_more);
        });
        assertEquals("动手能力,专注力", text(add, R.id.course_tag));
        click(add, R.id.my_tags);
        AddTagsActivity mine = launch(AddTagsActivity.class, nextStarted(AddTagsActivity.class));
        type(mine, R.id.et_tag, "亲子陶艺");
        click(mine, R.id.add_image);
        ListView tagList = (ListView) mine.findViewById(R.id.lv_tags);
        // The custom tag is added through the server, so the test waits until the tag list shows
        // its single row.
        waitFor("custom tag", () -> tagList.getAdapter().getCount() == 1);
        click(mine, R.id.bar_more);
        assertEquals("亲子陶艺", text(add, R.id.my_tags));
        click(add, R.id.below_age_limit);
        View ages = popup().getContentView();
        // Five rows on the lower wheel and two on the upper one give the range 5 to 8. These are
        // saved as MinAge and MaxAge.
        spin(ages.findViewById(R.id.wheel_view_below), 5);
        spin(ages.findViewById(R.id.wheel_view_up), 2);
        ages.findViewById(R.id.done).performClick();
        assertEquals("5岁 至 8岁", text(add, R.id.below_age_limit));
        click(add, R.id.coordinate);
        subScreen(add, ChooseCoordActivity.class, map -> {
            View view = map.findViewById(R.id.bmapView);
            float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
            // A tap at the centre of the map view, pressed and released in place. The stored point
            // checked after step 1 is what this tap yields.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            click(map, R.id.bar_more);
        });
        click(add, R.id.provinces);
        // Confirming the region dialog unchanged stores the province and area ids seen in the step
        // 1 record.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add, R.id.street, "学院路");
        type(add, R.id.community, "学知园");
        type(add, R.id.house_number, "2号楼");
        type(add, R.id.attention, "请穿旧衣服");
        click(add, R.id.lesson_detail_tv);
        // The fully qualified name is needed because a teacherplan LessonDetailActivity with the
        // same simple name is imported.
        com.belranix.studyhometeacher.activity.LessonDetailActivity editor = launch(
                com.belranix.studyhometeacher.activity.LessonDetailActivity.class,
                nextStarted(com.belranix.studyhometeacher.activity.LessonDetailActivity.class));
        click(editor, R.id.lesson_text_iv);
        Intent textStart = nextStarted(com.belranix.studyhometeacher.activity.AddLessonTextActivity.class);
        Activity text = launch(com.belranix.studyhometeacher.activity.AddLessonTextActivity.class, textStart);
        type(text, R.id.lesson_text_et, "每节课带走一件作品");
        click(text, R.id.tv_bar_right_bg);
        // Saving the description editor must finish it and return to the course form.
        click(editor, R.id.tv_bar_right_bg);
        assertTrue(editor.isFinishing());
        // The next button saves step 1 on the server and passes the new course's id to step 2 as
        // cId.
        click(add, R.id.tv_next);
        Intent step2 = nextStarted(AddLessonPlanSecondActivity.class);
        JSONObject course = server.store.find("courses", "Id", step2.getStringExtra("cId"));
        JSONObject custom = server.store.find("tags", "Intention", "亲子陶艺");
        // The custom tag's id follows the two grid tags, so the TagIds array keeps the order in
        // which the tags were chosen.
        assertEquals("少儿陶艺,3,ct-2,5,8,116.404,39.915,110000,110101,学院路,学知园,2号楼,请穿旧衣服,[\"tag-2\",\"tag-4\",\""
                        + custom.getString("Id") + "\"]",
                fields(course, "CourseName", "Price", "CourseTypeId", "MinAge", "MaxAge", "Longitude", "Latitude", "ProvinceId",
                        "AreaId", "Street", "District", "HouseNum", "Attention", "TagIds"));
        // FirstImg holds the uploaded cover's file name, which is the key in the store's files.
        assertTrue(server.store.files.containsKey(course.getString("FirstImg")));
        assertTrue(course.getString("Description").contains("<p>每节课带走一件作品</p>"));

        // Step 2: drop-in switch and a new class of six weekend lessons.
        AddLessonPlanSecondActivity second = launch(AddLessonPlanSecondActivity.class, step2);
        // The switch updates IsDropIn on the server asynchronously, so the test polls the course
        // record until it is true.
        click(second, R.id.switch_door_teaching);
        waitFor("drop-in", () -> course.getBooleanValue("IsDropIn"));
        click(second, R.id.image_add_learn_class);
        CreateLearnClassActivity create = launch(CreateLearnClassActivity.class, nextStarted(CreateLearnClassActivity.class));
        shadowOf(create).setCurrentFocus(create.findViewById(R.id.et_course_name));
        type(create, R.id.et_course_name, "周末陶艺班");
        wheel(create, R.id.ll_choose_pitch_number, 5);
        click(create, R.id.tv_batch_add);
        View batch = popup().getContentView();
        // The first lesson date is set to tomorrow, so every generated lesson lies in the future,
        // as the loop below demands.
        firstDate(batch, LocalDate.now().plusDays(1));
        batch.findViewById(R.id.rl_cycle).performClick();
        subScreen(create, CycleActivity.class, cycle -> {
            // Choosing Saturday and Sunday makes the cycle field read 周末.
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
        assertEquals("周末", ((TextView) batch.findViewById(R.id.tv_cycle)).getText().toString());
        // Creating the times fills the new class's lesson list. Saving sends the class and adds
        // its row to step 2.
        batch.findViewById(R.id.btn_create_time).performClick();
        click(create, R.id.btn_save);
        LinearLayout classes = (LinearLayout) second.findViewById(R.id.ll_learn_class);
        waitFor("class row", () -> classes.getChildCount() == 1);
        assertTrue(create.isFinishing());
        assertTrue(texts(classes).startsWith("周末陶艺班\n"));
        JSONObject made = server.store.find("frequencies", "CourseId", course.getString("Id"));
        // The stored class has MaxCount 5 after five rows on the number wheel, with MinCount 1 and
        // Price 1.
        assertEquals("周末陶艺班,5,1,1", fields(made, "FrequencyName", "MaxCount", "MinCount", "Price"));
        JSONArray lessons = server.store.where("frequencyDetails", "FrequencyId", made.getString("FrequencyId"));
        // The batch produced six weekend lessons.
        assertEquals(6, lessons.size());
        for (Object lesson : lessons) {
            // StartTime separates the date and time with a space. Swapping it for 'T' turns it
            // into the ISO form that LocalDateTime.parse accepts.
            LocalDateTime at = LocalDateTime.parse(((JSONObject) lesson).getString("StartTime").replace(' ', 'T'));
            // ISO day numbers 6 and 7 are Saturday and Sunday, so each lesson must fall on the
            // weekend at 9:30 and later than now.
            assertTrue(at.getDayOfWeek().getValue() >= 6 && at.getHour() == 9 && at.getMinute() == 30 && at.isAfter(LocalDateTime.now()));
        }

        // Step 3: skip the description; the success screen leads home.
        click(second, R.id.btn_next);
        AddLessonPlanThirdActivity third = launch(AddLessonPlanThirdActivity.class, nextStarted(AddLessonPlanThirdActivity.class));
        // Skipping the description goes straight to the success screen.
        click(third, R.id.btn_skip);
        AddLessonPlanSucessActivity done = launch(AddLessonPlanSucessActivity.class, nextStarted(AddLessonPlanSucessActivity.class));
        assertTrue(texts(done.getWindow().getDecorView()).contains("课程建立成功了！"));
        click(done, R.id.tv_share_friend);
        // With no WeChat package installed, the share shows this toast instead of sending.
        assertEquals("您还没有安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package under the WeChat name lets the share go through. The request then
        // leaves as an activity intent to that package.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(done, R.id.tv_share_friend);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Scene 0 marks this friend share. In j31 the share to friends' moments carries scene 1.
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals(Config.dynamicDetailUrl, sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        click(done, R.id.btn_back_home);
        nextStarted(MainActivity.class);
    }

    @Test
    public void j24EditACoursesBaseInformation() {
        signIn("13800000001");
        ItemSettingActivity setting = open(ItemSettingActivity.class, "course-1", "少儿创意美术");
        click(setting, R.id.tv_edit_configuration);
        AddLessonPlanActivity edit = launch(AddLessonPlanActivity.class, nextStarted(AddLessonPlanActivity.class));
        waitFor("the course", () -> text(edit, R.id.course_name).equals("少儿创意美术"));
        // Joining the edit form's fields with "|" lets one assertion check the whole form once it
        // has loaded the existing course.
        assertEquals("编辑课程|2游票(100)/课时|美术|创意思维,艺术启蒙|周末班|5岁 至 10岁|116.316833,39.998877|北京市 北京市 海淀区|中关村大街|保存",
                String.join("|", text(edit, R.id.bar_title), text(edit, R.id.course_price), text(edit, R.id.course_type),
                        text(edit, R.id.course_tag), text(edit, R.id.my_tags), text(edit, R.id.below_age_limit), text(edit, R.id.coordinate),
                        text(edit, R.id.provinces), text(edit, R.id.street), text(edit, R.id.tv_next)));
        shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.course_name));
        type(edit, R.id.course_name, "少儿创意绘画");
        // Four rows on the price wheel are saved as Price 5, as the record check shows.
        wheel(edit, R.id.course_price, 4);
        click(edit, R.id.tv_next);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // Fields that were not touched, such as the type, tags including the custom tag-101, and
        // the area, must survive the save unchanged.
        assertEquals("少儿创意绘画,5,ct-1,[\"tag-1\",\"tag-5\",\"tag-101\"],110108",
                fields(server.store.find("courses", "Id", "course-1"), "CourseName", "Price", "CourseTypeId", "TagIds", "AreaId"));
        // Renaming the course also renames its lesson records.
        assertEquals("少儿创意绘画", server.store.find("frequencyDetails", "CourseId", "course-1").getString("CourseName"));
    }

    @Test
    public void j25CourseDescriptionFromATemplateOrACopy() throws Exception {
        signIn("13800000001");
        // The course id is passed with a null name; the description step only needs cId.
        AddLessonPlanThirdActivity third = open(AddLessonPlanThirdActivity.class, "course-3", null);
        click(third, R.id.tv_photo_editing);
        CourseDescriptionActivity templates = launch(CourseDescriptionActivity.class, nextStarted(CourseDescriptionActivity.class));
        // Opening the templates first shows a tip dialog.
        assertEquals("提示\n课程图文介绍\n是家长挑选的重要参考\n建议仔细填写\n确定\n", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        RecyclerView choices = (RecyclerView) templates.findViewById(R.id.rl_list_view);
        waitFor("templates", () -> choices.getAdapter().getItemCount() == 3);
        // idle lets the list lay out its rows, so getChildAt below returns real row views.
        idle();
        assertEquals("选择图文模板", text(templates, R.id.title));
        assertTrue(texts(choices).startsWith("兴趣课模板\n"));
        choices.getChildAt(0).performClick();
        LessonDetailActivity editor = launch(LessonDetailActivity.class, nextStarted(LessonDetailActivity.class));
        // Each line is the block type, a colon, and the row's texts joined by commas. Judging by
        // the HTML saved at the end, 4 is a heading, 1 a paragraph, 3 a numbered list and 2 a
        // picture.
        assertEquals("4:课程目标\n1:在这里写下孩子上完课能收获什么。\n4:课程安排\n3:1. ,第1节：,2. ,第2节：,3. ,第3节：\n", blocks(editor));

        // A copy of another course's description instead, then edited block by block.
        choices.getChildAt(2).performClick();
        CopyCourseDescriptionActivity copy = launch(CopyCourseDescriptionActivity.class, nextStarted(CopyCourseDescriptionActivity.class));
        ListView names = (ListView) copy.findViewById(R.id.xrlistview);
        waitFor("courses", () -> names.getAdapter().getCount() == 2);
        // The name view of a freshly built first row is tapped; this works because the row's click
        // listener is attached when getView builds it.
        names.getAdapter().getView(0, null, names).findViewById(R.id.tv_name).performClick();
        editor = launch(LessonDetailActivity.class, nextStarted(LessonDetailActivity.class));
        assertTrue(copy.isFinishing());
        assertTrue(blocks(editor).startsWith("4:课程目标\n1:通过观察、想象和动手创作，培养孩子的审美能力和创造力。\n4:课程安排\n3:1. ,第1-2节：线条与形状,"));
        ListView rows = (ListView) editor.findViewById(R.id.lesson_detail_lv);
        // Row 2 is the second heading. Editing it opens the title screen, where the middle size is
        // preselected; the test then switches it to small.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.item_edit_bt).performClick();
        TitleFontSizeSelectActivity title = launch(TitleFontSizeSelectActivity.class, nextStarted(TitleFontSizeSelectActivity.class));
        assertEquals(R.id.rb_middle, ((RadioGroup) title.findViewById(R.id.rg)).getCheckedRadioButtonId());
        type(title, R.id.et_title, "课程进度");
        click(title, R.id.rb_small);
        click(title, R.id.tv_bar_right_bg);
        addBlock(editor, R.id.tv_editor_text);
        AddLessonTextActivity text = launch(AddLessonTextActivity.class, nextStarted(AddLessonTextActivity.class));
        type(text, R.id.lesson_text_et, "每节课带走一件作品");
        click(text, R.id.tv_bar_right_bg);
        addBlock(editor, R.id.tv_edtior_list);
        AddLessonListActivity list = launch(AddLessonListActivity.class, nextStarted(AddLessonListActivity.class));
        // The list block starts with three items. One tap on the add button adds a fourth, which
        // gives 第1节课 to 第4节课.
        click(list, R.id.list_item_add_iv);
        click(list, R.id.tv_bar_right_bg);
        addBlock(editor, R.id.tv_editor_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_phone_gallery).performClick();
        // The picture block asks for an image with ACTION_GET_CONTENT. The test answers with a
        // file Uri to a JPEG in the cache.
        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture("work.jpg")))));
        // There are 7 blocks: the 4 copied blocks plus one paragraph, one list and one picture.
        waitFor("picture", () -> rows.getAdapter().getCount() == 7);
        assertTrue(blocks(editor).endsWith("\n4:课程进度\n3:1. ,第1-2节：线条与形状,2. ,第3-4节：色彩的冷暖,3. ,第5-8节：主题创作与作品展示\n"
                + "1:每节课带走一件作品\n3:1. ,第1节课,2. ,第2节课,3. ,第3节课,4. ,第4节课\n2:\n"));

        click(editor, R.id.tv_look);
        PreviewLessonPlanActivity preview = launch(PreviewLessonPlanActivity.class, nextStarted(PreviewLessonPlanActivity.class));
        ListView previewed = (ListView) preview.findViewById(R.id.listview);
        waitFor("preview", () -> previewed.getAdapter() != null);
        // The preview shows 8 entries for 7 blocks. Its first entry carries the course's title.
        assertEquals(8, previewed.getAdapter().getCount());
        assertTrue(texts(previewed.getAdapter().getView(0, null, previewed)).contains("《趣味科学实验》"));

        click(editor, R.id.tv_save);
        assertEquals("course-3", nextStarted(AddLessonPlanSucessActivity.class).getStringExtra("cId"));
        JSONObject saved = server.store.find("courses", "Id", "course-3");
        // The picture is element 6, the seventh block, of DescriptionJson. Its lessonPic is the
        // uploaded image's URL.
        String pic = JSON.parseArray(saved.getString("DescriptionJson")).getJSONObject(6).getString("lessonPic");
        assertTrue(saved.getString("Description").startsWith("<h1>课程目标</h1><p>通过观察"));
        // The small title is saved as <h3>, while the copied first heading stays <h1>. Lists
        // become <ol> items and the picture becomes an <img> with that URL.
        assertTrue(saved.getString("Description").endsWith("<h3>课程进度</h3><ol><li>第1-2节：线条与形状</li><li>第3-4节：色彩的冷暖</li>"
                + "<li>第5-8节：主题创作与作品展示</li></ol><p>每节课带走一件作品</p><ol><li>第1节课</li><li>第2节课</li><li>第3节课</li>"
                + "<li>第4节课</li></ol><img src=\"" + pic + "\">"));
        // The store keys uploaded files by the last path segment of their URL.
        assertTrue(server.store.files.containsKey(pic.substring(pic.lastIndexOf('/') + 1)));
        // Saving closes the editor and the template screen it came from.
        assertTrue(editor.isFinishing() && templates.isFinishing());
    }

    @Test
    public void j26CourseIntroductionVideoUploadedThroughTheService() throws Exception {
        signIn("13800000001");
        ItemSettingActivity setting = open(ItemSettingActivity.class, "course-1", "少儿创意美术");
        click(setting, R.id.tv_edit_video);
        Intent intent = nextStarted(CourseVideUploadActivity.class);
        assertEquals("course-1", intent.getStringExtra("courseId"));
        // The upload service must be reachable through bindService before the video screen is
        // launched, because that screen binds to it.
        bindUploadService("course-1");
        // What the device's decoder reads from the compressed video: its size, length and a frame.
        String out = CourseVideUploadActivity.currentOutputVideoPath;
        // Metadata is registered for the compressed output path: a 64×64 video that lasts 20000
        // ms.
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        // Frame times are in microseconds, so 10,000,000 is 10 s, the middle of the 20 s video.
        // This frame becomes the screenshot.
        ShadowMediaMetadataRetriever.addFrame(out, 10_000_000L, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        CourseVideUploadActivity media = launch(CourseVideUploadActivity.class, intent);
        assertEquals("上传视频", text(media, R.id.tv_upload_media));
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lesson.mp4");
        Files.write(video.toPath(), "lesson-video".getBytes());
        // The length handed to the picker, 20,000 ms, matches the duration registered above.
        pickVideo(media, video.getPath(), 20_000);

        waitForToast("上传视频成功！");
        JSONObject course = server.store.find("courses", "Id", "course-1");
        String url = course.getString("VideoUrl");
        // The uploaded file's bytes must equal what was written to lesson.mp4. The file is found
        // by the last path segment of VideoUrl.
        assertEquals("lesson-video", new String(server.store.files.get(url.substring(url.lastIndexOf('/') + 1))));
        assertTrue(server.store.files.containsKey(course.getString("VideoScreenshot")));
        assertEquals("重新上传", text(media, R.id.tv_upload_media));
    }

    @Test
    public void j26VideoOfALaterCourseGoesToThatCourse() throws Exception {
        signIn("13800000001");
        // The service that an earlier course's video screen started and bound stays bound to it.
        AidlCourseUploadService service = bindUploadService("course-1");
        ItemSettingActivity setting = open(ItemSettingActivity.class, "course-2", "少儿手工坊");
        click(setting, R.id.tv_edit_video);
        CourseVideUploadActivity media = launch(CourseVideUploadActivity.class, nextStarted(CourseVideUploadActivity.class));
        // The start intent that the second video screen sent is handed to the already bound
        // service. With it the service learns of course-2 before the upload.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crafts.mp4");
        Files.write(video.toPath(), "crafts-video".getBytes());
        pickVideo(media, video.getPath(), 20_000);

        waitForToast("上传视频成功！");
        assertTrue(server.store.find("courses", "Id", "course-2").getString("VideoUrl").startsWith(server.url()));
        // The earlier course keeps its empty VideoUrl, so the upload went only to the later
        // course.
        assertEquals("", server.store.find("courses", "Id", "course-1").getString("VideoUrl"));
    }

    @Test
    public void j27CourseSortAndStatus() {
        signIn("13800000001");
        ItemSettingActivity setting = open(ItemSettingActivity.class, "course-1", "少儿创意美术");
        // The test waits until the settings screen has loaded the course's state before reading
        // the sort value.
        waitFor("settings", () -> text(setting, R.id.tv_state_des).equals("报名中"));
        assertEquals("少儿创意美术|1", text(setting, R.id.title) + "|" + text(setting, R.id.tv_sort_des));
        // Two rows on each wheel take the sort from 1 to 3 and the status to 已下架. The status is
        // saved as CourseStatus 4.
        wheel(setting, R.id.rl_sort, 2);
        wheel(setting, R.id.rl_state, 2);
        assertEquals("3|已下架", text(setting, R.id.tv_sort_des) + "|" + text(setting, R.id.tv_state_des));
        click(setting, R.id.tv_preview);
        // The preview opens HtmlActivity on Config.PreviewuRL followed by the course id.
        assertEquals(Config.PreviewuRL + "course-1", nextStarted(HtmlActivity.class).getStringExtra("url"));
        // The bar's right button saves and finishes the screen, so the test waits for it to finish
        // before reading the store.
        click(setting, R.id.bar_right);
        waitFor("saved", setting::isFinishing);
        assertEquals("3,4", fields(server.store.find("courses", "Id", "course-1"), "Sort", "CourseStatus"));
    }

    @Test
    public void j28CourseUnderReviewWithItsLinks() {
        signIn("13800000001");
        // Giving course-3 a VideoUrl makes the review screen show the video as 已添加. That same URL
        // is passed to the video screen.
        server.store.find("courses", "Id", "course-3").put("VideoUrl", server.url() + "/file/v3");
        InReviewActivity review = open(InReviewActivity.class, "course-3", null);
        waitFor("video state", () -> text(review, R.id.tv_media).equals("已添加"));
        assertTrue(text(review, R.id.tv_message).startsWith("您的课程正在审核中"));
        click(review, R.id.edit_my_teaching_plan);
        // Each edit link first asks for confirmation in a dialog. tv_submit confirms it, and only
        // then does the screen start.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertEquals("course-3", nextStarted(AddLessonPlanActivity.class).getStringExtra("cId"));
        click(review, R.id.et_course_info);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertEquals("course-3", nextStarted(CourseDescriptionActivity.class).getStringExtra("cId"));
        click(review, R.id.tv_video_introduce);
        Intent video = nextStarted(CourseVideUploadActivity.class);
        assertEquals(server.url() + "/file/v3|course-3", video.getStringExtra("videoUrl") + "|" + video.getStringExtra("courseId"));
    }

    @Test
    public void j29TimetableAndClassSettings() {
        signIn("13800000001");
        JSONObject course = server.store.find("courses", "Id", "course-1");
        ItemScheduleActivity schedule = open(ItemScheduleActivity.class, "course-1", "少儿创意美术");
        LinearLayout classes = (LinearLayout) schedule.findViewById(R.id.ll_learn_class);
        // The timetable lists course-1's two existing classes.
        waitFor("classes", () -> classes.getChildCount() == 2);
        assertEquals("少儿创意美术|已开启|上门范围：海淀区内|已开启|起购节数：至少购买2节", String.join("|", text(schedule, R.id.title),
                text(schedule, R.id.tv_smsk_state), text(schedule, R.id.tv_purchase_number), text(schedule, R.id.tv_free_class_state),
                text(schedule, R.id.tv_scope)));

        // Drop-in: purchase limit, range, then closed.
        click(schedule, R.id.card_view_door_teaching);
        ClassroomSettingActivity dropIn = launch(ClassroomSettingActivity.class, nextStarted(ClassroomSettingActivity.class));
        assertEquals("海淀区内|2节", text(dropIn, R.id.tv_scope_des) + "|" + text(dropIn, R.id.tv_purchase_des));
        // Two rows on the wheel raise the drop-in purchase limit from 2 to 3 lessons. The test
        // waits on the store record itself.
        wheel(dropIn, R.id.rl_purchase, 2);
        waitFor("limit", () -> course.getIntValue("DropInBuyCount") == 3);
        click(dropIn, R.id.rl_scope);
        View range = popup().getContentView();
        ((TextView) range.findViewById(R.id.et_reply)).setText("海淀区、朝阳区");
        range.findViewById(R.id.tv_submit).performClick();
        waitForToast("设置成功");
        // The timetable screen behind the drop-in screen must show the new range without being
        // reopened.
        waitFor("range shown", () -> text(schedule, R.id.tv_purchase_number).equals("上门范围：海淀区、朝阳区"));
        // The open-state toggle turns drop-in off, which shows as 未开启 and clears IsDropIn.
        click(dropIn, R.id.tv_open_state);
        waitFor("drop-in closed", () -> text(schedule, R.id.tv_smsk_state).equals("未开启"));
        assertFalse(course.getBooleanValue("IsDropIn"));

        // Free buy: at least five lessons.
        click(schedule, R.id.card_view_free_class);
        FreeClassSettingActivity free = launch(FreeClassSettingActivity.class, nextStarted(FreeClassSettingActivity.class));
        // Four rows on the wheel set the free-buy minimum to 5 lessons.
        wheel(free, R.id.rl_purchase, 4);
        waitFor("free buy", () -> text(schedule, R.id.tv_scope).equals("起购节数：至少购买5节"));
        assertEquals(5, course.getIntValue("FreeBuyCount"));

        // A new class of one lesson a year from now.
        click(schedule, R.id.image_add_learn_class);
        CreateLearnClassActivity create = launch(CreateLearnClassActivity.class, nextStarted(CreateLearnClassActivity.class));
        type(create, R.id.et_course_name, "暑期班");
        // Row 0 of the new class is moved a year ahead in its time picker. The class is then saved
        // with that single lesson.
        lessonTime(create, 0, 1);
        click(create, R.id.btn_save);
        waitFor("new class", () -> classes.getChildCount() == 3);
        JSONObject made = server.store.find("frequencies", "FrequencyName", "暑期班");
        assertEquals(1, server.store.where("frequencyDetails", "FrequencyId", made.getString("FrequencyId")).size());

        // Class details with its children and lesson times.
        classes.getChildAt(0).performClick();
        ClassDetailsActivity details = launch(ClassDetailsActivity.class, nextStarted(ClassDetailsActivity.class));
        ListView children = (ListView) details.findViewById(R.id.listView);
        // The first class lists 3 children, and its lesson-times screen lists 8 lessons.
        waitFor("children", () -> children.getAdapter().getCount() == 3);
        assertEquals("少儿创意美术|周六美术班|报名人数：3 / 8", String.join("|", text(details, R.id.tv_course_name),
                text(details, R.id.tv_class_name), text(details, R.id.tv_count)));
        assertEquals(View.GONE, details.findViewById(R.id.barImage).getVisibility());
        click(details, R.id.tv_check);
        ShowClassTimeActivity lessonTimes = launch(ShowClassTimeActivity.class, nextStarted(ShowClassTimeActivity.class));
        ListView timesList = (ListView) lessonTimes.findViewById(R.id.listView);
        waitFor("lesson times", () -> timesList.getAdapter().getCount() == 8);

        // Cancelling the new class, opened as the class list opens it (not as history).
        classes.getChildAt(2).performClick();
        // The isHistory extra is set to false explicitly so that this class details screen offers
        // the cancel action in its bar image.
        ClassDetailsActivity newClass = launch(ClassDetailsActivity.class, nextStarted(ClassDetailsActivity.class).putExtra("isHistory", false));
        assertEquals("暑期班", text(newClass, R.id.tv_class_name));
        click(newClass, R.id.barImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("cancelled", newClass::isFinishing);
        // Confirming the cancel dialog finishes the screen and sets the class's Status to 5.
        assertEquals(5, made.getIntValue("Status"));
    }

    @Test
    public void j30OrdersOfACourse() {
        signIn("13800000001");
        // As on a device: in touch mode only a view that the layout focuses holds the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Putting order-4 back to status 2 makes it a second pending order, so there is one to
        // refuse as well as one to accept.
        server.store.find("orders", "OrderId", "order-4").put("OrderStatus", 2);
        ItemOrderActivity orders = open(ItemOrderActivity.class, "course-1", "少儿创意美术");
        TabLayout tabs = (TabLayout) orders.findViewById(R.id.tabLayout);
        assertEquals("进行中|已完成", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText());
        // The two tabs' lists are found by their fragments' type argument. Tab 0 is "1" and tab 1
        // is "2".
        RecyclerView going = orderList(orders, 0), done = orderList(orders, 1);
        // Both lists load asynchronously. The test waits for 4 orders in progress and 2 finished
        // ones.
        waitFor("orders", () -> going.getAdapter().getItemCount() == 4 && done.getAdapter().getItemCount() == 2);
        String first = texts(orderRow(going, 0));
        assertTrue(first, first.startsWith("《少儿创意美术》\n晚间体验班\n状态： 等待确认\n下单用户 \t赵先生\t 13900000015\n"));
        assertTrue(first, first.contains("参加学生 \t1人(赵天天) x 4节课\n赵天天\n昵称：天天/男孩/6岁\n拒绝\n通过\n"));
        String active = texts(orderRow(going, 2));
        // An order already in progress shows its status but offers no accept action.
        assertTrue(active, active.contains("状态： 进行中") && !active.contains("通过"));
        assertTrue(texts(orderRow(done, 0)).contains("状态： 审核未通过"));
        assertTrue(texts(orderRow(done, 1)).contains("状态： 超时未审核"));

        orderRow(going, 0).findViewById(R.id.tv_accept).performClick();
        waitForToast("审核成功");
        // Accepting the first pending order moves order-6 to status 4.
        assertEquals(4, server.store.find("orders", "OrderId", "order-6").getIntValue("OrderStatus"));
        // Refusing needs a reason; the popup is sized and placed from the view that the layout focuses.
        shadowOf(orders).setCurrentFocus(orders.getWindow().getDecorView().findFocus());
        // After the reload the accepted order shows as in progress at the top, and the refused
        // order is now row 1.
        waitFor("reloaded", () -> texts(orderRow(going, 0)).contains("进行中"));
        orderRow(going, 1).findViewById(R.id.tv_refuse).performClick();
        View refuse = popup().getContentView();
        assertEquals("拒绝陈女士的报名", ((TextView) refuse.findViewById(R.id.tv_reply_who)).getText().toString());
        // An empty reason is rejected with a toast before anything is sent.
        refuse.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        ((TextView) refuse.findViewById(R.id.et_reply)).setText("班级已满");
        refuse.findViewById(R.id.tv_submit).performClick();
        // The refused order moves to the finished tab, which grows from 2 to 3.
        waitFor("refused", () -> done.getAdapter().getItemCount() == 3);
        assertEquals("5,班级已满", fields(server.store.find("orders", "OrderId", "order-4"), "OrderStatus", "Reason"));

        orderRow(going, 0).performClick();
        BuyDetailActivity detail = launch(BuyDetailActivity.class, nextStarted(BuyDetailActivity.class));
        waitFor("order detail", () -> text(detail, R.id.tv_course_name).equals("少儿创意美术"));
        // The detail screen's fields are joined with "|" and checked together. The 8 tickets match
        // 4 lessons for one child.
        assertEquals("晚间体验班|赵先生 13900000015|1人|4 节课|8游票", String.join("|", text(detail, R.id.tv_time),
                text(detail, R.id.tv_order_user), text(detail, R.id.tv_student), text(detail, R.id.tv_class_plan),
                text(detail, R.id.tv_uTicket_count)));
        assertEquals(4, ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    @Test
    public void j31ShareACourseToWeChat() {
        MyDynamicActivity list = myCourses();
        View art = row(list, "少儿创意美术");
        // No WeChat on the device: the code's message.
        art.findViewById(R.id.tv_share).performClick();
        // The WeChat option with no app installed shows the code's message instead of sending.
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
        waitForToast("您还没有安装微信或微信版本过低");

        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        art.findViewById(R.id.tv_share).performClick();
        // The share to friends' moments is sent with scene 1, and its title names the teacher.
        ShadowDialog.getLatestDialog().findViewById(R.id.friends).performClick();
        Intent[] sent = new Intent[1];
        // The request is sent later, so the test polls for the next started activity. The
        // one-element array carries the intent out of the lambda.
        waitFor("the request to WeChat", () -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        assertEquals(1, sent[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("李明老师的精彩课程", sent[0].getStringExtra("_wxobject_title"));
        // The page URL carries the teacher id and the course id.
        assertEquals("http://lessons.example/vue/teacher/lesson?tId=1&cId=course-1", sent[0].getStringExtra("_wxwebpageobject_webpageUrl"));
        // The thumbnail bytes must not be empty.
        assertTrue(sent[0].getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    // ---- helpers (CourseRulesTest uses them too) ----

    /** Opens 我的课程 from the home tab and waits for its list. */
    private MyDynamicActivity myCourses() {
        // The test signs in, opens the course list from the home tab's manage button, and waits
        // until at least one course row exists.
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_manage);
        MyDynamicActivity list = launch(MyDynamicActivity.class, nextStarted(MyDynamicActivity.class));
        waitFor("course list", () -> courseCount(list) > 0);
        return list;
    }

    private static int courseCount(MyDynamicActivity list) {
        ListView lv = rows(list);
        // The pull-to-refresh list adds its own header and footer views, and those count in
        // getCount. Subtracting them leaves only the courses.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static ListView rows(MyDynamicActivity list) {
        // The pull-to-refresh wrapper holds the real ListView; getRefreshableView returns it.
        return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
    }

    /** The row of the course named NAME. */
    private static View row(MyDynamicActivity list, String name) {
        ListView lv = rows(list);
        // Once header views exist, the ListView's adapter wraps the course adapter and counts
        // headers in its positions. The loop therefore starts after the headers and stops before
        // the footers.
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            // A new row view is built for each position, with no view to reuse. Courses outside
            // the visible area are found too, and taps go to the listeners that getView sets.
            View row = lv.getAdapter().getView(i, null, lv);
            if (texts(row).startsWith("《 " + name + " 》")) return row;
        }
        // When no course name matches, the test fails here instead of acting on a wrong row.
        throw new AssertionError("no row " + name);
    }

    private static Intent clickOpens(View view, Class<? extends Activity> screen) {
        view.performClick();
        return nextStarted(screen);
    }

    /** Launches SCREEN as the course screens open it, with the course's id and name. */
    static <T extends Activity> T open(Class<T> screen, String cId, String cName) {
        // The screen is launched with the same extras the course screens pass. A null name is
        // still put into the intent as a null string extra.
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("cId", cId).putExtra("cName", cName));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The values of KEYS in RECORD, joined with commas. */
    static String fields(JSONObject record, String... keys) {
        StringBuilder out = new StringBuilder();
        // No comma goes before the first value. Each value prints through string conversion, so a
        // missing key prints "null" and a JSONArray prints in JSON form, for example
        // ["tag-1","tag-5"].
        for (String key : keys) out.append(out.length() == 0 ? "" : ",").append(record.get(key));
        return out.toString();
    }

    static PopupWindow popup() {
        // The latest popup that the application's shadow has seen is the one the last tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns WHEEL by STEPS rows, as a finger drags it up. */
    static void spin(View wheel, int steps) {
        // The drag assumes each wheel row is 40 dp tall and converts that to pixels. At density 1,
        // two steps move the finger 80 px up from where it went down.
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        // Down, move and up make one complete drag, so the wheel settles on the new row as it
        // would after a real finger.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, -row * steps, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, -row * steps, 0));
    }

    /** Opens the one-wheel popup of FIELD once its choices have arrived, turns it STEPS rows and confirms. */
    static void wheel(Activity screen, int field, int steps) {
        View[] content = new View[1];
        // The choices come from the server. So the popup is opened, and if its wheel has no
        // selected text yet it is dismissed and opened again, until the choices are there.
        waitFor("choices", () -> {
            click(screen, field);
            PopupWindow popup = popup();
            content[0] = popup.getContentView();
            if (!((StringWheelView) content[0].findViewById(R.id.wheel_view)).getSelectedText().isEmpty()) return true;
            popup.dismiss();
            return false;
        });
        // The wheel is turned only once it has choices, and done confirms the row it landed on.
        spin(content[0].findViewById(R.id.wheel_view), steps);
        content[0].findViewById(R.id.done).performClick();
    }

    /** Runs the sub-screen that SCREEN started for a result, lets DRIVE work it, and hands its result back. */
    static <T extends Activity> void subScreen(Activity screen, Class<T> type, Consumer<T> drive) {
        Intent request = nextStarted(type);
        T sub = launch(type, request);
        drive.accept(sub);
        // idle lets the sub-screen finish before the check that it did.
        idle();
        assertTrue(sub.isFinishing());
        // The result goes back to the caller through receiveResult: the request intent with the
        // sub-screen's result code and intent. The second idle lets the caller handle it.
        shadowOf(screen).receiveResult(request, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        idle();
    }

    /** A small JPEG picture in the app's cache, as the pickers return it. */
    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 20×20 bitmap compressed as JPEG at quality 90 is enough for the pickers and the
            // upload to treat it as a picture.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Taps the course form's cover, picks a picture and waits for its upload. */
    static void pickCover(AddLessonPlanActivity add) throws Exception {
        // Storage and camera are granted before the tap so that the cover tap goes straight to the
        // photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(add, R.id.course_image);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture("cover.jpg"));
        // The answer arrives in the form the photo picker returns: a SELECTED_PHOTOS list holding
        // the cover's path.
        shadowOf(add).receiveResult(nextStarted(SelectPhotoActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // The cover is uploaded at once, and the helper returns only after the success toast.
        waitForToast("图片上传成功");
    }

    /** Picks DATE as the first lesson date in the batch-times popup. */
    static void firstDate(View batch, LocalDate date) {
        batch.findViewById(R.id.rl_first_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.findViewById(R.id.tv_finish).performClick();
    }

    /** Sets lesson ROW of the new class to this moment YEARS years from now, in the row's time picker. */
    static void lessonTime(CreateLearnClassActivity create, int row, int years) {
        ListView times = (ListView) create.findViewById(R.id.listview);
        // The row is built by the adapter and tapped, which opens that lesson's date and time
        // dialog.
        times.getAdapter().getView(row, null, times).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The year is taken to be the first NumberPicker in the dialog, found depth first. Adding
        // YEARS keeps the month, day and time of the current value.
        NumberPicker year = firstPicker(picker);
        year.setValue(year.getValue() + years);
        // The dialog is confirmed by tapping the view whose text is exactly 确认.
        clickText(picker, "确认");
    }

    private static NumberPicker firstPicker(View view) {
        // The search is depth first, so the returned picker is the first one in layout order. It
        // returns null when the tree has none.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static void clickText(View root, String text) {
        // A missing text fails the test with the text it looked for. After the tap, idle lets the
        // click's work run.
        View found = find(root, text);
        assertNotNull(text, found);
        found.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Only an exact match of a TextView's whole text counts, and buttons count as TextViews.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The description editor's blocks as their rows show them, one per line. */
    static String blocks(LessonDetailActivity editor) {
        ListView lv = (ListView) editor.findViewById(R.id.lesson_detail_lv);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            LessonDetailEntity block = (LessonDetailEntity) lv.getAdapter().getItem(i);
            // texts ends each piece with a newline. trim drops the last one, and the inner
            // newlines become commas. A heading row showing 课程目标 becomes 4:课程目标.
            out.append(block.type).append(':').append(texts(lv.getAdapter().getView(i, null, lv)).trim().replace('\n', ',')).append('\n');
        }
        return out.toString();
    }

    /** Opens the description editor's add menu and picks the block kind ITEM. */
    static void addBlock(LessonDetailActivity editor, int item) {
        click(editor, R.id.image_add);
        // The add button opens a menu dialog, and ITEM is the id of the block kind tapped in it.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        idle();
    }

    /** Lets bindService reach the course upload service, bound for course CID as the video screen binds it. */
    static AidlCourseUploadService bindUploadService(String cId) {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built and created through Robolectric. Its binder, bound with courseId
        // CID in the intent, is registered so that any bindService call for this component
        // receives it.
        AidlCourseUploadService service = Robolectric.buildService(AidlCourseUploadService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, AidlCourseUploadService.class).putExtra("courseId", cId));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AidlCourseUploadService.class), binder);
        // The service is returned so that a test can hand it later start intents itself.
        return service;
    }

    /** Taps 上传视频, confirms the upload off Wi-Fi and gives the picker's answer: the video at PATH, MS long. */
    static void pickVideo(CourseVideUploadActivity media, String path, long ms) {
        click(media, R.id.tv_upload_media);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        VideoItem item = new VideoItem();
        item.path = path;
        item.timeLong = ms;
        ArrayList<VideoItem> videos = new ArrayList<>();
        videos.add(item);
        // The video is returned in the form the video grid returns it: its RESULT_CODE_ITEMS code
        // and a list holding one item with PATH and its length.
        shadowOf(media).receiveResult(nextStarted(VideoGridActivity.class), VideoGridActivity.RESULT_CODE_ITEMS,
                new Intent().putExtra(VideoGridActivity.EXTRA_RESULT_ITEMS, videos));
    }

    /** The order list of tab TAB (0 进行中, 1 已完成) of the order screen. */
    static RecyclerView orderList(ItemOrderActivity orders, int tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Each tab is a fragment whose type argument is the tab number plus one. Null
            // fragments are skipped, and a missing tab fails the test.
            if (f != null && String.valueOf(tab + 1).equals(f.getArguments().getString("type"))) {
                return (RecyclerView) f.getView().findViewById(R.id.xrlistview);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Row POSITION of LIST, bound as the list binds it. */
    static View orderRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound directly rather than read from the laid-out list. Each
        // call builds a new row from the adapter's current data, so texts read after a reload show
        // the new state.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

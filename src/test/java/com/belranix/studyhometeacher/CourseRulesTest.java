/*
 * Exercises the refusals behind the course jobs, using Robolectric against a fake server whose
 * rows sit in server.store. Each test signs in, opens an activity directly or by the intent an
 * earlier click started, and drives it with helpers shared from CourseJobsTest and inherited from
 * AppTest. It then checks the latest toast or dialog text, and reads the store to show that
 * refused input left the rows unchanged. Some tests edit store rows in place before driving the
 * screens, and they rely on the server seeing those edits.
 */
package com.belranix.studyhometeacher;

import static com.belranix.studyhometeacher.CourseJobsTest.addBlock;
import static com.belranix.studyhometeacher.CourseJobsTest.bindUploadService;
import static com.belranix.studyhometeacher.CourseJobsTest.firstDate;
import static com.belranix.studyhometeacher.CourseJobsTest.lessonTime;
import static com.belranix.studyhometeacher.CourseJobsTest.open;
import static com.belranix.studyhometeacher.CourseJobsTest.orderList;
import static com.belranix.studyhometeacher.CourseJobsTest.orderRow;
import static com.belranix.studyhometeacher.CourseJobsTest.pickCover;
import static com.belranix.studyhometeacher.CourseJobsTest.pickVideo;
import static com.belranix.studyhometeacher.CourseJobsTest.popup;
import static com.belranix.studyhometeacher.CourseJobsTest.text;
import static com.belranix.studyhometeacher.CourseJobsTest.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.activity.AddTagsActivity;
import com.belranix.studyhometeacher.activity.ChooseTagActivity;
import com.belranix.studyhometeacher.activity.ClassDetailsActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanActivity;
import com.belranix.studyhometeacher.activity.doorteaching.CreateLearnClassActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemOrderActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemScheduleActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemSettingActivity;
import com.belranix.studyhometeacher.activity.doorteaching.MyDynamicActivity;
import com.belranix.studyhometeacher.activity.media.CourseVideUploadActivity;
import com.belranix.studyhometeacher.activity.teacherplan.AddLessonListActivity;
import com.belranix.studyhometeacher.activity.teacherplan.AddLessonTextActivity;
import com.belranix.studyhometeacher.activity.teacherplan.LessonDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

/** The checks and refusals that the course jobs rest on. */
public class CourseRulesTest extends AppTest {

    @Test
    public void noCoursesShowsTheEmptyView() {
        // Signs in as an account the test expects to own no courses, so the list must swap to its
        // empty view.
        signIn("13800000002");
        MyDynamicActivity list = launch(MyDynamicActivity.class);
        // The list loads asynchronously, so visibility is polled rather than read at once.
        waitFor("empty view", () -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void courseFormAndTagRules() throws Exception {
        signIn("13800000001");
        AddLessonPlanActivity add = launch(AddLessonPlanActivity.class);
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.course_name));
        // Pressing next with nothing filled in shows the cover refusal first, so the cover check
        // runs before the name check.
        click(add, R.id.tv_next);
        assertEquals("请上传课程图片", ShadowToast.getTextOfLatestToast());
        pickCover(add);
        click(add, R.id.tv_next);
        assertEquals("请填写课程名称", ShadowToast.getTextOfLatestToast());
        // Builds 65 copies of one character by filling a char[65] of nulls; the field keeps 64 and
        // warns, as the next two assertions show.
        type(add, R.id.street, new String(new char[65]).replace('\0', '路'));
        assertEquals("街道/商区最多不超过64个字", ShadowToast.getTextOfLatestToast());
        assertEquals(64, text(add, R.id.street).length());
        // The course count stays at the seeded three, because none of the refused attempts created
        // a course.
        assertEquals(3, server.store.table("courses").size());

        // System tags: one to three.
        click(add, R.id.course_tag);
        // nextStarted hands back the intent the tag click started, and launch opens that screen.
        ChooseTagActivity tags = launch(ChooseTagActivity.class, nextStarted(ChooseTagActivity.class));
        GridView grid = (GridView) tags.findViewById(R.id.grid_tag);
        waitFor("tags", () -> grid.getAdapter() != null);
        // Confirming with no tag chosen gives the one-to-three refusal.
        click(tags, R.id.bar_more);
        assertEquals("请您至少选一个标签，最多只能选三个标签", ShadowToast.getTextOfLatestToast());
        // Clearing the toast here proves the refusal below is raised anew by the fourth pick and
        // is not left over from the empty confirm.
        ShadowToast.reset();
        // Picks positions 0 to 3; the fourth pick passes the limit of three and is refused, so the
        // result below holds 3 ids.
        for (int i = 0; i < 4; i++) grid.performItemClick(null, i, i);
        assertEquals("请您至少选一个标签，最多只能选三个标签", ShadowToast.getTextOfLatestToast());
        click(tags, R.id.bar_more);
        assertEquals(3, JSON.parseArray(shadowOf(tags).getResultIntent().getStringExtra("idsObject")).size());

        // Custom tags: not empty, at most six characters, no repeats.
        AddTagsActivity mine = launch(AddTagsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddTagsActivity.class).putExtra("flag", 1));
        // Adding with an empty field gives the refusal asking for a tag first.
        click(mine, R.id.add_image);
        assertEquals("请先输入要添加的标签", ShadowToast.getTextOfLatestToast());
        // Seven characters, one over the six allowed.
        type(mine, R.id.et_tag, "七个字的标签名");
        click(mine, R.id.add_image);
        assertEquals("请确认标签在6个字以内", ShadowToast.getTextOfLatestToast());
        type(mine, R.id.et_tag, "亲子");
        click(mine, R.id.add_image);
        ListView tagList = (ListView) mine.findViewById(R.id.lv_tags);
        // The accepted tag shows up as a single row once the add completes.
        waitFor("custom tag", () -> tagList.getAdapter().getCount() == 1);
        type(mine, R.id.et_tag, "亲子");
        click(mine, R.id.add_image);
        assertEquals("这个标签已经添加,请重新输入", ShadowToast.getTextOfLatestToast());
        // The repeat is refused before it reaches the server, which stores only one row with this
        // Intention.
        assertEquals(1, server.store.where("tags", "Intention", "亲子").size());
        // Going back carries the custom tag into the course form's tag field.
        mine.onBackPressed();
        assertEquals("亲子", text(add, R.id.my_tags));
    }

    @Test
    public void classFormRules() {
        signIn("13800000001");
        // Opens class creation for course-2 with no course name.
        CreateLearnClassActivity create = open(CreateLearnClassActivity.class, "course-2", null);
        shadowOf(create).setCurrentFocus(create.findViewById(R.id.et_course_name));
        click(create, R.id.btn_save);
        assertEquals("请填写班级名", ShadowToast.getTextOfLatestToast());
        // Nine characters, one over the eight allowed.
        type(create, R.id.et_course_name, "九个字的班级名称啊");
        click(create, R.id.btn_save);
        assertEquals("班级名称最多只能8个字！", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_course_name, "秋季班");
        click(create, R.id.btn_save);
        assertEquals("请设置课程时间！", ShadowToast.getTextOfLatestToast());
        // Sets the first lesson's time with an offset of -1, which the form refuses as being in
        // the past.
        lessonTime(create, 0, -1);
        click(create, R.id.btn_save);
        assertEquals("上课时间不能设置到过去！", ShadowToast.getTextOfLatestToast());
        // After this wheel change a second lesson row exists; giving row 0 offset 2 and row 1
        // offset 1 puts them out of order, which triggers the ordering refusal.
        wheel(create, R.id.ll_choose_pitch_number, 1);
        lessonTime(create, 0, 2);
        lessonTime(create, 1, 1);
        click(create, R.id.btn_save);
        assertEquals("请确认前一节课时间小于后一节可时间！", ShadowToast.getTextOfLatestToast());

        // Batch times: a first date not in the past, then a cycle and a time are needed.
        wheel(create, R.id.ll_choose_pitch_number, 5);
        click(create, R.id.tv_batch_add);
        View batch = popup().getContentView();
        batch.findViewById(R.id.btn_create_time).performClick();
        assertEquals("请选择首次上课时间", ShadowToast.getTextOfLatestToast());
        // A date two days back is refused as soon as it is picked.
        firstDate(batch, LocalDate.now().minusDays(2));
        assertEquals("首次上课时间不能设在过去", ShadowToast.getTextOfLatestToast());
        // Creating again still asks for a first date, so the refused past date was not kept.
        batch.findViewById(R.id.btn_create_time).performClick();
        assertEquals("请选择首次上课时间", ShadowToast.getTextOfLatestToast());
        // Tomorrow is accepted, so the next missing item reported is the cycle.
        firstDate(batch, LocalDate.now().plusDays(1));
        batch.findViewById(R.id.btn_create_time).performClick();
        assertEquals("请选择周期", ShadowToast.getTextOfLatestToast());
        // Once pending work has run, the screen is still open and no class named 秋季班 was stored.
        idle();
        assertFalse(create.isFinishing());
        assertNull(server.store.find("frequencies", "FrequencyName", "秋季班"));
    }

    @Test
    public void descriptionEditorRules() {
        signIn("13800000001");
        LessonDetailActivity editor = open(LessonDetailActivity.class, "course-3", null);
        // Saving with no blocks gives the refusal asking for picture-and-text details.
        click(editor, R.id.tv_save);
        assertEquals("请添加图文详情", ShadowToast.getTextOfLatestToast());
        addBlock(editor, R.id.tv_editor_text);
        AddLessonTextActivity text = launch(AddLessonTextActivity.class, nextStarted(AddLessonTextActivity.class));
        // Confirming empty text is refused and keeps the text screen open.
        click(text, R.id.tv_bar_right_bg);
        assertEquals("请输入文字内容", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        // 5001 characters; the text screen accepts them, and the 5000 limit is applied only when
        // the editor saves.
        type(text, R.id.lesson_text_et, new String(new char[5001]).replace('\0', '字'));
        click(text, R.id.tv_bar_right_bg);
        click(editor, R.id.tv_save);
        assertEquals("最多输入5000个字", ShadowToast.getTextOfLatestToast());
        // Leaving with unsaved changes raises a warning dialog instead of closing the editor.
        editor.onBackPressed();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("课程介绍还没有保存"));
        idle();
        assertFalse(editor.isFinishing());
        // The description in the store is still the empty string, because no save went through.
        assertEquals("", server.store.find("courses", "Id", "course-3").getString("Description"));
    }

    @Test
    public void lessonListRowsPastTheScreenCanBeReached() {
        // No sign-in is needed, since only the local list is driven.
        AddLessonListActivity list = launch(AddLessonListActivity.class);
        // Seventeen additions must leave at least twenty children, because index 19 below is the
        // twentieth.
        for (int i = 0; i < 17; i++) click(list, R.id.list_item_add_iv);
        View last = ((ListView) list.findViewById(R.id.list_lv)).getChildAt(19).findViewById(R.id.item_list_text_tv);
        // Focusing the last field must bring it on screen; getGlobalVisibleRect returns true only
        // if some part is visible.
        last.requestFocus();
        idle();
        assertTrue(last.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void classWithSignUpsIsNotCancelledAndAFullClassTakesNoMoreOrders() {
        signIn("13800000001");
        ItemScheduleActivity schedule = open(ItemScheduleActivity.class, "course-1", "少儿创意美术");
        LinearLayout classes = (LinearLayout) schedule.findViewById(R.id.ll_learn_class);
        // Course-1 is expected to have two classes, and the first one is opened.
        waitFor("classes", () -> classes.getChildCount() == 2);
        classes.getChildAt(0).performClick();
        ClassDetailsActivity details = launch(ClassDetailsActivity.class, nextStarted(ClassDetailsActivity.class).putExtra("isHistory", false));
        // Trying to cancel a class with sign-ups only shows a dialog telling the teacher to
        // contact support.
        click(details, R.id.barImage);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("这个班级已经有人报名了。请联系客服进行取消流程"));
        // The class row keeps status 1, because no cancel reached the store.
        assertEquals(1, server.store.find("frequencies", "FrequencyId", "freq-1").getIntValue("Status"));

        // The evening class has one place, already taken: the server refuses the waiting sign-up.
        server.store.find("frequencies", "FrequencyId", "freq-2").put("MaxCount", 1);
        ItemOrderActivity orders = open(ItemOrderActivity.class, "course-1", "少儿创意美术");
        RecyclerView going = orderList(orders, 0);
        // The first tab is expected to list four orders before one is accepted.
        waitFor("orders", () -> going.getAdapter().getItemCount() == 4);
        orderRow(going, 0).findViewById(R.id.tv_accept).performClick();
        // Keeps the loading dialog, because its closing marks the server's answer.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the server's answer", () -> !loading.isShowing());
        // The refusal raises no toast, and the order keeps status 2 in the store.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.find("orders", "OrderId", "order-6").getIntValue("OrderStatus"));
    }

    @Test
    public void failedCourseVideoUploadLeavesTheCourseFreeToUploadAgain() throws Exception {
        signIn("13800000001");
        // Binds the upload service for course-1 before the settings screen opens.
        bindUploadService("course-1");
        ItemSettingActivity setting = open(ItemSettingActivity.class, "course-1", "少儿创意美术");
        // Waits until the course's state text has loaded.
        waitFor("settings", () -> text(setting, R.id.tv_state_des).equals("报名中"));
        click(setting, R.id.tv_edit_video);
        CourseVideUploadActivity media = launch(CourseVideUploadActivity.class, nextStarted(CourseVideUploadActivity.class));
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lesson.mp4");
        // A small file stands in for the video to upload.
        Files.write(video.toPath(), "lesson-video".getBytes());
        // Stopping the server makes the upload fail.
        server.stop();
        // A duration of 20000 ms is under the 60-second limit, so the upload is attempted.
        pickVideo(media, video.getPath(), 20_000);
        settle();
        click(setting, R.id.tv_edit_video);
        // The -1 default tells a missing extra apart from 0, which means no upload is in progress.
        assertEquals(0, nextStarted(CourseVideUploadActivity.class).getIntExtra("isUploadding", -1));
    }

    @Test
    public void longCourseVideoRefusedAndVideoDeleted() {
        signIn("13800000001");
        // The JSONObject is edited in place, so later reads and the wait below see the server's
        // changes.
        JSONObject course = server.store.find("courses", "Id", "course-1");
        course.put("VideoUrl", server.url() + "/file/v1");
        course.put("IsVideoCertify", true);
        bindUploadService("course-1");
        ItemSettingActivity setting = open(ItemSettingActivity.class, "course-1", "少儿创意美术");
        waitFor("settings", () -> text(setting, R.id.tv_state_des).equals("报名中"));
        click(setting, R.id.tv_edit_video);
        CourseVideUploadActivity media = launch(CourseVideUploadActivity.class, nextStarted(CourseVideUploadActivity.class));
        // With a video already set, the upload button reads as re-upload.
        assertEquals("重新上传", text(media, R.id.tv_upload_media));
        // 61000 ms is over the 60-second limit and is refused.
        pickVideo(media, "/long.mp4", 61_000);
        assertEquals("上传视频要小于60秒，请重新选择", ShadowToast.getTextOfLatestToast());

        // Deleting asks for confirmation, and the positive button confirms it.
        click(media, R.id.tv_delete_media);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete clears VideoUrl in the store, and the button then returns to the upload
        // prompt.
        waitFor("video removed", () -> course.getString("VideoUrl").isEmpty());
        waitFor("upload prompt", () -> text(media, R.id.tv_upload_media).equals("上传视频"));
    }
}

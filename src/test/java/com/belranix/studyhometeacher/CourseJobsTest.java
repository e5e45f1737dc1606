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
}

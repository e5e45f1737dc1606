/*
 * Drives the teacher app's settings tab and the screens it opens under Robolectric, checking both
 * what those screens show and what reaches the test server's store. Every test first calls
 * openSettings, which signs in, moves MainActivity to its settings page and waits for the profile,
 * keeping the teacher record, the settings view and the activity in fields. Taps go through tap or
 * menu, which return the intent of the activity that was started; the test then launches that
 * activity itself with the same intent. Picker and cropper answers are fed back with
 * receiveResult, and the app's changes are checked in the server's tables and files and again on
 * the refreshed settings screen.
 */
package com.belranix.studyhometeacher;

import static com.belranix.studyhometeacher.HomeJobsTest.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.activity.CertificationAlbumActivity;
import com.belranix.studyhometeacher.activity.CompileActivity;
import com.belranix.studyhometeacher.activity.HtmlActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.RecordActivity;
import com.belranix.studyhometeacher.activity.SelectPhotoActivity;
import com.belranix.studyhometeacher.activity.SettingRecordActivity;
import com.belranix.studyhometeacher.activity.SystemSettingActivity;
import com.belranix.studyhometeacher.activity.SettingHonorActivity;
import com.belranix.studyhometeacher.activity.ShowTeacherNameActivity;
import com.belranix.studyhometeacher.activity.media.MediaUploadActivity;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.fragment.SettingFragment;
import com.belranix.studyhometeacher.sevice.AidlUploadService;
import com.belranix.studyhometeacher.tools.GlideConfiguration;
import com.belranix.studyhometeacher.utils.db.RealmHelper;
import com.belranix.studyhometeacher.utils.db.TagsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.pbq.imagepicker.bean.VideoItem;
import com.pbq.imagepicker.ui.video.VideoGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/** The teacher's profile and settings (J12-J21), from the settings tab. */
public class ProfileJobsTest extends AppTest {
    /**
     * Record returned by signIn for teacher 1. Tests read the fields the app saved into it, and
     * put new values into it before asking the app to refresh, so it tracks what the server holds.
     */
    private JSONObject teacher;
    /**
     * Root view of the settings fragment, found by its tag. Every settings tap and text check goes
     * through it.
     */
    private View settings;
    private MainActivity main;

    /** Signs in as the certified teacher and shows the settings tab with the profile loaded. */
    private void openSettings() {
        teacher = signIn("13800000001");
        main = launch(MainActivity.class);
        // Page index 3 is the settings tab. idle lets the fragment transaction run, so that
        // findFragmentByTag can find the fragment.
        main.jumpHorizontal(3);
        idle();
        settings = ((SettingFragment) main.getSupportFragmentManager().findFragmentByTag("setting")).getView();
        // The profile arrives asynchronously, so the test waits until the loaded name is on screen
        // before checking anything else.
        waitFor("profile", () -> text(settings, R.id.tv_user_name).equals("李明"));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if no such view is under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the settings row ID and returns the activity it starts. */
    private Intent tap(int id, Class<? extends Activity> expected) {
        // idle runs the click's queued work so the start is recorded before nextStarted looks for
        // it.
        settings.findViewById(id).performClick();
        idle();
        return nextStarted(expected);
    }

    @Test
    public void j12SettingsShowProfileAndRefreshOnEvents() throws Exception {
        openSettings();
        // The welcome row shows the 12-character stored summary cut to its first 10 characters
        // plus "...".
        assertEquals("金牌讲师", text(settings, R.id.tv_honor));
        assertEquals("欢迎来到李老师的创意...", text(settings, R.id.tv_welcomes));
        assertEquals("3", text(settings, R.id.tv_certification_album));
        assertEquals("2", text(settings, R.id.tv_show_album));
        assertEquals("3", text(settings, R.id.tv_article));
        // The media row shows its empty text while the record has no VideoUrl.
        assertEquals("未添加", text(settings, R.id.tv_media));

        // This changes only the server-side record. The screen picks it up after the event makes
        // the fragment reload.
        teacher.put("Summary", "你好");
        EventBus.getDefault().post(new RefreshSettingEvent());
        waitFor("refresh on RefreshSettingEvent", () -> text(settings, R.id.tv_welcomes).equals("你好"));
        // An empty JobTitle makes the honor row fall back to its placeholder, and a non-empty
        // VideoUrl flips the media row. The "complete" broadcast is a second trigger for the same
        // reload.
        teacher.put("JobTitle", "");
        teacher.put("VideoUrl", "http://127.0.0.1/file/v1");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("complete"));
        waitFor("refresh on the complete broadcast", () -> text(settings, R.id.tv_honor).equals("设置"));
        assertEquals("已添加", text(settings, R.id.tv_media));

        // A pull that fails ends.
        server.stop();
        pullToRefresh(main, R.id.swife_refresh);
        // settle lets the failed request and its callbacks finish before isRefreshing is checked.
        settle();
        assertFalse(((SwipeRefreshLayout) settings.findViewById(R.id.swife_refresh)).isRefreshing());
    }

    @Test
    public void j13AvatarFromGalleryUploadedAsHeadPhoto() throws Exception {
        openSettings();
        // Opens the photo-source dialog. Choosing the gallery must dismiss it before the picker
        // starts.
        settings.findViewById(R.id.rl_setting_headimg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.take_phone_gallery).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult pick = forResult(main);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = file("picked.jpg", "photo");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The second start is the crop request, fed the picked Uri. No cropper runs here, so the
        // test itself writes bytes into the crop's output Uri before answering.
        ShadowActivity.IntentForResult crop = forResult(main);
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(cropped.getPath()).toPath(), "cropped".getBytes());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        waitForToast("上传完成");
        // HeadPhoto holds a file id in the store. Its bytes being "cropped" shows that the crop
        // output, not the picked photo, was uploaded.
        String id = teacher.getString("HeadPhoto");
        assertEquals("cropped", new String(server.store.files.get(id)));
    }

    @Test
    public void j14WelcomeMessageAndIntroductionEditedAndStored() {
        openSettings();
        // fieldName tells CompileActivity which teacher field it edits; the welcome row uses
        // Summary.
        Intent intent = tap(R.id.rl_setting_welcomes, CompileActivity.class);
        assertEquals("Summary", intent.getStringExtra("fieldName"));
        CompileActivity compile = launch(CompileActivity.class, intent);
        assertEquals("欢迎来到李老师的创意课堂", text(compile, R.id.editText));
        // The stored summary has 12 characters, so the counter starts at 12 of 20.
        assertEquals("12/20", text(compile, R.id.tv_count_number));
        // The leading and trailing spaces are dropped before saving, as the stored value shows.
        type(compile, R.id.editText, "  周末美术课欢迎你  ");
        click(compile, R.id.btn_submit);
        waitForToast("修改完成");
        assertTrue(compile.isFinishing());
        assertEquals("周末美术课欢迎你", teacher.getString("Summary"));
        waitFor("settings refreshed", () -> text(settings, R.id.tv_welcomes).equals("周末美术课欢迎你"));

        intent = tap(R.id.rl_setting_introduce, CompileActivity.class);
        compile = launch(CompileActivity.class, intent);
        // 500 characters is exactly the introduction's limit, so this text must be accepted whole.
        String intro = repeat("画", 500);
        type(compile, R.id.editText, intro);
        // Clears the earlier success toast so that waitForToast waits for the second save instead
        // of matching the first.
        ShadowToast.reset();
        click(compile, R.id.btn_submit);
        waitForToast("修改完成");
        assertEquals(intro, teacher.getString("Description"));
    }

    @Test
    public void j14TextChecks() {
        openSettings();
        CompileActivity compile = launch(CompileActivity.class, tap(R.id.rl_setting_welcomes, CompileActivity.class));
        // Whitespace-only input counts as empty and is refused.
        type(compile, R.id.editText, "   ");
        click(compile, R.id.btn_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // 21 characters is one over the welcome limit. The counter goes to -1 and submit is
        // refused.
        type(compile, R.id.editText, repeat("字", 21));
        assertEquals("-1/20", text(compile, R.id.tv_count_number));
        click(compile, R.id.btn_submit);
        assertEquals("最多只能输入20个字", ShadowToast.getTextOfLatestToast());

        compile = launch(CompileActivity.class, tap(R.id.rl_setting_introduce, CompileActivity.class));
        // 501 characters is one over the introduction limit. The screen stays open and the stored
        // description keeps its seeded text.
        type(compile, R.id.editText, repeat("字", 501));
        click(compile, R.id.btn_submit);
        assertEquals("最多只能输入500个字", ShadowToast.getTextOfLatestToast());
        assertFalse(compile.isFinishing());
        assertTrue(teacher.getString("Description").startsWith("从事少儿美术教育八年"));
    }

    @Test
    public void j15NewTitleRequestedAndPending() {
        openSettings();
        Intent intent = tap(R.id.rl_setting_honor, SettingHonorActivity.class);
        SettingHonorActivity honor = launch(SettingHonorActivity.class, intent);
        View root = honor.getWindow().getDecorView();
        assertEquals("当前头衔：金牌讲师", text(root, R.id.tv_jobs));
        // No title is under review yet, so the pending line has nothing after its label.
        assertEquals("审核中的头衔：", text(root, R.id.tv_checking_jobs));

        // An empty title is refused. Then a 7-character title is refused by the 6-character limit.
        click(honor, R.id.btn_check);
        assertEquals("请填写新头衔", ShadowToast.getTextOfLatestToast());
        type(honor, R.id.et_jobs, "资深少儿美术讲");
        click(honor, R.id.btn_check);
        assertEquals("最多只能输入6个字", ShadowToast.getTextOfLatestToast());

        // Six characters pass. The request lands in NewJobTitle, while JobTitle is left as it was
        // and the screen closes.
        type(honor, R.id.et_jobs, "资深美术讲师");
        click(honor, R.id.btn_check);
        waitForToast("提交成功");
        assertEquals("资深美术讲师", teacher.getString("NewJobTitle"));
        assertEquals("金牌讲师", teacher.getString("JobTitle"));
        assertTrue(honor.isFinishing());
    }

    @Test
    public void j16NameShown() {
        openSettings();
        ShowTeacherNameActivity name = launch(ShowTeacherNameActivity.class,
                tap(R.id.rl_setting_nickname, ShowTeacherNameActivity.class));
        assertEquals("李明", text(name, R.id.tv_user_name));
    }

    @Test
    public void j19IntroductionVideoCompressedUploadedAndStored() throws Exception {
        openSettings();
        Intent intent = tap(R.id.rl_upload_media, MediaUploadActivity.class);
        // The videoUrl extra is empty because the teacher has no video yet.
        assertEquals("", intent.getStringExtra("videoUrl"));
        // The service is bound before the activity starts, so the activity's bindService gets this
        // binder. The listener registered here therefore sees the same progress the screen does.
        IBinder binder = bindUploadService();
        // A one-element array, so the anonymous listener can write into it.
        float[] progress = {0};
        IUploadMedia.Stub.asInterface(binder).registerListener(new Progress() {
            @Override
            public void onPlayerProgress(float value, long total) {
                progress[0] = value;
            }
        });
        // What the device's decoder would read from the compressed video: its size, length and middle frame.
        String out = MediaUploadActivity.currentOutputVideoPath;
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        // The duration is 30000 ms. The frame time 15_000_000 is in the microseconds
        // getFrameAtTime uses, i.e. 15 s, half of 30000 ms.
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ShadowMediaMetadataRetriever.addFrame(out, 15_000_000L, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        MediaUploadActivity media = launch(MediaUploadActivity.class, intent);
        pickVideo(media, R.id.tv_add_video, file("intro.mp4", "video-bytes").getPath(), 30_000);

        waitForToast("上传视频成功！");
        // Progress ends at exactly 1, the whole upload.
        assertEquals(1f, progress[0], 0f);
        String url = teacher.getString("VideoUrl");
        assertTrue(url.startsWith(server.url() + "/file/"));
        // The file id is the URL's last path segment, e.g. ".../file/abc" gives "abc". The bytes
        // stored under it are the picked file's.
        assertEquals("video-bytes", new String(server.store.files.get(url.substring(url.lastIndexOf('/') + 1))));
        // The screenshot is stored as a file too, and its id is kept in VideoScreenshot.
        assertTrue(server.store.files.containsKey(teacher.getString("VideoScreenshot")));
        // A freshly uploaded video is not yet certified.
        assertFalse(teacher.getBooleanValue("IsVideoCertify"));
        assertEquals("重新上传", text(media, R.id.tv_upload_media));
        waitFor("settings show the video", () -> text(settings, R.id.tv_media).equals("已添加"));
    }

    /** The next activity started for a result (plain starts skipped). */
    private static ShadowActivity.IntentForResult forResult(Activity activity) {
        // Returns null once the queue is empty. Entries with a negative request code are passed
        // over.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        while (next != null && next.requestCode < 0) next = shadowOf(activity).getNextStartedActivityForResult();
        return next;
    }

    @Test
    public void j19FailedUploadLeavesTheVideoFreeToUploadAgain() throws Exception {
        openSettings();
        // Binding is still needed so the upload can start and then fail against the stopped
        // server.
        bindUploadService();
        MediaUploadActivity media = launch(MediaUploadActivity.class, tap(R.id.rl_upload_media, MediaUploadActivity.class));
        server.stop();
        pickVideo(media, R.id.tv_add_video, file("intro.mp4", "video-bytes").getPath(), 30_000);
        settle();
        media.onBackPressed();
        // The default -1 tells a missing extra apart from 0. Zero shows the activity no longer
        // marks a video as uploading.
        assertEquals(0, tap(R.id.rl_upload_media, MediaUploadActivity.class).getIntExtra("isUploadding", -1));
    }

    @Test
    public void j19LongVideoRefusedAndVideoDeleted() {
        // Set in the store before sign-in, so the first profile load already has a certified
        // video.
        JSONObject t = server.store.find("teachers", "Id", "1");
        t.put("VideoUrl", server.url() + "/file/v1");
        t.put("IsVideoCertify", true);
        openSettings();
        bindUploadService();
        MediaUploadActivity media = launch(MediaUploadActivity.class, tap(R.id.rl_upload_media, MediaUploadActivity.class));
        View root = media.getWindow().getDecorView();
        assertEquals("重新上传", text(root, R.id.tv_upload_media));
        // A certified video has its status label hidden.
        assertEquals(View.GONE, root.findViewById(R.id.tv_video_status).getVisibility());

        // 61,000 ms is over the 60-second limit. The video is refused before any upload, and the
        // button keeps its text.
        pickVideo(media, R.id.tv_upload_media, "/long.mp4", 61_000);
        assertEquals("上传视频要小于60秒，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("重新上传", text(root, R.id.tv_upload_media));

        // Deleting needs the dialog's confirmation. Afterwards the record's VideoUrl is emptied,
        // the add prompt returns and settings show no video.
        click(media, R.id.tv_delete_media);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("video removed", () -> teacher.getString("VideoUrl").isEmpty());
        waitFor("add prompt", () -> root.findViewById(R.id.tv_add_video).getVisibility() == View.VISIBLE);
        waitFor("settings show no video", () -> text(settings, R.id.tv_media).equals("未添加"));
    }

    /** Taps BUTTON, confirms the upload off Wi-Fi and gives the picker's answer: the video at PATH, MS long. */
    private static void pickVideo(Activity media, int button, String path, long ms) {
        click(media, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the confirmed choice start the picker before forResult looks for it.
        idle();
        ShadowActivity.IntentForResult pick = forResult(media);
        assertEquals(VideoGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        VideoItem video = new VideoItem();
        video.path = path;
        video.timeLong = ms;
        ArrayList<VideoItem> videos = new ArrayList<>();
        videos.add(video);
        // The picker answers with its own result code rather than RESULT_OK, and sends the chosen
        // items as a list extra.
        shadowOf(media).receiveResult(pick.intent, VideoGridActivity.RESULT_CODE_ITEMS,
                new Intent().putExtra(VideoGridActivity.EXTRA_RESULT_ITEMS, videos));
    }

    /** Lets bindService reach the upload service; returns its binder. */
    private static IBinder bindUploadService() {
        Application app = RuntimeEnvironment.getApplication();
        // create runs the service's onCreate before onBind hands out its binder.
        IBinder binder = Robolectric.buildService(AidlUploadService.class).create().get().onBind(null);
        // After this, bindService for that component connects with this binder, so app and test
        // share one service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AidlUploadService.class), binder);
        return binder;
    }

    /** An upload listener that only records what a test overrides. */
    private static class Progress extends UplaodAidlCallback.Stub {
        /**
         * Every callback is empty, so an anonymous subclass overrides only the one it checks, as
         * j19 does with onPlayerProgress.
         */
        @Override public void onExecCommanding() { }
        @Override public void onExecCommandFinish() { }
        @Override public void onPreparedStart() { }
        @Override public void onPreparedFinish() { }
        @Override public void onPlayerProgress(float progress, long total) { }
        @Override public void onPlayerCompletion(String data) { }
        @Override public void onUploadAllCompletion() { }
    }

    @Test
    public void j20QrCodeAndArticlesOpenInHtmlActivity() {
        openSettings();
        Intent qr = tap(R.id.rl_setting_zxing, HtmlActivity.class);
        assertEquals("我的二维码", qr.getStringExtra("title"));
        // tid is the signed-in teacher's id 1, and cid is empty.
        assertEquals("http://qrcode.example/tq/index.html?tid=1&cid=", qr.getStringExtra("url"));
        HtmlActivity page = launch(HtmlActivity.class, qr);
        assertEquals("我的二维码", text(page, R.id.bar_title));
        // The WebView must load exactly the URL passed in the intent.
        assertEquals(qr.getStringExtra("url"),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        Intent articles = tap(R.id.rl_setting_article, HtmlActivity.class);
        assertEquals("文章", articles.getStringExtra("title"));
        assertEquals("http://portal.example/t/articles/?tid=1", articles.getStringExtra("url"));
    }

    @Test
    public void j17AlbumsListedUploadedAndDeleted() throws Exception {
        openSettings();
        CertificationAlbumActivity album = launch(CertificationAlbumActivity.class,
                tap(R.id.rl_setting_certification_album, CertificationAlbumActivity.class));
        GridView grid = album.findViewById(R.id.grid_view);
        // The certification album starts with three seeded images.
        waitFor("certification album", () -> grid.getAdapter().getCount() == 3);
        assertEquals("认证相册", text(album, R.id.bar_title));
        ShadowActivity.IntentForResult pick = pickPhotos(album);
        // With 3 photos stored, the picker allows 9.
        assertEquals(9, pick.intent.getIntExtra(SelectPhotoActivity.EXTRA_MAX_COUNT, 0));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(file("a.jpg", "photo-a").getPath());
        photos.add(file("b.jpg", "photo-b").getPath());
        // The picker returns file paths under SELECTED_PHOTOS. Both files are uploaded and the
        // grid grows from 3 to 5.
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        waitFor("uploads listed", () -> grid.getAdapter().getCount() == 5);
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());
        JSONArray images = images(1);
        assertEquals(5, images.size());
        // The second uploaded photo is last, at index 4, so upload order is kept in the store.
        assertEquals("photo-b", new String(server.store.files.get(images.getJSONObject(4).getString("Id"))));
        waitFor("settings count", () -> text(settings, R.id.tv_certification_album).equals("5"));

        album = launch(CertificationAlbumActivity.class, tap(R.id.rl_show_album, CertificationAlbumActivity.class));
        GridView shown = album.findViewById(R.id.grid_view);
        waitFor("showcase album", () -> shown.getAdapter().getCount() == 2);
        assertEquals("展示相册", text(album, R.id.bar_title));
        // bar_more toggles delete mode. Its text switches and each row's delete icon becomes
        // usable.
        click(album, R.id.bar_more);
        assertEquals("取消", text(album, R.id.bar_more));
        // getView builds a fresh row for position 0, and the test taps that row's delete icon.
        shown.getAdapter().getView(0, null, shown).findViewById(R.id.iv_album_delete).performClick();
        waitForToast("删除成功");
        assertEquals(1, shown.getAdapter().getCount());
        // Only t1-show-2 is left, so the first showcase image was the one deleted.
        assertEquals("t1-show-2", images(2).getJSONObject(0).getString("Id"));
        waitFor("settings count", () -> text(settings, R.id.tv_show_album).equals("1"));
    }

    @Test
    public void j17AlbumLimitAndFailedDelete() {
        openSettings();
        // 22 added to the 3 seeded gives 25 certification images.
        for (int i = 0; i < 22; i++) addImage("more-" + i);
        CertificationAlbumActivity album = launch(CertificationAlbumActivity.class,
                tap(R.id.rl_setting_certification_album, CertificationAlbumActivity.class));
        GridView grid = album.findViewById(R.id.grid_view);
        waitFor("album", () -> grid.getAdapter().getCount() == 25);
        // 25 stored leaves room for 5 under the cap of 30, so the picker allows 5 (with 3 stored
        // it allowed 9).
        assertEquals(5, pickPhotos(album).intent.getIntExtra(SelectPhotoActivity.EXTRA_MAX_COUNT, 0));

        click(album, R.id.bar_more);
        // Removes the first image from the store behind the app's back. The server refuses the
        // delete and the grid keeps all 25.
        server.store.table("teacherImages").remove(images(1).get(0));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_album_delete).performClick();
        waitForToast("图片不存在");
        assertEquals(25, grid.getAdapter().getCount());

        // 24 remain after the removal; adding 6 reaches the cap of 30.
        for (int i = 0; i < 6; i++) addImage("most-" + i);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) idle();
        CertificationAlbumActivity full = launch(CertificationAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificationAlbumActivity.class));
        waitFor("album", () -> ((GridView) full.findViewById(R.id.grid_view)).getAdapter().getCount() == 30);
        // At 30 images the upload tap shows the limit toast and starts no picker.
        click(full, R.id.btn_uploading);
        assertEquals("最多只能上传30张", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps upload with the permissions granted; returns the picker started. */
    private static ShadowActivity.IntentForResult pickPhotos(Activity album) {
        // Granting both permissions lets the tap go straight to the picker without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(album, R.id.btn_uploading);
        ShadowActivity.IntentForResult pick = forResult(album);
        assertEquals(SelectPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        return pick;
    }

    private void addImage(String id) {
        JSONObject image = new JSONObject();
        image.put("Id", id);
        image.put("TeacherId", "1");
        // Type 1 is the type that images(1) and the certification album count.
        image.put("TeacherImageType", 1);
        server.store.table("teacherImages").add(image);
    }

    private JSONArray images(int type) {
        JSONArray out = new JSONArray();
        // Filters the teacher's images by type, keeping the store's order so tests can index into
        // the result.
        for (Object o : server.store.where("teacherImages", "TeacherId", "1")) {
            if (((JSONObject) o).getIntValue("TeacherImageType") == type) out.add(o);
        }
        return out;
    }

    @Test
    public void j18ResumeEntriesListedAddedEditedDeleted() {
        openSettings();
        RecordActivity records = launch(RecordActivity.class, tap(R.id.rl_setting_record, RecordActivity.class));
        // PullToRefreshListView wraps a plain ListView. Rows are read from that inner list.
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.listView)).getRefreshableView();
        waitFor("resume list", () -> rows(list) == 2);
        // Two entries are seeded. The first row shows its date range and content.
        assertEquals("2009-09 至 2013-07\n中央美术学院 美术教育专业 本科\n", texts(row(list, 0)));

        click(records, R.id.btn_add);
        SettingRecordActivity add = launch(SettingRecordActivity.class, nextStarted(SettingRecordActivity.class));
        type(add, R.id.et_start_time, "2017-07");
        type(add, R.id.et_end_time, "2024-06");
        type(add, R.id.et_content, "自办工作室 创意美术老师");
        // bar_more saves the new entry, and the server then holds 3 resumes for teacher 1.
        click(add, R.id.bar_more);
        waitForToast("保存成功");
        waitFor("added entry listed", () -> rows(list) == 3);
        assertEquals(3, server.store.where("resumes", "TeacherId", "1").size());

        // Entry index 1 is r2, whose start time is 2013-08.
        SettingRecordActivity edit = launch(SettingRecordActivity.class, menu(list, 1, R.id.btn_edit));
        assertEquals("2013-08", text(edit, R.id.et_start_time));
        type(edit, R.id.et_content, "北京少儿美术培训中心 主讲老师");
        // Clears the add's toast so the wait matches this save's toast.
        ShadowToast.reset();
        click(edit, R.id.bar_more);
        waitForToast("保存成功");
        assertEquals("北京少儿美术培训中心 主讲老师", server.store.find("resumes", "Id", "r2").getString("Content"));
        waitFor("edited entry listed", () -> rows(list) == 3 && texts(row(list, 1)).contains("主讲老师"));

        // Delete starts no activity, so the returned intent is ignored and the confirmation dialog
        // is answered instead.
        menu(list, 0, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted entry gone", () -> rows(list) == 2);
        // Entry index 0 was r1, and it is gone from the store.
        assertEquals(null, server.store.find("resumes", "Id", "r1"));
    }

    @Test
    public void j18ResumeChecksAndServerRefusal() {
        openSettings();
        RecordActivity records = launch(RecordActivity.class, tap(R.id.rl_setting_record, RecordActivity.class));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.listView)).getRefreshableView();
        waitFor("resume list", () -> rows(list) == 2);
        SettingRecordActivity edit = launch(SettingRecordActivity.class, menu(list, 0, R.id.btn_edit));
        // An empty end time is refused first, then whitespace-only content.
        type(edit, R.id.et_end_time, "");
        click(edit, R.id.bar_more);
        assertEquals("请输入起止时间", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_end_time, "2013-07");
        type(edit, R.id.et_content, " ");
        click(edit, R.id.bar_more);
        assertEquals("请输入履历内容", ShadowToast.getTextOfLatestToast());

        // With r1 removed from the store, the save is refused by the server and the screen stays
        // open.
        server.store.table("resumes").remove(server.store.find("resumes", "Id", "r1"));
        type(edit, R.id.et_content, "中央美术学院");
        click(edit, R.id.bar_more);
        waitForToast("履历不存在");
        assertFalse(edit.isFinishing());
    }

    private static int rows(ListView list) {
        // The adapter counts the list's header and footer views. For example, a count of 4 with
        // one header and one footer gives 2 entries.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int index) {
        // Adapter positions include headers, so the entry index is shifted past them.
        int position = index + list.getHeaderViewsCount();
        // A null convertView makes the adapter build a fresh row.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps entry INDEX of the resume list and BUTTON of its menu; returns the activity started, if any. */
    private static Intent menu(ListView list, int index, int button) {
        int position = index + list.getHeaderViewsCount();
        // The position is passed both as position and as id.
        list.performItemClick(row(list, index), position, position);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        idle();
        // Null when the menu button starts nothing, as with delete.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void j21SystemSettingsCacheAboutHelpVersion() throws Exception {
        // Glide and its disk cache are one per process: drop those an earlier test made on its own cache folder.
        for (Field field : new Field[]{Glide.class.getDeclaredField("glide"),
                DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            // The fields are private statics, so they must be made accessible before being
            // cleared.
            field.setAccessible(true);
            field.set(null, null);
        }
        openSettings();
        // Glide writes the avatar into its disk cache before it shows it.
        waitFor("avatar", () -> ((ImageView) settings.findViewById(R.id.tv_headimg)).getDrawable() != null);
        // The home tab's pictures go into the same cache: wait until Glide has no load in progress.
        Field engine = Glide.class.getDeclaredField("engine");
        Field jobs = Engine.class.getDeclaredField("jobs");
        engine.setAccessible(true);
        jobs.setAccessible(true);
        // The engine's jobs map holds the loads still in progress.
        Map<?, ?> loads = (Map<?, ?>) jobs.get(engine.get(Glide.get(RuntimeEnvironment.getApplication())));
        // settle first lets the queued work run, so the map can empty.
        settle();
        waitFor("pictures cached", loads::isEmpty);
        // The same folder that GlideConfiguration names, created if no load has made it yet.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), GlideConfiguration.GLIDE_CARCH_DIR);
        cache.mkdirs();
        Files.write(new File(cache, "picture.0").toPath(), new byte[2048]);
        TagsBean tag = new TagsBean();
        tag.realmSet$id("9");
        tag.realmSet$name("水彩");
        // A Realm tag is inserted so the test can check that clearing the cache empties the tags
        // too.
        RealmHelper.getInstance().insertTag(tag, 10);
        SystemSettingActivity system = launch(SystemSettingActivity.class,
                tap(R.id.rl_setting_system, SystemSettingActivity.class));
        View root = system.getWindow().getDecorView();
        long size = 0;
        for (File f : cache.listFiles()) size += f.length();
        // The total exceeds 2048 bytes because Glide's own files sit beside the written one.
        assertTrue(size > 2048);
        // The size is shown in KB with one decimal, e.g. 3072 bytes gives "3.0KB". Locale.US keeps
        // the decimal point a dot.
        assertEquals(String.format(Locale.US, "%.1fKB", size / 1024.0), text(root, R.id.cache_size_tv));
        click(system, R.id.clear_cache_ll);
        // The label drops to 0.0KB at once, while the disk files go later, hence the waitFor on
        // the file.
        assertEquals("0.0KB", text(root, R.id.cache_size_tv));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(RealmHelper.getInstance().getTagsList().isEmpty());
        waitFor("disk cache cleared", () -> !new File(cache, "picture.0").exists());

        click(system, R.id.about_us_tv);
        Intent about = nextStarted(HtmlActivity.class);
        assertEquals(Config.aboutUs, about.getStringExtra("url"));
        assertEquals("关于我们", about.getStringExtra("title"));
        click(system, R.id.use_help_tv);
        Intent help = nextStarted(HtmlActivity.class);
        assertEquals(Config.faq, help.getStringExtra("url"));
        assertEquals("帮助", help.getStringExtra("title"));

        ArrayList<View> version = new ArrayList<>();
        // Collects the views whose text contains the label and clicks the first.
        root.findViewsWithText(version, "版本信息", View.FIND_VIEWS_WITH_TEXT);
        version.get(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message ends with the version suffix _1.0.
        assertTrue(text(dialog.getWindow().getDecorView(), android.R.id.message).endsWith("_1.0"));
        // The negative button closes the dialog; idle lets the dismissal run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Overwrites any file of the same name. The bytes use the platform's default charset.
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    private static String repeat(String s, int n) {
        // For n of 0 or less the loop never runs and the result is the empty string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append(s);
        return out.toString();
    }
}

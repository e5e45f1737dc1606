/*
 * Drives the teacher app's account screens end to end under Robolectric, against the fresh backend
 * that AppTest starts for each test: login, registration, password reset, certification status,
 * the qualification and basic-info forms, and logout. Each test sets up state in one of two ways:
 * signIn writes a stored login into Prefs and the application, or the test types into real views
 * and clicks them. It follows every screen change by taking the next started intent with
 * nextStarted and launching it. Server answers arrive asynchronously, so checks on screen text or
 * on server.store go through waitFor, waitForToast or settle, which idle the main looper until the
 * condition holds.
 */
package com.belranix.studyhometeacher;

import static com.belranix.studyhometeacher.HomeJobsTest.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.activity.CreatePasswordActivity;
import com.belranix.studyhometeacher.activity.FindPasswordActivity;
import com.belranix.studyhometeacher.activity.LoginActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.NewCertityActivity;
import com.belranix.studyhometeacher.activity.PictureZoomActivity;
import com.belranix.studyhometeacher.activity.RegisterActivity;
import com.belranix.studyhometeacher.activity.SelectPhotoActivity;
import com.belranix.studyhometeacher.activity.UnauthorizedActivity;
import com.belranix.studyhometeacher.activity.WriteInfoActivity;
import com.belranix.studyhometeacher.event.RefreshInfoEvent;
import com.belranix.studyhometeacher.fragment.HomeFargment;
import com.belranix.studyhometeacher.request.DialogLoadingView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Account and certification (J1 to J8). */
public class AccountJobsTest extends AppTest {

    /**
     * With a stored login for the certified seeded teacher, MainActivity stays open and shows the
     * fragment tagged "home".
     */
    @Test
    public void j1CertifiedTokenOpensHomeTabs() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFargment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        // The name only appears once the home data has come back from the server, so the test
        // waits for it. texts collects visible text only.
        waitFor("home data", () -> texts(main.getWindow().getDecorView()).contains("李明"));
    }

    /** The start: no token leads to the login screen with its fields. */
    @Test
    public void j1NoTokenOpensLogin() {
        MainActivity main = launch(MainActivity.class);
        // Without a token, MainActivity finishes during launch and starts LoginActivity.
        // nextStarted consumes that intent so the login screen is launched exactly as the app
        // asked.
        assertTrue(main.isFinishing());
        LoginActivity login = launch(LoginActivity.class, nextStarted(LoginActivity.class));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_user_name).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
    }

    /**
     * The goLogin extra sends even a valid login to LoginActivity, and an uncertified teacher's
     * token leads to UnauthorizedActivity instead of home.
     */
    @Test
    public void j1GoLoginOrUncertifiedTokenLeavesHome() {
        signIn("13800000001");
        Intent goLogin = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("goLogin", true);
        assertTrue(launch(MainActivity.class, goLogin).isFinishing());
        // nextStarted consumes the login intent, so it cannot be mistaken for the start the second
        // half waits for.
        nextStarted(LoginActivity.class);

        // signIn overwrites the same Prefs keys, so the second launch sees only the uncertified
        // teacher.
        signIn("13800000002");
        assertTrue(launch(MainActivity.class).isFinishing());
        nextStarted(UnauthorizedActivity.class);
    }

    /** A seeded certified teacher logs in and reaches the home tab. */
    @Test
    public void j2LogInOpensHome() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_user_name, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The successful login writes the seeded teacher's token, phone and Id to Prefs before the
        // home screen is launched from its intent.
        Intent next = nextStarted(MainActivity.class);
        assertEquals("token-certified", Prefs.getString("token", null));
        assertEquals("13800000001", Prefs.getString("phone", null));
        assertEquals("1", Prefs.getString("tId", null));
        MainActivity main = launch(MainActivity.class, next);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    /**
     * The login request is sent, then the screen is backed out and destroyed. settle waits until
     * the Volley queue is empty, so the answer has been handled, and that answer must not have
     * started any activity.
     */
    @Test
    public void j2LeavingBeforeTheAnswerSignsNobodyIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.et_user_name, "13800000001");
        type(login, R.id.et_password, "123456");
        // performClick is used instead of click, which would idle the looper and could run queued
        // work before the screen is torn down.
        login.findViewById(R.id.btn_login).performClick();
        login.onBackPressed();
        controller.pause().stop().destroy();
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Covers three outcomes on one screen. An uncertified login still stores its token and moves
     * on. A wrong password is refused by the server, so the test waits for the toast. An empty
     * phone is refused before any request is made.
     */
    @Test
    public void j2UncertifiedWrongPasswordOrEmptyPhone() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_user_name, "13800000002");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The id extra carries the uncertified teacher's store Id.
        assertEquals("2", nextStarted(UnauthorizedActivity.class).getStringExtra("id"));
        assertEquals("token-new", Prefs.getString("token", null));

        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");

        type(login, R.id.et_user_name, "");
        click(login, R.id.btn_login);
        // The empty-phone check runs without a request, so the latest toast can be read right
        // after the click.
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a new phone. The test reads the code the backend kept in smsCodes and types it
     * back, as a user reading the SMS would.
     */
    @Test
    public void j3RegisterCreatesAccount() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_regirste);
        RegisterActivity register = launch(RegisterActivity.class, nextStarted(RegisterActivity.class));
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.btn_get_code);
        // The code exists only once the server has handled the request.
        waitFor("SMS code", () -> server.store.smsCodes.containsKey("13900000009"));
        type(register, R.id.et_code, server.store.smsCodes.get("13900000009"));
        // The button is found by its text, and clickText climbs to the clickable parent that the
        // layout wires.
        clickText(register, "下一步");
        CreatePasswordActivity create = launch(CreatePasswordActivity.class, nextStarted(CreatePasswordActivity.class));
        type(create, R.id.et_password, "abc123");
        type(create, R.id.et_password_affirm, "abc123");
        clickText(create, "完成");
        nextStarted(UnauthorizedActivity.class);
        assertEquals("设置密码成功！", ShadowToast.getTextOfLatestToast());
        // A new teacher record must exist with the chosen password and IsCertify false, and its
        // token must be the one stored in Prefs.
        JSONObject teacher = server.store.find("teachers", "Mobile", "13900000009");
        assertEquals("abc123", teacher.getString("Password"));
        assertEquals(teacher.getString("Token"), Prefs.getString("token", null));
        assertFalse(teacher.getBooleanValue("IsCertify"));
    }

    /**
     * A registered phone gets a toast and no code. A wrong code is refused. Mismatched or short
     * passwords are refused locally, and no account is created.
     */
    @Test
    public void j3RegisteredPhoneWrongCodeOrMismatchedPasswords() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.et_phone, "13800000002");
        click(register, R.id.btn_get_code);
        waitForToast("您的手机号已注册!");
        assertFalse(server.store.smsCodes.containsKey("13800000002"));

        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.btn_get_code);
        waitFor("SMS code", () -> server.store.smsCodes.containsKey("13900000009"));
        String code = server.store.smsCodes.get("13900000009");
        // Picks a code sure to differ from the real one. For example, a real code of 4821 gives
        // "0000", and a real code of "0000" gives "1111".
        type(register, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        clickText(register, "下一步");
        waitForToast("验证码错误");

        // The password screen is launched directly with a from of REGISTER, the phone and the real
        // code, so its checks run without passing the code step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePasswordActivity.class)
                .putExtra("from", CreatePasswordActivity.REGISTER).putExtra("phone", "13900000009").putExtra("code", code);
        CreatePasswordActivity create = launch(CreatePasswordActivity.class, intent);
        type(create, R.id.et_password, "abc123");
        type(create, R.id.et_password_affirm, "abc124");
        clickText(create, "完成");
        assertEquals("密码与确认密码不相同", ShadowToast.getTextOfLatestToast());
        // The confirm field still holds abc124, yet the length toast appears. So length is checked
        // before the two fields are compared.
        type(create, R.id.et_password, "abc12");
        clickText(create, "完成");
        assertEquals("密码长度必须在6-32位之间", ShadowToast.getTextOfLatestToast());
        // The looper is idled so any request a refusal might have sent is handled before the store
        // is checked.
        idle();
        assertNull(server.store.find("teachers", "Mobile", "13900000009"));
    }

    /**
     * Resets the certified teacher's password through the SMS code, then logs in again with the
     * new password.
     */
    @Test
    public void j4ResetPasswordThenLogIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_find_password);
        FindPasswordActivity find = launch(FindPasswordActivity.class, nextStarted(FindPasswordActivity.class));
        type(find, R.id.et_phone, "13800000001");
        click(find, R.id.btn_get_code);
        waitFor("SMS code", () -> server.store.smsCodes.containsKey("13800000001"));
        type(find, R.id.et_code, server.store.smsCodes.get("13800000001"));
        clickText(find, "下一步");
        CreatePasswordActivity create = launch(CreatePasswordActivity.class, nextStarted(CreatePasswordActivity.class));
        type(create, R.id.et_password, "newpass1");
        type(create, R.id.et_password_affirm, "newpass1");
        clickText(create, "完成");
        // No stored login: the certification check runs on the token the reset stored, and the
        // certified teacher moves on to the home tabs.
        launch(UnauthorizedActivity.class, nextStarted(UnauthorizedActivity.class));
        // The certified teacher's UnauthorizedActivity moves straight on to MainActivity.
        MainActivity main = launch(MainActivity.class, nextStarted(MainActivity.class));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        // The store record now holds the new password.
        assertEquals("newpass1", server.store.find("teachers", "Mobile", "13800000001").getString("Password"));

        // The home screen closed the first login screen.
        assertTrue(login.isFinishing());
        // A fresh login screen with the new password must reach MainActivity again.
        LoginActivity again = launch(LoginActivity.class);
        type(again, R.id.et_user_name, "13800000001");
        type(again, R.id.et_password, "newpass1");
        click(again, R.id.btn_login);
        nextStarted(MainActivity.class);
    }

    /**
     * With a stored login, FindPasswordActivity starts MainActivity on launch. The test consumes
     * that start and keeps using the reset screen, whose button must then count down.
     */
    @Test
    public void j4CodeCountsDownForASignedInTeacherWhoComesBack() {
        signIn("13800000001");
        FindPasswordActivity find = launch(FindPasswordActivity.class);
        nextStarted(MainActivity.class);
        type(find, R.id.et_phone, "13800000001");
        click(find, R.id.btn_get_code);
        waitFor("SMS code", () -> server.store.smsCodes.containsKey("13800000001"));
        // settle waits for every queued request, not just the SMS one, so the countdown text has
        // been set.
        settle();
        assertTrue(((TextView) find.findViewById(R.id.btn_get_code)).getText().toString().endsWith("秒"));
    }

    /**
     * An unknown phone shows a toast, opens RegisterActivity and finishes the reset screen.
     */
    @Test
    public void j4UnknownPhoneGoesToRegister() {
        FindPasswordActivity find = launch(FindPasswordActivity.class);
        type(find, R.id.et_phone, "13900000009");
        click(find, R.id.btn_get_code);
        nextStarted(RegisterActivity.class);
        assertEquals("手机号还没有注册,请先注册", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());
    }

    /**
     * The test edits the teacher's record and posts RefreshInfoEvent so the screen reloads. It
     * walks the states in order: not submitted, submitted with a dialog, failed with a reason,
     * then certified.
     */
    @Test
    public void j5StatusFollowsTheStore() {
        JSONObject teacher = signIn("13800000002");
        UnauthorizedActivity unauthorized = launch(UnauthorizedActivity.class);
        TextView state = unauthorized.findViewById(R.id.tv_state_w);
        waitFor("not submitted", () -> state.getText().toString().equals("未提交"));

        // Marks the certification info as added. Each stage's text is waited for because the
        // reload goes through the server.
        teacher.put("IsAddCertifyInfo", true);
        EventBus.getDefault().post(new RefreshInfoEvent());
        waitFor("submitted", () -> state.getText().toString().equals("已提交"));
        assertEquals("您的资料提交成功，已进入审核流程。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        teacher.put("FailReason", "身份证照片不清晰");
        EventBus.getDefault().post(new RefreshInfoEvent());
        waitFor("failed", () -> state.getText().toString().equals("重新提交"));
        assertEquals("身份认证失败", ((TextView) unauthorized.findViewById(R.id.explain1)).getText().toString());
        assertEquals("失败原因:身份证照片不清晰", ((TextView) unauthorized.findViewById(R.id.explain)).getText().toString());

        // Certification moves the teacher to MainActivity, finishes this screen and stores
        // isCertify in Prefs.
        teacher.put("IsCertify", true);
        EventBus.getDefault().post(new RefreshInfoEvent());
        nextStarted(MainActivity.class);
        assertTrue(unauthorized.isFinishing());
        assertTrue(Prefs.getBoolean("isCertify", false));
    }

    /**
     * Starts a pull reload and an event reload of a now-submitted record, then leaves at once.
     * Neither answer may open a dialog, such as the submitted dialog seen in the status test.
     */
    @Test
    public void j5LeavingDuringALoadOrAPullShowsNothingMore() throws Exception {
        JSONObject teacher = signIn("13800000002");
        UnauthorizedActivity unauthorized = launch(UnauthorizedActivity.class);
        TextView state = unauthorized.findViewById(R.id.tv_state_w);
        waitFor("not submitted", () -> state.getText().toString().equals("未提交"));
        teacher.put("IsAddCertifyInfo", true);
        pullToRefresh(unauthorized, R.id.refresh);
        EventBus.getDefault().post(new RefreshInfoEvent());
        unauthorized.onBackPressed();
        // Reports no active network to anything the screen checks after it is left.
        shadowOf((ConnectivityManager) unauthorized.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Advances the looper clock by one second, so delayed posts run that a plain idle would
        // not reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Fills the form with text, a region, two popup choices and three photos. It then replaces the
     * front photo and deletes the environment photo before submitting. Finally, once certified, it
     * reopens the form read-only.
     */
    @Test
    public void j6QualificationFormIsSubmittedAndShown() throws Exception {
        JSONObject teacher = signIn("13800000002");
        launch(MainActivity.class);
        // Launching MainActivity first fills the province tree cache in Prefs. The region picker
        // is only used once that cache is present.
        waitFor("province tree", () -> !TextUtils.isEmpty(Prefs.getString(Config.CITY_CACHE, null)));
        UnauthorizedActivity unauthorized = launch(UnauthorizedActivity.class, nextStarted(UnauthorizedActivity.class));
        clickText(unauthorized, "填写认证资料");
        NewCertityActivity form = launch(NewCertityActivity.class, nextStarted(NewCertityActivity.class));
        type(form, R.id.et_name, "王芳");
        type(form, R.id.et_idcard, "11010519491231002X");
        type(form, R.id.et_address, "漕溪北路88号");
        type(form, R.id.et_study_type, "钢琴");
        click(form, R.id.et_city_Area);
        // all returns the dialog's NumberPickers in layout order. Setting the first and third to
        // index 1 gives the asserted region text and later the stored AreaId.
        List<NumberPicker> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(1);
        wheels.get(2).setValue(1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("上海市 上海市 徐汇区", ((TextView) form.findViewById(R.id.et_city_Area)).getText().toString());
        // Clicking done in each popup accepts its default choice, which the store later shows as
        // the experience and age-range values.
        click(form, R.id.rl_exp);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.done).performClick();
        click(form, R.id.rl_years);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.done).performClick();

        // Granting both permissions lets the photo tiles go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String front = pickPhoto(form, R.id.idcrad_open);
        String back = pickPhoto(form, R.id.idcrad_close);
        pickPhoto(form, R.id.environment1);
        // Replace the front photo, delete the environment photo.
        click(form, R.id.idcrad_open);
        ShadowActivity.IntentForResult zoomed = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(front, zoomed.intent.getStringExtra("imageId"));
        PictureZoomActivity zoom = launch(PictureZoomActivity.class, zoomed.intent);
        String newFront = pickPhoto(zoom, R.id.change_another);
        click(zoom, R.id.bar_more);
        // Hands the zoom screen's result intent back to the form under request code 102, as the
        // framework would on return.
        shadowOf(form).receiveResult(zoomed.intent, 102, shadowOf(zoom).getResultIntent());
        click(form, R.id.environment1);
        zoomed = shadowOf(form).getNextStartedActivityForResult();
        zoom = launch(PictureZoomActivity.class, zoomed.intent);
        click(zoom, R.id.delete_btn);
        // Deleting hands back only the zoom screen's result code, with no data.
        shadowOf(form).receiveResult(zoomed.intent, shadowOf(zoom).getResultCode(), null);

        // After submit, the store must hold the replacement front id, the unchanged back id and no
        // environment photo.
        click(form, R.id.summit_btn);
        waitForToast("信息已提交");
        assertEquals("王芳", teacher.getString("RealName"));
        assertEquals("11010519491231002X", teacher.getString("Identification"));
        assertEquals(newFront, teacher.getString("FrontImg"));
        assertEquals(back, teacher.getString("BackImg"));
        assertNull(teacher.getString("EnvironmentFirst"));
        assertEquals("310104", teacher.getString("AreaId"));
        assertEquals("无教育经验", teacher.getString("EducateExperience"));
        assertEquals("不限年龄", teacher.getString("AgeRange"));
        waitFor("submitted state", () -> ((TextView) unauthorized.findViewById(R.id.tv_state_w)).getText().toString().equals("已提交"));

        // Certified, the teacher opens it read-only from the settings tab.
        teacher.put("IsCertify", true);
        // signIn again so Prefs takes isCertify true from the changed record.
        signIn("13800000002");
        View settings = settingsTab(launch(MainActivity.class));
        settings.findViewById(R.id.my_certification).performClick();
        NewCertityActivity shown = launch(NewCertityActivity.class, nextStarted(NewCertityActivity.class));
        TextView region = shown.findViewById(R.id.et_city_Area);
        waitFor("stored form", () -> region.getText().toString().equals("上海市 上海市 徐汇区"));
        String texts = texts(shown.getWindow().getDecorView());
        // texts joins visible texts with newlines, so this checks that the name, a label and the
        // ID number appear together in that order.
        assertTrue(texts, texts.contains("王芳\n身份证号\n11010519491231002X\n"));
        assertTrue(texts, texts.contains("漕溪北路88号") && texts.contains("钢琴") && texts.contains("无教育经验"));
        // Read-only mode shows as a disabled name field and a hidden submit button.
        assertFalse(shown.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.summit_btn).getVisibility());
        click(shown, R.id.idcrad_open);
        PictureZoomActivity photo = launch(PictureZoomActivity.class, shadowOf(shown).getNextStartedActivityForResult().intent);
        // The hidden progress view marks the stored photo as loaded. The change bar stays hidden
        // in this mode.
        waitFor("stored photo", () -> photo.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, photo.findViewById(R.id.bottom_change).getVisibility());
    }

    /**
     * Checks the refusal order: a bad ID is checked first and clears the field, then the missing
     * front photo, then the missing region. The store's record stays unsubmitted.
     */
    @Test
    public void j6FormRefusesBadIdMissingPhotoOrRegion() throws Exception {
        signIn("13800000002");
        NewCertityActivity form = launch(NewCertityActivity.class);
        type(form, R.id.et_name, "王芳");
        // This ID differs from the accepted one only in its last character.
        type(form, R.id.et_idcard, "110105194912310021");
        click(form, R.id.summit_btn);
        assertEquals("身份证号格式不对,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) form.findViewById(R.id.et_idcard)).getText().toString());
        type(form, R.id.et_idcard, "11010519491231002X");
        click(form, R.id.summit_btn);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pickPhoto(form, R.id.idcrad_open);
        pickPhoto(form, R.id.idcrad_close);
        click(form, R.id.summit_btn);
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // The record is found by Id "2", the same seeded teacher signIn used.
        assertFalse(server.store.find("teachers", "Id", "2").getBooleanValue("IsAddCertifyInfo"));
    }

    /**
     * Opened from the settings tab, the basic-info screen is read-only and shows the bank rows.
     * Launched on its own, it is editable and submits.
     */
    @Test
    public void j7BasicInfoLoadsAndSubmits() {
        JSONObject teacher = signIn("13800000001");
        settingsTab(launch(MainActivity.class)).findViewById(R.id.rl_setting_certification_info).performClick();
        WriteInfoActivity shown = launch(WriteInfoActivity.class, nextStarted(WriteInfoActivity.class));
        TextView name = shown.findViewById(R.id.et_name);
        waitFor("basic info", () -> name.getText().toString().equals("李明"));
        waitFor("bank rows", () -> shown.findViewById(R.id.ll_3).getVisibility() == View.VISIBLE);
        assertEquals("6222020200112233445", ((TextView) shown.findViewById(R.id.et_card_num)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_submit).getVisibility());

        WriteInfoActivity form = launch(WriteInfoActivity.class);
        waitFor("basic info", () -> ((TextView) form.findViewById(R.id.et_name)).getText().toString().equals("李明"));
        type(form, R.id.et_address, "朝阳区建国路1号");
        click(form, R.id.et_edu_exp);
        // rb3 in the experience dialog is stored as the value asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb3).performClick();
        click(form, R.id.btn_submit);
        waitForToast("信息已提交");
        assertEquals("朝阳区建国路1号", teacher.getString("Address"));
        assertEquals("3至5年", teacher.getString("EducateExperience"));
        // The untouched ID number is still sent, so loaded values travel with the edits.
        assertEquals("110108198503150018", teacher.getString("Identification"));
        assertTrue(form.isFinishing());
    }

    /**
     * A 6-character name with a 16-digit ID gets the ID toast. A 7-character name gets the name
     * toast even though the bad ID is still there. So a 6-character name passes, and the name is
     * checked before the ID.
     */
    @Test
    public void j7RefusesLongNameOrBadId() {
        signIn("13800000001");
        WriteInfoActivity form = launch(WriteInfoActivity.class);
        waitFor("basic info", () -> ((TextView) form.findViewById(R.id.et_name)).getText().toString().equals("李明"));
        type(form, R.id.et_name, "欧阳李明明明");
        type(form, R.id.et_user_num, "1101081985031500");
        click(form, R.id.btn_submit);
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "欧阳李明明明明");
        click(form, R.id.btn_submit);
        assertEquals("姓名不能超过6个字", ShadowToast.getTextOfLatestToast());
        // The looper is idled so any request would have reached the store before RealName is
        // checked.
        idle();
        assertEquals("李明", server.store.find("teachers", "Id", "1").getString("RealName"));
    }

    /**
     * Logging out clears the token in Prefs and in StudyApplication and finishes the screen. The
     * restarted MainActivity then finishes itself and opens the login screen.
     */
    @Test
    public void j8LogOutFromSettings() {
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        settingsTab(main).findViewById(R.id.btn_exit).performClick();
        idle();
        assertNull(Prefs.getString("token", null));
        assertNull(StudyApplication.getToken());
        assertTrue(main.isFinishing());
        assertTrue(launch(MainActivity.class, nextStarted(MainActivity.class)).isFinishing());
        nextStarted(LoginActivity.class);
    }

    /** Switches MainActivity to the settings tab (3) and returns the tab's view. */
    private static View settingsTab(MainActivity main) {
        // Idling lets the tab's fragment transaction commit, so the "setting" tag can be found.
        main.jumpHorizontal(3);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag("setting").getView();
    }

    /** Picks a new picture through the photo picker that the click on TILE opens; returns its upload id. */
    private String pickPhoto(Activity activity, int tile) throws Exception {
        // The file count before the click lets the wait detect the new upload. It also makes each
        // file name unique, for example photo2.png when two files are already stored.
        int uploads = server.store.files.size();
        click(activity, tile);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // A tile without a photo must open SelectPhotoActivity for result.
        assertEquals(SelectPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        File photo = new File(activity.getCacheDir(), "photo" + uploads + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64 by 48 PNG, so the app gets a decodable file to upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the one path in the SELECTED_PHOTOS list that the picker would send back.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(photo.getPath()))));
        // The upload is done once the store has gained a file and the loading dialog, as the
        // latest dialog, is hidden again.
        waitFor("upload", () -> server.store.files.size() > uploads
                && ShadowDialog.getLatestDialog() instanceof DialogLoadingView && !ShadowDialog.getLatestDialog().isShowing());
        // Keys are compared as integers, so "10" beats "9", and the largest is returned as the
        // newest upload id.
        return server.store.files.keySet().stream().max(Comparator.comparingInt(Integer::parseInt)).get();
    }

    /** Clicks the view showing TEXT, or its clickable parent (views the layout wires with android:onClick). */
    private static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * findViewsWithText matches any view whose text contains TEXT, ignoring case, so only exact
     * matches are kept.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        assertFalse("no view shows " + text, found.isEmpty());
        // Takes the first exact match, then climbs its parents until one has a click listener.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling runs whatever the click posted.
        idle();
    }

    /** Every view of TYPE under VIEW, in order. */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        // Walks the tree depth-first, adding a parent before its children, so the result follows
        // layout order.
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }
}

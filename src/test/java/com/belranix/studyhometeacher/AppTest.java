package com.belranix.studyhometeacher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Base of the app's tests: a fresh backend replacement for each test, Config pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife 7 keeps a static debounce flag that a click clears and a posted runnable sets again.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // EventBus 2 keeps one static bus: drop the screens that earlier tests left registered on it.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Volley's queue is one per process: requests whose answers an earlier test's looper dropped stay in it.
        java.lang.reflect.Field queue = QuackVolley.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(null)).stop();
        queue.set(null, null);
        QuackVolley.initVolley(RuntimeEnvironment.getApplication());
        server = BackendServer.start();
        Config.setServer(server.url());
    }

    @After
    public void stopServer() {
        // Answers that arrive after the test must not reach the next test's screens (or its set-up).
        QuackVolley.getRequestQueue().cancelAll(request -> true);
        server.stop();
    }

    /** Signs in as the seeded teacher with this phone, as a stored login does. */
    protected JSONObject signIn(String phone) {
        JSONObject teacher = server.store.find("teachers", "Mobile", phone);
        Prefs.putString("token", teacher.getString("Token"));
        Prefs.putString("phone", phone);
        Prefs.putString("tId", teacher.getString("Id"));
        Prefs.putBoolean("isCertify", teacher.getBooleanValue("IsCertify"));
        StudyApplication.setToken(teacher.getString("Token"));
        return teacher;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until CONDITION holds (the server's answer has arrived), for at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle();
        }
    }

    /** Idles until every Volley request that the app has queued is answered (screens that load twice). */
    protected static void settle() {
        waitFor("the app's requests", () -> {
            try {
                Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
                field.setAccessible(true);
                Set<?> current = (Set<?>) field.get(QuackVolley.getRequestQueue());
                synchronized (current) {
                    return current.isEmpty();
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity that the app started, waiting for it. */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent[] found = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (i != null && (i.getComponent() == null
                    || !i.getComponent().getClassName().equals(expected.getName()))) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    protected static String waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Pulls the list, scrolled to its start, down (reload) or, scrolled to its end, up (next page). */
    protected static void pull(PullToRefreshBase<?> view, boolean up) {
        if (view.getRefreshableView() instanceof ListView) {
            ListView list = (ListView) view.getRefreshableView();
            list.setSelection(up ? list.getCount() - 1 - list.getFooterViewsCount() : 0);
            idle();
        }
        float from = view.getHeight() / 2f;
        float to = from + (up ? -1 : 1) * 100 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float[] ys = {from, (from + to) / 2, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0));
        }
        idle();
    }

    /** The number of rows of a pulled list (without its pull labels). */
    protected static int rows(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    /** Row I of a pulled list as shown on the screen. */
    protected static View row(PullToRefreshListView list, int i) {
        ListView view = list.getRefreshableView();
        return view.getChildAt(view.getHeaderViewsCount() + i - view.getFirstVisiblePosition());
    }

    /** Every visible text under VIEW, in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}

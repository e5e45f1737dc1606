/*
 * Launches the app the way the home screen would, after an optional sign-in. While the current
 * activity finishes itself, it replaces it with each activity that activity started, so a splash
 * screen gives way to the screen it opens. After about three seconds of idling, it renders the
 * decor view to a PNG and prints the view's texts.
 */
package com.belranix.studyhometeacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README): runs the backend replacement and the app's launcher activity, follows the screens it
 * opens, writes a PNG of the first screen with its data to target/screens/ and prints its visible texts.
 * -Dstart.phone=13800000001 signs in as that seeded teacher first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("start.phone", "");
        // An empty property, which is the default, skips signing in.
        if (!phone.isEmpty()) signIn(phone);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Uses the first launcher entry; an app with none makes get(0) throw
        // IndexOutOfBoundsException.
        Activity activity = Robolectric.buildActivity(
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        idle();
        Intent next;
        // getNextStartedActivity removes each intent it returns. A start is followed only while
        // the current activity is finishing, so a screen that opens another and stays open keeps
        // its place.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && activity.isFinishing()) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
        }
        // Let the first screen's requests come back.
        long until = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < until) {
            Thread.sleep(50);
            idle();
        }
        View root = activity.getWindow().getDecorView();
        // The class qualifiers give 360x640 dp at xhdpi, which is 2 pixels per dp, so a
        // full-screen decor view yields a 720x1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the activity, so later runs of the same screen overwrite it.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        System.out.println(texts(root));
    }
}

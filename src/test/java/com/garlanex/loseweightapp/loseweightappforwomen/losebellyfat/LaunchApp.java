package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.idle;
import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.pause;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.garlanex.wefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Properties;

/**
 * Starts the app the way a launcher does: the manifest's MAIN/LAUNCHER activity, then every
 * activity it starts, writing a PNG of each screen to <build dir>/screens. Not a test (the name
 * does not end in Test): run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-hdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = new Intent(launcher).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        File dir = screensDir();
        dir.mkdirs();
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("LaunchApp: screen " + screen + ": " + type.getSimpleName());
            acceptDialogs();
            idle(Duration.ofMillis(1500));
            save(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            EditText nameEntry = activity.findViewById(R.id.name_et);
            if (nameEntry != null) {
                // The name screen: type a name and continue, as a user would.
                nameEntry.setText("Alex");
                activity.findViewById(R.id.name_btn).performClick();
            }
            next = null;
            // Runs the main looper until the screen starts another. The launcher screen may first
            // do its first-run work on background threads, so it gets longer.
            long end = System.currentTimeMillis() + (screen == 1 ? 180_000 : 5_000);
            while (next == null && System.currentTimeMillis() < end) {
                idle(Duration.ofMillis(250));
                next = shadowOf(activity).getNextStartedActivity();
                pause();
            }
        }
    }

    /** Accepts the consent dialogs (privacy policy, then workout warning) a screen shows. */
    private static void acceptDialogs() {
        for (int i = 0; i < 3; i++) {
            idle(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.take_me_btn) == null) return;
            dialog.findViewById(R.id.take_me_btn).performClick();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LaunchApp: wrote " + file);
    }

    /** screens/ next to the resource apk of this build (target/ unless another build dir is given). */
    private static File screensDir() throws Exception {
        Properties config = new Properties();
        try (InputStream in = LaunchApp.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "screens");
    }
}

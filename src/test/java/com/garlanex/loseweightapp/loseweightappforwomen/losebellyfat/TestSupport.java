package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.prefs.PrefsHelper;
import com.garlanex.wefit.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Helpers the Robolectric tests share: the database singleton, consent, the main looper, lists, views. */
public final class TestSupport {
    private TestSupport() {
    }

    /** AppDatabase keeps one static instance: drops it, so the next getInstance opens a new database. */
    public static void forgetDatabase() throws Exception {
        databaseInstance().set(null, null);
    }

    /** The database is a static singleton; each test has its own files, so it is closed and dropped. */
    public static void closeDatabase() throws Exception {
        Field instance = databaseInstance();
        if (instance.get(null) != null) ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
    }

    private static Field databaseInstance() throws NoSuchFieldException {
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance;
    }

    public static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    public static int count(String sql) {
        try (Cursor cursor = db().query(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Accepts the privacy policy and the workout warning, so the screens open without the consent dialogs. */
    public static void acceptConsent() {
        PrefsHelper prefs = MyApp.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("PRIVACY_POLICY_ACCEPTED", true);
        prefs.putBoolean("WORKOUT_WARNING_ACCEPTED", true);
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Gives background (IO) work a moment of real time. */
    public static void pause() {
        try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    /** Runs the main looper, letting background work finish, until the supplier gives a value. */
    public static <T> T waitFor(Supplier<T> value, Duration step, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        T result = null;
        while (result == null && System.currentTimeMillis() < end) {
            idle(step);
            result = value.get();
            if (result == null) {
                pause();
            }
        }
        assertNotNull(result);
        return result;
    }

    /** The screens read and write on background threads and post back to the main thread. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    public static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Lays the list out afresh at a phone's size and gives the view of the row at the position. */
    public static View row(RecyclerView rv, int position) {
        rv.requestLayout();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** Opens the screen's range dialog, picks the range at the row and saves. */
    public static void pickRange(Activity activity, int row) {
        activity.findViewById(R.id.range_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        row(dialog.findViewById(R.id.types_rv), row).performClick();
        dialog.findViewById(R.id.save_btn).performClick();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

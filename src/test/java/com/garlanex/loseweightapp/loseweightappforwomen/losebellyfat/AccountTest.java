/*
 * Runs screen-level Robolectric tests of sign-up and sign-in, the profile and country picker, the
 * nutrition tip slides, settings, reminder toggles, the web page screen, the remove-ads deal and
 * database backup. setUp takes the application and its PrefsHelper and accepts consent before any
 * screen starts, and the database is closed after every test. Each test builds the screens it
 * needs, drives them through clicks, menu calls or text changes, lets queued work run with idle or
 * waitFor, and then checks stored preferences, started intents, toasts, database rows or
 * FirebaseAnalytics log lines. The private helpers open a screen from Main's drawer, run a Main
 * menu action through its confirm dialog and fill the email and password fields.
 */
package com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat;

import static com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.CountriesActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.IntroActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.MainActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.ProfileActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.RemindersActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SettingsActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SigninActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.SignupActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.activities.WebViewActivity;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.db.AppDatabase;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.fragments.IntroFragment;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.helpers.WorkoutData;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.model.LogEntry;
import com.garlanex.loseweightapp.loseweightappforwomen.losebellyfat.prefs.PrefsHelper;
import com.garlanex.wefit.R;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.Supplier;

/** Account, country, tips, settings, reminders, web page, remove-ads, backup and analytics. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Context context;
    private PrefsHelper prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The asserts read preferences through this object, the same store the screens write
        // EMAIL, UID, COUNTRY_NAME and the settings into.
        prefs = MyApp.getInstance(context);
        acceptConsent();
    }

    @After
    public void closeDatabase() throws Exception {
        // JUnit runs this after every test, failed ones included, so the next test does not meet a
        // database left open.
        TestSupport.closeDatabase();
    }

    @Test
    public void signUpOpensMainThenTheProfileOfTheNewUser() {
        // setup() takes the screen through create, start and resume, so its views and listeners
        // are ready for clicks.
        Activity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, "ann@example.com", "secret");
        signup.findViewById(R.id.signup_btn).performClick();
        // The sign-up result arrives as queued work, so the looper runs before anything is read.
        idle();

        assertEquals("ann@example.com", prefs.getString("EMAIL"));
        // A non-empty UID shows the account was created, not only that the email was stored.
        assertFalse(prefs.getString("UID").isEmpty());
        // The stack's top comes first: Profile over Main.
        Intent profile = shadowOf(signup).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        // Starting Profile with the captured intent checks that it opens showing the new user's
        // email.
        Activity shown = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        assertEquals("ann@example.com", text(shown, R.id.email_tv));
    }

    @Test
    public void signInRefusesBadInputAndAWrongPasswordThenSignsIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret");
        Activity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();

        // An email without a domain suffix and a three-letter password: each field is expected to
        // carry an error after the click.
        type(signin, "ann@example", "abc");
        signin.findViewById(R.id.signin_btn).performClick();
        assertNotNull(((EditText) signin.findViewById(R.id.input_email)).getError());
        assertNotNull(((EditText) signin.findViewById(R.id.input_password)).getError());

        type(signin, "ann@example.com", "wrong1");
        signin.findViewById(R.id.signin_btn).performClick();
        idle();
        // The failed sign-in shows the error as a toast, leaves UID empty and starts no screen.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("UID"));
        assertNull(shadowOf(signin).getNextStartedActivity());

        // Third try with the right password signs in and opens the profile.
        type(signin, "ann@example.com", "secret");
        signin.findViewById(R.id.signin_btn).performClick();
        idle();
        assertEquals("ann@example.com", prefs.getString("EMAIL"));
        assertEquals(ProfileActivity.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordResetForAnUnknownEmailFails() {
        Activity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // The password stays empty; this test taps the reset link, not the sign-in button.
        type(signin, "nobody@example.com", "");
        signin.findViewById(R.id.reset_tv).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is no user record"));
    }

    @Test
    public void theProfileOpensTheCountryListWhoseSearchedPickIsSaved() {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.country_tv).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(CountriesActivity.class.getName(), next.getComponent().getClassName());

        Activity countries = Robolectric.buildActivity(CountriesActivity.class, next).setup().get();
        RecyclerView list = countries.findViewById(R.id.recyclerView);
        // The list fills in the background; more than 200 rows means the full country list is in
        // before the filter is typed.
        waitFor(() -> rows(list) > 200 ? list : null);
        ((EditText) countries.findViewById(R.id.edittext)).setText("ICEL");
        // The filter runs after the text change; "ICEL" in capitals leaving exactly one row shows
        // it matches without regard to case.
        idle();
        assertEquals(1, rows(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        assertEquals("Iceland", prefs.getString("COUNTRY_NAME"));
        assertEquals("IS", prefs.getString("COUNTRY_CODE"));
        // Picking a row stores name and code and finishes the list screen.
        assertTrue(countries.isFinishing());
        // The screen logs a screen_started event naming itself when it opens.
        assertTrue(analyticsLogged("screen_started screen_name=CountriesActivity"));
    }

    @Test
    public void theInfoItemOpensTheNutritionTipSlides() {
        Activity countries = Robolectric.buildActivity(CountriesActivity.class).setup().get();
        shadowOf(countries).clickMenuItem(R.id.action_info);
        Intent next = shadowOf(countries).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        idle();
        // One slide per nutrition tip and in the same order, as the first slide's header confirms.
        assertEquals(WorkoutData.getNutritionTips().size(), intro.getSlides().size());
        IntroFragment first = (IntroFragment) intro.getSlides().get(0);
        assertEquals(WorkoutData.getNutritionTips().get(0).getHeader(), text(first.getView(), R.id.header_tv));
    }

    @Test
    public void settingsFromMainSaveWhatThePlayersRead() {
        // The settings screen is reached through Main's drawer, as a user would.
        Activity settings = openFromDrawer(R.id.nav_settings, SettingsActivity.class);
        ((CheckBox) settings.findViewById(R.id.sound_cb)).setChecked(false);
        ((EditText) settings.findViewById(R.id.rest_et)).setText("20");
        ((EditText) settings.findViewById(R.id.calories_et)).setText("0.3");
        // Nothing is stored until save; rest 20 and calories 0.3 come back as an int and a double.
        settings.findViewById(R.id.save_btn).performClick();

        assertFalse(prefs.getBoolean("SOUND"));
        assertEquals(20, prefs.getInt("DEFAULT_REST"));
        // A delta of 0.0 requires the stored double to be exactly the parsed 0.3.
        assertEquals(0.3, prefs.getDouble("DEFAULT_CALORIES", 0.0), 0.0);
    }

    @Test
    public void aReminderToggleSchedulesAndCancelsItsAlarm() {
        Activity reminders = openFromDrawer(R.id.nav_reminder, RemindersActivity.class);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        CheckBox morning = reminders.findViewById(R.id.alarm_8_cb);

        // setChecked fires the box's listener, so the preference and the alarm change without a
        // click.
        morning.setChecked(true);
        assertTrue(prefs.getBoolean("ALARM_8"));
        // The next scheduled alarm's PendingIntent is unwrapped to read the action of the intent
        // it will send.
        assertEquals("ACTION_8_ALARM", shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent().getAction());

        morning.setChecked(false);
        assertFalse(prefs.getBoolean("ALARM_8"));
        // Unchecking both clears the preference and cancels the alarm, leaving none scheduled.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void theWebPageShowsTheUrlUnderTheTitle() {
        // The screen takes its title and the page to load from the TITLE and URL extras.
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("TITLE", "Terms").putExtra("URL", "https://example.com/terms");
        AppCompatActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Terms", page.getSupportActionBar().getTitle());
        assertEquals("https://example.com/terms", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theRemoveAdsDealStaysUnpaid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Shows the ad container first so the deal button is on screen.
        main.showAdContainer();
        main.findViewById(R.id.deal_btn).performClick();
        idle();
        // After the deal flow ends without a purchase, the panel is hidden, PURCHASED_REMOVE_AD
        // stays false and the banner stays visible.
        assertEquals(View.GONE, main.findViewById(R.id.root_ads).getVisibility());
        assertFalse(prefs.getBoolean("PURCHASED_REMOVE_AD"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void mainsMenuExportsThenImportsTheDatabase() throws Exception {
        // One calories row, 120.0 for ABS, gives the backup something to carry.
        AppDatabase.getInstance(context).getCaloriesDao().insert(new LogEntry(0, 120.0, "", "01-01-2024", "ABS", 6));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Import before any export: there is no backup, so the import fails and the data stays.
        menuAction(main, R.id.action_import);
        assertEquals("Data import failed!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("SELECT COUNT(*) FROM calories_model"));

        // Export writes backup_fitness_app.db under Download in the external cache directory; a
        // non-empty file shows it was written.
        menuAction(main, R.id.action_export);
        assertTrue(new File(context.getExternalCacheDir(), "Download/backup_fitness_app.db").length() > 0);
        // Export is logged as an import_export event with its action.
        assertTrue(analyticsLogged("import_export import_export_action=export"));
        // Emptying the tables proves the later count of 1 comes from the import.
        AppDatabase.getInstance(context).clearAllTables();
        assertEquals(0, count("SELECT COUNT(*) FROM calories_model"));

        menuAction(main, R.id.action_import);
        // Closed before counting so the count reads what the import left on disk.
        closeDatabase();
        assertEquals(1, count("SELECT COUNT(*) FROM calories_model"));
    }

    /**
     * Builds a throwaway Menu from a PopupMenu anchored on the fab, lets Main fill it with its
     * options, selects the item and then presses the dialog's negative button, the one that goes
     * ahead with the action.
     */
    private void menuAction(MainActivity main, int itemId) {
        Menu menu = new PopupMenu(main, main.findViewById(R.id.fab)).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        assertTrue(main.onOptionsItemSelected(menu.findItem(itemId)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /**
     * Opens Main, fires a drawer item, checks that the started intent targets the expected screen
     * and builds that screen from the same intent.
     */
    private <T extends Activity> T openFromDrawer(int itemId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static boolean analyticsLogged(String event) {
        // Compares whole messages under the FirebaseAnalytics tag, so event must be the exact
        // text: event name, then parameter=value pairs.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals(event));
    }

    private static void type(Activity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.input_email)).setText(email);
        ((EditText) activity.findViewById(R.id.input_password)).setText(password);
    }

    private static void idle() {
        // Every wait in this class runs queued work for the same 500 ms.
        TestSupport.idle(Duration.ofMillis(500));
    }

    private static <T> T waitFor(Supplier<T> value) {
        return TestSupport.waitFor(value, Duration.ofMillis(500), 60_000);
    }
}

/*
 * Drives the app in Robolectric along the same chain of screens a user goes through, starting each
 * next activity from the intent the previous one fired. The helper next advances the paused main
 * looper, checks which component was started and builds it with that intent. The helper laterRun
 * marks the first run as done and stores a user before Splash opens, so most tests begin at Login
 * with password 1234. Robolectric gives each test a fresh application, but DbQuery's static
 * instance would outlive it, so freshDatabase clears that instance before every test.
 */
package com.obvoto.mypersonaldiary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvoto.mypersonaldiary.Activity.AddNote;
import com.obvoto.mypersonaldiary.Activity.DashboardActivity;
import com.obvoto.mypersonaldiary.Activity.DisplayNote;
import com.obvoto.mypersonaldiary.Activity.DisplayProfile;
import com.obvoto.mypersonaldiary.Activity.Login;
import com.obvoto.mypersonaldiary.Activity.NotesListActivity;
import com.obvoto.mypersonaldiary.Activity.Splash;
import com.obvoto.mypersonaldiary.Database.DbQuery;
import com.obvoto.mypersonaldiary.Model.Notes;
import com.obvoto.mypersonaldiary.Model.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the diary, run from Splash the way the app chains its screens. */
@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {
    /**
     * The application Robolectric builds for each test. Its content resolver and preferences are
     * the same ones the activities use.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() throws Exception {
        // DbQuery is a singleton: drop the one a former test opened on its own files.
        Field instance = DbQuery.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so it is set with a null target.
        instance.set(null, null);
    }

    @Test
    public void splashOpensRegisterOnFirstRunAndLoginLater() {
        Splash first = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing may start before the delay ends: at 2900 ms there is still no intent, and the
        // next 100 ms, bringing the total to 3000, brings up RegisterProfile.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(first).getNextStartedActivity());
        next(first, RegisterProfile.class, 100);
        // Splash finishes itself once it has started the next screen, so Back cannot return to it.
        assertTrue(first.isFinishing());

        // Now that a first run has happened, a new Splash leads to Login after 3000 ms.
        Splash later = Robolectric.buildActivity(Splash.class).setup().get();
        next(later, Login.class, 3000);
    }

    @Test
    public void registerStoresTheUserAndItsPasswordLogsIn() {
        RegisterProfile register = next(Robolectric.buildActivity(Splash.class).setup().get(), RegisterProfile.class, 3000);
        EditText name = register.findViewById(R.id.register_input_name);
        EditText password = register.findViewById(R.id.register_input_password);
        // Saving with both fields empty must set both errors and start nothing.
        register.findViewById(R.id.register_btn_save).performClick();
        assertEquals("WRITE NAME!", String.valueOf(name.getError()));
        assertEquals("WRITE PASSWORD!", String.valueOf(password.getError()));
        assertNull(shadowOf(register).getNextStartedActivity());

        register.findViewById(R.id.register_imageview).performClick();
        Intent pick = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picture = Uri.parse("content://media/picture/1");
        // When the app opens this uri, the shadow content resolver hands back these 7 by 7 PNG
        // bytes.
        shadowOf(context.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png(7)));
        // Returns the pick result as the picker would, which runs onActivityResult with
        // PICK_IMAGE.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        name.setText("Asha");
        password.setText("1234");
        register.findViewById(R.id.register_btn_save).performClick();
        User user = DbQuery.getIntance(context).getalluser().get(0);
        assertEquals("Asha", user.getName());
        // A width of 7 shows that the stored picture is the picked one, not the layout's
        // placeholder.
        assertEquals(7, BitmapFactory.decodeByteArray(user.getImage(), 0, user.getImage().length).getWidth());
        assertTrue(register.isFinishing());
        // The password just stored must open the dashboard.
        login(next(register, Login.class, 0), "1234");
    }

    @Test
    public void loginRefusesBlankAndWrongPasswords() {
        Login login = laterRun();
        EditText password = login.findViewById(R.id.login_input_password);
        // An empty password sets a field error. The wrong password 4321 below must show a toast
        // instead and start nothing.
        login.findViewById(R.id.login_btn_save).performClick();
        assertEquals("WRITE PASSWORD!", String.valueOf(password.getError()));

        password.setText("4321");
        login.findViewById(R.id.login_btn_save).performClick();
        assertEquals("WRONG CODE", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void dashboardTilesOpenTheirScreensAndBackAsksToExit() {
        DashboardActivity dashboard = login(laterRun(), "1234");
        // getNextStartedActivity removes the intent it returns, so each tile's check sees only the
        // intent from its own click.
        dashboard.findViewById(R.id.dashboard_display_profile_relative).performClick();
        assertEquals(DisplayProfile.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.dashboard_add_note_relative).performClick();
        assertEquals(AddNote.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.dashoard_list_note_relative).performClick();
        assertEquals(NotesListActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Back reaches the dashboard as a key event. It answers with an exit dialog and finishes
        // only after Yes.
        dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit application?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        press(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void addNoteRefusesBlanksThenStoresAndListsTheNote() {
        DashboardActivity dashboard = login(laterRun(), "1234");
        dashboard.findViewById(R.id.dashboard_add_note_relative).performClick();
        AddNote add = next(dashboard, AddNote.class, 0);
        EditText title = add.findViewById(R.id.edittext_title);
        EditText body = add.findViewById(R.id.edittext_note);
        // A body of only spaces counts as blank, so it gets an error just as the empty title does.
        body.setText("   ");
        add.findViewById(R.id.btn_addnote).performClick();
        assertEquals("Write Title!", String.valueOf(title.getError()));
        assertEquals("Write Note!", String.valueOf(body.getError()));
        assertNull(shadowOf(add).getNextStartedActivity());

        title.setText("Trip");
        body.setText("To the sea");
        add.findViewById(R.id.imgbtn_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 2 becomes the MARCH seen on the card below.
        date.updateDate(2024, 2, 5);
        press(date, DialogInterface.BUTTON_POSITIVE);
        add.findViewById(R.id.imgbtn_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A time of 14:05 must appear as 2:05:PM: the hour in 12-hour form with PM, and the
        // minutes padded to two digits.
        time.updateTime(14, 5);
        press(time, DialogInterface.BUTTON_POSITIVE);
        add.findViewById(R.id.btn_addnote).performClick();
        assertEquals("Successfully Inserted!", ShadowToast.getTextOfLatestToast());

        RecyclerView list = next(add, NotesListActivity.class, 0).findViewById(R.id.recyclerview_notification);
        // The RecyclerView lays out its cards through the looper, so the test idles before
        // counting children.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertCard(list.getChildAt(0), "MARCH,5 2024", "Trip", "2:05:PM");
    }

    @Test
    public void listShowsEveryNoteAndItsButtonAddsOne() {
        NotesListActivity notes = listOfThree();
        RecyclerView list = notes.findViewById(R.id.recyclerview_notification);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Cards follow insertion order: card i shows JAN,i+1 2025, Title i and 9:i:AM, so card
            // 0 shows JAN,1 2025, Title 0 and 9:0:AM.
            assertCard(list.getChildAt(i), "JAN," + (i + 1) + " 2025", "Title " + i, "9:" + i + ":AM");
        }
        // The floating button opens AddNote.
        notes.findViewById(R.id.fab).performClick();
        next(notes, AddNote.class, 0);
    }

    @Test
    public void tapOnACardShowsThatNote() {
        NotesListActivity notes = listOfThree();
        RecyclerView list = notes.findViewById(R.id.recyclerview_notification);
        // A 50 ms hold is well under the long-press timeout, so the lift counts as a tap on the
        // second card.
        touch(list, list.getChildAt(1), 50);
        DisplayNote note = next(notes, DisplayNote.class, 0);
        assertEquals("Title 1", ((TextView) note.findViewById(R.id.display_note_title_textview)).getText().toString());
        assertEquals("JAN,2 2025", ((TextView) note.findViewById(R.id.display_note_date)).getText().toString());
        assertEquals("9:1:AM", ((TextView) note.findViewById(R.id.display_note_time)).getText().toString());
        assertEquals("Body 1", ((TextView) note.findViewById(R.id.display_note_note)).getText().toString());
        // DisplayNote also puts the note's date in its action bar title.
        assertEquals("JAN,2 2025", note.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void longPressAsksAndOnlyYesDeletesTheNote() {
        NotesListActivity notes = listOfThree();
        RecyclerView list = notes.findViewById(R.id.recyclerview_notification);
        // A 1000 ms hold passes the long-press timeout, so onLongClick fires for card 1 while the
        // finger is still down, and the lift adds no tap.
        touch(list, list.getChildAt(1), 1000);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirm Delete...", ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        // No must leave the table untouched, with all 3 notes still in it.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Deletetion Canceled", ShadowToast.getTextOfLatestToast());
        assertEquals(3, DbQuery.getIntance(context).getallnotes().size());

        touch(list, list.getChildAt(1), 1000);
        // A second long press on the same card, and this time it is confirmed.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Successfully Deleted!", ShadowToast.getTextOfLatestToast());
        // Yes removes the note from both the adapter and the table, so the count drops to 2 and
        // Title 2 moves up to index 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        assertCard(list.getChildAt(1), "JAN,3 2025", "Title 2", "9:2:AM");
        assertEquals("Title 2", DbQuery.getIntance(context).getallnotes().get(1).getTitle());
        assertEquals(2, DbQuery.getIntance(context).getallnotes().size());
    }

    @Test
    public void profileShowsTheStoredUserAndReturnsToTheDashboard() {
        DashboardActivity dashboard = login(laterRun(), "1234");
        dashboard.findViewById(R.id.dashboard_display_profile_relative).performClick();
        DisplayProfile profile = next(dashboard, DisplayProfile.class, 0);
        // The profile must show the name and the 7-pixel-wide picture that laterRun stored.
        assertEquals("Asha", ((TextView) profile.findViewById(R.id.display_profile_texview_owner)).getText().toString());
        ImageView picture = profile.findViewById(R.id.display_profile_imageview);
        assertEquals(7, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        // This button leads back to the dashboard.
        profile.findViewById(R.id.btn_main).performClick();
        next(profile, DashboardActivity.class, 0);
    }

    /** Checks that the activity started the screen expected, after the given delay, and starts it. */
    private <T extends Activity> T next(Activity from, Class<T> expected, long afterMillis) {
        // Idling for the delay runs every callback that is due by then, including a delayed start.
        // A delay of 0 runs only what is already queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(afterMillis));
        // If nothing was started, this is null, and the next line fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the intent that was actually sent keeps its extras, so DisplayNote
        // receives the note it was handed.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A later run: a user "Asha" with password 1234 is stored, and Splash opens Login. */
    private Login laterRun() {
        // Marks the first run as done so that Splash takes the Login path. commit writes
        // synchronously, so the flag is in place before Splash starts.
        context.getSharedPreferences("com.mycompany.MyPersonalDiary", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
        // Its picture is 7 pixels wide, which the profile test checks.
        DbQuery.getIntance(context).insertusertodatabase(new User("Asha", png(7), "1234"));
        return next(Robolectric.buildActivity(Splash.class).setup().get(), Login.class, 3000);
    }

    private DashboardActivity login(Login login, String password) {
        ((EditText) login.findViewById(R.id.login_input_password)).setText(password);
        login.findViewById(R.id.login_btn_save).performClick();
        return next(login, DashboardActivity.class, 0);
    }

    private NotesListActivity listOfThree() {
        DashboardActivity dashboard = login(laterRun(), "1234");
        for (int i = 0; i < 3; i++) {
            // The notes go straight into the table before the list screen opens, so that screen
            // reads all three when it is created.
            DbQuery.getIntance(context).insertnotetodatabase(new Notes("Title " + i, "Body " + i, "JAN," + (i + 1) + " 2025", "9:" + i + ":AM"));
        }
        dashboard.findViewById(R.id.dashoard_list_note_relative).performClick();
        NotesListActivity notes = next(dashboard, NotesListActivity.class, 0);
        // Lets the RecyclerView lay out its three cards before the tests look at them.
        shadowOf(getMainLooper()).idle();
        return notes;
    }

    private static void assertCard(View card, String date, String title, String time) {
        assertEquals(date, ((TextView) card.findViewById(R.id.notes_item_date)).getText().toString());
        assertEquals(title, ((TextView) card.findViewById(R.id.notes_item_title_diary)).getText().toString());
        assertEquals(time, ((TextView) card.findViewById(R.id.notes_item_time)).getText().toString());
    }

    /** A finger held on the middle of a card for the given time, then lifted. */
    private static void touch(RecyclerView list, View card, long holdMillis) {
        // getLeft and getTop are relative to the RecyclerView, which is the frame
        // findChildViewUnder expects, so this is the card's centre in that frame.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events share one down time, as a real gesture does. Only the up event's time moves,
        // by holdMillis.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling through the hold lets the detector's posted long-press message fire whenever
        // holdMillis passes the timeout.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + holdMillis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Dialog buttons hand their click to the main looper. */
    private static void press(Dialog dialog, int which) {
        // The date and time pickers are framework AlertDialogs, while the app's own dialogs are
        // support ones. These are different classes, so each is cast to its own type.
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static byte[] png(int size) {
        // A blank ARGB bitmap, size pixels on each side. Only its width is checked after the round
        // trip through PNG.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }
}

/*
 * Drives the Amalan screen of MainActivity under Robolectric and checks both what its five
 * sections show and what TaskDbHelper stores for the day. Most tests begin with startNotHaid,
 * which answers the day's haid/nifas question with the negative button, so the sections hold the
 * non-haid set. Each later step clicks a view, lets Screens.settle run the work the click queued,
 * then reads back either the ExpandableListView adapters or the stored rows. The helpers names,
 * row and stored match amalan by name, so a name that appears twice yields its first match.
 */
package com.belretec.amalanharianmuslimah2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.model.Amal;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmalanTest {

    /**
     * Same order as the buttons array in haidStatusAsksStoresAndFilters, so index i of one pairs
     * with index i of the other.
     */
    private static final int[] LISTS = {R.id.list_todo_tahun, R.id.list_todo_subuh,
            R.id.list_todo_siang, R.id.list_todo_malam, R.id.list_todo_harian};
    private MainActivity activity;

    @After
    public void resetClock() {
        // Joda's clock is shared by the whole JVM; arafahIsSeededOnNineDzulhijjah fixes it, and
        // without this reset the tests that follow would see that Arafah date as today.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Opens the app on a new day and answers its haid/nifas question with "Tidak". */
    private TaskDbHelper startNotHaid() {
        activity = Screens.start();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The message must match exactly, trailing space included, so this also proves the
        // question came up for a day with no stored status.
        assertEquals("Apakah anda sedang haid/nifas ? ", shadowOf(dialog).getMessage().toString());
        // The negative button is the "Tidak" answer; haidStatusAsksStoresAndFilters then reads it
        // back as status 2 under the day's key.
        Screens.answer(AlertDialog.BUTTON_NEGATIVE);
        return new TaskDbHelper(activity);
    }

    private void click(int id) {
        // Settling after each click lets the work the click started finish before the test reads
        // any view.
        activity.findViewById(id).performClick();
        Screens.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Names of the groups a section shows, with their children's after a "/" each. */
    private List<String> names(int listId) {
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(listId)).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        // A group with no children adds only its own name; each child is prefixed with "/" so
        // "/Kitab" can be told apart from a group of the same name.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            names.add(((Amal) adapter.getGroup(g)).getNama());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                names.add("/" + ((Amal) adapter.getChild(g, c)).getNama());
            }
        }
        return names;
    }

    /** The row a section shows for the amalan with this name. */
    private View row(int listId, String nama) {
        ExpandableListView list = (ExpandableListView) activity.findViewById(listId);
        // Only the views the list currently holds are searched, so a child row is found only after
        // its group is expanded, as childTickAmountAndTopicAreSaved does first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (nama.equals(((TextView) row.findViewById(R.id.namaAmal)).getText().toString())) {
                return row;
            }
        }
        // Throwing instead of returning null makes a missing row fail with its name in the
        // message.
        throw new AssertionError("no row " + nama);
    }

    private static Amal stored(TaskDbHelper db, Date date, String nama) {
        for (Amal amal : db.getDataByDateTema(date)) {
            if (nama.equals(amal.getNama())) {
                return amal;
            }
        }
        // Null means nothing of that name is stored for the date; ownAmalanIsAddedAndDeleted
        // relies on this to prove a deletion.
        return null;
    }

    @Test
    public void haidStatusAsksStoresAndFilters() {
        TaskDbHelper db = startNotHaid();
        // The status key is the date as yyyyMMdd, for example "20250301" for 1 March 2025; 2 means
        // not haid and 1 means haid, as the two asserts show.
        String key = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(2, db.getWanita(key));
        assertEquals("Anda sedang tidak haid / nifas", text(R.id.statusHaid));
        int[] buttons = {R.id.btn_tahunan, R.id.btn_pagi, R.id.btn_siang, R.id.btn_malam, R.id.btn_harian};
        // Each button must reveal the section at the same index, checked one pair at a time.
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(View.VISIBLE, activity.findViewById(LISTS[i]).getVisibility());
        }
        assertTrue(names(R.id.list_todo_tahun).containsAll(Arrays.asList("Puasa Sunnah", "/Puasa Senin atau Kamis")));
        assertTrue(names(R.id.list_todo_subuh).containsAll(Arrays.asList("Amalan Bangun Tidur", "Sholat Subuh", "Dzikir Pagi")));
        assertTrue(names(R.id.list_todo_malam).contains("/Berdoa sebelum jima' dengan suami"));
        assertTrue(names(R.id.list_todo_harian).containsAll(Arrays.asList("Tholabul Ilmi", "/Kitab", "Keluarga")));

        click(R.id.btEdit);
        // btEdit asks the question again; the positive answer both stores status 1 and filters the
        // sections that are already shown.
        Screens.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, db.getWanita(key));
        assertEquals("Anda sedang haid / nifas", text(R.id.statusHaid));
        for (int list : LISTS) {
            for (String nama : names(list)) {
                // The failing name is passed as the message; names are checked in every section,
                // groups and children alike.
                assertFalse(nama, nama.contains("Sholat") || nama.contains("Puasa") || nama.contains("jima'"));
            }
        }
        // Study entries remain, so the filter drops only the prayer, fasting and jima' names
        // rather than whole sections.
        assertTrue(names(R.id.list_todo_harian).contains("/Kitab"));
    }

    @Test
    public void childTickAmountAndTopicAreSaved() {
        TaskDbHelper db = startNotHaid();
        click(R.id.btn_harian);
        ExpandableListView harian = (ExpandableListView) activity.findViewById(R.id.list_todo_harian);
        View group = row(R.id.list_todo_harian, "Tholabul Ilmi");
        // Clicking the group expands it, which puts the Kitab child among the list's views where
        // row can find it.
        harian.performItemClick(group, harian.indexOfChild(group), 0);
        Screens.settle();
        View kitab = row(R.id.list_todo_harian, "Kitab");
        assertEquals("jam", ((TextView) kitab.findViewById(R.id.ukuran)).getText().toString());
        Spinner tema = (Spinner) kitab.findViewById(R.id.tema);
        assertEquals(View.VISIBLE, tema.getVisibility());
        kitab.findViewById(R.id.checkBox1).performClick();
        ((EditText) kitab.findViewById(R.id.jumlah)).setText("2");
        // Position 5 of the topic spinner is the entry later read back as "Fiqih".
        tema.setSelection(5);
        Screens.settle();

        // the refresh binds the rows anew; that must neither change nor lose what was saved
        click(R.id.refreshIc);
        // The refresh binds new views, so the row is looked up again rather than reusing the old
        // one.
        kitab = row(R.id.list_todo_harian, "Kitab");
        assertEquals("2", ((EditText) kitab.findViewById(R.id.jumlah)).getText().toString());
        assertEquals("Fiqih", ((Spinner) kitab.findViewById(R.id.tema)).getSelectedItem());
        Amal amal = stored(db, LocalDate.now().toDate(), "Kitab");
        assertTrue(amal.isStatus());
        assertEquals(2, amal.getJumlah());
        assertEquals("Fiqih", amal.getTema());
        // Internet was never touched, so its topic stays null while Kitab's was saved.
        assertEquals(null, stored(db, LocalDate.now().toDate(), "Internet").getTema());
        // a row without ukuran or study source takes neither amount nor topic
        View keluarga = row(R.id.list_todo_harian, "Keluarga");
        assertEquals(View.GONE, keluarga.findViewById(R.id.jumlah).getVisibility());
        assertEquals(View.GONE, keluarga.findViewById(R.id.tema).getVisibility());
    }

    @Test
    public void ownAmalanIsAddedAndDeleted() {
        TaskDbHelper db = startNotHaid();
        click(R.id.btn_tahunan);
        // The second name is empty: an empty name is still accepted and shown as an entry named
        // "".
        for (String nama : new String[]{"Sedekah subuh", ""}) {
            click(R.id.fab);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(nama);
            Screens.answer(AlertDialog.BUTTON_POSITIVE);
        }
        assertTrue(names(R.id.list_todo_tahun).containsAll(Arrays.asList("Sedekah subuh", "")));
        // Seeded rows hide the delete control; only amalan the user added show it.
        assertEquals(View.GONE, row(R.id.list_todo_tahun, "Puasa Sunnah").findViewById(R.id.hapus).getVisibility());

        View hapus = row(R.id.list_todo_tahun, "").findViewById(R.id.hapus);
        assertEquals(View.VISIBLE, hapus.getVisibility());
        // Deleting the empty-named row must leave the other added row in place and remove the
        // stored one.
        hapus.performClick();
        Screens.settle();
        List<String> left = names(R.id.list_todo_tahun);
        assertTrue(left.contains("Sedekah subuh"));
        assertFalse(left.contains(""));
        assertEquals(null, stored(db, LocalDate.now().toDate(), ""));
    }

    @Test
    public void nextAndPrevChangeBothDates() {
        startNotHaid();
        String masehi = text(R.id.textMasehi);
        String hijri = text(R.id.textHijri);
        LocalDate besok = LocalDate.now().plusDays(1);
        // The Gregorian label uses the pattern "dd MMMM yyyy", so day numbers keep a leading zero.
        assertEquals(LocalDate.now().toString("dd MMMM yyyy"), masehi);

        click(R.id.next);
        // Moving to a day with no stored status brings up the haid/nifas question again, answered
        // "Tidak" here.
        Screens.answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(besok.toString("dd MMMM yyyy"), text(R.id.textMasehi));
        // The Hijri label begins with the unpadded day number and a space, computed with Joda's
        // IslamicChronology for tomorrow.
        int hariHijri = new LocalDate(besok.toDateTimeAtStartOfDay(), IslamicChronology.getInstance()).getDayOfMonth();
        assertTrue(text(R.id.textHijri).startsWith(hariHijri + " "));
        assertNotEquals(hijri, text(R.id.textHijri));

        click(R.id.prev);
        // prev must restore both labels exactly, and no question is answered for the day already
        // set.
        assertEquals(masehi, text(R.id.textMasehi));
        assertEquals(hijri, text(R.id.textHijri));
    }

    @Test
    public void firstRefreshSeedsTodayBehindItsQuestion() {
        // a worker that starts at once, while onCreateView is still going on
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Built directly rather than through Screens.start, and no dialog is answered before the
        // list is read.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names(R.id.list_todo_tahun).contains("Puasa Sunnah"));
    }

    @Test
    public void stepsAndLeavingBeforeRefreshesEndKeepEachDate() {
        activity = Screens.launch();
        // Two steps without settling, then leaving for Hisab while the refreshes are still queued;
        // each of today, tomorrow and the day after must still end up with rows.
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.next).performClick();
        Screens.open(activity, R.id.menu_hisab);
        TaskDbHelper db = new TaskDbHelper(activity);
        for (int day = 0; day <= 2; day++) {
            assertFalse("day " + day, db.getDataByDate(LocalDate.now().plusDays(day).toDate()).isEmpty());
        }
    }

    @Test
    public void arafahIsSeededOnNineDzulhijjah() {
        // 9 Dzulhijjah 1445 in Joda's Islamic chronology, turned into the matching ISO date.
        LocalDate arafah = new LocalDate(new LocalDate(1445, 12, 9, IslamicChronology.getInstance())
                .toDateTimeAtStartOfDay(), ISOChronology.getInstance());
        // The clock is fixed at noon of that date, well inside the day, so today is Arafah for the
        // whole test.
        DateTimeUtils.setCurrentMillisFixed(arafah.toDateTimeAtStartOfDay().plusHours(12).getMillis());
        startNotHaid();
        List<String> tahun = names(R.id.list_todo_tahun);
        // The list's full text becomes the failure message, showing what was seeded instead.
        assertTrue(tahun.toString(), tahun.containsAll(Arrays.asList("Puasa Arafah", "/Memperbanyak doa", "/Bertakbir")));
    }
}

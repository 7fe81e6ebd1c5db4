/*
 * Checks how a new day's list is built from the bundled database that DatabaseHelper reads, how
 * the wanita dalil screen groups the Dalil rows, and how prepareDatabase treats a stored copy
 * according to its dbVersion row. The first two tests start the app and answer the haid question
 * with "Tidak"; the third opens the database file itself and changes it between calls to
 * prepareDatabase.
 */
package com.belretec.amalanharianmuslimah2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.belretec.amalanharianmuslimah2.db.TaskDbHelper;
import com.belretec.amalanharianmuslimah2.helper.DatabaseHelper;
import com.belretec.amalanharianmuslimah2.model.Amal;
import com.belretec.amalanharianmuslimah2.model.MasterHarian;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void newDayIsSeededFromMasterHarianInFiveSections() {
        MainActivity activity = Screens.start();
        Screens.answer(AlertDialog.BUTTON_NEGATIVE);

        List<Amal> day = new TaskDbHelper(activity).getDataByDate(new Date());
        List<MasterHarian> harian = bundled(activity).getMasterHarians();
        // The daily rows come first, as they are; the groups of today's weekday or Hijri day
        // follow, all in the first section.
        for (int i = 0; i < harian.size(); i++) {
            MasterHarian m = harian.get(i);
            Amal a = day.get(i);
            assertEquals(m.getIbadah(), a.getNama());
            assertEquals(m.getKategori(), a.getKategori());
            assertEquals(m.getCode(), a.getCode());
            assertEquals(m.getParentCode(), a.getParentCode());
            assertEquals(m.getUkuran(), a.getUkuran());
        }
        // Every entry after the MasterHarian rows must carry kategori "1".
        for (Amal extra : day.subList(harian.size(), day.size())) {
            assertEquals("1", extra.getKategori());
        }
        int[] sections = {R.id.list_todo_tahun, R.id.list_todo_subuh, R.id.list_todo_siang,
                R.id.list_todo_malam, R.id.list_todo_harian};
        for (int id : sections) {
            ExpandableListView list = (ExpandableListView) activity.findViewById(id);
            // Each of the five sections must have at least one group.
            assertTrue(list.getExpandableListAdapter().getGroupCount() > 0);
        }

        // The names and units that the recaps count.
        assertEquals("halaman", find(day, "Baca Alqur'an").getUkuran());
        assertEquals("rakaat", find(day, "Sholat sunnah Qobliyah Subuh").getUkuran());
        assertEquals("rakaat", find(day, "Sholat sunnah Dhuha").getUkuran());
        // Majelis ilmu's parentCode must not be null; the other sources are then required to share
        // it.
        String tholabul = find(day, "Majelis ilmu").getParentCode();
        assertNotNull(tholabul);
        // All four study sources count in "jam" and sit under the same parent.
        for (String source : new String[]{"Majelis ilmu", "Kitab", "TV & Radio", "Internet"}) {
            assertEquals("jam", find(day, source).getUkuran());
            assertEquals(tholabul, find(day, source).getParentCode());
        }
    }

    @Test
    public void dalilWanitaListsItsTwoGroupsFromTheDalilTable() {
        MainActivity activity = Screens.start();
        Screens.answer(AlertDialog.BUTTON_NEGATIVE);

        Screens.open(activity, R.id.menu_dalil_wanita);
        ExpandableListAdapter wanita =
                ((ExpandableListView) activity.findViewById(R.id.lvExp)).getExpandableListAdapter();
        assertEquals(2, wanita.getGroupCount());
        // 13 children in the first group and 3 in the second; DalilTest's row offsets use the same
        // split.
        assertEquals(13, wanita.getChildrenCount(0));
        assertEquals(3, wanita.getChildrenCount(1));
    }

    @Test
    public void storedVersion2IsKeptAndVersion1IsReplaced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = bundled(context);
        // After this call, getDalils reads databaseMuslimah.db under the files directory, so
        // clearing that file's Dalil table leaves a mark that shows whether the file is later
        // replaced.
        helper.prepareDatabase();
        int rows = helper.getDalils().size();
        String path = context.getFilesDir().getAbsolutePath() + "/databaseMuslimah.db";
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.delete("Dalil", null, null);
        db.close();

        helper.prepareDatabase();
        // With the stored version left as it was, the second call keeps the file, so the emptied
        // table still reads 0 rows.
        assertEquals(0, helper.getDalils().size());

        db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues version = new ContentValues();
        version.put("version_id", 1);
        // With null as the where clause every dbVersion row gets version_id 1, and the next call
        // replaces the file, bringing back the original count.
        db.update("dbVersion", version, null, null);
        db.close();

        helper.prepareDatabase();
        assertEquals(rows, helper.getDalils().size());
    }

    private static DatabaseHelper bundled(Context context) {
        // The helper's second argument is the files directory path, the same directory the stored
        // database file sits in.
        return new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
    }

    private static Amal find(List<Amal> day, String nama) {
        for (Amal amal : day) {
            if (nama.equals(amal.getNama())) {
                return amal;
            }
        }
        // Throwing instead of returning null makes a missing name fail with a readable message.
        throw new AssertionError(nama + " is not in the day's list");
    }
}

/*
 * Checks the Dalil and MenuDalilWanita screens against rows read straight from
 * DatabaseHelper.getDalils. The fields start the activity and load those rows for each test; tap
 * clicks a list position, keeps the newest dialog in d and returns the position so a test can
 * index rows with it. Each test compares the dialog's title and text with the matching row, then
 * steps with the next and back images, which are hidden at the ends of a range.
 */
package com.belretec.amalanharianmuslimah2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.helper.DatabaseHelper;
import com.belretec.amalanharianmuslimah2.model.Dalil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class DalilTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own activity and row
     * list.
     */
    MainActivity a = Screens.start();
    List<Dalil> rows = new DatabaseHelper(a, a.getFilesDir().getAbsolutePath()).getDalils();
    Dialog d;

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private String text(int id) {
        return text(d.findViewById(id));
    }

    private boolean shown(int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int tap(int list, int position) {
        ((AdapterView<?>) a.findViewById(list)).performItemClick(null, position, 0);
        d = ShadowDialog.getLatestDialog();
        return position;
    }

    private int index(Predicate<Dalil> p) {
        // Gives the position of the first matching row; with no match findFirst().get() throws and
        // the test fails.
        return rows.indexOf(rows.stream().filter(p).findFirst().get());
    }

    @Test
    public void dalilListsRowsAndStepsThroughThem() {
        Screens.open(a, R.id.menu_dalil);
        int last = rows.size() - 1;
        // The Dalil list shows one entry for every row.
        assertEquals(rows.size(), ((AdapterView<?>) a.findViewById(R.id.list_view)).getCount());
        tap(R.id.list_view, 0);
        assertEquals(rows.get(0).getTahapan(), text(R.id.judul));
        // The first row has no row before it, so back is hidden.
        assertFalse(shown(R.id.imgBack));
        d.findViewById(R.id.imgNext).performClick();
        assertEquals(rows.get(1).getTahapan(), text(R.id.judul));
        // Concatenating a missing dalil or doa writes "null", which replace removes from the
        // expected text.
        assertEquals(("Dalil \n\n" + rows.get(1).getDalil() + "\n\nDoa \n\n" + rows.get(1).getDoa()).replace("null", ""),
                text(R.id.textKete));
        d.findViewById(R.id.imgBack).performClick();
        assertFalse(shown(R.id.imgBack));
        d.findViewById(R.id.btKembali).performClick();
        // btKembali closes the dialog, so the next tap opens a new one.
        assertFalse(d.isShowing());
        tap(R.id.list_view, last);
        // The last row has no row after it, so next is hidden.
        assertFalse(shown(R.id.imgNext));
    }

    @Test
    public void dialogShowsOnlyTheTextsThatARowHas() {
        Screens.open(a, R.id.menu_dalil);
        Dalil r = rows.get(tap(R.id.list_view, index(x -> x.getDoa() == null)));
        // A row without doa shows only the Dalil heading and its text, followed by two newlines
        // and no Doa heading.
        assertEquals("Dalil \n\n" + r.getDalil() + "\n\n", text(R.id.textKete));
        r = rows.get(tap(R.id.list_view, index(x -> x.getDalil() == null)));
        // A row without dalil shows only the Doa heading and its text.
        assertEquals("Doa \n\n" + r.getDoa(), text(R.id.textKete));
        r = rows.get(tap(R.id.list_view, index(x -> "Dzikir bangun tidur".equals(x.getTahapan()))));
        // This row has both parts; its dalil text begins with "Bacaan pertama".
        assertTrue(text(R.id.textKete).startsWith("Dalil \n\nBacaan pertama"));
        assertTrue(text(R.id.textKete).endsWith("\n\nDoa \n\n" + r.getDoa()));
    }

    @Test
    public void dalilWanitaStepsWithinOneGroup() {
        Screens.open(a, R.id.menu_dalil_wanita);
        ExpandableListView ex = (ExpandableListView) a.findViewById(R.id.lvExp);
        // The row with id 120 is where the wanita rows start: group 0 child c is row first + c,
        // and group 1 child c is row first + 13 + c, so group 1 child 2 is first + 15.
        int first = index(x -> x.getId() == 120);
        assertEquals("Kemuliaan Wanita", text(ex.getExpandableListAdapter().getGroupView(1, false, null, ex)));
        assertEquals(rows.get(first + 15).getTahapan(), text(ex.getExpandableListAdapter().getChildView(1, 2, true, null, ex)));
        ex.expandGroup(0);
        ex.expandGroup(1);
        // Both groups are expanded, so the flat position of group 1 child 0 counts past group 0's
        // 13 children.
        tap(R.id.lvExp, ex.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)));
        // Wanita rows show their dalil under a "Keterangan:" heading that is itself preceded by
        // two newlines.
        assertEquals("\n\nKeterangan: \n\n" + rows.get(first + 13).getDalil(), text(R.id.textKete));
        assertFalse(shown(R.id.imgBack));
        d.findViewById(R.id.imgNext).performClick();
        d.findViewById(R.id.imgNext).performClick();
        assertEquals(rows.get(first + 15).getTahapan(), text(R.id.judul));
        // Two steps from child 0 reach child 2, the group's last, where next is hidden.
        assertFalse(shown(R.id.imgNext));
        // The last entry of the first group does not lead on into the second.
        tap(R.id.lvExp, ex.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 12)));
        assertEquals(rows.get(first + 12).getTahapan(), text(R.id.judul));
        assertFalse(shown(R.id.imgNext));
    }
}

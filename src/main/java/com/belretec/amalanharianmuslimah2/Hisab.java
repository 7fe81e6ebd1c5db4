/*
 * Shows one day at a time as a Gregorian date and its Hijri equivalent, and prev/next buttons move
 * that day back or forward. The shared `now` field holds the shown day, and every change goes
 * through `updateTanggal()` to refresh both labels. The list view is filled from `preparedData()`,
 * which returns an empty list here, so it has no rows.
 */
package com.belretec.amalanharianmuslimah2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.Util.HijriHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Hisab extends Fragment {
    ListView listView;
    View rootView;
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();
    LocalDate now;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hisab, container, false);

        listView = (ListView) rootView.findViewById(R.id.list_view);

        // `now` must be set before `updateTanggal()` runs, because that method reads it.
        now = LocalDate.now();
        updateTanggal();
        final ImageButton next = (ImageButton) rootView.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `LocalDate` is immutable, so the shifted date is assigned back to `now` before
                // the labels are redrawn.
                now = now.plusDays(1);
                updateTanggal();
            }
        });

        final ImageButton prev = (ImageButton) rootView.findViewById(R.id.prev);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                now = now.minusDays(1);
                updateTanggal();

            }
        });


        // Two calls to `preparedData()` each return a new empty list, so the array has length 0.
        final String[] listData = new String[preparedData().size()];
        preparedData().toArray(listData);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dalil, listData));
        listView.setTextFilterEnabled(true);

        return rootView;
    }

    private void updateTanggal() {
        TextView textMasehi = (TextView) rootView.findViewById(R.id.textMasehi);
        textMasehi.setText(now.toString("dd MMMM yyyy"));

        // The start of the Gregorian day is reinterpreted in the Islamic chronology. Its day,
        // month and year then give the Hijri date, and `HijriHelper` turns the month number into a
        // name.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);
        TextView textHijri = (TextView) rootView.findViewById(R.id.textHijri);
        textHijri.setText(tanggalHijri.getDayOfMonth() + " " + HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear()) + " " + tanggalHijri.getYear());

    }

    private List<String> preparedData() {
        return new ArrayList<>();
    }
}

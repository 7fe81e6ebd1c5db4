/*
 * Shows two fixed headers in an expandable list, each filled with records read from a local
 * database, and opens a dialog for the tapped record that pages through the other records under
 * the same header. onCreateView prepares the database and calls prepareListData to build the
 * header list and the header-to-records map, then gives both to the adapter. The child click
 * listener and dialogNext read that same map and header list. dialogNext also relies on the two
 * count fields that prepareListData sets, so prepareListData must run before any dialog opens.
 */
package com.belretec.amalanharianmuslimah2;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.adapter.ExpandableListAdapterDalilWanita;
import com.belretec.amalanharianmuslimah2.helper.DatabaseHelper;
import com.belretec.amalanharianmuslimah2.model.MasterSetahun;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuDalilWanita extends Fragment {
    private static final String TAG = "MenuDalilWanita";
    ExpandableListAdapterDalilWanita listAdapter;
    ExpandableListView expListView;
    DatabaseHelper dbHelper;
    List<String> listDataHeader;
    /**
     * Keyed by the header strings in listDataHeader; a child is found by taking the header at
     * groupPosition and indexing into its list at childPosition.
     */
    private HashMap<String, List<MasterSetahun>> listDataChild;
    View rootView;
    /**
     * Record counts for group 0 and group 1, set in prepareListData. dialogNext uses them to hide
     * the next button on the last record; group 0 with 5 records hides it at child 4.
     */
    int jumlahHeader1 = 0;
    int jumlahHeader2 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setahun, container, false);
        //membaca database
        dbHelper = new DatabaseHelper(getActivity(), getContext().getFilesDir().getAbsolutePath());
        // A failed prepare is only logged, and execution still goes on to prepareListData and the
        // adapter setup.
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        // prepareListData must run before the adapter is created, because the adapter receives
        // listDataHeader and listDataChild, which are built there.
        expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
        // preparing list data
        prepareListData();
        listAdapter = new ExpandableListAdapterDalilWanita(getActivity(), listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list apply its default expand and collapse when a
                // header is tapped.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Resolves the tapped record from the header name at groupPosition, then from that
                // header's list at childPosition.
                MasterSetahun sm = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
                dialogNext(sm.getIbadah(), sm.getJenis(),groupPosition,childPosition);
                // Returning false leaves the click unconsumed after the dialog has been opened.
                return false;
            }
        });

        return rootView;
    }

    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<MasterSetahun>>();

        // Adding header data
        listDataHeader.add("Pakaian Wanita");
        listDataHeader.add("Kemuliaan Wanita");

        // Adding child data
        List<MasterSetahun> pakai = dbHelper.getPakaianWanitaDalil(1);
        // The same query method fills both headers: argument 1 for the first header and 2 for the
        // second.
        List<MasterSetahun> mulia = dbHelper.getPakaianWanitaDalil(2);

        jumlahHeader1 = pakai.size();
        jumlahHeader2 = mulia.size();

        // Headers serve as map keys, so the two header strings must stay distinct; otherwise the
        // second put replaces the first list.
        listDataChild.put(listDataHeader.get(0), pakai);
        listDataChild.put(listDataHeader.get(1), mulia);
    }

    /**
     * Shows the record's getIbadah value as the title and its getJenis value under a label. Prev
     * and next buttons step through the records of the same group, starting at index child. group
     * selects which count field limits the next button.
     */
    private void dialogNext(String judul1, String ket1, final int group, int child) {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.alert_dialog_swipe);
        final TextView ket = (TextView) dialog.findViewById(R.id.textKete);
        ket.setText("\n\nKeterangan: \n\n" + ket1);
        ket.setTextIsSelectable(true);
        final TextView judul = (TextView) dialog.findViewById(R.id.judul);
        judul.setText(judul1);
        judul.setTextIsSelectable(true);
        final ImageButton prev = (ImageButton) dialog.findViewById(R.id.imgBack);
        // This is a single-element array because the click listeners below can only capture
        // effectively final locals, and they still need to change the current index.
        final int[] nilaiChild = {child};
        // The first record has no predecessor, so prev starts hidden.
        if (child == 0) {
            prev.setVisibility(View.GONE);
        }
        final ImageButton next = (ImageButton) dialog.findViewById(R.id.imgNext);
        // Every group other than 0 is measured against jumlahHeader2, which matches the two
        // headers built in prepareListData.
        if (group == 0) {
            if (child == jumlahHeader1 - 1) {
                next.setVisibility(View.GONE);
            } else {
                next.setVisibility(View.VISIBLE);
            }
        } else {
            if (child == jumlahHeader2 - 1) {
                next.setVisibility(View.GONE);
            } else {
                next.setVisibility(View.VISIBLE);
            }
        }
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prev is only visible while the index is above 0, so stepping back stays within
                // the list.
                nilaiChild[0] = nilaiChild[0] - 1;
                MasterSetahun sm = listDataChild.get(listDataHeader.get(group)).get(nilaiChild[0]);
                ket.setText("\n\nKeterangan: \n\n" + sm.getJenis());
                judul.setText(sm.getIbadah());
                // Both buttons are re-evaluated after each step. Moving back from the last record
                // re-shows next, and reaching index 0 hides prev.
                if (nilaiChild[0] == 0) {
                    prev.setVisibility(View.GONE);
                } else {
                    prev.setVisibility(View.VISIBLE);
                }
                if (group == 0) {
                    if (nilaiChild[0] == jumlahHeader1 - 1) {
                        next.setVisibility(View.GONE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (nilaiChild[0] == jumlahHeader2 - 1) {
                        next.setVisibility(View.GONE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is hidden at the last index, so the increment never runs past the group's
                // size. For example, with 3 records, going from 1 to 2 hides next and shows prev.
                nilaiChild[0] = nilaiChild[0] + 1;
                MasterSetahun sm = listDataChild.get(listDataHeader.get(group)).get(nilaiChild[0]);
                ket.setText("\n\nKeterangan: \n\n" + sm.getJenis());
                judul.setText(sm.getIbadah());
                if (group == 0) {
                    if (nilaiChild[0] == jumlahHeader1 - 1) {
                        next.setVisibility(View.GONE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (nilaiChild[0] == jumlahHeader2 - 1) {
                        next.setVisibility(View.GONE);
                    } else {
                        next.setVisibility(View.VISIBLE);
                    }
                }
                if (nilaiChild[0] == 0) {
                    prev.setVisibility(View.GONE);
                } else {
                    prev.setVisibility(View.VISIBLE);
                }

            }
        });

        Button dialogButton = (Button) dialog.findViewById(R.id.btKembali);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

/*
 * Shows a list of dalil records loaded from the app database and opens a dialog with one record's
 * title, dalil and doa text when a row is tapped. Each time `preparedData()` is called it builds a
 * `DatabaseHelper`, runs `prepareDatabase()` and reads the full list again, so the list, the
 * dialog's bounds checks and its prev/next steps each read their own copy. The dialog keeps the
 * current index in a one-element array that both navigation buttons change. Stepping only works if
 * every read returns records in the same order.
 */
package com.belretec.amalanharianmuslimah2;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.amalanharianmuslimah2.helper.DatabaseHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class Dalil extends Fragment {
    private static final String TAG = "Dalil";
    View rootView;
    ListView listView;
    Button button;
    TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dalil, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        // `preparedData()` runs twice here, once for the array size and once to fill it, so the
        // database is prepared and queried twice before the list appears.
        final com.belretec.amalanharianmuslimah2.model.Dalil[] listData = new com.belretec.amalanharianmuslimah2.model.Dalil[preparedData().size()];
        preparedData().toArray(listData);
        // The `ArrayAdapter` shows each model object's `toString()` as a row in the `list_dalil`
        // layout.
        listView.setAdapter(new ArrayAdapter<com.belretec.amalanharianmuslimah2.model.Dalil>(getActivity(), R.layout.list_dalil, listData));
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's index in the whole list, which a filter does not change, is
                // passed on as the start index, and the dialog later indexes a fresh
                // preparedData() list with it, so both lists must share the same order.
                com.belretec.amalanharianmuslimah2.model.Dalil item = (com.belretec.amalanharianmuslimah2.model.Dalil) parent.getAdapter().getItem(position);
                // `indexOf` looks the item up with `equals` on the model class, so the index found
                // depends on how that class compares records.
                dialogNext(item.getTahapan(), item.getDalil(), item.getDoa(), Arrays.asList(listData).indexOf(item));
            }
        });
        return rootView;
    }

    private List<com.belretec.amalanharianmuslimah2.model.Dalil> preparedData() {

        // The helper gets the app's private files directory as its path, and a new helper is made
        // on every call.
        DatabaseHelper dbHelper = new DatabaseHelper(getActivity(), getContext().getFilesDir().getAbsolutePath());

        try {
            // An `IOException` from preparing the database is only logged, and `getDalils()` still
            // runs on whatever state the database is in.
            dbHelper.prepareDatabase();
        } catch (IOException ioe) {
            Log.e(TAG, ioe.getMessage());
        }
        return dbHelper.getDalils();
    }

    /**
     * `judul1` is the title, `ket1` the dalil text and `doa` the prayer text, any of which may be
     * null. `posisi` is the record's index in the full list and is where prev/next start.
     */
    private void dialogNext(String judul1, String ket1, String doa, final int posisi) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.alert_dialog_swipe);

        final TextView ket = (TextView) dialog.findViewById(R.id.textKete);
        // Picks the body from which of dalil and doa are present: both gives two headed sections,
        // one gives a single section, and neither gives a not-available message.
        if (doa != null && ket1 != null) {
            // For this title, when both parts exist, a fixed dalil text is shown in place of
            // `ket1`, followed by the stored doa.
            if (judul1.equalsIgnoreCase("dzikir bangun tidur")) {
                ket.setText("Dalil \n\nBacaan pertama yang bisa dibaca di pagi hari setelah bangun tidur adalah: \n1. doa bangun tidur\n" +
                        "\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u064e\u0651\u0647\u0650 \u0627\u0644\u064e\u0651\u0630\u0650\u064a\u0652 \u0623\u064e\u062d\u0652\u064a\u064e\u0627\u0646\u064e\u0627 \u0628\u064e\u0639\u0652\u062f\u064e \u0645\u064e\u0627 \u0623\u064e\u0645\u064e\u0627\u062a\u064e\u0646\u064e\u0627 \u0648\u064e\u0625\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u0627\u0644\u0646\u064f\u0651\u0634\u064f\u0648\u0652\u0631\u0650\n" +
                        "“Alhamdullillahilladzi ahyaanaa bada maa amaatanaa wa ilaihin nushur” [artinya: Segala puji bagi Allah, yang telah membangunkan kami setelah menidurkan kami dan kepada-Nya lah kami dibangkitkan]. (HR. Bukhari no. 6325)\n\n" +
                        "2.membaca 10 ayat terakhir surat Ali Imran,\n" +
                        "Ibnu Abbas menceritakan pengalaman beliau ketika menginap di rumah bibinya Maimunah,\n\n" +
                        "\u0641\u064e\u062c\u064e\u0644\u064e\u0633\u064e \u064a\u064e\u0645\u0652\u0633\u064e\u062d\u064f \u0627\u0644\u0646\u0651\u064e\u0648\u0652\u0645\u064e \u0639\u064e\u0646\u0652 \u0648\u064e\u062c\u0652\u0647\u0650\u0647\u0650 \u0628\u0650\u064a\u064e\u062f\u0650\u0647\u0650 \u060c \u062b\u064f\u0645\u0651\u064e \u0642\u064e\u0631\u064e\u0623\u064e \u0627\u0644\u0652\u0639\u064e\u0634\u0652\u0631\u064e \u0627\u0644\u0622\u064a\u064e\u0627\u062a\u0650 \u0627\u0644\u0652\u062e\u064e\u0648\u064e\u0627\u062a\u0650\u0645\u064e \u0645\u0650\u0646\u0652 \u0633\u064f\u0648\u0631\u064e\u0629\u0650 \u0622\u0644\u0650 \u0639\u0650\u0645\u0652\u0631\u064e\u0627\u0646\u064e\n\n" +
                        "Beliau duduk, lalu mengusap bekas kantuk yang ada di wajahnya dengan tangannya, kemudian beliau membaca 10 ayat terakhir surat Ali Imran. (HR. Ahmad 2201, Bukhari 183, Nasai 1631, dan yang lainnya)." +
                        "\n\nDoa \n\n" + doa);
            } else {
                ket.setText("Dalil \n\n" + ket1 + "\n\n" +
                        "Doa \n\n" + doa);
            }
        } else if (doa == null && ket1 != null) {
            ket.setText("Dalil \n\n" + ket1 + "\n\n");
        } else if (ket1 == null && doa != null) {
            ket.setText("Doa \n\n" + doa);
        } else {
            ket.setText("Maaf, Belum Tersedia");
        }
        ket.setTextIsSelectable(true);

        final TextView judul = (TextView) dialog.findViewById(R.id.judul);
        judul.setText(judul1);
        judul.setTextIsSelectable(true);

        final ImageButton prev = (ImageButton) dialog.findViewById(R.id.imgBack);
        // The index is held in a one-element array so the anonymous click listeners below can
        // change it while still capturing a final variable.
        final int[] nilaiChild = {posisi};
        // At the first record there is nothing earlier, so the back button is hidden from the
        // start.
        if (posisi == 0) {
            prev.setVisibility(View.GONE);
        }

        final ImageButton next = (ImageButton) dialog.findViewById(R.id.imgNext);
        // With 5 records, opening index 4 hides the next button, because 4 equals `size() - 1`.
        if (posisi == preparedData().size() - 1) {
            next.setVisibility(View.GONE);
        }
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at index 0, so this step normally stays at 0 or above
                // before `get` is called.
                nilaiChild[0] = nilaiChild[0] - 1;
                com.belretec.amalanharianmuslimah2.model.Dalil dalil = preparedData().get(nilaiChild[0]);
                ket.setText("Dalil \n\n" + dalil.getDalil() + "\n\n" +
                        "Doa \n\n" + dalil.getDoa());
                // Concatenating a null field gives the literal text "null", and this replace
                // removes it. Every occurrence is removed, while the section heading stays.
                ket.setText(ket.getText().toString().replace("null", ""));
                judul.setText(dalil.getTahapan());
                if (nilaiChild[0] == 0) {
                    prev.setVisibility(View.GONE);
                } else {
                    prev.setVisibility(View.VISIBLE);
                }
                // Re-checks both ends after each step, so moving back from the last record shows
                // the next button again.
                if (nilaiChild[0] == preparedData().size() - 1) {
                    next.setVisibility(View.GONE);
                } else {
                    next.setVisibility(View.VISIBLE);
                }


            }

        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mirror of the back handler: advance one record, rebuild the text the same
                // way, then recompute which buttons show.
                nilaiChild[0] = nilaiChild[0] + 1;
                com.belretec.amalanharianmuslimah2.model.Dalil dalil = preparedData().get(nilaiChild[0]);
                ket.setText("Dalil \n\n" + dalil.getDalil() + "\n\n" +
                        "Doa \n\n" + dalil.getDoa());
                ket.setText(ket.getText().toString().replace("null", ""));
                judul.setText(dalil.getTahapan());
                if (nilaiChild[0] == 0) {
                    prev.setVisibility(View.GONE);
                } else {
                    prev.setVisibility(View.VISIBLE);
                }
                if (nilaiChild[0] == preparedData().size() - 1) {
                    next.setVisibility(View.GONE);
                } else {
                    next.setVisibility(View.VISIBLE);
                }
            }
        });

        // The close button only dismisses the dialog. The index array and listeners go with it, so
        // reopening starts again from the tapped row.
        Button dialogButton = (Button) dialog.findViewById(R.id.btKembali);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}

/*
 * Menu screen with four buttons. Each button starts a different recap activity through an explicit
 * Intent whose Context is the hosting activity. The fragment keeps no state beyond its inflated
 * view.
 */
package com.belretec.amalanharianmuslimah2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class RekapMenu extends Fragment {
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rekap_menu, container, false);

        // All four IDs must exist in fragment_rekap_menu, or findViewById returns null and the
        // setOnClickListener calls below throw.
        Button btnHarian = (Button) rootView.findViewById(R.id.btn_harian);
        Button btnTholabulIlmi = (Button) rootView.findViewById(R.id.btn_TholabulIlmi);
        Button btnBacaQuran = (Button) rootView.findViewById(R.id.btn_baca_quran);
        Button btnSholatSunnah = (Button) rootView.findViewById(R.id.btn_sholat_sunnah);

        btnHarian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() supplies the Context for the explicit Intent, so these clicks must
                // happen while the fragment is attached.
                Intent i=new Intent(getActivity(), RekapHarian.class);
                startActivity(i);
            }
        });

        btnTholabulIlmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),RekapTholabul_ilmi.class);
                startActivity(i);
            }
        });

        btnBacaQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),Rekap_bacaan_quran.class);
                startActivity(i);
            }
        });

        btnSholatSunnah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),Rekap_Sholat_sunnah.class);
                startActivity(i);
            }
        });

        return rootView;
    }
}

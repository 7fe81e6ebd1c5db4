package com.belretec.amalanharianmuslimah2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened from RekapMenu: shows the Qur'an reading recap, Rekap_Quran_fragment.
 */
public class Rekap_bacaan_quran extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap);
        setTitle("Rekap Baca Al-Qur'an");
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Rekap_Quran_fragment()).commit();
        }
    }
}

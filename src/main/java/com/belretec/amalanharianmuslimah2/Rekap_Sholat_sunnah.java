package com.belretec.amalanharianmuslimah2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened from RekapMenu: shows the sunnah prayer recap, Rekap_Sunnah_fragment.
 */
public class Rekap_Sholat_sunnah extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap);
        setTitle("Rekap Sholat Sunnah");
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Rekap_Sunnah_fragment()).commit();
        }
    }
}

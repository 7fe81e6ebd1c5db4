package com.belretec.amalanharianmuslimah2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened from RekapMenu: shows the Tholabul Ilmi recap, Rekap_Tholabul.
 */
public class RekapTholabul_ilmi extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekap);
        setTitle("Rekap Tholabul Ilmi");
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Rekap_Tholabul()).commit();
        }
    }
}

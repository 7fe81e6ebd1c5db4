package com.belretec.amalanharianmuslimah2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The app's start: shows Amalan, and the screen that each options menu entry names, as a fragment
 * in content_frame; Reminder is an activity of its own.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            show(new Amalan(), "Amalan");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_amalan) {
            show(new Amalan(), item.getTitle());
        } else if (id == R.id.menu_kalender) {
            show(new Home2(), item.getTitle());
        } else if (id == R.id.menu_hisab) {
            show(new Hisab(), item.getTitle());
        } else if (id == R.id.menu_dalil) {
            show(new Dalil(), item.getTitle());
        } else if (id == R.id.menu_dalil_wanita) {
            show(new MenuDalilWanita(), item.getTitle());
        } else if (id == R.id.menu_rekap) {
            show(new RekapMenu(), item.getTitle());
        } else if (id == R.id.menu_reminder) {
            startActivity(new Intent(this, ReminderActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment, CharSequence title) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        setTitle(title);
    }

    /**
     * android:onClick on an amalan row's delete button resolves here, on the activity; the click
     * goes on to the Amalan fragment shown.
     */
    public void deleteTask(View view) {
        ((Amalan) getSupportFragmentManager().findFragmentById(R.id.content_frame)).deleteTask(view);
    }
}

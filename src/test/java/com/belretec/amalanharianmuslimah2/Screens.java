package com.belretec.amalanharianmuslimah2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Opens the app as a user does and lets its work settle: the main looper is idled and then each
 * AsyncTask's background work runs, as a worker thread would after the main thread's turn, until
 * nothing is left; what a screen shows can be read right after each step.
 */
final class Screens {

    private static final Queue<Runnable> BACKGROUND = new ArrayDeque<>();

    private Screens() {
    }

    static MainActivity start() {
        MainActivity activity = launch();
        settle();
        return activity;
    }

    /** Opens the app with its background work held until the next settle(). */
    static MainActivity launch() {
        BACKGROUND.clear();
        ShadowPausedAsyncTask.overrideExecutor(BACKGROUND::add);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!BACKGROUND.isEmpty()) {
            BACKGROUND.poll().run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks an entry of the options menu that MainActivity makes. */
    static void open(MainActivity activity, int menuItemId) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(menuItemId));
        settle();
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog shown last. */
    static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        settle();
    }
}

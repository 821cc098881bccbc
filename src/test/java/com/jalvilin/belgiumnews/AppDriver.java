/*
 * Drives MainActivity the way a reader does. select() clicks a menu item by its title and runs the
 * main looper so the fragment transaction commits. choose() then keeps advancing the looper until
 * shown() sees either the error view or a visible list. idleUntil() alternates looper time with
 * short real sleeps so that feeds loading off the main thread can finish and post their result.
 */
package com.jalvilin.belgiumnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalvilin.belgiumnews.activities.MainActivity;
import com.jalvilin.belgiumnews.fragments.NewsFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: uses MainActivity as a reader does, running Robolectric's paused main looper while
 * the feeds load on EventBus's background thread.
 */
public class AppDriver {

    /** Chooses the options menu item with this title and waits until the list or the error shows. */
    public static Fragment choose(MainActivity activity, String title) throws InterruptedException {
        select(activity, title);
        // The result of idleUntil is not checked, so after ten seconds without a result choose()
        // still returns whatever fragment is current.
        idleUntil(() -> shown(activity));
        return current(activity);
    }

    /** Chooses the options menu item with this title and runs its transaction, without waiting. */
    public static void select(MainActivity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // A title that matches nothing clicks nothing; every item with a matching title is
            // clicked.
            if (item.getTitle().toString().equals(title)) {
                menu.performIdentifierAction(item.getItemId(), 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the error or the current paper's list shows. */
    public static boolean shown(MainActivity activity) {
        return errorShown(activity) || listShown(current(activity));
    }

    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static boolean errorShown(MainActivity activity) {
        return activity.findViewById(R.id.error_view).getVisibility() == View.VISIBLE;
    }

    private static boolean listShown(Fragment fragment) {
        // getView() is null until the fragment has created its view, so it is checked before the
        // list is read.
        return fragment instanceof NewsFragment && fragment.getView() != null
                && ((NewsFragment) fragment).getListView().getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper, moving its clock, until done holds or ten seconds have passed. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // Real time passes here so the background thread can deliver; the ten-second bound is
            // wall-clock time, not looper time.
            Thread.sleep(10);
        }
        return false;
    }
}

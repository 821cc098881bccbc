/*
 * Writes what a user would see to standard output, one line per fact: the title and each menu
 * entry, then the error text, a paper's rows or the home page's text, and the intent a clicked row
 * starts. It drives the app through AppDriver, so it uses the same feed loading and waits as the
 * tests. It ends by rendering the window into a PNG.
 */
package com.jalvilin.belgiumnews;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvilin.belgiumnews.activities.MainActivity;
import com.jalvilin.belgiumnews.data.NewsMessage;
import com.jalvilin.belgiumnews.fragments.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command's host part: starts the app under Robolectric, chooses the menu entry named by
 * the system property paper, clicks row open=N, prints what the screen shows and saves it to
 * target/screen.png. Not a test; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so the options menu and the
        // home fragment exist before anything is read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        System.out.println("Title: " + activity.getTitle());
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        String paper = System.getProperty("paper");
        // Without the paper property the app stays on the home fragment it shows at start.
        Fragment fragment = paper == null ? AppDriver.current(activity) : AppDriver.choose(activity, paper);
        if (AppDriver.errorShown(activity)) {
            System.out.println("Error: " + ((TextView) activity.findViewById(R.id.error_view)).getText());
        } else if (fragment instanceof NewsFragment) {
            printList(((NewsFragment) fragment).getListView(), ((NewsFragment) fragment).getCache());
        } else {
            View page = fragment.getView();
            // Descends through first children to the first view that is not a group, and prints
            // that view as a TextView.
            while (page instanceof ViewGroup) {
                page = ((ViewGroup) page).getChildAt(0);
            }
            System.out.println("Page: " + ((TextView) page).getText());
        }
        String open = System.getProperty("open");
        if (open != null && fragment instanceof NewsFragment) {
            ListView list = ((NewsFragment) fragment).getListView();
            // open is a row position. The adapter builds the row afresh and its wrapper is
            // clicked, and the shadow application records the started intent instead of launching
            // anything.
            list.getAdapter().getView(Integer.parseInt(open), null, list).findViewById(R.id.wrapper).performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("Opened: " + intent.getAction() + " " + intent.getDataString());
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // Native graphics mode makes the draw produce real pixels. The target folder must already
        // exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        controller.destroy();
    }

    /** Prints each row, then waits (bounded) for Picasso's thumbnails of the rows on screen. */
    private static void printList(ListView list, List<NewsMessage> messages) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ImageView thumbnail = row.findViewById(R.id.news_thumbnail);
            // A message with an image URL is reported by that URL. Otherwise a drawable already
            // set on the freshly built row is reported as the logo.
            String image = messages.get(i).getImage() != null ? "from URL " + messages.get(i).getImage()
                    : thumbnail.getDrawable() != null ? "logo" : "none";
            System.out.println("Row " + i + ": " + ((TextView) row.findViewById(R.id.news_title)).getText()
                    + "\n  " + ((TextView) row.findViewById(R.id.news_message)).getText() + "\n  image: " + image);
        }
        AppDriver.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                ImageView thumbnail = list.getChildAt(i).findViewById(R.id.news_thumbnail);
                // Only rows attached to the list are checked, so child i maps to message
                // getFirstVisiblePosition() + i. A message without a URL never holds up the wait.
                if (messages.get(list.getFirstVisiblePosition() + i).getImage() != null
                        && thumbnail.getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        // Picasso fades each thumbnail in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}

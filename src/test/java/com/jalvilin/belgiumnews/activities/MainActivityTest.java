/*
 * Runs every test on a fresh MainActivity against one FeedHost shared by the whole class, which
 * also sends the app's feed URLs to bodies put by the tests. Request counts build up across tests,
 * so a test that counts requests either reads its starting count first or uses a paper no other
 * test loads. De Standaard never gets a body here, so choosing it always ends in the error view,
 * and the tests use it as a known failing paper.
 */
package com.jalvilin.belgiumnews.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvilin.belgiumnews.AppDriver;
import com.jalvilin.belgiumnews.FeedHost;
import com.jalvilin.belgiumnews.R;
import com.jalvilin.belgiumnews.adapters.NewsMenuAdapter;
import com.jalvilin.belgiumnews.data.PaperEnum;
import com.jalvilin.belgiumnews.factories.MenuFactory;
import com.jalvilin.belgiumnews.fragments.MainFragment;
import com.jalvilin.belgiumnews.fragments.NewsFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The app's jobs through MainActivity. The paper fragments are singletons that keep their cache
 * between tests, so each test reads its own paper.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String DE_MORGEN = "www.demorgen.be/rss.xml";
    /**
     * Two tests serve this same body for De Morgen, so whichever runs first fills the cached
     * fragment with what the other expects.
     */
    private static final String VOTE = "<rss><channel><item><title>Vote</title>"
            + "<link>http://www.demorgen.be/vote</link></item></channel></rss>";

    private static FeedHost host;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void startHost() throws Exception {
        // Started before any activity, so the proxy properties are in place for the first
        // download.
        host = new FeedHost();
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
    }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    @Test
    public void startsOnTheHomePageWithTheEditionsPapers() {
        assertTrue(AppDriver.current(activity) instanceof MainFragment);
        Menu menu = shadowOf(activity).getOptionsMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        // Five titles, in the same count and order as the beNewsFree papers checked in
        // eachEditionsMenuOpensItsPapers.
        assertEquals(Arrays.asList("De Redactie", "De Standaard", "Nieuwsblad",
                "Het Laatste Nieuws", "De Morgen"), titles);
    }

    @Test
    public void readsAPaper() throws Exception {
        // The summary is escaped twice. XML decoding gives "<p>Wind &amp; rain</p>", and cleaning
        // the message turns that into "Wind & rain". The second entry has no summary and no image
        // enclosure.
        host.put("www.deredactie.be/cm/vrtnieuws", "<feed xmlns=\"http://www.w3.org/2005/Atom\">"
                + "<entry><title>Storm</title><summary>&lt;p&gt;Wind &amp;amp; rain&lt;/p&gt;</summary>"
                + "<link rel=\"enclosure\" type=\"image/jpeg\" href=\"http://www.deredactie.be/storm.jpg\"/>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"http://www.deredactie.be/storm\"/></entry>"
                + "<entry><title>Budget</title>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"http://www.deredactie.be/budget\"/></entry>"
                + "</feed>");
        // Served so that the first entry's enclosure URL gets an answer rather than a 404.
        host.put("www.deredactie.be/storm.jpg", "image");
        ListView list = listOf("De Redactie");
        assertEquals(2, list.getAdapter().getCount());
        View storm = row(list, 0);
        View budget = row(list, 1);
        assertEquals("Storm", text(storm, R.id.news_title));
        assertEquals("Wind & rain", text(storm, R.id.news_message));
        assertEquals("Budget", text(budget, R.id.news_title));
        // A message without a description shows the no_description string.
        assertEquals(activity.getString(R.string.no_description), text(budget, R.id.news_message));
        ImageView picture = storm.findViewById(R.id.news_thumbnail);
        assertTrue(AppDriver.idleUntil(() -> picture.getDrawable() != null));
        ImageView logo = budget.findViewById(R.id.news_thumbnail);
        // A message without an image shows the paper's logo resource.
        assertEquals(R.drawable.deredactie, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensAnArticleInAViewer() throws Exception {
        host.put(DE_MORGEN, VOTE);
        row(listOf("De Morgen"), 0).findViewById(R.id.wrapper).performClick();
        // Robolectric records the started intent rather than launching a viewer.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.demorgen.be/vote", intent.getDataString());
    }

    @Test
    public void showsTheErrorViewForAMissingOrBrokenFeed() throws Exception {
        // Nothing is put for De Standaard, so its download gets a 404 and fails.
        AppDriver.choose(activity, "De Standaard");
        assertTrue(AppDriver.errorShown(activity));
        // An unclosed item makes the parse fail, not the download.
        host.put("www.hln.be/belgie/rss.xml", "<rss><channel><item><title>Cut");
        AppDriver.choose(activity, "Het Laatste Nieuws");
        assertTrue(AppDriver.errorShown(activity));
    }

    @Test
    public void showsOnlyItsOwnPapersResultAfterASwitch() throws Exception {
        String standaard = "www.standaard.be/rss/section/1f2838d4-99ea-49f0-9102-138784c7ea7c";
        // Holding the response keeps the De Standaard download in flight while the reader switches
        // papers.
        CountDownLatch held = host.hold(standaard);
        // Counts from earlier tests are kept, so only a rise above this value shows that the
        // request has arrived.
        int asked = host.requests(standaard);
        host.put(DE_MORGEN, VOTE);
        AppDriver.select(activity, "De Standaard");
        AppDriver.idleUntil(() -> host.requests(standaard) > asked);
        AppDriver.select(activity, "De Morgen");
        // Releasing the hold lets De Standaard fail with a 404 after De Morgen is already chosen.
        // The assertions check that this late failure sets no error over De Morgen's list.
        held.countDown();
        AppDriver.idleUntil(() -> AppDriver.shown(activity));
        assertFalse(AppDriver.errorShown(activity));
        ListView list = ((NewsFragment) AppDriver.current(activity)).getListView();
        assertEquals("Vote", text(row(list, 0), R.id.news_title));
    }

    @Test
    public void showsAPaperChosenAgainFromItsCache() throws Exception {
        String nieuwsblad = "feeds.nieuwsblad.be/nieuws/binnenland";
        host.put(nieuwsblad, "<rss><channel><item><title>Strike</title>"
                + "<link>http://www.nieuwsblad.be/strike</link></item></channel></rss>");
        // The first visit downloads and caches the feed; the visit to De Standaard in between
        // shows the error view.
        listOf("Nieuwsblad");
        AppDriver.choose(activity, "De Standaard");
        ListView list = listOf("Nieuwsblad");
        // No error here also shows that switching papers hides the error left by De Standaard.
        assertFalse(AppDriver.errorShown(activity));
        assertEquals("Strike", text(row(list, 0), R.id.news_title));
        // A single request means the second visit came from the cache.
        assertEquals(1, host.requests(nieuwsblad));
    }

    @Test
    public void eachEditionsMenuOpensItsPapers() {
        String[] editions = {"beNews", "beNewsFree", "economicNews"};
        PaperEnum[][] papers = {
                {PaperEnum.DEREDACTIE, PaperEnum.DESTANDAARD, PaperEnum.NIEUWSBLAD, PaperEnum.HLN,
                        PaperEnum.DEMORGEN, PaperEnum.GVA, PaperEnum.HBVL, PaperEnum.DETIJD},
                {PaperEnum.DEREDACTIE, PaperEnum.DESTANDAARD, PaperEnum.NIEUWSBLAD, PaperEnum.HLN,
                        PaperEnum.DEMORGEN},
                {PaperEnum.WASHINGTON_POST, PaperEnum.FOX_BUSINESS, PaperEnum.THE_WALLSTREET_JOURNAL,
                        PaperEnum.REUTERS, PaperEnum.LA_TIMES, PaperEnum.CITY_WIRE, PaperEnum.NASDAQ}};
        for (int e = 0; e < editions.length; e++) {
            // Builds each edition's menu directly, without an activity, so every flavor can be
            // checked in one build.
            NewsMenuAdapter menu = MenuFactory.build(editions[e]);
            assertEquals(papers[e].length, menu.getMenu().size());
            for (int i = 0; i < papers[e].length; i++) {
                assertEquals(papers[e][i], ((NewsFragment) menu.getFragment(i)).getPaper());
            }
            // Positions outside the list, both below and above it, fall back to the home page.
            assertTrue(menu.getFragment(-1) instanceof MainFragment);
            assertTrue(menu.getFragment(papers[e].length) instanceof MainFragment);
        }
        assertNull(MenuFactory.build("unknown"));
    }

    private ListView listOf(String paper) throws InterruptedException {
        NewsFragment fragment = (NewsFragment) AppDriver.choose(activity, paper);
        // Asserts that the load succeeded before the list is used.
        assertFalse(AppDriver.errorShown(activity));
        return fragment.getListView();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter, so a row can be read whether or not the list
        // has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

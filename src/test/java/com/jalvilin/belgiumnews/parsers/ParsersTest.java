/*
 * Puts a feed under each parser's own URL on an in-test FeedHost, downloads it through the proxy
 * and compares each parsed message's title, message, link and image with the expected values.
 * rss() and item() build the feeds, so each test differs only in the tags that decide the image.
 * Each test also has a plain second item, to show what a message without those tags gets.
 */
package com.jalvilin.belgiumnews.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalvilin.belgiumnews.FeedHost;
import com.jalvilin.belgiumnews.data.NewsMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each feed format, downloaded through BaseParser.download() from an in-test server and parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * Declares the media prefix used by media:thumbnail and media:content.
     */
    private static final String MEDIA = " xmlns:media=\"http://search.yahoo.com/mrss/\"";

    private static FeedHost host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new FeedHost();
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
    }

    @Test
    public void atomTakesLinksFromHrefAndTheFirstJpegEnclosure() throws Exception {
        // The feed-level title and link come before any entry and must not become a message.
        String feed = "<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>VRT</title>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"http://www.deredactie.be/\"/>"
                + "<entry><title> First </title><summary>One &amp; more</summary>"
                + "<link rel=\"enclosure\" type=\"image/png\" href=\"http://img/0.png\"/>"
                + "<link rel=\"enclosure\" type=\"image/jpeg\" href=\"http://img/1.jpg\"/>"
                + "<link rel=\"enclosure\" type=\"image/jpeg\" href=\"http://img/2.jpg\"/>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"http://www.deredactie.be/1\"/></entry>"
                + "<entry><title>Second</title>"
                + "<link rel=\"alternate\" type=\"text/html\" href=\"http://www.deredactie.be/2\"/></entry></feed>";
        // Traced: " First " is trimmed and "One &amp; more" decodes to "One & more". The png
        // enclosure is skipped, and the first jpeg, 1.jpg, wins over 2.jpg. An entry without a
        // summary or enclosure gets null for both.
        check(load(new DeRedactieParser(), "www.deredactie.be/cm/vrtnieuws", feed),
                "First", "One & more", "http://www.deredactie.be/1", "http://img/1.jpg",
                "Second", null, "http://www.deredactie.be/2", null);
    }

    @Test
    public void enclosureUrlIsTheImageAndTheLastOneWins() throws Exception {
        // "&lt;p&gt;One&lt;/p&gt;" decodes to "<p>One</p>", which cleaning reduces to "One".
        String feed = rss("", item("First", "&lt;p&gt;One&lt;/p&gt;", "http://paper/1",
                "<enclosure url=\"http://img/1.jpg\" type=\"image/jpeg\"/>"
                        + "<enclosure url=\"http://img/2.jpg\" type=\"image/jpeg\"/>")
                + item("Second", null, "http://paper/2", ""));
        // Three parsers are expected to read the same feed identically, each from its own URL.
        BaseParser[] parsers = {new DeStandaardParser(), new NieuwsbladParser(), new GvaParser()};
        String[] paths = {"www.standaard.be/rss/section/1f2838d4-99ea-49f0-9102-138784c7ea7c",
                "feeds.nieuwsblad.be/nieuws/binnenland",
                "www.gva.be/syndicationservices/artfeedservice.svc/rss/mostrecent/binnenland"};
        for (int i = 0; i < parsers.length; i++) {
            // The second enclosure, 2.jpg, is the one kept, and the item without a description
            // gets a null message.
            check(load(parsers[i], paths[i], feed),
                    "First", "One", "http://paper/1", "http://img/2.jpg",
                    "Second", null, "http://paper/2", null);
        }
    }

    @Test
    public void hlnTakesTheMediaJpegInItsLargeSize() throws Exception {
        // Only the jpeg media:content counts; the png thumbnail is ignored.
        String feed = rss(MEDIA, item("First", "One", "http://www.hln.be/1",
                "<media:thumbnail url=\"http://img/media_s/1.png\" type=\"image/png\"/>"
                        + "<media:content url=\"http://img/media_s/1.jpg\" type=\"image/jpeg\"/>")
                + item("Second", "Two", "http://www.hln.be/2", ""));
        check(load(new HlnParser(), "www.hln.be/belgie/rss.xml", feed),
                "First", "One", "http://www.hln.be/1", "http://img/media_xll/1.jpg",
                "Second", "Two", "http://www.hln.be/2", null);
    }

    @Test
    public void deMorgenKeepsContentEncodedAsTheImage() throws Exception {
        String feed = rss(" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"",
                item("First", "One", "http://www.demorgen.be/1",
                        "<content:encoded>http://img/1.jpg</content:encoded>")
                        + item("Second", "Two", "http://www.demorgen.be/2", ""));
        // The content:encoded text is taken as the image URL as it stands.
        check(load(new DeMorgenParser(), "www.demorgen.be/rss.xml", feed),
                "First", "One", "http://www.demorgen.be/1", "http://img/1.jpg",
                "Second", "Two", "http://www.demorgen.be/2", null);
    }

    @Test
    public void thumbnailUrlIsTheImageAndFoxBusinessEnlargesIt() throws Exception {
        String feed = rss(MEDIA, item("First", "One", "http://paper/1",
                "<media:thumbnail url=\"http://img/60/60/1.jpg\"/>")
                + item("Second", "Two", "http://paper/2", ""));
        // The Washington Post parser keeps the same thumbnail URL unchanged, while the Fox
        // Business parser turns 60/60 into 500/250.
        check(load(new WashingtonPostParser(), "feeds.washingtonpost.com/rss/business", feed),
                "First", "One", "http://paper/1", "http://img/60/60/1.jpg",
                "Second", "Two", "http://paper/2", null);
        check(load(new FoxBusinessParser(), "feeds.foxbusiness.com/foxbusiness/latest", feed),
                "First", "One", "http://paper/1", "http://img/500/250/1.jpg",
                "Second", "Two", "http://paper/2", null);
    }

    @Test
    public void plainRssSetsNoImage() throws Exception {
        String feed = rss("", item("First", "One", "http://www.wsj.com/1",
                "<enclosure url=\"http://img/1.jpg\" type=\"image/jpeg\"/>")
                + item("Second", "Two", "http://www.wsj.com/2", ""));
        // This parser sets no image even when an enclosure is present.
        check(load(new TheWallStreetJournalParser(), "www.wsj.com/xml/rss/3_7031.xml", feed),
                "First", "One", "http://www.wsj.com/1", null,
                "Second", "Two", "http://www.wsj.com/2", null);
    }

    @Test
    public void descriptionIsCleanedToPlainText() {
        NewsMessage message = new NewsMessage();
        message.setMessage("<P>Top news</P> <b>&amp; views</b><img src=\"http://img/1.jpg\" />"
                + "<div class=\"feedflare\">\n<a href=\"http://share\">Share</a>\n</div>\n");
        // Traced: the tags are dropped, &amp; becomes &, the img leaves nothing, the feedflare div
        // goes together with its Share link text, and the trailing newline is trimmed. The single
        // space between the two tags remains.
        assertEquals("Top news & views", message.getMessage());
        message.setMessage(null);
        // A null description stays null rather than becoming an empty string.
        assertNull(message.getMessage());
    }

    private static List<NewsMessage> load(BaseParser parser, String hostAndPath, String feed)
            throws Exception {
        // Put before download() so the request finds this feed; a later put for the same path
        // replaces it.
        host.put(hostAndPath, feed);
        parser.download();
        // parse() works on the body that download() just kept.
        return parser.parse();
    }

    private static String rss(String namespaces, String items) {
        // The channel's title, link and description come before the items, so the tests also show
        // that these are not read as a message.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"" + namespaces
                + "><channel><title>Paper</title><link>http://paper/</link>"
                + "<description>All news</description>" + items + "</channel></rss>";
    }

    private static String item(String title, String description, String link, String image) {
        // A null description leaves the element out entirely; image is raw XML appended after the
        // link.
        return "<item><title>" + title + "</title>"
                + (description == null ? "" : "<description>" + description + "</description>")
                + "<link>" + link + "</link>" + image + "</item>";
    }

    /** Expected values four at a time: title, message, link and image of each message in turn. */
    private static void check(List<NewsMessage> messages, String... expected) {
        // Eight expected strings mean two messages; a wrong count fails before any field is
        // compared.
        assertEquals(expected.length / 4, messages.size());
        for (int i = 0; i < messages.size(); i++) {
            NewsMessage message = messages.get(i);
            assertEquals(expected[4 * i], message.getTitle());
            assertEquals(expected[4 * i + 1], message.getMessage());
            assertEquals(expected[4 * i + 2], message.getPermaLink());
            assertEquals(expected[4 * i + 3], message.getImage());
        }
    }
}

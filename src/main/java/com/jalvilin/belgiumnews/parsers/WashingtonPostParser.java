/*
 * Turns an RSS feed response, fetched by the base class, into a list of news messages. parse()
 * walks pull-parser events: the document start creates the list, each item start tag begins a new
 * message, title, description, link and thumbnail tags inside an item fill it in, and the item end
 * tag appends it.
 */
package com.jalvilin.belgiumnews.parsers;

import android.util.Xml;

import com.jalvilin.belgiumnews.data.NewsMessage;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WashingtonPostParser extends BaseParser {
	public static final String ROOT = "rss";
	public static final String ITEM = "item";
	public static final String DESCRIPTION = "description";
	public static final String TITLE = "title";
	public static final String LINK = "link";

	private List<NewsMessage> newsMessages;
	
	public WashingtonPostParser() {
		// The no-argument constructor hands a fixed business feed address to the base class.
		super("http://feeds.washingtonpost.com/rss/business");
	}

	public WashingtonPostParser(String url) {
		super(url);
	}

	@Override
	public List<NewsMessage> parse() throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// The whole response body is parsed from memory, so getResponse() must already hold the
		// feed text.
		parser.setInput(new StringReader(getResponse()));
		int eventType = parser.getEventType();
		NewsMessage newsMessage = null;
		boolean done = false;
		while (eventType != XmlPullParser.END_DOCUMENT && !done) {
			String name = null;
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				newsMessages = new ArrayList<>();
				break;
			case XmlPullParser.START_TAG:
				name = parser.getName();
				if (name.equalsIgnoreCase(ITEM)) {
					newsMessage = new NewsMessage();
				} else if (newsMessage != null) {
					if (name.equalsIgnoreCase(DESCRIPTION)) {
						// nextText() consumes the element's text and leaves the parser on its end
						// tag, so the following next() moves past it.
						newsMessage.setMessage(parser.nextText());
					} else if (name.equalsIgnoreCase(TITLE)) {
						newsMessage.setTitle(parser.nextText());
					} else if (name.equalsIgnoreCase(LINK)) {
						newsMessage.setPermaLink(parser.nextText());
					} else if (name.equalsIgnoreCase("thumbnail")) {
						// A thumbnail's image comes from its url attribute rather than its text.
						String image = parser.getAttributeValue(null, "url");
						newsMessage.setImage(image);
					}
				}
				break;
			case XmlPullParser.END_TAG:
				name = parser.getName();
				if (name.equalsIgnoreCase(ITEM) && newsMessage != null) {
					newsMessages.add(newsMessage);
				} else if (name.equalsIgnoreCase(ROOT)) {
					// Reaching the closing rss tag ends the loop early.
					done = true;
				}
				break;
			}
			eventType = parser.next();
		}
		return newsMessages;
	}
}

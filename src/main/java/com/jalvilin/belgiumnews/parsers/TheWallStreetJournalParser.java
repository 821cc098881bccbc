/*
 * Parses an RSS feed into NewsMessage objects holding only title, description and permalink; no
 * image is set. The event loop creates the list at START_DOCUMENT, starts a message at each item
 * start tag and appends it at the matching end tag. It stops at the rss end tag. CityWireParser,
 * NasdaqParser and ReutersParser reuse this parse with other URLs.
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

public class TheWallStreetJournalParser extends BaseParser {

	public static final String ROOT = "rss", ITEM = "item", TITLE = "title",
			LINK = "link", DESCRIPTION = "description";

	/**
	 * Reassigned at START_DOCUMENT and returned from parse.
	 */
	private List<NewsMessage> newsMessages;

	public TheWallStreetJournalParser() {
		super("http://www.wsj.com/xml/rss/3_7031.xml");
	}

	/**
	 * Used by the subclasses to run this parse against their own feed URL.
	 */
	public TheWallStreetJournalParser(String url) {
		super(url);
	}

	@Override
	public List<NewsMessage> parse() throws XmlPullParserException, IOException {
		NewsMessage currentMessage = null;
		int eventType = -1;
		boolean done = false;

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(getResponse()));
		eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT && !done) {
			String name = null;
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				newsMessages = new ArrayList<NewsMessage>();
				break;
			case XmlPullParser.START_TAG:
				name = parser.getName();
				if (name.equalsIgnoreCase(ITEM)) {
					currentMessage = new NewsMessage();
				} else if (currentMessage != null) {
					if (name.equalsIgnoreCase(DESCRIPTION)) {
						currentMessage.setMessage(parser.nextText());
					} else if (name.equalsIgnoreCase(TITLE)) {
						currentMessage.setTitle(parser.nextText());
					} else if (name.equalsIgnoreCase(LINK)) {
						currentMessage.setPermaLink(parser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				name = parser.getName();
				// Field end tags never get here, because nextText already consumed them, so only
				// item and rss end tags matter.
				if (name.equalsIgnoreCase(ITEM) && currentMessage != null) {
					newsMessages.add(currentMessage);
				} else if (name.equalsIgnoreCase(ROOT)) {
					done = true;
				}
				break;
			}
			eventType = parser.next();
		}
		return newsMessages;
	}
}

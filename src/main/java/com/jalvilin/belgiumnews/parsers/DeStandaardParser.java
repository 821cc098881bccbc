/*
 * Parses an RSS feed into NewsMessage objects. Title, description and link text come from child
 * elements, and the image comes from an enclosure tag's url attribute. START_DOCUMENT creates the
 * list, each item end tag appends the message built since its start tag, and the rss end tag stops
 * the loop. DeTijdParser and HbvlParser reuse this parse with other URLs.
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

public class DeStandaardParser extends BaseParser {

	public static final String ROOT = "rss", ITEM = "item", TITLE = "title",
			LINK = "link", DESCRIPTION = "description";

	private List<NewsMessage> newsMessages;

	public DeStandaardParser() {
		super("http://www.standaard.be/rss/section/1f2838d4-99ea-49f0-9102-138784c7ea7c");
	}

	/**
	 * Used by the subclasses to point this parse logic at another feed URL.
	 */
	public DeStandaardParser(String url) {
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
				// Replaced on each call, so the list returned by an earlier parse is left
				// untouched.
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
					} else if (name.equalsIgnoreCase("enclosure")) {
						currentMessage.setImage(parser.getAttributeValue(null,
								"url"));
					}
				}
				break;
			case XmlPullParser.END_TAG:
				name = parser.getName();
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

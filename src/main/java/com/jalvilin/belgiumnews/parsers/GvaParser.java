/*
 * Parses an RSS feed into NewsMessage objects. Text fields come from the title, description and
 * link elements, and the image comes from the url attribute of an enclosure tag. The loop creates
 * the list at START_DOCUMENT, starts a message at each item start tag and appends it at the item
 * end tag. It stops at the rss end tag.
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

public class GvaParser extends BaseParser {

	/**
	 * IMAGE names the element whose url attribute becomes the message image. Only ROOT, ITEM and
	 * the field names drive the loop.
	 */
	public static final String ROOT = "rss", ITEM = "item", TITLE = "title",
			LINK = "link", DESCRIPTION = "description", IMAGE = "enclosure";

	private List<NewsMessage> newsMessages;

	public GvaParser() {
		super("http://www.gva.be/syndicationservices/artfeedservice.svc/rss/mostrecent/binnenland");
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
					// A new item start tag replaces currentMessage. The previous message has
					// already been added at its end tag.
					currentMessage = new NewsMessage();
				} else if (currentMessage != null) {
					if (name.equalsIgnoreCase(DESCRIPTION)) {
						currentMessage.setMessage(parser.nextText());
					} else if (name.equalsIgnoreCase(TITLE)) {
						currentMessage.setTitle(parser.nextText());
					} else if (name.equalsIgnoreCase(LINK)) {
						currentMessage.setPermaLink(parser.nextText());
					} else if (name.equalsIgnoreCase(IMAGE)) {
						String url = parser.getAttributeValue(null, "url");
						currentMessage.setImage(url);

					}
				}
				break;
			case XmlPullParser.END_TAG:
				name = parser.getName();
				// The currentMessage check guards against an item end tag with no matching start.
				// Other end tags are not seen here, because nextText consumes them.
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

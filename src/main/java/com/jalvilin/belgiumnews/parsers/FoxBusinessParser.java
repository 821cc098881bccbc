/*
 * Parses an RSS feed into NewsMessage objects using the usual event loop. Title, description and
 * link come from element text. The image comes from a thumbnail tag's url attribute, which is
 * rewritten by buildUrl before it is stored. Messages are appended when their item end tag is
 * reached, and parsing stops at the rss end tag.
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

public class FoxBusinessParser extends BaseParser {

	public static final String ROOT = "rss", ITEM = "item", TITLE = "title",
			LINK = "link", DESCRIPTION = "description";

	/**
	 * Created at START_DOCUMENT and returned from parse.
	 */
	private List<NewsMessage> newsMessages;

	public FoxBusinessParser() {
		super("http://feeds.foxbusiness.com/foxbusiness/latest");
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
					} else if (name.equalsIgnoreCase("thumbnail")) {
						String url = parser.getAttributeValue(null, "url");
						url = buildUrl(url);
						currentMessage.setImage(url);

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

	/**
	 * Plain text replacement of each "/60/60/" with "/500/250/". For example, ".../60/60/a.jpg"
	 * becomes ".../500/250/a.jpg". A URL without that segment is returned unchanged.
	 */
	public String buildUrl(String foxImage) {
		foxImage = foxImage.replace("/60/60/", "/500/250/");
		return foxImage;
	}
}

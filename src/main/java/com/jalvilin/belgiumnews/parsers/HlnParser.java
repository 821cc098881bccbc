/*
 * Parses an RSS feed into NewsMessage objects in one XmlPullParser pass. Title, description and
 * link come from element text. The image comes from any media-prefixed tag whose type is
 * image/jpeg; its url attribute is rewritten before it is stored. Messages are appended at each
 * item end tag, and the loop stops at the rss end tag.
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

public class HlnParser extends BaseParser {

	public static final String ROOT = "rss", ITEM = "item", TITLE = "title",
			LINK = "link", DESCRIPTION = "description";

	private List<NewsMessage> newsMessages;

	public HlnParser() {
		super("http://www.hln.be/belgie/rss.xml");
	}

	/**
	 * Lets a caller reuse this parse logic with another feed URL.
	 */
	public HlnParser(String url) {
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
				// Recreated at START_DOCUMENT on every parse call.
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
					} else if (parser.getPrefix() != null
							&& parser.getPrefix().equalsIgnoreCase("media")) {
						if (isImage(parser)) {
							String imageUrl = parser.getAttributeValue(null,
									"url");
							// Every "media_s" in the URL becomes "media_xll". For example,
							// ".../media_s/a.jpg" gives ".../media_xll/a.jpg". A later matching
							// media tag in the same item overwrites the image.
							imageUrl = imageUrl.replaceAll("media_s",
									"media_xll");
							currentMessage.setImage(imageUrl);
						}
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
	 * True only for a type attribute equal to image/jpeg, ignoring case. A missing attribute gives
	 * null and returns false.
	 */
	private boolean isImage(XmlPullParser parser) {
		String type = parser.getAttributeValue(null, "type");
		return type != null && type.equalsIgnoreCase("image/jpeg");
	}

}

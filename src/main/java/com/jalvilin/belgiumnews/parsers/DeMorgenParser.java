/*
 * Turns the RSS text from getResponse into a list of NewsMessage objects in one pass of an Android
 * XmlPullParser. START_DOCUMENT creates the list, an item start tag opens a new message, the
 * item's child tags fill it, and the item end tag appends it. The loop stops at the end of the rss
 * root or of the document.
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

public class DeMorgenParser extends BaseParser {

	public static final String ROOT = "rss", ITEM = "item", TITLE = "title",
			LINK = "link", DESCRIPTION = "description";

	/**
	 * Replaced with a new list at START_DOCUMENT on each parse call, so one call's results never
	 * mix with the previous call's.
	 */
	private List<NewsMessage> newsMessages;

	public DeMorgenParser() {
		super("http://www.demorgen.be/rss.xml");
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
						// nextText reads the text and leaves the parser on this element's end tag.
						// The following next() steps past that end tag, so the END_TAG case only
						// ever sees item and rss.
						currentMessage.setMessage(parser.nextText());
					} else if (name.equalsIgnoreCase(TITLE)) {
						currentMessage.setTitle(parser.nextText());
					} else if (name.equalsIgnoreCase(LINK)) {
						currentMessage.setPermaLink(parser.nextText());
					} else if (parser.getPrefix() != null
							&& parser.getPrefix().equalsIgnoreCase("content")
							&& name.equals("encoded")) {
						currentMessage.setImage(parser.nextText());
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

/*
 * Reads an Atom feed into NewsMessage objects, with entry playing the role of an RSS item and
 * summary that of the description. The same event loop used by the RSS parsers builds one message
 * per entry. Links are not element text here: a link tag's href attribute goes to the image or the
 * permalink, depending on what isImage and isPermaLink find in its type and rel attributes.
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

public class DeRedactieParser extends BaseParser {

	public static final String ROOT = "feed", ITEM = "entry", TITLE = "title",
			LINK = "link", DESCRIPTION = "summary";

	/**
	 * Created at START_DOCUMENT and returned from parse.
	 */
	private List<NewsMessage> newsMessages;

	public DeRedactieParser() {
		super("http://www.deredactie.be/cm/vrtnieuws?mode=atom");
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
						// An entry may carry several link tags. The getImage null check keeps the
						// first JPEG enclosure and ignores later ones.
						if (isImage(parser) && currentMessage.getImage() == null) {
							currentMessage.setImage(parser.getAttributeValue(
									null, "href"));
						}
						// This is not an else branch. A link is tested by both helpers, but a tag
						// cannot match both because the type and rel values differ. A later
						// alternate HTML link overwrites an earlier one.
						if (isPermaLink(parser)) {
							currentMessage.setPermaLink(parser
									.getAttributeValue(null, "href"));
						}
					}
				}
				break;
			// When an entry closes, its message is added even if it has no link, leaving the image
			// or permalink unset.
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
	 * Matches type image/jpeg with rel enclosure, ignoring case. A missing attribute gives null,
	 * which fails the null checks instead of throwing.
	 */
	private boolean isImage(XmlPullParser parser) {
		String type = parser.getAttributeValue(null, "type");
		String rel = parser.getAttributeValue(null, "rel");
		return type != null && type.equalsIgnoreCase("image/jpeg") && rel != null
				&& rel.equalsIgnoreCase("enclosure");
	}

	/**
	 * Matches type text/html with rel alternate, ignoring case. Either attribute missing gives
	 * false.
	 */
	private boolean isPermaLink(XmlPullParser parser) {
		String type = parser.getAttributeValue(null, "type");
		String rel = parser.getAttributeValue(null, "rel");
		return type != null && type.equalsIgnoreCase("text/html") && rel != null
				&& rel.equalsIgnoreCase("alternate");
	}
}

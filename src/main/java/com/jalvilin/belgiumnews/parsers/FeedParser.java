/*
 * Single-method contract: parse yields NewsMessage objects or throws XmlPullParserException or
 * IOException.
 */
package com.jalvilin.belgiumnews.parsers;

import com.jalvilin.belgiumnews.data.NewsMessage;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public interface FeedParser {
	abstract List<NewsMessage> parse() throws XmlPullParserException,
			IOException;
}

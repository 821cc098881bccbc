package com.jalvilin.belgiumnews.parsers;

/**
 * Subclass of WashingtonPostParser that supplies only a URL to its constructor.
 */
public class LaTimesParser extends WashingtonPostParser {

	public LaTimesParser() {
		super("http://www.latimes.com/business/rss2.0.xml");
	}
}

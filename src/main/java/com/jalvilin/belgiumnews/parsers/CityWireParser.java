/*
 * Reuses TheWallStreetJournalParser's parse, changing only the URL handed to super.
 */
package com.jalvilin.belgiumnews.parsers;

public class CityWireParser extends TheWallStreetJournalParser {

	public CityWireParser() {
		super("http://citywire.co.uk/money/latest-news.rss");
	}
}

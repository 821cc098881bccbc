/*
 * Reuses TheWallStreetJournalParser's parse, changing only the URL handed to super.
 */
package com.jalvilin.belgiumnews.parsers;

public class ReutersParser extends TheWallStreetJournalParser {

	public ReutersParser() {
		super("http://feeds.reuters.com/reuters/businessnews");
	}
}

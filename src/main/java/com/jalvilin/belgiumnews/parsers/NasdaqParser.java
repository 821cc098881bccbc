package com.jalvilin.belgiumnews.parsers;

/**
 * Reuses TheWallStreetJournalParser's parse, changing only the URL handed to super.
 */
public class NasdaqParser extends TheWallStreetJournalParser {

	public NasdaqParser() {
		super("http://articlefeeds.nasdaq.com/nasdaq/categories?category=Economy");
	}

}

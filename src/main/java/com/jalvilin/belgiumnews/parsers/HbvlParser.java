package com.jalvilin.belgiumnews.parsers;

/**
 * Same enclosure-based parsing as DeStandaardParser, applied to another feed URL.
 */
public class HbvlParser extends DeStandaardParser {

	public HbvlParser() {
		super("http://www.hbvl.be/syndicationservices/artfeedservice.svc/rss/mostrecent/binnenland");
	}
}

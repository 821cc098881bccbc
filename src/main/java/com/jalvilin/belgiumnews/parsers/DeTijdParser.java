/*
 * Reuses DeStandaardParser's RSS parsing with its own feed URL.
 */
package com.jalvilin.belgiumnews.parsers;

public class DeTijdParser extends DeStandaardParser {

	public DeTijdParser() {
		super("http://www.tijd.be/rss/politiek_belgie.xml");
	}
}

/*
 * Mutable pair of a paper identifier and the BaseParser instance tied to it; the constructor and
 * setters store the references they are given, with no null checks.
 */
package com.jalvilin.belgiumnews.data;

import com.jalvilin.belgiumnews.parsers.BaseParser;

public class PaperInformation {
    private PaperEnum paper;
    private BaseParser parser;

    public PaperInformation(PaperEnum paper, BaseParser parser) {
        this.paper = paper;
        this.parser = parser;
    }

    public PaperEnum getPaper() {
        return paper;
    }

    public void setPaper(PaperEnum paper) {
        this.paper = paper;
    }

    public BaseParser getParser() {
        return parser;
    }

    public void setParser(BaseParser parser) {
        this.parser = parser;
    }
}

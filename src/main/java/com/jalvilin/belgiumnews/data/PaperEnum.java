/*
 * Identifies each news source; NewsListAdapter switches on it to choose fallback logos.
 */
package com.jalvilin.belgiumnews.data;

public enum PaperEnum {
    GVA,
    DEMORGEN,
    DEREDACTIE,
    HLN,
    DESTANDAARD,
    NIEUWSBLAD,
    HBVL,
    DETIJD,
    WASHINGTON_POST,
    FOX_BUSINESS,
    THE_WALLSTREET_JOURNAL,
    REUTERS,
    LA_TIMES,
    CITY_WIRE,
    NASDAQ
}

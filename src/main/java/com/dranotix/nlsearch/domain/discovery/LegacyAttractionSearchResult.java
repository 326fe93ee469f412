package com.dranotix.nlsearch.domain.discovery;

/**
 * The result of an attraction search by legacy id; nothing reads its contents yet.
 */
public class LegacyAttractionSearchResult {
}

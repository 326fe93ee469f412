/*
 * Gson maps "_embedded" to embedded, and the venues reuse EventSearchResult.Venues with its name
 * and id accessors.
 */
package com.dranotix.nlsearch.domain.discovery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Discovery venues search result.
 */
public class VenueSearchResult {

    @SerializedName("_embedded")
    public Embedded embedded;

    public static class Embedded {
        public List<EventSearchResult.Venues> venues;
    }
}

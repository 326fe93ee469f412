/*
 * Gson maps the JSON "_embedded" object to embedded, and the attraction list reuses
 * EventSearchResult.Attractions.
 */
package com.dranotix.nlsearch.domain.discovery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Discovery attractions search result.
 */
public class AttractionSearchResult {

    @SerializedName("_embedded")
    public Embedded embedded;

    public static class Embedded {
        public List<EventSearchResult.Attractions> attractions;
    }
}

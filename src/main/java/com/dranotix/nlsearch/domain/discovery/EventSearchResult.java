/*
 * Mirrors the JSON of an events search for Gson: the events sit under "_embedded", and each event
 * carries its dates, images and its own embedded venues and attractions. Venues and Attractions
 * implement SortStrategy.SortableByNameAndHasId, so sorting code reads and rewrites their names
 * through name() and setName() on these same objects. Fields typed Object take whatever JSON Gson
 * finds there without a fixed shape.
 */
package com.dranotix.nlsearch.domain.discovery;

import com.dranotix.nlsearch.domain.sort.SortStrategy;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Discovery events search result. Public fields, so results can be slimmed in place.
 */
public class EventSearchResult {

    @SerializedName("_embedded")
    public Embedded embedded;
    public Object _links;

    public static class Embedded {
        public List<Event> events;
    }

    public static class Event {
        public String id;
        public String name;
        public List<Images> images;
        public Dates dates;
        public EventEmbedded _embedded;
        public Object _links;
        public Object classifications;
        public String info;
        public String pleaseNote;
        public Object references;
        public Object sales;
    }

    public static class EventEmbedded {
        public List<Venues> venues;
        public List<Attractions> attractions;
    }

    public static class Dates {
        /**
         * The JSON keys "start" and "end" map to these longer field names.
         */
        @SerializedName("start")
        public DateInfo startDateInfo;
        @SerializedName("end")
        public DateInfo endDateInfo;
    }

    /**
     * localDate is yyyy-MM-dd and localTime HH:mm:ss, in the venue's time; dateTime is
     * yyyy-MM-ddTHH:mm:ssZ, in UTC.
     */
    public static class DateInfo {
        public String localDate;
        public String localTime;
        public String dateTime;
        /**
         * The flags are primitive booleans, so a flag missing from the JSON reads as false.
         */
        public boolean dateTBA;
        public boolean dateTBD;
        public boolean noSpecificTime;
        public boolean timeTBA;
    }

    public static class Venues implements SortStrategy.SortableByNameAndHasId {
        public String id;
        public String name;
        public Address address;
        public City city;
        public State state;
        public Object _links;
        public Object dmas;
        public Object markets;
        public Object social;
        public String parkingDetail;

        @Override public String name() { return name; }
        /**
         * setName writes the public field itself, so a rename made through the interface is what
         * name() and the field both show afterwards.
         */
        @Override public void setName(final String name) { this.name = name; }
        @Override public String id() { return id; }
    }

    public static class Address {
        public String line1;
    }

    public static class City {
        public String name;
    }

    public static class State {
        public String name;
        public String stateCode;
    }

    public static class Attractions implements SortStrategy.SortableByNameAndHasId {
        public String id;
        public String name;
        public List<Images> images;
        public Object _links;
        public Object classifications;

        @Override public String name() { return name; }
        @Override public void setName(final String name) { this.name = name; }
        @Override public String id() { return id; }
    }

    public static class Images {
        public String ratio;
        public String url;
        /**
         * height is a primitive int, so an image without a height reads as 0.
         */
        public int height;
    }
}

/*
 * Holds the data for one carousel: a numeric id, a title, and the event models shown inside it.
 */
package com.fentatra.shortlist.event_discover.epoxy.carousel;

import java.util.ArrayList;
import java.util.List;

public class CarouselData {
    private long id;
    private String title;
    private List<CarouselEventModel_> events;

    /**
     * The int id is widened to long. The list reference is stored as given, without a copy.
     */
    public CarouselData(String title, int id, ArrayList<CarouselEventModel_> eventList) {
        this.id = id;
        this.title = title;
        this.events = eventList;
    }

    public long getId() {
        return id;
    }

    public List<CarouselEventModel_> getEvents() {
        return events;
    }

    public String getTitle() {
        return title;
    }
}

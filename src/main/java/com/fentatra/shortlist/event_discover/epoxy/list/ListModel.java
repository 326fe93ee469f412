package com.fentatra.shortlist.event_discover.epoxy.list;

import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselModel;

/**
 * Models shown together in one nested, scrolling list.
 */
public abstract class ListModel extends CarouselModel {
}

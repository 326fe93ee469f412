package com.fentatra.shortlist.event_discover.epoxy.filter;

import com.fentatra.shortlist.event_discover.epoxy.carousel.CarouselModel;

/**
 * The horizontally scrolling row of genre buttons.
 */
public abstract class FilterOptionsModel extends CarouselModel {
}

/*
 * Combines one carousel's title model and its horizontal list model into a single Epoxy group,
 * laid out with model_carousel_group and keyed by the data's id.
 */
package com.fentatra.shortlist.event_discover.epoxy.carousel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.fentatra.shortlist.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselModelGroup extends EpoxyModelGroup {
    public CarouselModelGroup(CarouselData data)  {

        // The child list must already exist when the superclass is constructed, which is why it
        // comes from a static helper rather than instance code.
        super(R.layout.model_carousel_group, buildModels(data));
        id(data.getId());
    }

    private static List<EpoxyModel<?>> buildModels(CarouselData data) {
        List<? extends EpoxyModel<?>> events = data.getEvents();
        ArrayList<EpoxyModel<?>> models = new ArrayList<>();
        // The group binds its children in list order, so the title comes first and the carousel
        // second, holding all the events.
        models.add(new CarouselTitleViewModel_()
                .title(data.getTitle()));
        models.add(new CarouselModel_()
                .models(events));
        return models;
    }
}

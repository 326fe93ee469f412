package com.fentatra.shortlist.event_discover.epoxy.carousel;

import com.airbnb.epoxy.EpoxyModel;
import com.fentatra.shortlist.R;
import com.fentatra.shortlist.event_discover.epoxy.EpoxyModelRecyclerView;

import java.util.List;

/**
 * A horizontally scrolling row of models, such as the event cards of the "Most Popular" carousel.
 */
public abstract class CarouselModel extends EpoxyModel<EpoxyModelRecyclerView> {
    protected List<? extends EpoxyModel<?>> models;

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_epoxy_recycler_view;
    }

    @Override
    public void bind(EpoxyModelRecyclerView view) {
        view.setModels(models);
    }
}

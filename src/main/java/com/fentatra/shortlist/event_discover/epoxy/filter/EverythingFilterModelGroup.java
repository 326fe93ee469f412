package com.fentatra.shortlist.event_discover.epoxy.filter;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.fentatra.shortlist.R;
import com.fentatra.shortlist.event_discover.epoxy.banners.EverythingHeaderViewModel_;
import com.fentatra.shortlist.event_discover.view.DiscoverViewImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import search.DiscoverViewModel;

/**
 * The "Everything" title over a row of genre buttons. A tap on a button chooses its genre or, when
 * chosen, lets it go; a tap on the filter text lets every chosen genre go.
 */
public class EverythingFilterModelGroup extends EpoxyModelGroup {
    public EverythingFilterModelGroup(DiscoverViewModel.State state, DiscoverViewImpl.DiscoverCallbacks callbacks) {
        // buildModels is static because it runs inside the super() call, before the instance
        // exists.
        super(R.layout.model_filter_group, buildModels(state, callbacks));
        // A fixed id keeps the row in place from build to build.
        id(1);
    }

    private static List<EpoxyModel<?>> buildModels(DiscoverViewModel.State state, final DiscoverViewImpl.DiscoverCallbacks callbacks) {
        final List<String> chosen = new ArrayList<>();
        List<FilterButtonModel_> buttons = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : state.getGenreMap().entrySet()) {
            final String genre = entry.getKey();
            if (entry.getValue()) chosen.add(genre);
            buttons.add(new FilterButtonModel_()
                    .id(genre)
                    .genreName(genre)
                    .genreEnabled(entry.getValue())
                    .callback(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callbacks.onGenreClicked(genre);
                        }
                    }));
        }

        ArrayList<EpoxyModel<?>> models = new ArrayList<>();
        models.add(new EverythingHeaderViewModel_()
                .title("Everything")
                .filterText(chosen.isEmpty() ? "All genres" : String.join(", ", chosen))
                .listener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (String genre : chosen) {
                            callbacks.onGenreClicked(genre);
                        }
                    }
                }));
        models.add(new FilterOptionsModel_()
                .models(buttons));
        return models;
    }
}

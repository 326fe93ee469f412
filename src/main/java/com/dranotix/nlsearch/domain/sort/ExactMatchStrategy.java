/*
 * Filters values to those whose lowercased name equals nameTobeMatched exactly, keeping input
 * order. A null list gives an empty list, and values with null names are skipped.
 */
package com.dranotix.nlsearch.domain.sort;

import java.util.ArrayList;
import java.util.List;

public class ExactMatchStrategy implements SortStrategy {

    @Override
    public List<SortableByNameAndHasId> sort(final List<? extends SortableByNameAndHasId> values, final String nameTobeMatched) {

        final List<SortableByNameAndHasId> matches = new ArrayList<>();

        if (values != null) {
            for (final SortableByNameAndHasId sortable: values) {
                // Only the name is lowercased, so a query containing capitals never matches
                // anything.
                if (sortable.name() != null && sortable.name().toLowerCase().equals(nameTobeMatched)) {
                    matches.add(sortable);
                }
            }
        }

        return matches;
    }
}

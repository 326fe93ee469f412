/*
 * Filters values to those whose lowercased name lies below a distance limit from nameTobeMatched,
 * keeping input order. The no-argument constructor uses DEFAULT_DISTANCE.
 */
package com.dranotix.nlsearch.domain.sort;

import com.dranotix.nlsearch.domain.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LevenshteinStrategy implements SortStrategy {

    public static final int DEFAULT_DISTANCE = 4;
    private final int distance;

    public LevenshteinStrategy() {
        distance = DEFAULT_DISTANCE;
    }

    public LevenshteinStrategy(final int distance) {
        this.distance = distance;
    }

    @Override
    public List<SortableByNameAndHasId> sort(final List<? extends SortableByNameAndHasId> values, final String nameTobeMatched) {

        final List<SortableByNameAndHasId> matches = new ArrayList<>();

        if (values != null) {
            for (final SortableByNameAndHasId sortable: values) {
                // The comparison is strict: with a limit of 3, a name at distance 2 is kept and
                // one at distance 3 is dropped. Null names are skipped before the distance is
                // computed.
                if (sortable.name() != null && StringUtils.getLevenshteinDistance(sortable.name().toLowerCase(), nameTobeMatched) < distance) {
                    matches.add(sortable);
                }
            }
        }

        return matches;
    }
}

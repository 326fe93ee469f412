/*
 * Returns every value reordered by the distance StringUtils reports between its lowercased name
 * and nameTobeMatched. Nothing is dropped, and the caller's list keeps its own order because a
 * copy is sorted.
 */
package com.dranotix.nlsearch.domain.sort;

import com.dranotix.nlsearch.domain.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevenshteinRankStrategy implements SortStrategy {

    @Override
    public List<SortableByNameAndHasId> sort(final List<? extends SortableByNameAndHasId> values, final String nameTobeMatched) {

        final List<SortableByNameAndHasId> copy = new ArrayList<>(values);

        // Each distance is computed once and looked up by id inside the comparator. Values sharing
        // an id therefore all get the distance of the last one stored.
        final Map<String, Integer> rankMap = new HashMap<>();
        for (final SortableByNameAndHasId sortable: values) {
            rankMap.put(sortable.id(), StringUtils.getLevenshteinDistance(sortable.name().toLowerCase(), nameTobeMatched));
        }

        // Sorts closest first and keeps input order on ties. Names are lowercased, like the query.
        Collections.sort(copy, new Comparator<SortableByNameAndHasId>() {
            @Override
            public int compare(final SortableByNameAndHasId first, final SortableByNameAndHasId second) {
                return Integer.compare(rankMap.get(first.id()), rankMap.get(second.id()));
            }
        });

        return copy;
    }
}

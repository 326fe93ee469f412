/*
 * Ranks values in three tiers against nameTobeMatched: names equal to the query, then names
 * starting with it, then names containing it. Each tier keeps input order, and names matching no
 * tier are dropped.
 */
package com.dranotix.nlsearch.domain.sort;

import java.util.ArrayList;
import java.util.List;

public class ExactStartWithAndIncludesStrategy implements SortStrategy {

    @Override
    public List<SortableByNameAndHasId> sort(final List<? extends SortableByNameAndHasId> values, final String nameTobeMatched) {

        final List<SortableByNameAndHasId> matches = new ArrayList<>();
        final List<SortableByNameAndHasId> startsWith = new ArrayList<>();
        final List<SortableByNameAndHasId> contains = new ArrayList<>();

        if (values != null) {

            for (final SortableByNameAndHasId sortable : values) {

                if (sortable.name() != null) {
                    // Because this is an else-if chain, each value lands only in the first tier it
                    // fits, so no value appears twice.
                    if (sortable.name().toLowerCase().equals(nameTobeMatched)) {
                        matches.add(sortable);

                    } else if (sortable.name().toLowerCase().startsWith(nameTobeMatched)) {
                        startsWith.add(sortable);

                    } else if (sortable.name().toLowerCase().contains(nameTobeMatched)) {
                        contains.add(sortable);
                    }
                }
            }
        }

        // Appending the tiers produces the ranking. For example, the query "rock" against "Hard
        // Rock", "Rockets" and "Rock" gives "Rock", "Rockets", "Hard Rock".
        matches.addAll(startsWith);
        matches.addAll(contains);
        return matches;
    }
}

/*
 * Gathers three groups: values whose lowercased name is within the distance limit of
 * nameTobeMatched, values whose name contains the query, and values whose name contains one of the
 * close names. The groups are merged in a HashSet, so equal values collapse and the result follows
 * the set's iteration order, not input order or closeness.
 */
package com.dranotix.nlsearch.domain.sort;

import com.dranotix.nlsearch.domain.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LevenshteinAndIncludesStrategy implements SortStrategy {

    /**
     * The limit is exclusive, so 4 admits distances 0 to 3.
     */
    public static final int DEFAULT_DISTANCE = 4;
    private final int distance;

    public LevenshteinAndIncludesStrategy() {
        distance = DEFAULT_DISTANCE;
    }

    public LevenshteinAndIncludesStrategy(final int distance) {
        this.distance = distance;
    }

    @Override
    public List<SortableByNameAndHasId> sort(final List<? extends SortableByNameAndHasId> values, final String nameTobeMatched) {

        final Set<SortableByNameAndHasId> levenshtein = new HashSet<>();
        final Set<SortableByNameAndHasId> includes = new HashSet<>();
        final List<SortableByNameAndHasId> includesLevenshtein = new ArrayList<>();

        final List<String> closeMatches = new ArrayList<>();

        if (values != null) {

            for (final SortableByNameAndHasId sortable : values) {

                if (sortable.name() != null) {

                    // The else-if keeps a close value out of includes; the set would drop the
                    // repeat anyway.
                    if (StringUtils.getLevenshteinDistance(sortable.name().toLowerCase(), nameTobeMatched) < this.distance) {
                        levenshtein.add(sortable);
                        closeMatches.add(sortable.name().toLowerCase());

                    } else if (sortable.name().toLowerCase().contains(nameTobeMatched)) {
                        includes.add(sortable);
                    }
                }
            }

            // A second pass widens the result. If "abba" is a close name, a value named "abba
            // live" joins even when it is far from the query and does not contain it.
            for (final SortableByNameAndHasId sortable : values) {

                for (final String closeMatch : closeMatches) {

                    if (sortable.name() != null && sortable.name().toLowerCase().contains(closeMatch)) {
                        includesLevenshtein.add(sortable);
                        // One matching close name is enough to add the value, so stop checking the
                        // others.
                        break;
                    }
                }
            }
        }

        levenshtein.addAll(includes);
        levenshtein.addAll(includesLevenshtein);
        return new ArrayList<>(levenshtein);
    }
}

/*
 * Contract for filtering or reordering values that have a name and an id against a query string.
 */
package com.dranotix.nlsearch.domain.sort;

import java.util.List;

public interface SortStrategy {

    List<SortableByNameAndHasId> sort(final List<? extends SortableByNameAndHasId> values, final String nameTobeMatched);

    public interface SortableByNameAndHasId {
        public String name();
        public void setName(String name);
        /**
         * LevenshteinRankStrategy keys its distances by this id.
         */
        public String id();
    }
}

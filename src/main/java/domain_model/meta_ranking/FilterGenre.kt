/*
 * Immutable pair of a genre name and whether it is selected.
 */
package domain_model.meta_ranking

data class FilterGenre (
    val genre: String,
    val selected: Boolean)

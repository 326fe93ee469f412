/*
 * Describes one top-pick seat block: section, row, seats, quality and its purchasable offers, each
 * defaulting to empty or zero.
 */
package com.dranotix.nlsearch.domain.toppicks

/**
 * Offers stays mutable because unsupported-offer filtering removes entries from each pick in
 * place.
 */
data class Pick(
        val type: String = "",
        val quality: Double = 0.0,
        val section: String = "",
        val selection: String = "",
        val row: String = "",
        val descriptions: List<String> = emptyList(),
        val area: Area = Area(),
        var snapshotImageUrl: String = "",
        val offers: MutableList<Offer> = mutableListOf(),
        val seats: List<String> = emptyList()
)

/*
 * Data class holding a single Market value imported from domain_model.discover.
 */
package com.fentatra.shortlist.domain_model.ursa

import domain_model.discover.Market

data class GpsToMarket(
    val market: Market
)

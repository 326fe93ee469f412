/*
 * Lets models code use the domain Offer type under this package.
 */
package com.fentatra.shortlist.models

typealias Offer = domain_model.top_picks.Offer

/*
 * Holds the offers nested under a response's "_embedded" key.
 */
package com.dranotix.nlsearch.domain.toppicks.response

import com.dranotix.nlsearch.domain.toppicks.Offer

data class Embedded(val offer: List<Offer>? = null)

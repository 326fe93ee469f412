/*
 * Holds one mutable count, totalElements, which starts at 0 when not given.
 */
package com.dranotix.nlsearch.domain.toppicks

data class Page(var totalElements: Int = 0)

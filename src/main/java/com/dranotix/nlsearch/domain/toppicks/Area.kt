/*
 * Holds a name and a description, each defaulting to empty, so Area() needs no arguments.
 */
package com.dranotix.nlsearch.domain.toppicks

data class Area(
        val name: String = "",
        val description: String = ""
)

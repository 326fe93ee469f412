/*
 * Wraps one nullable id that defaults to an empty string, so Dma() needs no arguments.
 */
package com.fentatra.shortlist.models

data class Dma(
        val id: String? = ""
)

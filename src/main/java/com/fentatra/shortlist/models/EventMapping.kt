/*
 * Nullable id, type and source of an event's mapping to another system.
 */
package com.fentatra.shortlist.models

data class EventMapping(
        val id: String? = null,
        val source: SourceCommerce? = null,
        val type: String? = null
)

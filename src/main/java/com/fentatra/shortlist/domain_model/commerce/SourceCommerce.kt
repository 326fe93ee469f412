/*
 * Identifies a source by a text name and a text id.
 */
package com.fentatra.shortlist.domain_model.commerce

data class SourceCommerce(
    val name: String,
    val id: String
)

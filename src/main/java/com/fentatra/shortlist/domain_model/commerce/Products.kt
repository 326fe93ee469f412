/*
 * Wraps a list of DataItem records as one product collection.
 */
package com.fentatra.shortlist.domain_model.commerce

data class Products(
    val data: List<DataItem>
)

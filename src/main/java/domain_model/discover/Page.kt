/*
 * Paging counters of a search answer, each a required Long.
 */
package domain_model.discover

import java.io.Serializable

data class Page(
        val number: Long,
        val size: Long,
        val totalElements: Long,
        val totalPages: Long
) : Serializable

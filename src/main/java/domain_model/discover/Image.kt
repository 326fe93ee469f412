/*
 * An image's URL, size, ratio and fallback flag.
 */
package domain_model.discover

import java.io.Serializable

data class Image(
        val fallback: Boolean,
        val height: Long,
        val ratio: String,
        val url: String,
        val width: Long
) : Serializable

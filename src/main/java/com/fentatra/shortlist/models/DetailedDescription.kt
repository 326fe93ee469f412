/*
 * Carries an article body, url and license, all required non-null strings with no defaults.
 */
package com.fentatra.shortlist.models

data class DetailedDescription (
        val articleBody: String,
        val url: String,
        val license: String
)

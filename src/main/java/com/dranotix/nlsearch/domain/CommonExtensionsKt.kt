/*
 * Small helpers for lists, venues and strings: inserting at the front, removing the first match,
 * building a city/state label and stripping parenthesized text.
 */
package com.dranotix.nlsearch.domain

import com.dranotix.nlsearch.domain.discovery.EventSearchResult
import kotlin.text.Regex

fun <T> MutableList<T>.addToFront(newItem: T) = if (size == 0) add(newItem) else add(0, newItem)

inline fun <T> MutableList<T>.findAndRemove(predicate: (T) -> Boolean): T? {
    for (item in iterator()) {
        if (predicate(item)) {
            // Returning right after remove stops the iterator from moving on over the changed
            // list.
            remove(item)
            return item
        }
    }

    return null
}

fun EventSearchResult.Venues.cityState(): String {
    return "${city.name}, ${state.name}"
}

/**
 * For example, "Austin (TX) Center" becomes "AustinCenter", because the spaces on both sides are
 * removed too.
 */
val betweenParenthesisRegex = Regex("\\s*\\([^)]*\\)\\s*")

// Strips parenthesized text together with the whitespace around it.
fun String.scrubSpecialChars(): String {
    return replace(betweenParenthesisRegex,"")
}

/*
 * Null-tolerant string checks and list joining, where a null string counts as empty.
 */
package com.dranotix.nlsearch.domain.util

object Strings {
  fun isEmpty(s: String?): Boolean = s == null || s.isEmpty()

  fun isNotEmpty(s: String?): Boolean = s != null && s.isNotEmpty()

  fun allNotEmpty(vararg s: String?): Boolean = s.all { isNotEmpty(it) }

  fun toCsv(list: List<*>): String = toString(list, ',')

  fun toString(list: List<*>?, delimiter: Char): String {
    return buildString {
      list?.forEachIndexed { i, it ->
        append(it)
        // The delimiter goes only between items, so [a, b] with ',' gives "a,b", and a null list
        // gives an empty result.
        if (i != list.size - 1) append(delimiter)
      }
    }
  }
}

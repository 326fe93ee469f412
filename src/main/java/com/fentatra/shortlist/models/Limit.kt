/*
 * Both fields default to zero when omitted, yet may still be null.
 */
package com.fentatra.shortlist.models

data class Limit(val min: Int? = 0, val multiples: Int? = 0)

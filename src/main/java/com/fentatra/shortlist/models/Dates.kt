/*
 * Groups a start, status and timezone, each nullable but given a non-null default, so Dates()
 * needs no arguments.
 */
package com.fentatra.shortlist.models

data class Dates(
        val start: Start? = Start(),
        val status: Status? = Status(),
        val timezone: String? = ""
)

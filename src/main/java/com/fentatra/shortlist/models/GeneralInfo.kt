/*
 * Wraps a single nullable childRule string, which defaults to an empty string.
 */
package com.fentatra.shortlist.models

data class GeneralInfo(val childRule: String? = "") {

}

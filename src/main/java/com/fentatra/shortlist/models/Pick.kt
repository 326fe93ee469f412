/*
 * Lets models code use the domain Pick type under this package.
 */
package com.fentatra.shortlist.models

typealias Pick = domain_model.top_picks.Pick

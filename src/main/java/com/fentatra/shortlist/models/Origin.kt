/*
 * Lets models code use the domain Origin type under this package.
 */
package com.fentatra.shortlist.models

typealias Origin = domain_model.meta_ranking.Origin

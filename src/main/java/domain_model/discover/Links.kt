/*
 * Non-null links of an object: attractions, venues, next page and self.
 */
package domain_model.discover

import java.io.Serializable

data class Links(
        val attractions: List<Attraction>,
        val next: Next,
        val self: Self,
        val venues: List<Venue>
) : Serializable

package com.fentatra.shortlist.mapper

import com.fentatra.shortlist.domain_model.commerce.EventOffersResponse
import com.fentatra.shortlist.models.Areas
import com.fentatra.shortlist.models.Attributes
import com.fentatra.shortlist.models.AttributesRefs
import com.fentatra.shortlist.models.DataItem
import com.fentatra.shortlist.models.EmbeddedCommerce
import com.fentatra.shortlist.models.EventMapping
import com.fentatra.shortlist.models.FeesItem
import com.fentatra.shortlist.models.Limit
import com.fentatra.shortlist.models.Limits
import com.fentatra.shortlist.models.Metadata
import com.fentatra.shortlist.models.Offers
import com.fentatra.shortlist.models.OffersItem
import com.fentatra.shortlist.models.Passwords
import com.fentatra.shortlist.models.PriceZones
import com.fentatra.shortlist.models.Prices
import com.fentatra.shortlist.models.PricesItem
import com.fentatra.shortlist.models.Products
import com.fentatra.shortlist.models.Relationships
import com.fentatra.shortlist.models.SourceCommerce
import com.fentatra.shortlist.models.TaxesItem

/**
 * Each of the three sections falls back to mapping a default-constructed model, so the domain
 * Relationships always holds offers, areas and price zones objects even when the source omitted
 * them.
 */
fun Relationships.toDomain(): com.fentatra.shortlist.domain_model.commerce.Relationships {
    return com.fentatra.shortlist.domain_model.commerce.Relationships(
        offers = offers?.toDomain() ?: Offers().toDomain(),
        areas = areas?.toDomain() ?: Areas().toDomain(),
        priceZones = priceZones?.toDomain() ?: PriceZones().toDomain()
    )
}

fun Passwords.toDomain(): com.fentatra.shortlist.domain_model.commerce.Passwords {
    return com.fentatra.shortlist.domain_model.commerce.Passwords(
        data = data?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

fun SourceCommerce.toDomain(): com.fentatra.shortlist.domain_model.commerce.SourceCommerce {
    return com.fentatra.shortlist.domain_model.commerce.SourceCommerce(
        name = name ?: "",
        id = id ?: ""
    )
}

/**
 * total and value are copied as strings, not parsed, and absent ones become empty strings. Fees
 * and taxes drop null entries and then map each element through the FeesItem and TaxesItem
 * mappers.
 */
fun PricesItem.toDomain(): com.fentatra.shortlist.domain_model.commerce.PricesItem {
    return com.fentatra.shortlist.domain_model.commerce.PricesItem(
        total = total ?: "",
        fees = fees?.filterNotNull()?.map { it.toDomain() } ?: emptyList(),
        taxes = taxes?.filterNotNull()?.map { it.toDomain() } ?: emptyList(),
        priceZone = priceZone ?: "",
        value = value ?: ""
    )
}

/**
 * The receiver is written with its full package because the domain EventOffersResponse is imported
 * under the same simple name. A response carrying only offers still yields metadata, embedded,
 * prices and limits objects, each built from that section's default model.
 */
fun com.fentatra.shortlist.models.EventOffersResponse.toDomain(): EventOffersResponse {
    return EventOffersResponse(
        offers = offers?.filterNotNull()?.map { it.toDomain() } ?: emptyList(),
        metadata = metadata?.toDomain() ?: Metadata().toDomain(),
        embedded = embedded?.toDomain() ?: com.fentatra.shortlist.models.EmbeddedCommerce().toDomain(),
        prices = prices?.toDomain() ?: Prices().toDomain(),
        limits = limits?.toDomain() ?: Limits().toDomain()
    )
}

fun Areas.toDomain(): com.fentatra.shortlist.domain_model.commerce.Areas {
    return com.fentatra.shortlist.domain_model.commerce.Areas(
        data = data?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

/**
 * Same shape and fallbacks as the FeesItem mapper: label, type and value each default to an empty
 * string.
 */
fun TaxesItem.toDomain(): com.fentatra.shortlist.domain_model.commerce.TaxesItem {
    return com.fentatra.shortlist.domain_model.commerce.TaxesItem(
        label = label ?: "",
        type = type ?: "",
        value = value ?: ""
    )
}

/**
 * An absent id or type becomes an empty string. Missing relationships or attributes are filled by
 * mapping default-constructed models, which pass through their own fallbacks.
 */
fun OffersItem.toDomain(): com.fentatra.shortlist.domain_model.commerce.OffersItem {
    return com.fentatra.shortlist.domain_model.commerce.OffersItem(
        relationships = relationships?.toDomain() ?: Relationships().toDomain(),
        attributes = attributes?.toDomain() ?: Attributes().toDomain(),
        id = id ?: "",
        type = type ?: ""
    )
}

fun Prices.toDomain(): com.fentatra.shortlist.domain_model.commerce.Prices {
    return com.fentatra.shortlist.domain_model.commerce.Prices(
        data = data?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

fun Products.toDomain(): com.fentatra.shortlist.domain_model.commerce.Products {
    return com.fentatra.shortlist.domain_model.commerce.Products(
        data = data?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

fun FeesItem.toDomain(): com.fentatra.shortlist.domain_model.commerce.FeesItem {
    return com.fentatra.shortlist.domain_model.commerce.FeesItem(
        label = label ?: "",
        type = type ?: "",
        value = value ?: ""
    )
}

fun AttributesRefs.toDomain(): com.fentatra.shortlist.domain_model.commerce.AttributesRefs {
    return com.fentatra.shortlist.domain_model.commerce.AttributesRefs(
        data = data?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

fun Offers.toDomain(): com.fentatra.shortlist.domain_model.commerce.Offers {
    return com.fentatra.shortlist.domain_model.commerce.Offers(
        data = data?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

/**
 * offerIds are plain values, so null entries are dropped but the remaining entries are copied
 * without any per-element mapping.
 */
fun Metadata.toDomain(): com.fentatra.shortlist.domain_model.commerce.Metadata {
    return com.fentatra.shortlist.domain_model.commerce.Metadata(
        type = type ?: "",
        offerIds = offerIds?.filterNotNull() ?: emptyList()
    )
}

/**
 * An absent min or multiples reads as 0, the same as an explicit 0, so downstream code can't tell
 * the two apart.
 */
fun Limit.toDomain(): com.fentatra.shortlist.domain_model.commerce.Limit {
    return com.fentatra.shortlist.domain_model.commerce.Limit(
        min = min ?: 0,
        multiples = multiples ?: 0
    )
}

/**
 * Each of the three caps falls back to 0 when absent, so a value of 0 here may mean either an
 * explicit zero or no value from the source.
 */
fun Limits.toDomain(): com.fentatra.shortlist.domain_model.commerce.Limits {
    return com.fentatra.shortlist.domain_model.commerce.Limits(
        max = max ?: 0,
        maxAccessibleSeats = maxAccessibleSeats ?: 0,
        maxCompanionSeatsPerAccessibleSeat = maxCompanionSeatsPerAccessibleSeat ?: 0
    )
}

fun PriceZones.toDomain(): com.fentatra.shortlist.domain_model.commerce.PriceZones {
    return com.fentatra.shortlist.domain_model.commerce.PriceZones(
        data = data?.filterNotNull()?.map { it.toDomain() } ?: emptyList()
    )
}

/**
 * source falls back to mapping a default SourceCommerce, so the result always holds a source
 * object.
 */
fun EventMapping.toDomain(): com.fentatra.shortlist.domain_model.commerce.EventMapping {
    return com.fentatra.shortlist.domain_model.commerce.EventMapping(
        id = id ?: "",
        source = source?.toDomain() ?: SourceCommerce().toDomain(),
        type = type ?: ""
    )
}

/**
 * areas and priceZones use the same mappers that Relationships uses, so both places apply the same
 * element-dropping and defaulting.
 */
fun EmbeddedCommerce.toDomain(): com.fentatra.shortlist.domain_model.commerce.EmbeddedCommerce {
    return com.fentatra.shortlist.domain_model.commerce.EmbeddedCommerce(
        passwords = passwords?.toDomain() ?: Passwords().toDomain(),
        attributesRefs = attributesRefs?.toDomain() ?: AttributesRefs().toDomain(),
        areas = areas?.toDomain() ?: Areas().toDomain(),
        priceZones = priceZones?.toDomain() ?: PriceZones().toDomain()
    )
}

/**
 * currency is the only string here with a non-empty fallback: an absent currency becomes "usd"
 * rather than an empty string. rank defaults to 0, and limit defaults to a mapped default Limit.
 */
fun Attributes.toDomain(): com.fentatra.shortlist.domain_model.commerce.Attributes {
    return com.fentatra.shortlist.domain_model.commerce.Attributes(
        offerType = offerType ?: "",
        name = name ?: "",
        limit = limit?.toDomain() ?: Limit().toDomain(),
        description = description ?: "",
        rank = rank ?: 0,
        currency = currency ?: "usd",
        prices = prices?.filterNotNull()?.map { it.toDomain() } ?: emptyList(),
    )
}

/**
 * Same shape as the OffersItem mapper, plus metadata, which falls back to mapping a default
 * Metadata.
 */
fun DataItem.toDomain(): com.fentatra.shortlist.domain_model.commerce.DataItem {
    return com.fentatra.shortlist.domain_model.commerce.DataItem(
        relationships = relationships?.toDomain() ?: Relationships().toDomain(),
        metadata = metadata?.toDomain() ?: Metadata().toDomain(),
        attributes = attributes?.toDomain() ?: Attributes().toDomain(),
        id = id ?: "",
        type = type ?: ""
    )
}

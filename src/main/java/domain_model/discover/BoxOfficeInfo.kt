/*
 * A venue's box office details as four required, Serializable text fields.
 */
package domain_model.discover

import java.io.Serializable

data class BoxOfficeInfo(
        val acceptedPaymentDetail: String,
        val openHoursDetail: String,
        val phoneNumberDetail: String,
        val willCallDetail: String
) : Serializable

/*
 * Sorts shipping options into kinds by exact, case-sensitive comparison of their id with fixed
 * strings, and holds the delivery description texts and the shared record of which option is
 * selected. Each predicate is a plain equality on id, so any id not matched returns false.
 * shippingIdToDescriptionMap pairs the id constants with their texts. shippingCheckedMap is a
 * top-level mutable map that isChecked reads and the delivery adapter writes. Because it is
 * top-level, selection state stays for the life of the process and carries from one option list to
 * the next unless something resets it.
 */
package com.fentatra.checkout_ui.delivery

import com.dranotix.partner.domain.models.GetShippingOptionsResponse

// extension layer for GetShippingOptionsResponse.ShippingOption
fun GetShippingOptionsResponse.ShippingOption.isETicket() : Boolean {
    return this.id == "307c01486fd177f2c8596f75fe659b6c"
}

fun GetShippingOptionsResponse.ShippingOption.is2DayShipping() : Boolean {
    return this.id == "5f4867621279e6246b2b254cb9bd6676"
}

fun GetShippingOptionsResponse.ShippingOption.is3DayShipping() : Boolean {
    return this.id == "3543cfe2e5c81b672c33ae0ae7edeabf"
}

fun GetShippingOptionsResponse.ShippingOption.isWillCall() : Boolean {
    return this.id == "c81e728d9d4c2f636f067f89cc14862c"
}

fun GetShippingOptionsResponse.ShippingOption.isSaturdayShipping() : Boolean {
    // Unlike the other predicates, this compares against the saturdayShippingId constant, so it
    // matches the same key used in both maps below.
    return this.id == saturdayShippingId
}

fun GetShippingOptionsResponse.ShippingOption.isStandardShipping() : Boolean {
    return this.id == "c4ca4238a0b923820dcc509a6f75849b"
}

fun GetShippingOptionsResponse.ShippingOption.isCanadianStandardMail() : Boolean {
    return this.id == "3435633438636365326532643766626465613161666335316337633661643236"
}

fun GetShippingOptionsResponse.ShippingOption.isCanadianWillCall() : Boolean {
    return this.id == "6537656636373839626461303263353262663238313263643137633437656239"
}

fun GetShippingOptionsResponse.ShippingOption.isChecked() : Boolean {
    // An id missing from the map reads as unchecked instead of failing. The adapter writes entries
    // for whatever option id is clicked, so ids outside the initial eight can also become true.
    return shippingCheckedMap[this.id] ?: false
}

/**
 * variable constants region
 */
val descriptionMobile = "Go mobile, the easiest way in! Just show your ticket on your phone."
val descriptionPrintAtHome = "Print your tickets and bring them to the event."
/**
 * The embedded "\n" sequences break this text into separate lines when a TextView shows it.
 */
val descriptionCreditCardEntry = "Swipe your card at the entrance to find your purchase and get a slip with your" +
        " seat info.\n Restrictions apply: Proof of credit card used for purchase and valid" +
        " ID may be required for entry.\n Tickets are non-transferable. Your entire group must enter at" +
        " the same time."
val description2DayMorning = "Delivered by noon in 2 business days via UPS (no delivery to PO Box or APO/FPO addresses)."
val description2DayEvening = "Delivered by 7:30PM in 2 business day via UPS (no delivery to PO Box or APO/FPO addresses)."
val description3DayEvening = "Delivered by 7:30 PM in 3 business day via UPS (no delivery to PO Box or APO/FPO addresses)."
val descriptionSaturdayMorning = "Delivered by noon on Saturday via UPS - Order must be placed by Wednesday before" +
        " (no delivery to PO Box or APO/FPO addresses)."
val descriptionStandardMail = "Your tickets will be delivered to your shipping address within 10 to 14 days of purchase."
val descriptionWillCall = "Tickets held at Will Call can only be retrieved by the cardholder with original credit card of" +
        " purchase and a valid photo ID with signature such as a state ID, diver\u2019s license or passport."
val descriptionRetailOutlet = "Avoid long lines and pick up your tickets at a participating Ticketmaster Retail Outlet.\n" +
        " The cardholder must be present with picture ID, the physical credit card or gift card used to place the" +
        " order (excluding single use temporary cards), and the order number. \n Certain geographic restrictions may apply."

/**
 * These constants are the keys of both maps below. The adapter compares an option's serviceLevel,
 * not its id, with eTicketId and printAtHomeId.
 */
val eTicketId = "ETICKET"
val printAtHomeId = "TICKETFAST"
val twoDayMorningId = "3161626364633563616138623866383335376235353130313161326336656532"
val twoDayEveningId = "2DAYPM"
val threeDayId = "3DAY"
val willCallId = "WILLCALL"
val standardShippingId = "MAIL"
val saturdayShippingId = "6336343635356536363265663736393935626237323861616564616463366534"
val unknown = "6330623136623663613765656338343030336362333532303933376264643461"


/**
 * Read-only lookup from id to display text. A plain get returns null for unlisted ids, and the
 * credit-card-entry and retail-outlet texts have no entry here.
 */
val shippingIdToDescriptionMap = mapOf(
        eTicketId to descriptionMobile,
        printAtHomeId to descriptionPrintAtHome,
        twoDayMorningId to description2DayMorning,
        twoDayEveningId to description2DayEvening,
        threeDayId to description3DayEvening,
        willCallId to descriptionWillCall,
        standardShippingId to descriptionStandardMail,
        saturdayShippingId to descriptionSaturdayMorning
)

/**
 * Starts with all eight listed ids set to false. A radio click in the adapter sets the clicked id
 * and clears every other key, so at most one entry is true.
 */
val shippingCheckedMap = mutableMapOf(
        eTicketId to false,
        printAtHomeId to false,
        twoDayMorningId to false,
        twoDayEveningId to false,
        threeDayId to false,
        willCallId to false,
        standardShippingId to false,
        saturdayShippingId to false
)

/*
 * Constants for the standard ticket offer's type id and display name.
 */
package com.dranotix.nlsearch.domain.util

object TicketUtil {
  val STANDARD_OFFER_TICKET_TYPE_ID = "000000000001"
  val STANDARD_OFFER_NAME = "Standard Ticket"
}

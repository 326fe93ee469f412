/*
 * Helpers that turn a cart's expiry delay into an absolute epoch-millisecond time, and build a
 * seat label from the cart's first item.
 */
package com.dranotix.partner.domain.utils

import com.dranotix.partner.domain.models.CreateCartResponse

object CartUtils {

	/**
	 * Example: 90 seconds gives the current time plus 90000 ms.
	 */
	fun getCartExpirationTime(secondsUntilExpire: Int): Long =
			System.currentTimeMillis() + secondsUntilExpire * 1000

	/**
	 * Only the first item is read, and an empty items list makes first() throw
	 * NoSuchElementException; e.g. seats 5 and 8 give "Seats 5–8".
	 */
	fun getSectionRowSeat(cart: CreateCartResponse.Cart): String {
		val cartItem = cart.items.first()
		return if (cartItem.startSeatNumber != null) {
			if (cartItem.startSeatNumber != cartItem.endSeatNumber) {
				"Sec ${cartItem.section}, " + "Row ${cartItem.row}, Seats ${cartItem.startSeatNumber}\u2013${cartItem.endSeatNumber}"
			} else {
				"Sec ${cartItem.section}, Row ${cartItem.row}, Seat ${cartItem.startSeatNumber}"
			}
		} else {
			"Sec ${cartItem.section}"
		}
	}
}

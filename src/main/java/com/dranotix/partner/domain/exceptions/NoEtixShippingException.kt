/*
 * An exception with no message or cause, told apart by its type alone.
 */
package com.dranotix.partner.domain.exceptions

class NoEtixShippingException : Exception()

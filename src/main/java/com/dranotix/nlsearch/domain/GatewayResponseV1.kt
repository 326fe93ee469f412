package com.dranotix.nlsearch.domain

/**
 * A GatewayResponse that carries no error body, for gateways that report a failure as a status and
 * a message only.
 */
class GatewayResponseV1<out T> : GatewayResponse<T, Any> {
    constructor(response: T) : super(response)
    constructor(response: T?, status: Int, message: String?) : super(response, status, message)
}

/*
 * Holds the result of a gateway call: either a response payload or an error object, each with a
 * status and a message. Success and failure depend only on whether the response is non-null, never
 * on the status.
 */
package com.dranotix.nlsearch.domain

open class GatewayResponse<out T, out S> {

    val errorResponse: S?
    val status: Int
    val message: String?
    val response: T?

    constructor(response: T) {
        this.response = response
        status = 200
        message = null
        errorResponse = null
    }

    /**
     * A null response here makes the result a failure even when the status is 200.
     */
    constructor(response: T? = null, status: Int, message: String?) {
        errorResponse = null
        this.status = status
        this.message = message
        this.response = response
    }

    /**
     * Response is always null here, so the result always counts as a failure.
     */
    constructor(status: Int, errorResponse: S? = null, message: String) {
        this.errorResponse = errorResponse
        this.status = status
        this.message = message
        response = null
    }

    val isSuccessful: Boolean
        get() = response != null

    val isFailure: Boolean
        get() = response == null

    companion object {
        /**
         * Passing no response builds a failure even though the method is named createSuccess.
         */
        fun <T, S> createSuccess(response: T? = null, status: Int, message: String): GatewayResponse<T, S> =
                GatewayResponse(response, status, message)
        fun <T, S> createError(error: S, status: Int, message: String): GatewayResponse<T, S> =
                GatewayResponse(status, error, message)
    }
}

/*
 * Adapts the Retrofit-backed PartnerApi to the PartnerGateway interface for event lookup, carts,
 * shipping and payment. Most calls pass the API result straight through. The error-prone calls
 * catch RetrofitError and turn it into a domain result instead: a status-carrying
 * GatewayResponseV1, a null, or a gateway exception. addPayment also parses the HTTP error body
 * with Gson to choose which exception to throw. The class keeps no mutable state, so the methods
 * can be called in any order the checkout flow requires.
 */
package com.dranotix.partner

import com.google.gson.Gson
import com.dranotix.nlsearch.domain.GatewayResponseV1
import com.dranotix.partner.domain.PartnerGateway
import com.dranotix.partner.domain.PartnerGateway.InvalidCvvException
import com.dranotix.partner.domain.PartnerGateway.InvalidReserveRequestException
import com.dranotix.partner.domain.PartnerGateway.PaymentRejectedException
import com.dranotix.partner.domain.PartnerGateway.PutShippingOptionsFailedException
import com.dranotix.partner.domain.checkout.CheckoutState
import com.dranotix.partner.domain.exceptions.NoEtixShippingException
import com.dranotix.partner.domain.exceptions.NoInventoryException
import com.dranotix.partner.domain.mapper.PaymentDataMapper
import com.dranotix.partner.domain.models.AddBillingInfoRequest
import com.dranotix.partner.domain.models.AddBillingInfoResponse
import com.dranotix.partner.domain.models.CommitCartRequest
import com.dranotix.partner.domain.models.CommitCartResponse
import com.dranotix.partner.domain.models.CreateCartRequest
import com.dranotix.partner.domain.models.CreateCartResponse
import com.dranotix.partner.domain.models.DeleteCartResponse
import com.dranotix.partner.domain.models.EventDetailsResponse
import com.dranotix.partner.domain.models.GetCaptchaResponse
import com.dranotix.partner.domain.models.GetCertificateResponse
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse
import com.dranotix.partner.domain.models.GetShippingOptionsResponse
import com.dranotix.partner.domain.models.PutShippingOptionsRequest
import com.dranotix.partner.domain.models.PutShippingOptionsResponse
import java.io.InputStreamReader
import java.util.logging.Logger
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * Holds only injected collaborators; the logger records Retrofit error messages before they are
 * converted, and gson is used only to read payment error bodies.
 */
class RetrofitPartnerGateway(
    private val api: PartnerApi,
    private val logger: Logger,
    private val paymentDataMapper: PaymentDataMapper,
    private val gson: Gson
) : PartnerGateway {

    /**
     * Mirrors an error body shaped like {"error": {...}}; every field is nullable with a default,
     * so keys absent from the JSON read as null, and http_code keeps the JSON key spelling.
     */
    data class PartnerApiError(val error: Error? = null) {
        data class Error(
            val message: String? = null,
            val code: Int? = null,
            val http_code: Int? = null,
            val severity: String? = null
        )
    }

    override fun getEventDetails(legacyEventId: String): EventDetailsResponse {
        return api.getEventDetails(legacyEventId)
    }

    override fun getCaptcha(legacyEventId: String): GetCaptchaResponse {
        return api.getCaptcha(legacyEventId)
    }

    @Throws(NoInventoryException::class, NoEtixShippingException::class)
    override fun createCart(
        legacyEventId: String,
        request: CreateCartRequest,
        forcePolling: Boolean
    ): GatewayResponseV1<CreateCartResponse> {
        // Catch order matters: both domain exceptions are rethrown before the broader handlers, so
        // even if either subclassed IllegalStateException it would still escape rather than become
        // a 410 response.
        try {
            return GatewayResponseV1(
                api.createCart(
                    legacyEventId,
                    request,
                    forcePolling
                )
            )
        } catch (e: InvalidReserveRequestException) {
            throw e
        } catch (e: NoInventoryException) {
            throw e
        } catch (e: RetrofitError) {
            logger.info(e.message)
            // Failures are reported in the response, not thrown; for example an HTTP 503 yields
            // status 503 with the server's reason, while a network error with no response yields
            // status 0 and the error message.
            return GatewayResponseV1(null, e.response?.status ?: 0, e.response?.reason ?: e.message)
        } catch (e: IllegalStateException) {
            logger.info(e.message)
            // An IllegalStateException from the call becomes status 410 with a null body and the
            // exception message.
            return GatewayResponseV1(null, 410, e.message)
        }
    }

    override fun getPaymentMethod(cartId: String?, bearer: String?): GetPaymentMethodsResponse? =
        try {
            // Any Retrofit failure, HTTP or network, yields null, so callers cannot tell a failed
            // call from an absent result.
            api.getPaymentMethod(cartId, bearer)
        } catch (e: RetrofitError) {
            null
        }

    override fun getCert(): GetCertificateResponse {
        return api.getCert()
    }

    @Throws(InvalidCvvException::class, PaymentRejectedException::class)
    override fun addPayment(
        legacyEventId: String,
        request: AddBillingInfoRequest,
        bearer: String?
    ): AddBillingInfoResponse {
        try {
            return api.addPayment(
                legacyEventId,
                request,
                bearer
            )
        } catch (e: RetrofitError) {
            logger.warning(e.message)
            // The error body is read as PartnerApiError JSON only to pick the exception; a missing
            // "error" or "code", or no response at all (a network error), leaves null, which falls
            // to the else branch.
            val error = e.response?.body?.let {
                gson.fromJson(InputStreamReader(it.`in`()), PartnerApiError::class.java)
            }
            // Only code 20152 maps to InvalidCvvException; 20122, every other code, and a null
            // code all throw PaymentRejectedException carrying the Retrofit message.
            when (error?.error?.code) {
                20152 -> throw InvalidCvvException()
                20122 -> throw PaymentRejectedException(
                    e.message
                )
                else -> throw PaymentRejectedException(
                    e.message
                )
            }
        }
    }

    @Throws(InvalidCvvException::class)
    override fun addNewPaymentMethod(
        state: CheckoutState,
        cert: GetCertificateResponse.Certificate
    ): AddBillingInfoResponse {
        try {
            // Builds the billing request from the checkout state: cart id, full payment data, the
            // card code, the cart's grand total as a Double, and the given certificate, then sends
            // it with the state's bearer token.
            return api.addPayment(
                state.legacyEventId(),
                paymentDataMapper.mapPaymentDataFull(
                    state.cartId(),
                    state.paymentDataFull(),
                    state.paymentDataFull().card().cvv(), // the new card's code as entered, leading zeros kept
                    state.cart().totals.grand.toDouble(),
                    cert
                ),
                state.bearerToken()
            )
        } catch (e: RetrofitError) {
            logger.warning(e.message)
            // every failure is reported as an invalid CVV
            throw InvalidCvvException()
        }
    }

    override fun getShippingOptions(
        legacyEventId: String,
        cartId: String
    ): GetShippingOptionsResponse {
        return api.getShippingOptions(legacyEventId, cartId)
    }

    @Throws(PutShippingOptionsFailedException::class)
    override fun putShippingOption(
        legacyEventId: String,
        cartId: String,
        request: PutShippingOptionsRequest
    ): PutShippingOptionsResponse {
        try {
            return api.putShippingOption(legacyEventId, cartId, request)
        } catch (rf: RetrofitError) {
            logger.warning(rf.message)
            // The Retrofit message is only logged; the thrown exception carries no detail.
            throw PutShippingOptionsFailedException()
        }
    }

    @Throws(PaymentRejectedException::class)
    override fun commitCart(
        eventId: String,
        request: CommitCartRequest,
        bearer: String?
    ): CommitCartResponse {
        try {
            return api.commitCart(
                eventId,
                request,
                bearer
            )
        } catch (e: RetrofitError) {
            // Unlike addPayment, the failure is not logged here, and the Retrofit message is
            // passed on inside the exception.
            throw PaymentRejectedException(e.message)
        }
    }

    override fun deleteCart(
        legacyEventId: String,
        cartId: String
    ): DeleteCartResponse? {
        // No try here, so a RetrofitError from the delete call propagates to the caller.
        val response: Response = api.deleteCart(legacyEventId, cartId)
        // Only status 204 counts as deleted; any other status that returns normally, such as 200,
        // yields null.
        return when (response.status) {
            204 -> DeleteCartResponse()
            else -> null
        }
    }
}

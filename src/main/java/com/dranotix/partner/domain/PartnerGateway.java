/*
 * Declares the remote operations a checkout flow needs: looking up an event, fetching a
 * certificate and a captcha, creating and deleting a cart, reading and adding payment methods,
 * reading and choosing shipping options, and committing the cart. Most calls are keyed by a legacy
 * event id, a cart id or both. getPaymentMethod, addPayment and commitCart also take a bearer
 * token. Failures a caller must handle are declared as checked exceptions, some nested here and
 * some from the domain exceptions package.
 */
package com.dranotix.partner.domain;

import com.dranotix.nlsearch.domain.GatewayResponseV1;
import com.dranotix.partner.domain.checkout.CheckoutState;
import com.dranotix.partner.domain.exceptions.NoEtixShippingException;
import com.dranotix.partner.domain.exceptions.NoInventoryException;
import com.dranotix.partner.domain.models.AddBillingInfoRequest;
import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CommitCartRequest;
import com.dranotix.partner.domain.models.CommitCartResponse;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.DeleteCartResponse;
import com.dranotix.partner.domain.models.EventDetailsResponse;
import com.dranotix.partner.domain.models.GetCaptchaResponse;
import com.dranotix.partner.domain.models.GetCertificateResponse;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsRequest;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

public interface PartnerGateway {

    /**
     * Carries no message or fields, so a caller can tell this createCart failure apart from the
     * inventory and shipping failures only by its type.
     */
    class InvalidReserveRequestException extends Exception {}

    class InvalidCvvException extends Exception {}

    /**
     * The only nested exception that carries a message, which goes straight to Exception;
     * addPayment and commitCart both declare it.
     */
    class PaymentRejectedException extends Exception {
        public PaymentRejectedException(String message) {
            super(message);
        }
    }

    class PutShippingOptionsFailedException extends Exception {}

    EventDetailsResponse getEventDetails(String legacyEventId);

    GetCertificateResponse getCert();

    GetCaptchaResponse getCaptcha(String legacyEventId);

    /**
     * Unlike the other calls, the result comes wrapped in GatewayResponseV1, and three distinct
     * checked exceptions can end the call instead.
     */
    GatewayResponseV1<CreateCartResponse> createCart(String legacyEventId, CreateCartRequest body, boolean forcePolling)
            throws NoInventoryException, NoEtixShippingException, InvalidReserveRequestException;

    DeleteCartResponse deleteCart(String legacyEventId, String cartId);

    GetPaymentMethodsResponse getPaymentMethod(String cartId, String bearerToken);

    AddBillingInfoResponse addPayment(String legacyEventId, AddBillingInfoRequest body, String bearerToken)
            throws InvalidCvvException, PaymentRejectedException;

    GetShippingOptionsResponse getShippingOptions(String legacyEventId, String cartId);

    PutShippingOptionsResponse putShippingOption(String legacyEventId, String cartId, PutShippingOptionsRequest shippingOptionsRequest) throws PutShippingOptionsFailedException;

    CommitCartResponse commitCart(String legacyEventId, CommitCartRequest body, String bearerToken) throws PaymentRejectedException;

    /**
     * Takes the whole CheckoutState and a certificate of the type nested in
     * GetCertificateResponse, so a certificate from getCert's result can be passed straight in.
     */
    AddBillingInfoResponse addNewPaymentMethod(CheckoutState state, GetCertificateResponse.Certificate certificate) throws InvalidCvvException;
}

/*
 * Declares the partner REST endpoints as a Retrofit interface, so a RestAdapter turns each method
 * into one HTTP call and converts the reply body into the declared response type. Cart calls share
 * the event_id path segment and name the cart with a cart_id query parameter. Create, delete and
 * commit use the same cart path and differ only by HTTP verb. Calls for member billing, payment
 * and commit also take the Authorization header value, which the caller passes as the full header
 * text.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.exceptions.NoEtixShippingException;
import com.dranotix.partner.domain.exceptions.NoInventoryException;
import com.dranotix.partner.domain.models.AddBillingInfoRequest;
import com.dranotix.partner.domain.models.AddBillingInfoResponse;
import com.dranotix.partner.domain.models.CommitCartRequest;
import com.dranotix.partner.domain.models.CommitCartResponse;
import com.dranotix.partner.domain.models.CreateCartRequest;
import com.dranotix.partner.domain.models.CreateCartResponse;
import com.dranotix.partner.domain.models.EventDetailsResponse;
import com.dranotix.partner.domain.models.GetCaptchaResponse;
import com.dranotix.partner.domain.models.GetCertificateResponse;
import com.dranotix.partner.domain.models.GetPaymentMethodsResponse;
import com.dranotix.partner.domain.models.GetShippingOptionsResponse;
import com.dranotix.partner.domain.models.PutShippingOptionsRequest;
import com.dranotix.partner.domain.models.PutShippingOptionsResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PartnerApi {

    /**
     * Header name shared with PollApi. Retrofit writes a boolean argument as the text true or
     * false, so this header goes out on every call whatever value is passed.
     */
    String FORCE_POLLING_HEADER = "X-TM-FORCE-POLLING";

    @GET("/partners/v1/certificate") GetCertificateResponse getCert();

    @GET("/partners/v1/captcha")
    @Headers("Accept: application/json") GetCaptchaResponse getCaptcha(
            @Query("event_id") String eventId);

    @GET("/partners/v1/events/{event_id}") EventDetailsResponse getEventDetails(
            @Path("event_id") String eventId);

    /**
     * The two checked exceptions are declared so an ErrorHandler can return them for Retrofit to
     * throw unchanged. A checked exception not declared here would reach the caller wrapped in
     * UndeclaredThrowableException by the proxy.
     */
    @POST("/partners/v1/events/{event_id}/cart") CreateCartResponse createCart(
            @Path("event_id") String eventId, @Body CreateCartRequest createCartRequestBody,
            @Header(FORCE_POLLING_HEADER) boolean forcePolling)
            throws RetrofitError, NoInventoryException, NoEtixShippingException;

    /**
     * Declared as the raw Response, so no body conversion happens and the caller checks status or
     * body itself.
     */
    @DELETE("/partners/v1/events/{event_id}/cart") Response deleteCart(
            @Path("event_id") String eventId, @Query("cart_id") String cartId);

    @Headers("Content-Type: application/json") @PUT("/partners/v1/events/{event_id}/cart/shipping")
    PutShippingOptionsResponse putShippingOption(@Path("event_id") String eventId,
            @Query("cart_id") String cartId,
            @Body PutShippingOptionsRequest shippingOptionsSelectedRequest);

    @GET("/partners/v1/events/{event_id}/cart/shipping") GetShippingOptionsResponse getShippingOptions(
            @Path("event_id") String eventId, @Query("cart_id") String cartId);

    @GET("/partners/v1/member/billing") GetPaymentMethodsResponse getPaymentMethod(
            @Query("cart_id") String cartId,
            @Header("Authorization") String bearerToken);

    @Headers("Content-Type: application/json") @PUT("/partners/v1/events/{event_id}/cart/payment")
    AddBillingInfoResponse addPayment(@Path("event_id") String eventId,
            @Body AddBillingInfoRequest addBillingInfoRequestBody,
            @Header("Authorization") String bearerToken)
            throws RetrofitError;

    @PUT("/partners/v1/events/{event_id}/cart")
    CommitCartResponse commitCart(@Path("event_id") String eventId,
            @Body CommitCartRequest commitCartRequest,
            @Header("Authorization") String bearerToken);

}

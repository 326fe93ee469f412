/*
 * Dagger module that wires the partner API client and the checkout objects built on it, each
 * provided as a singleton. Every API request passes through one interceptor that adds the API key
 * and, while forcePolling is set, a force-polling header. The named error handler turns known
 * error bodies into domain exceptions. The adapter, poll helper and gateway share the
 * OkHttpClient, Gson and logger passed to the constructor. The checkout delegate is built from the
 * gateway, poll helper, payment mapper and certification manager.
 */
package com.dranotix.partner

import com.google.gson.Gson
import com.jakewharton.retrofit.Ok3Client
import com.dranotix.partner.domain.PartnerGateway
import com.dranotix.partner.domain.PollHelper
import com.dranotix.partner.domain.checkout.CertificationManager
import com.dranotix.partner.domain.checkout.CheckoutDelegate
import com.dranotix.partner.domain.encrypt.EncryptUtil
import com.dranotix.partner.domain.exceptions.NoEtixShippingException
import com.dranotix.partner.domain.exceptions.NoInventoryException
import com.dranotix.partner.domain.mapper.PaymentDataMapper
import com.dranotix.partner.domain.models.ErrorResponse
import dagger.Module
import dagger.Provides
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.logging.Logger
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit.ErrorHandler
import retrofit.RequestInterceptor
import retrofit.RestAdapter
import retrofit.converter.GsonConverter

@Module
class PartnerModule @JvmOverloads constructor (private val apiKey: String, private val gson: Gson, private val okHttpClient: OkHttpClient, private val logger: Logger,
                     private val encryptUtil: EncryptUtil, private val interceptors: List<RequestInterceptor>? = null,
                     /** The partner API's base URL (a setting); the production host unless given. */
                     private val baseUrl: String = PROD_BASE_URL) {
    companion object {
        val PROD_BASE_URL = "https://app.dranotix.com/"
    }

    /**
     * Read inside the interceptor on each request rather than captured when it is built, so a
     * later change affects every following request, polls included.
     */
    var forcePolling : Boolean = false

    @Provides @Singleton fun providesRequestInterceptor(): RequestInterceptor {
        return object : RequestInterceptor {
            override fun intercept(request: RequestInterceptor.RequestFacade) {
                request.addQueryParam("apikey", apiKey)
                if (forcePolling) {
                    request.addHeader(PartnerApi.FORCE_POLLING_HEADER, "true")
                }
            }
        }
    }

    @Provides @Singleton  @Named("PartnerApiHandler") fun providesErrorHandler(): ErrorHandler {
        return ErrorHandler { cause ->
            // Network errors carry no response
            val status = cause.response?.status
            // Only 400 and 404 responses have their body parsed; a network error has a null status
            // and returns the original error unchanged.
            if (status == 400 || status == 404) {
                try {
                    val error = gson.fromJson(BufferedReader(InputStreamReader(cause.response.body.`in`(), "UTF-8")), ErrorResponse::class.java)

                    // The match is on the body's error code, not on the HTTP status: a 400 whose
                    // body carries code 20052 becomes NoInventoryException, and any other code
                    // falls through to the original error.
                    when (error.error.code) {
                        404 -> return@ErrorHandler NoEtixShippingException()
                        20052 -> return@ErrorHandler NoInventoryException()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            cause
        }
    }

    @Provides @Singleton fun providesPartnerApi(requestInterceptor : RequestInterceptor, @Named("PartnerApiHandler") errorHandler : ErrorHandler): PartnerApi {
        val builder = RestAdapter.Builder()
                .setClient(Ok3Client(okHttpClient))
                .setConverter(GsonConverter(gson))
                .setEndpoint(baseUrl)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(object : RestAdapter.Log {
                    // Routes Retrofit's logging to the injected logger. It stays off: every level
                    // logs the URL with the apikey, and FULL also the Authorization header and the
                    // card and billing bodies.
                    override fun log(message: String) {
                        logger.info(message)
                    }
                })
                .setErrorHandler(errorHandler)

        // Retrofit 1 keeps only the last interceptor set, so the extra ones run after the API-key
        // interceptor inside one.
        if (!interceptors.isNullOrEmpty()) {
            // The API-key interceptor runs first, then the extra interceptors in list order, all
            // on the same request.
            builder.setRequestInterceptor { request ->
                requestInterceptor.intercept(request)
                interceptors.forEach { it.intercept(request) }
            }
        }

        // create returns a proxy whose calls use the client, converter, interceptor and error
        // handler configured above.
        return builder.build().create(PartnerApi::class.java)
    }

    @Provides @Singleton fun providesPartnerGateway(api: PartnerApi, paymentDataMapper : PaymentDataMapper): PartnerGateway {
        return RetrofitPartnerGateway(api, logger, paymentDataMapper, gson)
    }

    @Provides @Singleton fun providesCertificationManager(partnerGateway: PartnerGateway): CertificationManager {
        return CertificationManager(partnerGateway)
    }

    /**
     * Gets the same interceptor and error handler as the API, plus its own Ok3Client around the
     * shared OkHttpClient. Poll requests therefore carry the API key and force-polling header and
     * map errors the same way.
     */
    @Provides @Singleton fun providesPollHelper(interceptor: RequestInterceptor,
                                                @Named("PartnerApiHandler") errorHandler : ErrorHandler): PollHelper {
        return RetroFitPollHelper(interceptor, Ok3Client(okHttpClient), logger, gson, errorHandler)
    }

    @Provides @Singleton fun providesPaymentDataMapper() : PaymentDataMapper {
        return PaymentDataMapper(encryptUtil)
    }

    @Provides @Singleton fun providesCheckoutDelegate(partnerGateway : PartnerGateway, pollHelper: PollHelper,
                                                      mapper : PaymentDataMapper, certManager: CertificationManager) : CheckoutDelegate {
        return CheckoutDelegate(partnerGateway, pollHelper, mapper, certManager)
    }

}

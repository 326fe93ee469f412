/*
 * A single GET of the endpoint root, with all query parameters passed as a map and the
 * force-polling header set.
 */
package com.dranotix.partner;

import com.dranotix.partner.domain.exceptions.NoInventoryException;

import java.util.Map;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.QueryMap;

public interface PollApi {
    @GET("/") Response poll(@QueryMap Map<String, String> queryMap,
            @Header(PartnerApi.FORCE_POLLING_HEADER) boolean forcePolling)
            throws NoInventoryException;
}

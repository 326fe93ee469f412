/*
 * Performs one poll request against an absolute URL and parses the JSON reply into a chosen
 * PollingResponse subtype. poll splits the URL into a base endpoint and a query map. It then
 * builds a RestAdapter for that endpoint with the held interceptor, client and error handler, and
 * issues the GET through PollApi. Gson reads the body into the requested class.
 */
package com.dranotix.partner;

import com.google.gson.Gson;
import com.dranotix.nlsearch.domain.util.UrlUtils;
import com.dranotix.partner.domain.PollHelper;
import com.dranotix.partner.domain.exceptions.NoInventoryException;
import com.dranotix.partner.domain.models.PollingResponse;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Response;

public class RetroFitPollHelper extends PollHelper {

    private final RequestInterceptor apiKeyInterceptor;
    private final Client client;
    private final Logger logger;
    private final Gson gson;
    private final ErrorHandler errorHandler;

    public RetroFitPollHelper(RequestInterceptor apiKeyInterceptor,
            Client client, Logger logger, Gson gson,
            ErrorHandler errorHandler) {
        super(logger);
        this.apiKeyInterceptor = apiKeyInterceptor;
        this.client = client;
        this.logger = logger;
        this.gson = gson;
        this.errorHandler = errorHandler;
    }

    /**
     * Returns null when building the URL or reading the body throws an IOException, so callers
     * must handle a null result. NoInventoryException can pass through from the error handler
     * because PollApi declares it.
     */
    @Override protected <T extends PollingResponse> PollingResponse poll(
            String urlString, Class<T> clazz, boolean forcePoll)
            throws NoInventoryException {
        try {
            URL url = new URL(urlString);
            Map<String, List<String>> queryParameters = UrlUtils.getQueryParams(
                    url);

            String protocol = url.getProtocol();
            String host = url.getAuthority(); // host and port
            String path = url.getPath();

            // A repeated query parameter keeps only its last value
            HashMap<String, String> queryMap = new HashMap<>();
            for (String key : queryParameters.keySet()) {
                List<String> queryValues = queryParameters.get(key);
                for (String value : queryValues) {
                    queryMap.put(key, value);
                }
            }
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
                    protocol + "://" + host + path).setRequestInterceptor(
                    apiKeyInterceptor).setClient(client).setErrorHandler(
                    errorHandler).setLog(
                    new RestAdapter.Log() {
                        @Override public void log(String message) {
                            logger.warning(message);
                        }
                    }).setLogLevel(RestAdapter.LogLevel.NONE).build(); // off, as in PartnerModule: the URL carries the apikey

            PollApi pollApi = restAdapter.create(PollApi.class);
            Response response = pollApi.poll(queryMap, forcePoll);
            // The body stream is read with the platform default charset and the reader is never
            // closed here.
            return gson.fromJson(
                    new InputStreamReader(response.getBody().in()), clazz);
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a subclass of IOException, so it has to be caught
            // first to compile. Both branches print the stack trace and fall through to return
            // null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Splits a URL's query on & and then on the first =, decoding both sides with URLDecoder as UTF-8,
 * so + turns into a space and %XX escapes are decoded.
 */
package com.dranotix.nlsearch.domain.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    /**
     * The URL's query parameters, decoded, each key with its values in order; an empty map when the
     * URL has no query.
     */
    public static Map<String, List<String>> getQueryParams(final URL url) throws UnsupportedEncodingException {
        // LinkedHashMap keeps keys in first-seen order, and a repeated key appends to its list:
        // a=1&b=2&a=3 gives {a=[1, 3], b=[2]}.
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final String query = url.getQuery();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (final String param : query.split("&")) {
            // Only the first = splits, so x=a=b gives key x and value a=b; a parameter with no =
            // gets the empty value.
            final int eq = param.indexOf('=');
            // A malformed %-escape makes URLDecoder throw IllegalArgumentException, which leaves
            // this method unhandled.
            final String key = URLDecoder.decode(eq < 0 ? param : param.substring(0, eq), "UTF-8");
            final String value = eq < 0 ? "" : URLDecoder.decode(param.substring(eq + 1), "UTF-8");
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return params;
    }
}

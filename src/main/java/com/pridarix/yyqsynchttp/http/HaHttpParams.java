package com.pridarix.yyqsynchttp.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * URL query parameters, kept in insertion order.
 */
public class HaHttpParams {
    private final List<String[]> params = new ArrayList<>();

    public static HaHttpParams newParams() {
        return new HaHttpParams();
    }

    public HaHttpParams put(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    /**
     * Appends every parameter of other after this one's.
     */
    public HaHttpParams mergeToEnd(HaHttpParams other) {
        params.addAll(other.params);
        return this;
    }

    /**
     * @return key=value pairs joined by '&', both URL-encoded as UTF-8
     */
    public String encode() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (String[] param : params) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(param[1], "UTF-8"));
        }
        return builder.toString();
    }
}

/*
 * Turns the parameter list inherited from HttpParams into one request string, either a JSON object
 * or an ampersand-joined key=value string; both read the same list in order without changing it.
 */
package com.pridarix.yyqsynchttp.das;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds HTTP request params either as a JSON object or as a key=value query string
 */
public class SSHttpParams extends HttpParams {

    public static SSHttpParams newParams(){
        return new SSHttpParams();
    }

    @Override
    public String build() throws JSONException {
        JSONObject jsonObj = new JSONObject();

        // JSONObject.put replaces an earlier entry, so for a repeated key the last value wins.
        for(HttpParams.Param param : super.params){
            jsonObj.put(param.key, param.value);
        }

        return jsonObj.toString();
    }

    @Override
    public String newBuild() throws JSONException {
        StringBuilder builder = new StringBuilder();
        for (HttpParams.Param param : super.params) {
            builder.append(param.key);
            builder.append('=');
            builder.append(param.value);
            builder.append('&');
        }
        // Removes the trailing '&': params a=1 and b=2 give "a=1&b=2", and an empty list gives "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}

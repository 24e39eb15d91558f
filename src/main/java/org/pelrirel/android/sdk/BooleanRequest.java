/*
 * Downloads a JSON response for Volley and delivers the boolean stored under "success" as the
 * request's result, with cache metadata taken from the response headers. Subclasses still supply
 * the delivery step.
 */
package org.pelrirel.android.sdk;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BooleanRequest extends Request<Boolean> {

    public BooleanRequest(int requestType, String requestUrl, Response.ErrorListener listener) {
        super(requestType, requestUrl, listener);
    }

    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        Response result;
        try {
            // The charset comes from the Content-Type header; for example, a body of
            // {"success":true} yields a result of true.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            JSONObject obj = new JSONObject(json);
            // A missing "success" key or a non-boolean value throws JSONException, which is turned
            // into a ParseError below.
            result = Response.success(obj.getBoolean("success"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException dne) {
            result = Response.error(new ParseError(dne));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }
}

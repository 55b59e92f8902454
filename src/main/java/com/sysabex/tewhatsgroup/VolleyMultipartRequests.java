/*
 * A Volley request whose body is the request's form parameters, written as multipart/form-data
 * text parts. The response is passed on unparsed, with cache headers taken from it.
 */
package com.sysabex.tewhatsgroup;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts getParams() as multipart/form-data fields and hands the raw NetworkResponse to the
 * listener; errors go to the error listener.
 */
public class VolleyMultipartRequests extends Request<NetworkResponse> {
    /**
     * Built from the creation time in milliseconds; the same value goes in the content type and
     * between the parts, so it must not occur inside any value.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequests(int method, String url, Response.Listener<NetworkResponse> listener,
                                   Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        StringBuilder body = new StringBuilder();
        // Comes from the caller's override; Volley's own Request.getParams returns null, which
        // leaves a body holding only the closing boundary line.
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Each part is the boundary line, a Content-Disposition header naming the field, a
                // blank line, then the value. For params {a=1} with boundary B, the body reads
                // --B, the header for a, an empty line, 1, then --B--.
                body.append("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append("\"\r\n\r\n")
                        .append(param.getValue()).append("\r\n");
            }
        }
        body.append("--").append(boundary).append("--\r\n");
        // The whole body is encoded as UTF-8, so non-ASCII names and values go out as UTF-8 bytes.
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Hands the raw status, headers and bytes to the caller, who decodes the reply.
        mListener.onResponse(response);
    }
}

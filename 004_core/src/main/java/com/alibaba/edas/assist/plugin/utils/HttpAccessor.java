/*
 * Posts through one OkHttpClient shared by every call. Each map entry becomes a request header,
 * and the answer's body comes back as a string.
 */
package com.alibaba.edas.assist.plugin.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

public class HttpAccessor {

    private static final OkHttpClient client = new OkHttpClient();

    /** Posts the body with the given headers and returns the answer's body. */
    public static String post(String url, RequestBody body, Map<String, String> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any value already set under that name, so each name carries one
            // value.
            builder.header(header.getKey(), header.getValue());
        }
        Response response = client.newCall(builder.build()).execute();
        // The status code is not read here, so the caller gets the body of an error answer in the
        // same way as any other.
        return response.body().string();
    }
}

package com.synorix.api.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Sends requests over HttpURLConnection. An error status comes back as a response with the
 * server's body, not as an exception.
 */
public class UrlFetcher {

    public static HttpResponse makeRequest(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.getUrl().openConnection();
        connection.setRequestMethod(request.getMethod().name());
        // Headers must be set before the connection is opened by the output or response calls
        // below.
        request.getHeaders().forEach(connection::setRequestProperty);

        // With no payload, no body is written and doOutput stays off.
        if (request.getPayload() != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getPayload());
            }
        }

        // This call sends the request, so the payload must already be written above.
        int status = connection.getResponseCode();
        // Reading the body to its end and closing it leaves the connection open for the next request.
        try (InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
            // 4xx and 5xx bodies come from the error stream, which can be null, giving null
            // content.
            return new HttpResponse(status, in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static HttpResponse makeGetRequest(String url) throws IOException {
        return makeRequest(new HttpRequest(url, HttpMethod.GET));
    }
}

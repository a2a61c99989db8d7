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
        request.getHeaders().forEach(connection::setRequestProperty);

        if (request.getPayload() != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getPayload());
            }
        }

        try {
            int status = connection.getResponseCode();
            InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            String content = in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new HttpResponse(status, content);
        } finally {
            connection.disconnect();
        }
    }

    public static HttpResponse makeGetRequest(String url) throws IOException {
        return makeRequest(new HttpRequest(url, HttpMethod.GET));
    }
}

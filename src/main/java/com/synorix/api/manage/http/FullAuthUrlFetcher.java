package com.synorix.api.manage.http;

import com.synorix.api.http.HttpResponse;
import com.synorix.api.http.UrlFetcher;
import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.manage.model.FullAuthObjectMapper;
import com.synorix.api.manage.model.request.FullAuthApiRequest;
import com.synorix.api.manage.model.response.FullAuthApiResponse;
import com.synorix.api.manage.util.Utils;

import java.io.IOException;

/**
 * Sends a management API request through UrlFetcher and parses its JSON answer.
 */
public class FullAuthUrlFetcher {

    public static <T extends FullAuthApiResponse> T makeRequest(FullAuthApiRequest<T> request) throws IOException, FullAuthApiException {
        // Runs after the caller's headers were added, so any Content-Type they gave is replaced.
        if (request.contentType != null) {
            request.setContentType(request.contentType.toString());
        }

        HttpResponse response = UrlFetcher.makeRequest(request);
        // Integer division keeps only the hundreds: 204 gives 2 and succeeds, 304 or 404 do not.
        if (response.getStatusCode() / 100 != 2) {
            // The server's message where the body is a JSON answer that holds one, else the body.
            FullAuthApiResponse error = Utils.safeConvertJson(response.getResponseContent(), FullAuthApiResponse.class);
            Object message = error == null ? null : error.get("message");
            throw new FullAuthApiException(response.getStatusCode(), message != null ? message.toString() : response.getResponseContent());
        }
        // Parsed into the request's own response type; the mapper is made anew on each call.
        return new FullAuthObjectMapper().readValue(response.getResponseContent(), request.getResponseType());
    }
}

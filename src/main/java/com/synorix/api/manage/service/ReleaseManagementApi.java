/*
 * Client for the release-management service that fetches a user's environment configuration. Its
 * constructors pass the live-mode flag and an optional auth domain to ReleaseManagementBaseAPI.
 * getUserConfig sends a GET to "/env" with the caller's token in a header and returns the reply
 * parsed as ReleaseManagementApiResponse.
 */
package com.synorix.api.manage.service;

import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.manage.model.response.ReleaseManagementApiResponse;
import com.synorix.api.manage.service.api.base.ReleaseManagementBaseAPI;
import com.synorix.api.manage.util.Preconditions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ReleaseManagementApi extends ReleaseManagementBaseAPI {

    public ReleaseManagementApi(boolean liveMode) {
        super(liveMode);
    }

    public ReleaseManagementApi(boolean liveMode, String authDomain) {
        super(liveMode, authDomain);
    }


    public ReleaseManagementApiResponse getUserConfig(String userAuthToken) throws IOException, FullAuthApiException {
        Preconditions.checkArgument(userAuthToken == null, "User Auth Token cannot be null!");
        // A new map is built on each call, so headers are not shared between requests.
        final Map<String, String> headers = new HashMap<>();
        headers.put("user-auth-token", userAuthToken);
        // No query parameters are sent, so the token travels only in the "user-auth-token" header.
        return makeGetRequest("/env", null, headers, ReleaseManagementApiResponse.class);
    }
}

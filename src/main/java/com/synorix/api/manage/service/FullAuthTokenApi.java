package com.synorix.api.manage.service;

import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.manage.model.response.TokenApiRevokeResponse;
import com.synorix.api.manage.service.api.base.FullAuthManageBaseApi;
import com.synorix.api.manage.util.Preconditions;

import java.io.IOException;

public class FullAuthTokenApi extends FullAuthManageBaseApi {
    public FullAuthTokenApi(boolean liveMode, String apiKey) {
        super(liveMode, apiKey);
    }

    public FullAuthTokenApi(boolean liveMode, String authDomain, String apiKey) {
        super(liveMode, authDomain, apiKey);
    }

    /**
     * Revoke all user `ACCESS TOKEN`
     * @param userId user id whose tokens are revoked
     * @return int value of total revoked tokens
     * @throws IOException
     * @throws FullAuthApiException
     */


    public int revokeAllUserAccessToken(String userId) throws IOException, FullAuthApiException {
        // userId is formatted straight into the path; the count comes from the response's
        // "deleted" field.
        Preconditions.checkArgument(userId == null, "invalid userId");
        final String path = String.format("/token/revoke/user/%s", userId);
        TokenApiRevokeResponse response = makeRequest(HttpMethod.DELETE, path, null, TokenApiRevokeResponse.class);
        return response.deleted();
    }

    /**
     * Revoke all user `ACCESS TOKENS` issued for a client
     * @param userId user id whose tokens are revoked
     * @param clientId client id the tokens were issued for
     * @return int value of total number of revoked token
     * @throws IOException
     * @throws FullAuthApiException
     */

    public int revokeAllUserAccessTokenForClient(String userId, String clientId) throws IOException, FullAuthApiException {
        Preconditions.checkArgument(userId == null, "invalid userId");
        // Only userId is checked here. A null clientId would format as the literal "null" path
        // segment.
        final String path = String.format("/token/revoke/user/%s/client/%s", userId, clientId);
        TokenApiRevokeResponse response = makeRequest(HttpMethod.DELETE, path, null, TokenApiRevokeResponse.class);
        return response.deleted();
    }
}

package com.synorix.api.manage.service;

import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.manage.model.OauthClient;
import com.synorix.api.manage.model.response.FullAuthApiResponse;
import com.synorix.api.manage.model.response.OauthClientApiResponse;
import com.synorix.api.manage.model.response.OauthClientListApiResponse;
import com.synorix.api.manage.service.api.base.FullAuthManageBaseApi;
import com.synorix.api.manage.util.Preconditions;
import com.synorix.api.manage.util.QueryParams;

import java.io.IOException;
import java.util.Map;

/**
 * Calls the /client endpoints, authenticated by the apiKey given to the base class.
 */
public class FullAuthOauthClientApi extends FullAuthManageBaseApi {
    public FullAuthOauthClientApi(boolean liveMode, String apiKey) {
        super(liveMode, apiKey);
    }

    public FullAuthOauthClientApi(boolean liveMode, String authDomain, String apiKey) {
        super(liveMode, authDomain, apiKey);
    }

    /**
     * @param devId developer id
     * @param limit max client to retrieve per request
     * @param cursor next cursor for iteration
     * @return OauthClientListApiResponse
     * @throws IOException
     * @throws FullAuthApiException
     */

    public OauthClientListApiResponse externalClients(String devId, int limit, String cursor) throws IOException, FullAuthApiException {
        // Same as clients with isExtClient fixed to true.
        return clients(devId, true, limit, cursor);
    }

    /**
     * @param devId user id associated to client
     * @param isExtClient get external client or not
     * @param limit max client to retrieve per request
     * @param cursor next cursor for iteration
     * @return OauthClientListApiResponse
     * @throws IOException
     * @throws FullAuthApiException
     */

    public OauthClientListApiResponse clients(String devId,
                                              boolean isExtClient,
                                              int limit,
                                              String cursor) throws IOException, FullAuthApiException {
        Preconditions.checkArgument(isExtClient && devId == null ,"invalid devId");
        // ext and limit are always sent, since both are primitives. devId and cursor go through
        // addNonNull. The cursor comes from a previous response's getCursor().
        final QueryParams params = QueryParams.builder()
                .addNonNull("devId", devId)
                .add("ext", isExtClient)
                .add("limit", limit)
                .addNonNull("cursor", cursor);
        return makeGetRequest("/client", params, OauthClientListApiResponse.class);
    }

    /**
     *
     * @param clientId client id to get details
     * @return OauthClientApiResponse
     * @throws IOException
     * @throws FullAuthApiException
     */

    public OauthClientApiResponse client(String clientId) throws IOException, FullAuthApiException {
        Preconditions.checkArgument(clientId == null, "invalid clientId");
        // clientId is inserted as is, with no URL encoding. A null would format as the literal
        // text "null".
        final String path = String.format("/client/%s", clientId);
        return makeGetRequest(path, null, OauthClientApiResponse.class);
    }

    /**
     * @param client OauthClient to create
     * @return OauthClientApiResponse object
     * @throws IOException
     * @throws FullAuthApiException
     */

    public OauthClientApiResponse createClient(OauthClient client) throws IOException, FullAuthApiException {
        // The whole client object becomes the JSON POST body, without its null fields.
        Preconditions.checkArgument(client == null, "invalid oauth client");
        return makeRequest(HttpMethod.POST, "/client", client, OauthClientApiResponse.class);
    }

    /**
     * @param clientId client id of the client to update
     * @param changes   fields and values to update
     * @return OauthClientApiResponse object
     * @throws IOException
     * @throws FullAuthApiException
     */

    public OauthClientApiResponse updateClientInfo(String clientId, Map<String, Object> changes) throws IOException, FullAuthApiException {
        Preconditions.checkArgument(clientId == null, "invalid clientId");
        final String path = String.format("/client/%s", clientId);
        // Only the keys in changes are sent as the PUT body. The stored client is not read first.
        return makeRequest(HttpMethod.PUT, path, changes, OauthClientApiResponse.class);
    }

    /**
     * @param clientId client id to be deleted
     * @return FullAuthApiResponse object
     * @throws IOException
     * @throws FullAuthApiException
     */

    public FullAuthApiResponse deleteClient(String clientId) throws IOException, FullAuthApiException {
        Preconditions.checkArgument(clientId == null, "invalid clientId");
        final String path = String.format("/client/%s", clientId);
        // Parsed as the plain FullAuthApiResponse because no typed field is read from it.
        return makeRequest(HttpMethod.DELETE, path, null, FullAuthApiResponse.class);
    }

}

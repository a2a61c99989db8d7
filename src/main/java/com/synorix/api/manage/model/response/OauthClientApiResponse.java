/*
 * Response wrapper that reads the "client" data entry as an OauthClient.
 */
package com.synorix.api.manage.model.response;

import com.synorix.api.manage.model.OauthClient;

public class OauthClientApiResponse extends FullAuthApiResponse {

    public OauthClient getClient() {
        return getJsonDataValue("client", OauthClient.class);
    }
}

/*
 * Response wrapper for a page of OAuth clients: the "clients" data entry as a list, plus a
 * "cursor" string for requesting the next page.
 */
package com.synorix.api.manage.model.response;

import com.fasterxml.jackson.core.type.TypeReference;
import com.synorix.api.manage.model.OauthClient;

import java.util.List;

public class OauthClientListApiResponse extends FullAuthApiResponse {

    public List<OauthClient> getClients() {
        // The anonymous TypeReference keeps the List element type for the generic read.
        return getJsonDataValue("clients", new TypeReference<List<OauthClient>>() {
        });
    }

    public String getCursor() {
        return (String) get("cursor");
    }
}

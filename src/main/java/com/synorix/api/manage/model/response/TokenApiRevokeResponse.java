/*
 * Reads the "deleted" count from a token revocation response.
 */
package com.synorix.api.manage.model.response;

public class TokenApiRevokeResponse extends FullAuthApiResponse{

    public int deleted() {
        return (Integer) get("deleted");
    }
}

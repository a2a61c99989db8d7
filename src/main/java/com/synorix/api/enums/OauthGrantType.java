/*
 * Lists the grant types with the exact strings sent as grant_type, and parses incoming strings
 * back into constants.
 */
package com.synorix.api.enums;

public enum OauthGrantType {
    AUTHORIZATION_CODE("authorization_code"),
    IMPLICIT("implicit"),
	RESOURCE_OWNER_CREDENTIAL("password"),
    JWT_BEARER("urn:ietf:params:oauth:grant-type:jwt-bearer"),
    REFRESH_TOKEN("refresh_token"),
    GOOGLE_TOKEN("google_token"),
    FACEBOOK_TOKEN("facebook_token"),
    SERVICE_AUTH_TOKEN("service_auth_token");

    private final String type;

    OauthGrantType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }

    /**
     * JWT_BEARER and RESOURCE_OWNER_CREDENTIAL are matched by their wire value first, because
     * those strings differ from the constant names, and "password" upper-cased would never match.
     * Any other input is trimmed, upper-cased and matched by name, so "refresh_token" gives
     * REFRESH_TOKEN. Null or unknown input gives null.
     */
    public static OauthGrantType getGrantType(String grantType) {
        if (grantType == null) {
            return null;
        }
        if (grantType.equalsIgnoreCase(JWT_BEARER.toString())) {
            return JWT_BEARER;
        }
        if (grantType.equalsIgnoreCase(RESOURCE_OWNER_CREDENTIAL.toString())) {
			return RESOURCE_OWNER_CREDENTIAL;
		}
        try {
            return Enum.valueOf(OauthGrantType.class, grantType.toUpperCase().trim());
        } catch (Exception e) {
            return null;
        }
    }
}

package com.synorix.api.manage.constants;

import com.synorix.api.constants.Constants;

public final class FullAuthConstants {
    public static final String LIVE_API_SUBDOMAIN = "api";
    public static final String TEST_API_SUBDOMAIN = "api-test";

    /**
     * The API's base URL: the given auth domain as its host, or the product's default API host for
     * the mode when the domain is null.
     */
    public static String apiDomainUrl(boolean liveMode, String authDomain, boolean isCustomDomain) {
        // With no domain, the mode picks the subdomain: live gives "api", test gives "api-test".
        // isCustomDomain is ignored there.
        if (authDomain == null) {
            return Constants.OAuth.getDomainUrl(liveMode ? LIVE_API_SUBDOMAIN : TEST_API_SUBDOMAIN, false, false);
        }
        return Constants.OAuth.getDomainUrl(authDomain, false, isCustomDomain);
    }
}

/*
 * Derives a session cookie name from an app ID: at most its first ten characters, followed by
 * "_fasid".
 */
package com.synorix.api.manage.util;

public class CookieUtil {

    public static String fullAuthSessionCookieName(String appId) {
        Preconditions.checkArgument(appId == null || appId.isEmpty(), "invalid appId");

        // Example: "abcdefghijkl" gives "abcdefghij_fasid", while "app1" gives "app1_fasid".
        return (appId.length() > 10 ? appId.substring(0, 10) : appId) + "_fasid";
    }
}

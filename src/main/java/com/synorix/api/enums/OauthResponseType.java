/*
 * Represents the response_type values code and token, with toString returning the lowercase wire
 * value.
 */
package com.synorix.api.enums;

public enum  OauthResponseType {
    CODE("code"),
    TOKEN("token");

    final String value;

    OauthResponseType(String value) {
        this.value = value;
    }

    /**
     * Trims and upper-cases before matching by name, so " Code " gives CODE. Unknown values give
     * null.
     */
    public static OauthResponseType getType(String type) {
        if (type == null) {
            return null;
        }
        try {
            return Enum.valueOf(OauthResponseType.class, type.toUpperCase().trim());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}

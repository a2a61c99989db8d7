/*
 * Holds the single token type BEARER, printed as "bearer".
 */
package com.synorix.api.enums;

public enum OauthTokenType {
    BEARER;

    @Override
    public String toString() {
        return name().toLowerCase();
    }

    /**
     * Null or any value other than bearer yields null instead of throwing.
     */
    public static OauthTokenType getType(String tokenType) {
        try {
            return Enum.valueOf(OauthTokenType.class, tokenType.toUpperCase().trim());
        } catch (Exception e) {
            return null;
        }
    }
}

package com.synorix.api.enums;

/**
 * Expiry of an access token made by a refresh; sent as the constant name.
 */
public enum OauthExpiryType {
    /**
     * Renaming a constant changes the value sent.
     */
    SHORT,
    LONG
}

/*
 * Maps the access_type values online and offline to constants whose toString gives the wire value.
 */
package com.synorix.api.enums;

public enum OauthAccessType {
    ONLINE("online"),
    OFFLINE("offline");

    final String value;

    OauthAccessType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Matches the constant name case-insensitively. Null or unknown input returns null, because
     * the exception is caught.
     */
    public static OauthAccessType getType(String accessType) {
        try {
            return Enum.valueOf(OauthAccessType.class, accessType.toUpperCase());
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Defines the two approval prompt values, auto and force, each printed in lowercase.
 */
package com.synorix.api.enums;

public enum OauthApprovalPrompt {
    AUTO("auto"),
    FORCE("force");

    final String value;

    OauthApprovalPrompt(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

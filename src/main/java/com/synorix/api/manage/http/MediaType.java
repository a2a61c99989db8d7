/*
 * Content types for management requests; toString yields the Content-Type header value.
 */
package com.synorix.api.manage.http;

public enum MediaType {
    JSON("application/json");

    private final String value;

    MediaType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

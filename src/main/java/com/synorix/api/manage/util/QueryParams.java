/*
 * Collects query parameters in insertion order and renders them through Utils.toQueryString.
 */
package com.synorix.api.manage.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryParams {
    private final Map<Object, Object> params = new LinkedHashMap<>();

    public static QueryParams builder() {
        return new QueryParams();
    }

    public QueryParams add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public QueryParams addNonNull(String key, Object value) {
        // Skipping nulls leaves an optional parameter out of the query entirely rather than
        // sending it empty.
        return value == null ? this : add(key, value);
    }

    public String toQueryString() {
        return Utils.toQueryString(params);
    }
}

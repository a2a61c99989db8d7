/*
 * Names five HTTP request methods, for choosing the verb of a request.
 */
package com.synorix.api.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD
}

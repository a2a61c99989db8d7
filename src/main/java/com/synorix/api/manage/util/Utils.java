/*
 * Static helpers for joining strings and role values, turning a map or a bean into a query string,
 * hex SHA-1 hashing, blank checks, UTF-8 URL encoding and lenient JSON parsing. Each helper
 * handles null on its own terms, and several return null for null or empty input rather than
 * throwing.
 */
package com.synorix.api.manage.util;

import com.synorix.api.manage.iam.IAMDefinedRoleType;
import com.synorix.api.manage.model.FullAuthObjectMapper;
import com.synorix.api.model.JacksonObjectMapper;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

public class Utils {

    public static String joinRoles(Collection<IAMDefinedRoleType> roles, String joiner) {
        if (roles == null || roles.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for (IAMDefinedRoleType item : roles) {
            builder.append(joiner).append(item.toString());
        }

        // Each item is prefixed by the joiner and the leading joiner is cut off: roles A and B
        // with "," build ",A,B" and return "A,B".
        return builder.substring(joiner.length());
    }

    public static String join(Collection<String> items, String joiner) {
        if (items == null || items.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for (String item : items) {
            builder.append(joiner).append(item);
        }

        return builder.substring(joiner.length());
    }

    public static String toQueryString(Map<Object, Object> data) {
        if (data != null && !data.isEmpty()) {
            StringBuilder query = new StringBuilder();

            for (Map.Entry<?, ?> entry : data.entrySet()) {
                query.append(String.format("&%s=%s", entry.getKey(), entry.getValue()));
            }

            // Drops the leading '&' left by the first entry: {a=1, b=2} builds "&a=1&b=2" and
            // returns "a=1&b=2". Keys and values go in as their string forms, in the map's
            // iteration order.
            query.deleteCharAt(0);
            return query.toString();
        }

        return null;
    }

    public static String toQueryParams(Object obj) {
        // The object is first converted to a Map by the Jackson-based mapper, so only the
        // properties that mapper produces become parameters; an empty map yields null.
        Map map = new FullAuthObjectMapper().convertValue(obj, Map.class);
        return toQueryString(map);
    }

    public static String sha1(String input) {
        if (input == null) {
            return null;
        }

        String sha1 = null;

        try {
            MessageDigest msdDigest = MessageDigest.getInstance("SHA-1");
            byte[] inputBytes = input.getBytes(StandardCharsets.UTF_8);
            msdDigest.update(inputBytes, 0, inputBytes.length);
            // The 20 digest bytes become a 40-character lowercase hex string.
            sha1 = DatatypeConverter.printHexBinary(msdDigest.digest()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // If SHA-1 is unavailable, the error is only printed and null is returned.
            e.printStackTrace();
        }

        return sha1;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /**
     * URL-encodes in UTF-8; a null value gives an empty string.
     */
    public static String utf8Encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Returns null when the JSON is null or does not parse into the type.
     */
    public static <T> T safeConvertJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }

        try {
            return new JacksonObjectMapper().readValue(json, type);
        } catch (IOException e) {
            // Any parse or mapping failure is swallowed, so null can mean either null input or
            // JSON that did not fit the type.
            return null;
        }
    }
}

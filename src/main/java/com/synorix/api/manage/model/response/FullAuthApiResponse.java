package com.synorix.api.manage.model.response;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.type.TypeReference;
import com.synorix.api.manage.model.FullAuthObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API's JSON answer as its entries; subclasses read typed values from them. Getters are not
 * properties, so every entry lands in the map.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class FullAuthApiResponse {
    /**
     * Keeps the JSON key order; a repeated key keeps its last value.
     */
    private final Map<String, Object> data = new LinkedHashMap<>();

    @JsonAnySetter
    protected void set(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    /**
     * A missing key gives null, since converting null yields null.
     */
    public <T> T getJsonDataValue(String key, Class<T> type) {
        return new FullAuthObjectMapper().convertValue(get(key), type);
    }

    public <T> T getJsonDataValue(String key, TypeReference<T> type) {
        return new FullAuthObjectMapper().convertValue(get(key), type);
    }
}

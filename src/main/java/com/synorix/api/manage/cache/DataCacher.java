package com.synorix.api.manage.cache;

/**
 * A cache that the library's caller hands in through FullAuthBaseApi.setCacher.
 */
public interface DataCacher {
    /**
     * Returns Object, so callers cast back to what they stored.
     */
    Object get(String key);

    void put(String key, Object value, int expirySecs);

    void remove(String key);
}

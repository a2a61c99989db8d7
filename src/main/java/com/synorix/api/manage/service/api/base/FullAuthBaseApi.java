/*
 * Supplies subclasses with a base API URL, a single point for sending a prepared request through
 * FullAuthUrlFetcher, and an optional cache. The cache is attached after construction with
 * setCacher, and until then every cache helper does nothing, so callers can use the helpers
 * without checking whether caching is on.
 */
package com.synorix.api.manage.service.api.base;

import com.synorix.api.manage.AWAuthService;
import com.synorix.api.manage.cache.DataCacher;
import com.synorix.api.manage.constants.FullAuthConstants;
import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.manage.http.FullAuthUrlFetcher;
import com.synorix.api.manage.model.request.FullAuthApiRequest;
import com.synorix.api.manage.model.response.FullAuthApiResponse;

import java.io.IOException;

public abstract class FullAuthBaseApi extends AWAuthService {

    protected DataCacher cacher;

    public FullAuthBaseApi(boolean liveMode) {
        super(liveMode);
    }

    public FullAuthBaseApi(boolean liveMode, String authDomain) {
        super(liveMode, authDomain);
    }

    /**
     * Built from the liveMode and authDomain fields set by the superclass constructors; subclasses
     * append a path to this value.
     */
    protected String getApiUrl() {
        return FullAuthConstants.apiDomainUrl(liveMode, authDomain, true);
    }

    protected <T extends FullAuthApiResponse> T makeRequest(FullAuthApiRequest<T> request) throws IOException, FullAuthApiException {
        return FullAuthUrlFetcher.makeRequest(request);
    }

    public FullAuthBaseApi setCacher(DataCacher cacher) {
        this.cacher = cacher;
        return this;
    }

    protected Object getFromCache(String key) {
        // A null cacher or a null key yields null, which looks the same as a cache miss.
        if (cacher != null && key != null) {
            return cacher.get(key);
        }
        return null;
    }

    protected <T> T getFromCache(String key, Class<T> tClass) {
        // The cast is unchecked, so a stored value of a different type shows up as a
        // ClassCastException where the caller uses the result, not here.
        return (T)getFromCache(key);
    }

    protected boolean putInCache(String key, Object val, int expirySecs) {
        // Returns false and stores nothing when no cacher is set or the key or value is null; true
        // means only that the value was handed to the cacher.
        if (cacher != null && key != null && val != null) {
            cacher.put(key, val, expirySecs);
            return true;
        }
        return false;
    }

    protected void removeFromCache(String key) {
        if (cacher != null && key != null) {
            cacher.remove(key);
        }
    }
}

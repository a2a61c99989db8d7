package com.synorix.api.manage;

/**
 * Holds what every API client needs to find the service: live or test mode, and the auth domain.
 */
public abstract class AWAuthService {
    /**
     * authDomain may be null; the one-argument constructor leaves it null.
     */
    protected final boolean liveMode;
    protected final String authDomain;

    public AWAuthService(boolean liveMode) {
        this(liveMode, null);
    }

    public AWAuthService(boolean liveMode, String authDomain) {
        this.liveMode = liveMode;
        this.authDomain = authDomain;
    }
}

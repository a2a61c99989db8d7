/*
 * Builds a service login URL from an auth domain, a service value, a continue URL and an optional
 * project and state. Callers set values on the nested Builder, whose build() hands them unchanged
 * to the package-private constructor. generateAuthorizationUrl then checks the required fields and
 * assembles the query string. The class has no setters, so repeated calls on one instance return
 * the same URL.
 */
package com.synorix.api.service;

import com.synorix.api.constants.Constants;
import com.synorix.api.manage.util.Utils;

public class FullAuthServiceLoginService {

    /**
     * Required, with isCustomDomain, to pick the base URL through
     * Constants.OAuth.getServiceLoginUrl.
     */
    private String authDomain;
    private String service;
    private String continueUrl;
    private boolean isCustomDomain;
    /**
     * Optional; when null, the state parameter is left out of the URL.
     */
    private String state;
    private String project;


    /**
     * Generate Service Login Authorization URL or Uri.
     *
     * @return service login authorization url
     */
    public String generateAuthorizationUrl() {
        // The three checks test only for null, so an empty string passes and yields an empty
        // parameter, such as "?service=" for an empty service.
        if (authDomain == null) {
            throw new IllegalArgumentException("invalid authDomain");
        }

        if (service == null) {
            throw new IllegalArgumentException("invalid service");
        }

        if (continueUrl == null) {
            throw new IllegalArgumentException("invalid continueUrl");
        }

        // service is appended raw while continueUrl, project and state are encoded, so service
        // must already be URL-safe.
        StringBuilder builder = new StringBuilder(Constants.OAuth.getServiceLoginUrl(authDomain, isCustomDomain))
                .append("?service=" + service)
                .append("&continue=" + Utils.utf8Encode(continueUrl));

        // Optional parameters follow a fixed order, project then state, so a URL with both ends in
        // "&project=...&state=...".
        if (project != null) {
            builder.append("&project=" + Utils.utf8Encode(project));
        }

        if (state != null) {
            builder.append("&state=" + Utils.utf8Encode(state));
        }

        return builder.toString();
    }


    /**
     * Package-private, so outside code creates instances only through builder().
     */
    FullAuthServiceLoginService(String authDomain, String service, String continueUrl, boolean isCustomDomain, String state, String project) {
        this.authDomain = authDomain;
        this.service = service;
        this.continueUrl = continueUrl;
        this.isCustomDomain = isCustomDomain;
        this.state = state;
        this.project = project;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAuthDomain() {
        return this.authDomain;
    }

    public String getService() {
        return this.service;
    }

    public String getContinueUrl() {
        return this.continueUrl;
    }

    public boolean isCustomDomain() {
        return this.isCustomDomain;
    }

    public String getState() {
        return this.state;
    }

    public String getProject() {
        return this.project;
    }

    public static class Builder {
        private String authDomain;
        private String service;
        private String continueUrl;
        private boolean isCustomDomain;
        private String state;
        private String project;

        Builder() {
        }

        public Builder authDomain(String authDomain) {
            this.authDomain = authDomain;
            return this;
        }

        public Builder service(String service) {
            this.service = service;
            return this;
        }

        public Builder continueUrl(String continueUrl) {
            this.continueUrl = continueUrl;
            return this;
        }

        public Builder isCustomDomain(boolean isCustomDomain) {
            this.isCustomDomain = isCustomDomain;
            return this;
        }

        public Builder state(String state) {
            this.state = state;
            return this;
        }

        public Builder project(String project) {
            this.project = project;
            return this;
        }

        /**
         * Does no validation, so a missing required field surfaces only as an
         * IllegalArgumentException from generateAuthorizationUrl.
         */
        public FullAuthServiceLoginService build() {
            return new FullAuthServiceLoginService(authDomain, service, continueUrl, isCustomDomain, state, project);
        }

        /**
         * Prints every field unencoded, including a null field as "null".
         */
        public String toString() {
            return "FullAuthServiceLoginService.Builder(authDomain=" + this.authDomain + ", service=" + this.service + ", continueUrl=" + this.continueUrl + ", isCustomDomain=" + this.isCustomDomain + ", state=" + this.state + ", project=" + this.project + ")";
        }
    }
}

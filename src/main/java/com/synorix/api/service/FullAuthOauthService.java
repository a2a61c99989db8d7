package com.synorix.api.service;

import com.synorix.api.constants.Constants;
import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.enums.OauthApprovalPrompt;
import com.synorix.api.enums.OauthExpiryType;
import com.synorix.api.enums.OauthResponseType;
import com.synorix.api.exception.TokenResponseException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.http.HttpRequest;
import com.synorix.api.http.HttpResponse;
import com.synorix.api.http.UrlFetcher;
import com.synorix.api.model.oauth.OauthAccessToken;
import com.synorix.api.model.oauth.OauthTokenErrorResponse;
import com.synorix.api.model.oauth.request.AuthCodeTokenRequest;
import com.synorix.api.model.oauth.request.FacebookTokenRequest;
import com.synorix.api.model.oauth.request.GoogleTokenRequest;
import com.synorix.api.model.oauth.request.JwtBearerTokenRequest;
import com.synorix.api.model.oauth.request.OauthTokenRequest;
import com.synorix.api.model.oauth.request.RefreshTokenRequest;
import com.synorix.api.model.oauth.request.ResourceOwnerTokenRequest;
import com.synorix.api.model.oauth.request.ServiceAuthTokenRequest;
import com.synorix.api.manage.util.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Set;

/**
 * OAuth 2.0 service. Provides method to generate authorization URLs and
 * request access tokens for different type of Oauth flow
 *
 */
public class FullAuthOauthService {

    /**
     * Required by every method in this class; each one rejects a blank value with
     * IllegalArgumentException before building a URL or sending a request.
     */
    private String authDomain;
    /**
     * Passed with authDomain to every Constants.OAuth URL helper, so it changes the host of every
     * endpoint this class builds.
     */
    private boolean isCustomDomain;
    private OauthResponseType responseType;
    private String clientId;
    private String clientSecret;
    /**
     * Holds whatever build() produced: an empty set, a singleton or an unmodifiable set, so
     * callers cannot add scopes after construction.
     */
    private Set<String> scopes;
    private String redirectUri;
    private String state;
    private OauthAccessType accessType;
    private OauthApprovalPrompt approvalPrompt;
    private OauthApprovalPrompt socialPrompt;
    /**
     * Only the token and revoke URLs read this flag; the authorization and SSO setup URLs ignore
     * it.
     */
    private boolean devServer;
    private String project;


    /**
     * Generate Authorization URL or Uri from the configured client parameters.
     *
     * @return the authorization URL
     */
    public String generateAuthorizationUrl() {
        // Passing false lets a public client without a secret build this URL; only authDomain and
        // clientId must be non-blank.
        defaultClientParamCheck(false);
        if (responseType == null) {
            throw new IllegalArgumentException("invalid response type");
        }

        if (Utils.isBlank(redirectUri)) {
            throw new IllegalArgumentException("invalid redirectUri");
        }

        // Parameter order is fixed: response_type, client_id and redirect_uri come first, then
        // each optional parameter only when it is non-null. redirect_uri, project, scope and state go
        // through utf8Encode; every other value is appended as given.
        StringBuilder builder = new StringBuilder(Constants.OAuth.getAuthUrl(authDomain, isCustomDomain))
                .append("?response_type=" + responseType.toString())
                .append("&client_id=" + clientId)
                .append("&redirect_uri=" + Utils.utf8Encode(redirectUri));

        // A null project leaves the parameter out entirely, while an empty string still appends
        // "&project=".
        if (project != null) {
            builder.append("&project=" + Utils.utf8Encode(project));
        }

        // Scopes are joined with single spaces before encoding, so {"a","b"} is encoded from "a
        // b". An empty set from the builder is not null, so it still appends a scope parameter.
        if (scopes != null) {
            builder.append("&scope=" + Utils.utf8Encode(Utils.join(scopes, " ")));
        }

        if (state != null) {
            builder.append("&state=" + Utils.utf8Encode(state));
        }

        if (accessType != null) {
            builder.append("&access_type=" + accessType.toString());
        }

        if (approvalPrompt != null) {
            builder.append("&approval_prompt=" + approvalPrompt.toString());
        }

        if (socialPrompt != null) {
            builder.append("&social_prompt=" + socialPrompt.toString());
        }

        return builder.toString();
    }


    /**
     * Generate SSO setup URL, used by the client to set up an SSO session.
     *
     * @param ssoToken the sso token, must not be blank
     * @param continueUrl the URL to redirect back to after client sets up the SSO session
     * @return the SSO setup URL that client can redirect user to
     */
    public String generateSSOSetupUrl(String ssoToken, String continueUrl) {
        // This method checks neither clientId nor secret, only authDomain, because the URL is
        // filled from the SSO token and continue URL alone.
        if (Utils.isBlank(authDomain)) {
            throw new IllegalArgumentException("invalid auth domain");
        }

        if (Utils.isBlank(continueUrl)) {
            throw new IllegalArgumentException("invalid continue url");
        }

        if (Utils.isBlank(ssoToken)) {
            throw new IllegalArgumentException("invalid sso token");
        }

        // The format string from Constants receives the token first and the continue URL second,
        // so the argument order must match its placeholders. Neither value is encoded here.
        return String.format(Constants.OAuth.getSSOSetupUrl(authDomain, isCustomDomain), ssoToken, continueUrl);
    }


    /**
     * Exchange the Oauth 2.0 authorization code for an access token
     *
     * @param code the authorization code user received after successful authentication
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForCode(String code) throws TokenResponseException {
        // The code exchange needs the client secret, unlike generateAuthorizationUrl.
        defaultClientParamCheck(true);

        // The same redirectUri used to build the authorization URL is sent with the code, so both
        // must come from this one configured value.
        if (Utils.isBlank(redirectUri)) {
            throw new IllegalArgumentException("invalid redirectUri");
        }

        if (Utils.isBlank(code)) {
            throw new IllegalArgumentException("invalid oauth code");
        }

        AuthCodeTokenRequest codeTokenRequest = new AuthCodeTokenRequest(clientId, clientSecret);
        codeTokenRequest.setCode(code);
        codeTokenRequest.setRedirectUri(redirectUri);

        return makeTokenRequest(codeTokenRequest);
    }


    /**
     * Refresh an Oauth 2.0 short-lived access token
     *
     * @param refreshToken the user's refresh token
     * @return short-lived access token
     * @throws TokenResponseException
     */
    public OauthAccessToken refreshAccessToken(String refreshToken) throws TokenResponseException {
        // Defaults to OauthExpiryType.SHORT; use the two-argument overload for another expiry.
        return refreshAccessToken(refreshToken, OauthExpiryType.SHORT);
    }


    /**
     * Refresh an Oauth 2.0 access token
     *
     * @param refreshToken the user's refresh token
     * @param expiryType expiration type of the new access token to be created
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken refreshAccessToken(String refreshToken, OauthExpiryType expiryType) throws TokenResponseException {
        // authDomain, clientId and clientSecret are all checked before the token arguments, so a
        // misconfigured service fails first on those.
        defaultClientParamCheck(true);

        if (Utils.isBlank(refreshToken)) {
            throw new IllegalArgumentException("invalid refresh token");
        }
        if (expiryType == null) {
            throw new IllegalArgumentException("invalid expiry type");
        }

        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(clientId, clientSecret);
        refreshTokenRequest.setRefreshToken(refreshToken);
        // The expiry is sent as its enum toString(), so renaming a constant changes the value sent
        // to the server.
        refreshTokenRequest.setExpiryType(expiryType.toString());

        return makeTokenRequest(refreshTokenRequest);
    }


    /**
     * Exchange user's credential for an Oauth 2.0 access token with ONLINE access type.
     *
     * @param userName user's name
     * @param password user's password
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForResourceCredentials(String userName, String password, Set<String> scopes) throws TokenResponseException {
        // Overloads cascade: this one fixes ONLINE access, the next fixes needSSOToken to false.
        return requestAccessTokenForResourceCredentials(userName, password, scopes, OauthAccessType.ONLINE);
    }


    /**
     * Exchange user's credential for an Oauth 2.0 access token.
     *
     * @param userName user's name
     * @param password user's password
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @param accessType either ONLINE or OFFLINE access type
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForResourceCredentials(String userName, String password, Set<String> scopes, OauthAccessType accessType) throws TokenResponseException {
        return requestAccessTokenForResourceCredentials(userName, password, scopes, accessType, false);
    }


    /**
     * Exchange user's credential for an Oauth 2.0 access token.
     *
     * @param userName  user's name
     * @param password user's password
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @param accessType either ONLINE or OFFLINE access type
     * @param needSSOToken whether to request user's sso token along with the access token
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForResourceCredentials(String userName, String password, Set<String> scopes, OauthAccessType accessType, boolean needSSOToken) throws TokenResponseException {
        // Checks run in order: client config, then username, password, scopes and access type; the
        // first failure throws IllegalArgumentException and nothing is sent.
        defaultClientParamCheck(true);

        if (Utils.isBlank(userName)) {
            throw new IllegalArgumentException("invalid username");
        }

        if (Utils.isBlank(password)) {
            throw new IllegalArgumentException("invalid password");
        }

        // Scopes are passed per call, not taken from the configured scopes field, and at least one
        // is required.
        if (Utils.isNullOrEmpty(scopes)) {
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if (accessType == null) {
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE ");
        }

        ResourceOwnerTokenRequest resourceOwnerTokenRequest = new ResourceOwnerTokenRequest(clientId, clientSecret);
        resourceOwnerTokenRequest.setUsername(userName);
        resourceOwnerTokenRequest.setPassword(password);
        resourceOwnerTokenRequest.setScope(scopes);
        resourceOwnerTokenRequest.setAccessType(accessType.toString());
        // Only records the flag on the request; whether a token comes back depends on the server
        // response.
        resourceOwnerTokenRequest.setSsoToken(needSSOToken);

        return makeTokenRequest(resourceOwnerTokenRequest);
    }


    /**
     * Exchange a Google access token for an Oauth 2.0 access token with ONLINE access type.
     *
     * @param googleAccessToken user's Google access token
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForGoogleToken(String googleAccessToken, Set<String> scopes) throws TokenResponseException {
        // Defaults to ONLINE access and, through the next overload, no SSO token.
        return requestAccessTokenForGoogleToken(googleAccessToken, scopes, OauthAccessType.ONLINE);
    }


    /**
     * Exchange a Google access token for an Oauth 2.0 access token.
     *
     * @param googleAccessToken user's Google access token
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @param accessType either ONLINE or OFFLINE access type
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForGoogleToken(String googleAccessToken, Set<String> scopes, OauthAccessType accessType) throws TokenResponseException {
        return requestAccessTokenForGoogleToken(googleAccessToken, scopes, accessType, false);
    }


    /**
     * Exchange a Google access token for an Oauth 2.0 access token.
     *
     * @param googleAccessToken user's Google access token
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @param accessType either ONLINE or OFFLINE access type
     * @param needSSOToken whether to request user's sso token along with the access token
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForGoogleToken(String googleAccessToken, Set<String> scopes, OauthAccessType accessType, boolean needSSOToken) throws TokenResponseException {
        // Same validation order as the resource credential flow, with the Google token in place of
        // username and password.
        defaultClientParamCheck(true);

        if (Utils.isBlank(googleAccessToken)) {
            throw new IllegalArgumentException("invalid google AccessToken");
        }

        if (Utils.isNullOrEmpty(scopes)) {
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if (accessType == null) {
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE ");
        }

        GoogleTokenRequest googleTokenRequest = new GoogleTokenRequest(clientId, clientSecret);
        googleTokenRequest.setGoogleToken(googleAccessToken);
        googleTokenRequest.setScope(scopes);
        googleTokenRequest.setAccessType(accessType.toString());
        googleTokenRequest.setSsoToken(needSSOToken);

        return makeTokenRequest(googleTokenRequest);
    }


    /**
     * Exchange a Facebook access token for an Oauth 2.0 access token with ONLINE access type.
     *
     * @param facebookAccessToken user's Facebook AccessToken
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForFacebookToken(String facebookAccessToken, Set<String> scopes) throws TokenResponseException {
        return requestAccessTokenForFacebookToken(facebookAccessToken, scopes, OauthAccessType.ONLINE);
    }


    /**
     * Exchange a Facebook access token for an Oauth 2.0 access token.
     *
     * @param facebookAccessToken user's Facebook AccessToken
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @param accessType either ONLINE or OFFLINE access type
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForFacebookToken(String facebookAccessToken, Set<String> scopes, OauthAccessType accessType) throws TokenResponseException {
        return requestAccessTokenForFacebookToken(facebookAccessToken, scopes, accessType, false);
    }


    /**
     * Exchange a Facebook access token for an Oauth 2.0 access token.
     *
     * @param facebookAccessToken user's Facebook AccessToken
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @param accessType either ONLINE or OFFLINE access type
     * @param needSSOToken whether to request user's sso token along with the access token
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForFacebookToken(String facebookAccessToken, Set<String> scopes, OauthAccessType accessType, boolean needSSOToken) throws TokenResponseException {
        // Same validation order as the Google flow, with the Facebook token as the credential.
        defaultClientParamCheck(true);

        if (Utils.isBlank(facebookAccessToken)) {
            throw new IllegalArgumentException("invalid facebook AccessToken");
        }

        if (Utils.isNullOrEmpty(scopes)) {
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if (accessType == null) {
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE");
        }

        FacebookTokenRequest facebookTokenRequest = new FacebookTokenRequest(clientId, clientSecret);
        facebookTokenRequest.setFacebookToken(facebookAccessToken);
        facebookTokenRequest.setScope(scopes);
        facebookTokenRequest.setAccessType(accessType.toString());
        facebookTokenRequest.setSsoToken(needSSOToken);

        return makeTokenRequest(facebookTokenRequest);
    }


    /**
     * Exchange a service user's authentication token for an Oauth 2.0 access token.
     *
     * @param authToken service user's authentication token
     * @param scopes Oauth 2.0 scopes the access token will be granted
     * @param accessType access token type
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken requestAccessTokenForServiceAuthToken(String authToken, Set<String> scopes, OauthAccessType accessType) throws TokenResponseException {
        // Unlike the social flows, this has no SSO flag and no overload supplying a default access
        // type.
        defaultClientParamCheck(true);

        if (Utils.isBlank(authToken)) {
            throw new IllegalArgumentException("invalid serivce auth token");
        }

        if (Utils.isNullOrEmpty(scopes)) {
            throw new IllegalArgumentException("invalid scopes, must have at least one scope");
        }

        if (accessType == null) {
            throw new IllegalArgumentException("invalid accessType, must be either ONLINE or OFFLINE");
        }

        ServiceAuthTokenRequest serviceAuthTokenRequest = new ServiceAuthTokenRequest(clientId, clientSecret);
        serviceAuthTokenRequest.setAuthToken(authToken);
        serviceAuthTokenRequest.setScope(scopes);
        // The enum itself is passed here, whereas the other flows pass accessType.toString().
        serviceAuthTokenRequest.setAccessType(accessType);

        return makeTokenRequest(serviceAuthTokenRequest);
    }


    /**
     * Request an access token with a JWT bearer assertion.
     *
     * @param jwt json web token
     * @return access token
     */
    public OauthAccessToken requestAccessTokenWithJWT(String jwt) throws TokenResponseException{
        // Only authDomain is checked: the JWT request is built without clientId or secret, so this
        // flow works on a service configured without them.
        if (Utils.isBlank(authDomain)) {
            throw new IllegalArgumentException("invalid auth domain");
        }

        if (Utils.isBlank(jwt)) {
            throw new IllegalArgumentException("invalid jwt");
        }

        JwtBearerTokenRequest jwtBearerTokenRequest = new JwtBearerTokenRequest();
        jwtBearerTokenRequest.setJwt(jwt);

        return makeTokenRequest(jwtBearerTokenRequest);
    }


    /**
     * Get the Oauth 2.0 token endpoint provided by FullAuth
     *
     * @return Oauth token url or uri
     */
    public String getOauthTokenUrl() {
        // Shared by makeTokenRequest and getTokenInfo, so devServer and isCustomDomain pick the
        // host for both.
        return Constants.OAuth.getTokenUrl(authDomain, devServer, isCustomDomain);
    }


    /**
     * Get access token information from the token endpoint.
     *
     * @param accessToken the access token to get info about
     * @return token info
     * @throws TokenResponseException
     */
    public OauthAccessToken getTokenInfo(String accessToken) throws TokenResponseException {
        // A blank domain is a configuration error (IllegalArgumentException), while a blank token
        // is reported as TokenResponseException, so callers catching only the checked exception
        // still see it.
        if (Utils.isBlank(authDomain)) {
            throw new IllegalArgumentException("invalid auth domain");
        }

        if (Utils.isBlank(accessToken)) {
            throw new TokenResponseException("invalid access token");
        }

        // The token goes into the GET query string as given, without encoding.
        String accessTokenUrl = String.format("%s?access_token=%s", getOauthTokenUrl(), accessToken);

        try {
            HttpResponse httpResponse = UrlFetcher.makeGetRequest(accessTokenUrl);
            return tokenResponseHandler(httpResponse);

        } catch (TokenResponseException e) {
            throw e;

        } catch (IOException e) {
            throw new TokenResponseException(e.getMessage(), e);
        }
    }


    /**
     * Revoke an access token
     *
     * @param accessToken the access token to revoke
     * @return whether the token successfully revoked
     * @throws TokenResponseException
     */
    public boolean revokeAccessToken(String accessToken) throws TokenResponseException {
        if (Utils.isBlank(authDomain)) {
            throw new IllegalArgumentException("invalid auth domain");
        }

        if (Utils.isBlank(accessToken)) {
            throw new TokenResponseException("invalid access token");
        }

        // Uses the same domain, dev and custom-domain flags as the token URL, but the revoke
        // endpoint from Constants.
        String revokeUrl = String.format("%s?token=%s", Constants.OAuth.getRevokeTokenUrl(authDomain, isDevServer(), isCustomDomain), accessToken);

        try {
            HttpResponse httpResponse = UrlFetcher.makeGetRequest(revokeUrl);
            // Any non-200 status throws here, so reaching the return below means the server
            // answered 200.
            checkErrorResponse(httpResponse);

        } catch (TokenResponseException e) {
            throw e;

        } catch (IOException e) {
            throw new TokenResponseException(e.getMessage(), e);
        }
        // Never returns false; failure is always signalled by an exception.
        return true;
    }

    /**
     * The basic request method to get a new access token
     *
     * @param tokenRequest request parameters
     * @return access token
     * @throws TokenResponseException
     */
    public OauthAccessToken makeTokenRequest(OauthTokenRequest tokenRequest) throws TokenResponseException {
        // Every grant type funnels through here: the request renders its own form body and this
        // method only posts it to the token URL.
        try {
            String payload = tokenRequest.toFormParams();

            HttpRequest httpRequest = new HttpRequest(getOauthTokenUrl(), HttpMethod.POST);
            httpRequest.setContentType("application/x-www-form-urlencoded");
            // The body is sent as UTF-8 bytes to match the form-urlencoded content type.
            // IOException, including an unsupported encoding, becomes TokenResponseException.
            httpRequest.setPayload(payload.getBytes("UTF-8"));

            HttpResponse httpResponse = UrlFetcher.makeRequest(httpRequest);

            return tokenResponseHandler(httpResponse);

        } catch (TokenResponseException e) {
            throw e;

        } catch (IOException e) {
            throw new TokenResponseException(e.getMessage(), e);
        }
    }

    /**
     * Handle the HTTP response
     *
     * @param httpResponse HTTP response
     * @return Oauth 2.0 access token
     * @throws TokenResponseException
     */
    public OauthAccessToken tokenResponseHandler(HttpResponse httpResponse) throws TokenResponseException {
        // Must run before parsing: a non-200 body is an error object, not an access token.
        checkErrorResponse(httpResponse);

        // The result of safeConvertJson is returned directly, so callers should be prepared for a
        // null token when a 200 body does not parse.
        return Utils.safeConvertJson(httpResponse.getResponseContent(), OauthAccessToken.class);
    }


    /**
     * Check the HTTP response. Throws TokenResponseException when error is found
     *
     * @param httpResponse HTTP response
     * @throws TokenResponseException
     */
    public void checkErrorResponse(HttpResponse httpResponse) throws TokenResponseException {
        // Any status other than 200 counts as an error, including other 2xx codes such as 201 or
        // 204.
        if (httpResponse.getStatusCode() != HttpURLConnection.HTTP_OK) {
            OauthTokenErrorResponse errorResponse = Utils.safeConvertJson(httpResponse.getResponseContent(), OauthTokenErrorResponse.class);
            // When the error body is not JSON, the raw body is kept as the description under the
            // code "json_exception", so the server text still reaches the caller.
            if (errorResponse == null) {
                errorResponse = new OauthTokenErrorResponse("json_exception", httpResponse.getResponseContent());
            }
            throw new TokenResponseException(errorResponse);
        }
    }


    /**
     * Do necessary check on client App secret & ID. If the needs secret and the secret is not set, throw exception.
     *
     * @param neededSecret whether the request needs secret
     */
    private void defaultClientParamCheck(boolean neededSecret) {
        // Runs before every flow-specific check, so a missing domain or clientId is always
        // reported first.
        if (Utils.isBlank(authDomain)) {
            throw new IllegalArgumentException("invalid auth domain");
        }

        if (Utils.isBlank(clientId)) {
            throw new IllegalArgumentException("invalid clientId");
        }

        // The secret is checked only when asked; the authorization URL passes false, every token
        // grant here passes true.
        if (neededSecret) {
            if (Utils.isBlank(clientSecret)) {
                throw new IllegalArgumentException("invalid client secret");
            }
        }
    }

    /**
     * Package-private; outside code creates instances through builder(). Stores the scopes
     * reference as given, so build() is the place that makes it unmodifiable.
     */
    FullAuthOauthService(String authDomain, boolean isCustomDomain, OauthResponseType responseType, String clientId, String clientSecret, Set<String> scopes, String redirectUri, String state, OauthAccessType accessType, OauthApprovalPrompt approvalPrompt, OauthApprovalPrompt socialPrompt, boolean devServer, String project) {
        this.authDomain = authDomain;
        this.isCustomDomain = isCustomDomain;
        this.responseType = responseType;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.scopes = scopes;
        this.redirectUri = redirectUri;
        this.state = state;
        this.accessType = accessType;
        this.approvalPrompt = approvalPrompt;
        this.socialPrompt = socialPrompt;
        this.devServer = devServer;
        this.project = project;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAuthDomain() {
        return this.authDomain;
    }

    public boolean isCustomDomain() {
        return this.isCustomDomain;
    }

    public OauthResponseType getResponseType() {
        return this.responseType;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getClientSecret() {
        return this.clientSecret;
    }

    public Set<String> getScopes() {
        return this.scopes;
    }

    public String getRedirectUri() {
        return this.redirectUri;
    }

    public String getState() {
        return this.state;
    }

    public OauthAccessType getAccessType() {
        return this.accessType;
    }

    public OauthApprovalPrompt getApprovalPrompt() {
        return this.approvalPrompt;
    }

    public OauthApprovalPrompt getSocialPrompt() {
        return this.socialPrompt;
    }

    public boolean isDevServer() {
        return this.devServer;
    }

    public String getProject() {
        return this.project;
    }

    public static class Builder {
        private String authDomain;
        private boolean isCustomDomain;
        private OauthResponseType responseType;
        private String clientId;
        private String clientSecret;
        private java.util.ArrayList<String> scopes;
        private String redirectUri;
        private String state;
        private OauthAccessType accessType;
        private OauthApprovalPrompt approvalPrompt;
        private OauthApprovalPrompt socialPrompt;
        private boolean devServer;
        private String project;

        Builder() {
        }

        public Builder authDomain(String authDomain) {
            this.authDomain = authDomain;
            return this;
        }

        public Builder isCustomDomain(boolean isCustomDomain) {
            this.isCustomDomain = isCustomDomain;
            return this;
        }

        public Builder responseType(OauthResponseType responseType) {
            this.responseType = responseType;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder scope(String scope) {
            // The list is created lazily, so a builder that never receives a scope keeps it null
            // and build() treats null like empty. A null scope is added as is.
            if (this.scopes == null) this.scopes = new java.util.ArrayList<>();
            this.scopes.add(scope);
            return this;
        }

        public Builder scopes(java.util.Collection<? extends String> scopes) {
            if (this.scopes == null) this.scopes = new java.util.ArrayList<>();
            // Adding accumulates with earlier scope() calls rather than replacing them. A null
            // collection throws NullPointerException.
            this.scopes.addAll(scopes);
            return this;
        }

        public Builder redirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder state(String state) {
            this.state = state;
            return this;
        }

        public Builder accessType(OauthAccessType accessType) {
            this.accessType = accessType;
            return this;
        }

        public Builder approvalPrompt(OauthApprovalPrompt approvalPrompt) {
            this.approvalPrompt = approvalPrompt;
            return this;
        }

        public Builder socialPrompt(OauthApprovalPrompt socialPrompt) {
            this.socialPrompt = socialPrompt;
            return this;
        }

        public Builder devServer(boolean devServer) {
            this.devServer = devServer;
            return this;
        }

        public Builder project(String project) {
            this.project = project;
            return this;
        }

        public FullAuthOauthService build() {
            java.util.Set<String> scopes;
            // Copies into a Set, so duplicates collapse while first insertion order is kept, e.g.
            // [a, b, a] becomes {a, b}.
            switch (this.scopes == null ? 0 : this.scopes.size()) {
                case 0:
                    scopes = java.util.Collections.emptySet();
                    break;
                case 1:
                    scopes = java.util.Collections.singleton(this.scopes.get(0));
                    break;
                default:
                    // Capacity of about n * 4/3 keeps the set under its 0.75 load factor without
                    // resizing: n = 6 gives 1 + 6 + 1 = 8, and n = 2 gives 1 + 2 + 0 = 3. At 2^30
                    // or more it is capped at Integer.MAX_VALUE to avoid int overflow.
                    scopes = new java.util.LinkedHashSet<String>(this.scopes.size() < 1073741824 ? 1 + this.scopes.size() + (this.scopes.size() - 3) / 3 : Integer.MAX_VALUE);
                    scopes.addAll(this.scopes);
                    // Wrapped so the built service's scopes cannot change later, matching the
                    // immutable empty and singleton cases.
                    scopes = java.util.Collections.unmodifiableSet(scopes);
            }

            return new FullAuthOauthService(authDomain, isCustomDomain, responseType, clientId, clientSecret, scopes, redirectUri, state, accessType, approvalPrompt, socialPrompt, devServer, project);
        }

        public String toString() {
            // Prints every field, clientSecret included, in the same order as the constructor
            // arguments.
            return "FullAuthOauthService.Builder(authDomain=" + this.authDomain + ", isCustomDomain=" + this.isCustomDomain + ", responseType=" + this.responseType + ", clientId=" + this.clientId + ", clientSecret=" + this.clientSecret + ", scopes=" + this.scopes + ", redirectUri=" + this.redirectUri + ", state=" + this.state + ", accessType=" + this.accessType + ", approvalPrompt=" + this.approvalPrompt + ", socialPrompt=" + this.socialPrompt + ", devServer=" + this.devServer + ", project=" + this.project + ")";
        }
    }
}

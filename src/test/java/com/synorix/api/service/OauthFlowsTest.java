/*
 * Runs each token flow of FullAuthOauthService against the in-process AuthServiceStandIn and
 * checks the fields that come back. The class creates one server and one OAuth client in start and
 * shuts the server down in stop. Most tests build a fresh service from the shared builder in
 * service(), so what they share is the server's in-memory users, codes and tokens. Calls that are
 * meant to fail go through assertServerError, which checks the OAuth error code carried by
 * TokenResponseException.
 */
package com.synorix.api.service;

import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.enums.OauthExpiryType;
import com.synorix.api.enums.OauthResponseType;
import com.synorix.api.exception.TokenResponseException;
import com.synorix.api.manage.model.OauthClient;
import com.synorix.api.manage.service.FullAuthOauthClientApi;
import com.synorix.api.model.oauth.OauthAccessToken;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import stubs.AuthServiceStandIn;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Every token flow against the stand-in service in stubs/, with a client created through the
 * management API.
 */
class OauthFlowsTest {
    private static final String REDIRECT = "https://app.example/callback";
    private static final Set<String> EMAIL = Set.of("email");
    /**
     * Set once in start and shared by all tests, with no reset between them, so each test makes
     * its own tokens rather than using another test's.
     */
    private static AuthServiceStandIn server;
    private static String domain;
    private static OauthClient client;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back. Ann with password pw1
        // is the only user, and api-key must match the key passed to FullAuthOauthClientApi below.
        server = new AuthServiceStandIn(0, "api-key", Map.of("ann", "pw1"));
        domain = "localhost:" + server.getPort();
        OauthClient app = new OauthClient();
        app.setName("app");
        app.setRedirectUris(List.of(REDIRECT));
        client = new FullAuthOauthClientApi(true, domain, "api-key").createClient(app).getClient();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    /**
     * Returns a builder rather than a service, so a test can change a field such as clientSecret
     * or state before build().
     */
    private static FullAuthOauthService.Builder service() {
        return FullAuthOauthService.builder().authDomain(domain).isCustomDomain(true).clientId(client.getId())
                .clientSecret(client.getSecret()).redirectUri(REDIRECT).responseType(OauthResponseType.CODE).scope("email");
    }

    private static OauthAccessToken passwordToken(OauthAccessType accessType) throws TokenResponseException {
        return service().build().requestAccessTokenForResourceCredentials("ann", "pw1", EMAIL, accessType);
    }

    private static void assertServerError(String error, Executable call) {
        TokenResponseException e = assertThrows(TokenResponseException.class, call);
        assertEquals(error, e.getErrorResponse().getError());
        assertNotNull(e.getMessage());
    }

    @Test
    void codeFromTheAuthorizationRedirectIsExchangedForATokenOnce() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(service().state("s1&x=y").accessType(OauthAccessType.OFFLINE)
                .build().generateAuthorizationUrl()).openConnection();
        // Redirects must not be followed, because the 302's Location header carries the code.
        login.setInstanceFollowRedirects(false);
        login.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("ann:pw1".getBytes(StandardCharsets.UTF_8)));
        assertEquals(302, login.getResponseCode());
        String location = login.getHeaderField("Location");
        assertTrue(location.startsWith(REDIRECT + "?code=") && location.endsWith("&state=s1%26x%3Dy"), location);
        // Codes are URL-safe Base64 without padding, so the text between code= and &state needs no
        // decoding.
        String code = location.substring(location.indexOf("code=") + 5, location.indexOf("&state"));

        OauthAccessToken token = service().build().requestAccessTokenForCode(code);
        assertEquals("bearer", token.getTokenType());
        assertEquals("email", token.getScope());
        assertNotNull(token.getRefreshToken());
        assertServerError("invalid_grant", () -> service().build().requestAccessTokenForCode(code));
    }

    @Test
    void refreshGivesShortOrLongLivedTokens() throws Exception {
        String refreshToken = passwordToken(OauthAccessType.OFFLINE).getRefreshToken();
        OauthAccessToken shortLived = service().build().refreshAccessToken(refreshToken);
        OauthAccessToken longLived = service().build().refreshAccessToken(refreshToken, OauthExpiryType.LONG);
        assertEquals(AuthServiceStandIn.SHORT_EXPIRY_SECS, shortLived.getExpiresIn());
        assertEquals(AuthServiceStandIn.LONG_EXPIRY_SECS, longLived.getExpiresIn());
        assertServerError("invalid_grant", () -> service().build().refreshAccessToken("no-such-token"));
    }

    @Test
    void passwordGrantReturnsAnSsoTokenOnlyWhenAsked() throws Exception {
        OauthAccessToken online = passwordToken(OauthAccessType.ONLINE);
        assertNotNull(online.getAccessToken());
        assertNull(online.getRefreshToken());
        assertNull(online.getSsoToken());
        assertNotNull(service().build().requestAccessTokenForResourceCredentials("ann", "pw1", EMAIL, OauthAccessType.ONLINE, true).getSsoToken());
        assertServerError("invalid_grant", () -> service().build().requestAccessTokenForResourceCredentials("ann", "wrong", EMAIL));
    }

    @Test
    void googleTokenIsExchanged() throws Exception {
        assertNotNull(service().build().requestAccessTokenForGoogleToken("google-token", EMAIL).getAccessToken());
    }

    @Test
    void facebookTokenIsExchanged() throws Exception {
        assertNotNull(service().build().requestAccessTokenForFacebookToken("facebook-token", EMAIL).getAccessToken());
    }

    @Test
    void serviceAuthTokenIsExchangedWithOfflineAccess() throws Exception {
        OauthAccessToken token = service().build().requestAccessTokenForServiceAuthToken("service-token", EMAIL, OauthAccessType.OFFLINE);
        assertNotNull(token.getRefreshToken());
    }

    @Test
    void jwtAssertionIsExchangedWithoutClientCredentials() throws Exception {
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"sub\":\"svc\"}".getBytes(StandardCharsets.UTF_8));
        FullAuthOauthService bare = FullAuthOauthService.builder().authDomain(domain).isCustomDomain(true).build();
        assertNotNull(bare.requestAccessTokenWithJWT("e30." + payload + ".sig").getAccessToken());
        assertServerError("invalid_grant", () -> bare.requestAccessTokenWithJWT("not-a-jwt"));
    }

    @Test
    void tokenInfoDescribesTheToken() throws Exception {
        OauthAccessToken token = passwordToken(OauthAccessType.ONLINE);
        OauthAccessToken info = service().build().getTokenInfo(token.getAccessToken());
        assertEquals(token.getAccessToken(), info.getAccessToken());
        assertEquals("email", info.getScope());
        // expires_in counts down from issue time, so a fresh short-lived token gives a value from
        // 1 to 3600.
        assertTrue(info.getExpiresIn() > 0 && info.getExpiresIn() <= AuthServiceStandIn.SHORT_EXPIRY_SECS);
    }

    @Test
    void revokedTokenHasNoInfo() throws Exception {
        String accessToken = passwordToken(OauthAccessType.ONLINE).getAccessToken();
        // Once the access token is dropped, both the info lookup and a second revoke fail with
        // invalid_token.
        assertTrue(service().build().revokeAccessToken(accessToken));
        assertServerError("invalid_token", () -> service().build().getTokenInfo(accessToken));
        assertServerError("invalid_token", () -> service().build().revokeAccessToken(accessToken));
    }

    @Test
    void serverErrorReachesTheCallerWithItsErrorAndDescription() {
        TokenResponseException e = assertThrows(TokenResponseException.class,
                () -> service().clientSecret("wrong").build().requestAccessTokenForGoogleToken("google-token", EMAIL));
        assertEquals("invalid_client", e.getErrorResponse().getError());
        assertEquals("unknown client or wrong secret", e.getErrorResponse().getErrorDesc());
        assertEquals("unknown client or wrong secret", e.getMessage());
    }
}

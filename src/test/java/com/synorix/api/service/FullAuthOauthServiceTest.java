/*
 * Checks the OAuth service's URL building, its up-front configuration checks, token form encoding
 * and enum parsing, none of which reaches a server. The shared builder fixes domain acme, client
 * cid, the code response type and a redirect URI that holds its own query, so each test can see it
 * encoded.
 */
package com.synorix.api.service;

import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.enums.OauthApprovalPrompt;
import com.synorix.api.enums.OauthGrantType;
import com.synorix.api.enums.OauthResponseType;
import com.synorix.api.enums.OauthTokenType;
import com.synorix.api.model.oauth.request.ResourceOwnerTokenRequest;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FullAuthOauthServiceTest {

    /**
     * Returns a new builder on each call, so one test's changes never leak into another.
     */
    private static FullAuthOauthService.Builder client() {
        return FullAuthOauthService.builder().authDomain("acme").clientId("cid").clientSecret("secret")
                .responseType(OauthResponseType.CODE).redirectUri("https://app.example/cb?x=1");
    }

    @Test
    void authorizationUrlEncodesRedirectAndScopesAndLeavesOutUnsetParameters() {
        String url = client().scopes(List.of("email", "profile")).state("s1").accessType(OauthAccessType.OFFLINE)
                .approvalPrompt(OauthApprovalPrompt.FORCE).build().generateAuthorizationUrl();
        assertEquals("https://acme.synorix.com/o/oauth2/auth?response_type=code&client_id=cid"
                + "&redirect_uri=https%3A%2F%2Fapp.example%2Fcb%3Fx%3D1&scope=email+profile&state=s1"
                + "&access_type=offline&approval_prompt=force", url);
        // With project and state but no scopes, an empty scope= is still sent, project comes
        // before it, and & and = inside values are encoded.
        assertTrue(client().project("p 1&x").state("s=1&y").build().generateAuthorizationUrl()
                .endsWith("&project=p+1%26x&scope=&state=s%3D1%26y"));

        // A custom domain is the host as given; building the URL needs no secret, and unset state,
        // access type and prompt are left out.
        String custom = client().authDomain("login.app.example").isCustomDomain(true).clientSecret(null).scope("email")
                .build().generateAuthorizationUrl();
        assertEquals("https://login.app.example/o/oauth2/auth?response_type=code&client_id=cid"
                + "&redirect_uri=https%3A%2F%2Fapp.example%2Fcb%3Fx%3D1&scope=email", custom);
    }

    @Test
    void ssoSetupUrlFillsTokenAndContinueUrl() {
        assertEquals("https://acme.synorix.com/o/sso/tok1?continue=https://app.example/home",
                client().build().generateSSOSetupUrl("tok1", "https://app.example/home"));
    }

    @Test
    void serviceLoginUrlEncodesContinueUrlAndAddsProjectAndState() {
        String url = FullAuthServiceLoginService.builder().authDomain("acme").service("mail")
                .continueUrl("https://app.example/a b").project("p1").state("s1").build().generateAuthorizationUrl();
        assertEquals("https://acme.synorix.com/o/serviceLogin?service=mail&continue=https%3A%2F%2Fapp.example%2Fa+b"
                + "&project=p1&state=s1", url);
        assertTrue(FullAuthServiceLoginService.builder().authDomain("acme").service("mail").continueUrl("https://app.example")
                .project("p 1&x").state("s=1&y").build().generateAuthorizationUrl().endsWith("&project=p+1%26x&state=s%3D1%26y"));
        assertThrows(IllegalArgumentException.class,
                () -> FullAuthServiceLoginService.builder().authDomain("acme").service("mail").build().generateAuthorizationUrl());
    }

    @Test
    void flowsRejectMissingConfigurationBeforeSendingAnything() {
        assertEquals("invalid auth domain", assertThrows(IllegalArgumentException.class,
                () -> client().authDomain(" ").build().generateAuthorizationUrl()).getMessage());
        assertEquals("invalid clientId", assertThrows(IllegalArgumentException.class,
                () -> client().clientId(null).build().requestAccessTokenForCode("c")).getMessage());
        assertEquals("invalid client secret", assertThrows(IllegalArgumentException.class,
                () -> client().clientSecret("").build().refreshAccessToken("r")).getMessage());
        assertEquals("invalid redirectUri", assertThrows(IllegalArgumentException.class,
                () -> client().redirectUri(null).build().requestAccessTokenForCode("c")).getMessage());
        assertEquals("invalid scopes, must have at least one scope", assertThrows(IllegalArgumentException.class,
                () -> client().build().requestAccessTokenForResourceCredentials("u", "p", Set.of())).getMessage());
        assertEquals("invalid jwt", assertThrows(IllegalArgumentException.class,
                () -> client().build().requestAccessTokenWithJWT(null)).getMessage());
    }

    @Test
    void tokenRequestFormBodyEncodesValuesAndLeavesOutUnsetOnes() {
        ResourceOwnerTokenRequest request = new ResourceOwnerTokenRequest("cid", "s&cret");
        request.setUsername("ann");
        request.setPassword("p w=1");
        request.setScope(new LinkedHashSet<>(List.of("email", "profile")));
        assertEquals("grant_type=password&client_id=cid&client_secret=s%26cret&scope=email+profile"
                + "&username=ann&password=p+w%3D1", request.toFormParams());
        request.setSsoToken(true);
        request.setAccessType(OauthAccessType.OFFLINE);
        assertEquals("grant_type=password&client_id=cid&client_secret=s%26cret&scope=email+profile"
                + "&access_type=offline&username=ann&password=p+w%3D1&sso_token=true", request.toFormParams());
    }

    @Test
    void enumParsersMatchWireValuesAndNamesAndGiveNullOtherwise() {
        assertEquals(OauthGrantType.JWT_BEARER, OauthGrantType.getGrantType("urn:ietf:params:oauth:grant-type:jwt-bearer"));
        assertEquals(OauthGrantType.RESOURCE_OWNER_CREDENTIAL, OauthGrantType.getGrantType("PASSWORD"));
        assertEquals(OauthGrantType.REFRESH_TOKEN, OauthGrantType.getGrantType("refresh_token"));
        assertNull(OauthGrantType.getGrantType("magic"));
        assertEquals(OauthResponseType.TOKEN, OauthResponseType.getType(" token "));
        assertEquals(OauthAccessType.OFFLINE, OauthAccessType.getType("Offline"));
        assertNull(OauthAccessType.getType(null));
        assertEquals(OauthTokenType.BEARER, OauthTokenType.getType("bearer"));
        assertNull(OauthTokenType.getType("mac"));
    }
}

package com.synorix.api.manage.service;

import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.manage.model.OauthClient;
import com.synorix.api.manage.model.UserEnvConfig;
import com.synorix.api.manage.model.response.OauthClientListApiResponse;
import com.synorix.api.model.oauth.OauthAccessToken;
import com.synorix.api.service.FullAuthOauthService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.AuthServiceStandIn;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The management services against the stand-in service in stubs/.
 */
class ManageApiTest {
    private static final String KEY = "api-key";
    private static AuthServiceStandIn server;
    private static String domain;
    private static FullAuthOauthClientApi clients;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets the server take a free port, read back through getPort; the map gives three
        // users and their passwords.
        server = new AuthServiceStandIn(0, KEY, Map.of("ann", "pw1", "bob", "pw2", "cat", "pw3"));
        domain = "localhost:" + server.getPort();
        clients = new FullAuthOauthClientApi(true, domain, KEY);
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    private static OauthClient create(String name, String devId, boolean external) throws Exception {
        OauthClient client = new OauthClient();
        client.setName(name);
        client.setDevId(devId);
        client.setExternal(external);
        return clients.createClient(client).getClient();
    }

    /**
     * Builds a fresh OAuth service per call from the client's id and secret, so tokens are tied to
     * that client.
     */
    private static OauthAccessToken login(OauthClient client, String user, String password, boolean sso) throws Exception {
        return FullAuthOauthService.builder().authDomain(domain).isCustomDomain(true).clientId(client.getId())
                .clientSecret(client.getSecret()).build()
                .requestAccessTokenForResourceCredentials(user, password, Set.of("email"), OauthAccessType.ONLINE, sso);
    }

    @Test
    void clientsArePagedByCursor() throws Exception {
        for (String name : List.of("a", "b", "c")) {
            create(name, "pager", false);
        }
        OauthClientListApiResponse first = clients.clients("pager", false, 2, null);
        assertEquals(List.of("a", "b"), first.getClients().stream().map(OauthClient::getName).toList());
        OauthClientListApiResponse second = clients.clients("pager", false, 2, first.getCursor());
        assertEquals(List.of("c"), second.getClients().stream().map(OauthClient::getName).toList());
        assertNull(second.getCursor());
    }

    @Test
    void externalClientsAreListedApartAndNeedADeveloper() throws Exception {
        create("internal", "ext-dev", false);
        OauthClient external = create("external", "ext-dev", true);
        assertEquals(List.of(external), clients.externalClients("ext-dev", 10, null).getClients());
        assertThrows(IllegalArgumentException.class, () -> clients.externalClients(null, 10, null));
    }

    @Test
    void createdClientGetsAnIdAndSecret() throws Exception {
        OauthClient created = create("new", "dev", false);
        assertNotNull(created.getId());
        assertNotNull(created.getSecret());
        assertEquals("dev", created.getDevId());
    }

    @Test
    void clientIsReadById() throws Exception {
        OauthClient created = create("read-me", "dev", false);
        // Lombok equality compares every field, so the client read back must match the created
        // one, secret included.
        assertEquals(created, clients.client(created.getId()).getClient());
    }

    @Test
    void updateChangesOnlyTheGivenFields() throws Exception {
        OauthClient created = create("before", "dev", false);
        OauthClient updated = clients.updateClientInfo(created.getId(), Map.of("name", "after")).getClient();
        assertEquals("after", updated.getName());
        assertEquals("dev", clients.client(created.getId()).getClient().getDevId());
    }

    @Test
    void deletedClientIsGone() throws Exception {
        OauthClient created = create("gone", "dev", false);
        clients.deleteClient(created.getId());
        // After delete, reading the client raises FullAuthApiException carrying the server's 404.
        assertEquals(404, assertThrows(FullAuthApiException.class, () -> clients.client(created.getId())).getStatusCode());
    }

    @Test
    void sessionIsFoundByItsCookieValue() throws Exception {
        String cookie = login(create("sso", "dev", false), "ann", "pw1", true).getSsoToken();
        FullAuthSessionApi sessions = new FullAuthSessionApi(true, domain, KEY);
        assertEquals("ann", sessions.getSessionByCookieValue(cookie).getSession().getUserId());
        assertEquals(404, assertThrows(FullAuthApiException.class, () -> sessions.getSessionByCookieValue("none")).getStatusCode());
    }

    @Test
    void userSessionsAreRevokedButTheExcludedOne() throws Exception {
        OauthClient app = create("sessions", "dev", false);
        String kept = login(app, "bob", "pw2", true).getSsoToken();
        String revoked = login(app, "bob", "pw2", true).getSsoToken();
        FullAuthSessionApi sessions = new FullAuthSessionApi(true, domain, KEY);
        String keptId = sessions.getSessionByCookieValue(kept).getSession().getId();
        String revokedId = sessions.getSessionByCookieValue(revoked).getSession().getId();

        assertEquals(Set.of(revokedId), sessions.revokeAllUserSession("bob", keptId));
        assertEquals(keptId, sessions.getSessionByCookieValue(kept).getSession().getId());
        assertThrows(FullAuthApiException.class, () -> sessions.getSessionByCookieValue(revoked));
    }

    @Test
    void userTokensAreRevokedForOneClientOrAll() throws Exception {
        OauthClient one = create("one", "dev", false);
        OauthClient other = create("other", "dev", false);
        login(one, "cat", "pw3", false);
        login(one, "cat", "pw3", false);
        OauthAccessToken kept = login(other, "cat", "pw3", false);
        FullAuthTokenApi tokens = new FullAuthTokenApi(true, domain, KEY);

        assertEquals(2, tokens.revokeAllUserAccessTokenForClient("cat", one.getId()));
        // Token info is read with no client id or secret configured.
        assertNotNull(FullAuthOauthService.builder().authDomain(domain).isCustomDomain(true).build().getTokenInfo(kept.getAccessToken()));
        assertEquals(1, tokens.revokeAllUserAccessToken("cat"));
        assertEquals(0, tokens.revokeAllUserAccessToken("cat"));
    }

    @Test
    void userEnvConfigIsReadWithTheUsersToken() throws Exception {
        OauthClient app = create("env", "dev", false);
        ReleaseManagementApi release = new ReleaseManagementApi(true, domain);
        UserEnvConfig config = release.getUserConfig(login(app, "ann", "pw1", false).getAccessToken()).getUserEnvConfig();
        assertEquals("ann", config.getUserId());
        assertEquals(app.getId(), config.getClientId());
        assertFalse(config.getEnv().isEmpty());
        assertEquals(401, assertThrows(FullAuthApiException.class, () -> release.getUserConfig("bad-token")).getStatusCode());
    }

    @Test
    void apiErrorReachesTheCallerWithStatusAndMessage() {
        FullAuthApiException e = assertThrows(FullAuthApiException.class,
                () -> new FullAuthOauthClientApi(true, domain, "wrong-key").clients("dev", false, 10, null));
        assertEquals(401, e.getStatusCode());
        assertEquals("invalid api key", e.getMessage());
        assertTrue(assertThrows(FullAuthApiException.class, () -> clients.client("no-such-client")).getMessage().contains("no-such-client"));
    }
}

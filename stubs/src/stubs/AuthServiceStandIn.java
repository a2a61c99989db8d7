/*
 * STAND-IN, NOT THE REAL SERVICE. The library talks to an authentication service that can't be had
 * here; this class answers the OAuth and management paths that the library calls, on the JDK's
 * HttpsServer with a self-signed certificate for localhost (stubs/localhost.p12), state in memory.
 * It works from its input: clients are created through /client, users are given at its start as
 * name=password. Google, Facebook and service auth tokens can't be checked here, so any non-blank
 * one is taken as its own user; a JWT's signature is not checked, its payload's sub is the user.
 */
package stubs;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AuthServiceStandIn {
    public static final String KEYSTORE = "stubs/localhost.p12";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    public static final long SHORT_EXPIRY_SECS = 3600;
    public static final long LONG_EXPIRY_SECS = 30L * 24 * 3600;
    private static final long SESSION_SECS = 14L * 24 * 3600;
    private static final String ENV = "local";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();

    private record Code(String user, String client, String redirectUri, String scope, String accessType) {
    }

    private record Token(String user, String client, String scope, long expiresAt) {
    }

    private record Session(String id, String user, long createdAt, long expiresAt) {
    }

    private static class Failure extends Exception {
        final int status;
        final String error;

        Failure(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    private final String apiKey;
    private final Map<String, String> users;
    private final Map<String, Map<String, Object>> clients = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final HttpsServer server;

    public AuthServiceStandIn(int port, String apiKey, Map<String, String> users) throws Exception {
        this.apiKey = apiKey;
        this.users = users;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Arguments: port, API key, then users as name=password.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> users = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] user = args[i].split("=", 2);
            users.put(user[0], user[1]);
        }
        AuthServiceStandIn standIn = new AuthServiceStandIn(Integer.parseInt(args[0]), args[1], users);
        System.out.println("Stand-in authentication service on https://localhost:" + standIn.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Object answer;
            synchronized (this) {
                answer = route(exchange, exchange.getRequestMethod(), path, parse(exchange.getRequestURI().getRawQuery()));
            }
            if (answer != null) {
                send(exchange, 200, answer);
            }
        } catch (Failure f) {
            send(exchange, f.status, path.startsWith("/o/")
                    ? Map.of("error", f.error, "error_description", f.getMessage())
                    : Map.of("message", f.getMessage()));
        } catch (Exception e) {
            send(exchange, 400, Map.of("message", String.valueOf(e.getMessage())));
        }
    }

    private Object route(HttpExchange exchange, String method, String path, Map<String, String> query) throws Exception {
        String[] part = path.substring(1).split("/");
        switch (path) {
            case "/o/oauth2/auth":
                return authorize(exchange, query);
            case "/o/oauth2/v1/token":
                return "POST".equals(method) ? grant(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))) : tokenInfo(query.get("access_token"));
            case "/o/oauth2/revoke":
                if (accessTokens.remove(query.get("token")) == null && refreshTokens.remove(query.get("token")) == null) {
                    throw new Failure(400, "invalid_token", "unknown token");
                }
                return Map.of();
            case "/env":
                return env(exchange.getRequestHeaders().getFirst("user-auth-token"));
        }
        if (!("ApiKey " + apiKey).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            throw new Failure(401, "unauthorized", "invalid api key");
        }
        String route = method + " " + part[0] + "/" + part.length;
        switch (route) {
            case "GET client/1":
                return listClients(query);
            case "POST client/1": {
                Map<String, Object> client = readJson(exchange);
                client.put("id", random());
                client.put("secret", random());
                clients.put((String) client.get("id"), client);
                return Map.of("client", client);
            }
            case "GET client/2":
                return Map.of("client", client(part[1]));
            case "PUT client/2": {
                Map<String, Object> client = client(part[1]);
                Map<String, Object> changes = readJson(exchange);
                changes.remove("id");
                client.putAll(changes);
                return Map.of("client", client);
            }
            case "DELETE client/2":
                clients.remove(client(part[1]).get("id"));
                return Map.of("deleted", part[1]);
            case "GET session/2":
                return Map.of("session", session(exchange.getRequestHeaders().getFirst("x-cookie-value")));
            case "DELETE session/4": {
                List<String> deleted = new ArrayList<>();
                sessions.values().removeIf(s -> s.user.equals(part[3]) && !s.id.equals(query.get("exclude_id")) && deleted.add(s.id));
                return Map.of("deleted", deleted);
            }
            case "DELETE token/4":
            case "DELETE token/6": {
                int before = accessTokens.size();
                accessTokens.values().removeIf(t -> t.user.equals(part[3]) && (part.length == 4 || part[5].equals(t.client)));
                return Map.of("deleted", before - accessTokens.size());
            }
            default:
                throw new Failure(404, "not_found", "no such path: " + method + " " + path);
        }
    }

    /**
     * The login page's stand-in: HTTP Basic credentials of a known user stand for the user signing in.
     */
    private Object authorize(HttpExchange exchange, Map<String, String> query) throws Exception {
        Map<String, Object> client = clients.get(query.get("client_id"));
        if (client == null) {
            throw new Failure(400, "invalid_client", "unknown client_id");
        }
        String redirectUri = query.get("redirect_uri");
        if (!(client.get("redirectUris") instanceof List<?> uris) || !uris.contains(redirectUri)) {
            throw new Failure(400, "invalid_request", "redirect_uri is not registered for the client");
        }
        String basic = exchange.getRequestHeaders().getFirst("Authorization");
        String[] credentials = basic == null || !basic.startsWith("Basic ") ? new String[0]
                : new String(Base64.getDecoder().decode(basic.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        if (credentials.length != 2 || !credentials[1].equals(users.get(credentials[0]))) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"sign in\"");
            throw new Failure(401, "access_denied", "sign in with a known user");
        }
        String code = random();
        codes.put(code, new Code(credentials[0], (String) client.get("id"), redirectUri, query.get("scope"), query.get("access_type")));
        String location = redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code
                + (query.get("state") == null ? "" : "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
        return null;
    }

    private Object grant(Map<String, String> form) throws Failure {
        String grantType = String.valueOf(form.get("grant_type"));
        if (grantType.equals("urn:ietf:params:oauth:grant-type:jwt-bearer")) {
            return issue(jwtSubject(form.get("assertion")), null, form.get("scope"), SHORT_EXPIRY_SECS, false, form);
        }
        Map<String, Object> client = clients.get(form.get("client_id"));
        if (client == null || !Objects.equals(client.get("secret"), form.get("client_secret"))) {
            throw new Failure(401, "invalid_client", "unknown client or wrong secret");
        }
        String clientId = (String) client.get("id");
        switch (grantType) {
            case "authorization_code": {
                Code code = codes.remove(String.valueOf(form.get("code")));
                if (code == null || !code.client.equals(clientId) || !code.redirectUri.equals(form.get("redirect_uri"))) {
                    throw new Failure(400, "invalid_grant", "unknown code, or another client or redirect_uri");
                }
                return issue(code.user, clientId, code.scope, SHORT_EXPIRY_SECS, "offline".equals(code.accessType), form);
            }
            case "refresh_token": {
                Token refresh = refreshTokens.get(String.valueOf(form.get("refresh_token")));
                if (refresh == null || !refresh.client.equals(clientId)) {
                    throw new Failure(400, "invalid_grant", "unknown refresh token");
                }
                long expiry = "LONG".equals(form.get("expiry_type")) ? LONG_EXPIRY_SECS : SHORT_EXPIRY_SECS;
                return issue(refresh.user, clientId, refresh.scope, expiry, false, form);
            }
            case "password":
                if (form.get("password") == null || !form.get("password").equals(users.get(form.get("username")))) {
                    throw new Failure(400, "invalid_grant", "wrong user name or password");
                }
                return issue(form.get("username"), clientId, form.get("scope"), SHORT_EXPIRY_SECS, "offline".equals(form.get("access_type")), form);
            case "google_token":
            case "facebook_token":
            case "service_auth_token":
                if (form.get(grantType) == null || form.get(grantType).isBlank()) {
                    throw new Failure(400, "invalid_request", grantType + " is missing");
                }
                return issue(form.get(grantType), clientId, form.get("scope"), SHORT_EXPIRY_SECS, "offline".equals(form.get("access_type")), form);
            default:
                throw new Failure(400, "unsupported_grant_type", "unsupported grant type: " + grantType);
        }
    }

    private Map<String, Object> issue(String user, String clientId, String scope, long expiresIn, boolean offline, Map<String, String> form) {
        long now = System.currentTimeMillis();
        Token token = new Token(user, clientId, scope, now + expiresIn * 1000);
        String accessToken = random();
        accessTokens.put(accessToken, token);
        Map<String, Object> answer = describe(accessToken, token);
        if (offline) {
            String refreshToken = random();
            refreshTokens.put(refreshToken, token);
            answer.put("refresh_token", refreshToken);
        }
        if ("true".equals(form.get("sso_token"))) {
            String cookieValue = random();
            sessions.put(cookieValue, new Session(random(), user, now, now + SESSION_SECS * 1000));
            answer.put("sso_token", cookieValue);
        }
        return answer;
    }

    private Map<String, Object> describe(String accessToken, Token token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", accessToken);
        answer.put("token_type", "bearer");
        answer.put("expires_in", (token.expiresAt - System.currentTimeMillis() + 999) / 1000);
        if (token.scope != null) {
            answer.put("scope", token.scope);
        }
        answer.put("user_id", token.user);
        return answer;
    }

    private Token liveToken(String accessToken) {
        Token token = accessToken == null ? null : accessTokens.get(accessToken);
        return token == null || token.expiresAt < System.currentTimeMillis() ? null : token;
    }

    private Object tokenInfo(String accessToken) throws Failure {
        Token token = liveToken(accessToken);
        if (token == null) {
            throw new Failure(400, "invalid_token", "unknown or expired access token");
        }
        return describe(accessToken, token);
    }

    private Object env(String userAuthToken) throws Failure {
        Token token = liveToken(userAuthToken);
        if (token == null) {
            throw new Failure(401, "unauthorized", "invalid user auth token");
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("userId", token.user);
        config.put("clientId", token.client);
        config.put("env", ENV);
        return Map.of("config", config);
    }

    private String jwtSubject(String jwt) throws Failure {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        try {
            Object subject = parts.length == 3 ? JSON.readValue(Base64.getUrlDecoder().decode(parts[1]), Map.class).get("sub") : null;
            if (subject instanceof String user && !user.isBlank()) {
                return user;
            }
        } catch (IOException | IllegalArgumentException e) {
            // not a JWT: answered below
        }
        throw new Failure(400, "invalid_grant", "the assertion is not a JWT with a subject");
    }

    private Object listClients(Map<String, String> query) {
        boolean external = Boolean.parseBoolean(query.get("ext"));
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> client : clients.values()) {
            if ((query.get("devId") == null || query.get("devId").equals(client.get("devId"))) && external == Boolean.TRUE.equals(client.get("external"))) {
                matching.add(client);
            }
        }
        int from = query.get("cursor") == null ? 0 : Integer.parseInt(query.get("cursor"));
        int to = Math.min(matching.size(), from + Integer.parseInt(query.getOrDefault("limit", "20")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("clients", matching.subList(from, to));
        if (to < matching.size()) {
            answer.put("cursor", String.valueOf(to));
        }
        return answer;
    }

    private Map<String, Object> client(String id) throws Failure {
        Map<String, Object> client = clients.get(id);
        if (client == null) {
            throw new Failure(404, "not_found", "no client " + id);
        }
        return client;
    }

    private Object session(String cookieValue) throws Failure {
        Session session = cookieValue == null ? null : sessions.get(cookieValue);
        if (session == null) {
            throw new Failure(404, "not_found", "no session for that cookie");
        }
        return Map.of("id", session.id, "userId", session.user, "createdAt", session.createdAt, "expiresAt", session.expiresAt);
    }

    private static Map<String, Object> readJson(HttpExchange exchange) throws IOException {
        return JSON.readValue(exchange.getRequestBody(), new TypeReference<LinkedHashMap<String, Object>>() {
        });
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String random() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}

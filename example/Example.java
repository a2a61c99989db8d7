import com.synorix.api.manage.model.OauthClient;
import com.synorix.api.manage.service.FullAuthOauthClientApi;
import com.synorix.api.manage.service.FullAuthTokenApi;
import com.synorix.api.model.oauth.OauthAccessToken;
import com.synorix.api.service.FullAuthOauthService;

import java.util.Set;

/**
 * Uses both parts of the library against a running service, such as the stand-in in stubs/:
 * creates an OAuth client, gets a token for a user, reads its info and revokes the user's tokens.
 * Arguments: authDomain (host:port), API key, user name, password. The stand-in knows a user by
 * its name, so the name is also the user id here.
 */
public class Example {
    /**
     * Expects four arguments in this order; fewer than four throws ArrayIndexOutOfBoundsException
     * before any request is sent.
     */
    public static void main(String[] args) throws Exception {
        String authDomain = args[0], apiKey = args[1], userName = args[2], password = args[3];

        OauthClient app = new OauthClient();
        app.setName("example app");
        // The user name doubles as the developer id of the new client.
        app.setDevId(userName);
        // true selects live mode; the given authDomain is still used as the API host.
        OauthClient client = new FullAuthOauthClientApi(true, authDomain, apiKey).createClient(app).getClient();
        System.out.println("created client: " + client.getId());

        // isCustomDomain(true) makes authDomain, port included, the whole https host.
        FullAuthOauthService oauth = FullAuthOauthService.builder().authDomain(authDomain).isCustomDomain(true)
                .clientId(client.getId()).clientSecret(client.getSecret()).build();
        OauthAccessToken token = oauth.requestAccessTokenForResourceCredentials(userName, password, Set.of("email"));
        System.out.println("access token: " + token.getAccessToken());
        System.out.println("token info: " + oauth.getTokenInfo(token.getAccessToken()));

        // Revokes by user id, which here equals userName.
        int revoked = new FullAuthTokenApi(true, authDomain, apiKey).revokeAllUserAccessToken(userName);
        System.out.println("revoked tokens: " + revoked);
    }
}

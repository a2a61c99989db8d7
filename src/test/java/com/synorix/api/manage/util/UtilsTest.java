/*
 * Checks small helpers of the manage util package against fixed inputs and expected strings.
 */
package com.synorix.api.manage.util;

import com.synorix.api.manage.iam.IAMDefinedRoleType;
import com.synorix.api.manage.model.OauthClient;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UtilsTest {

    @Test
    void sessionCookieNameKeepsTenCharactersOfTheAppId() {
        assertEquals("abcdefghij_fasid", CookieUtil.fullAuthSessionCookieName("abcdefghijkl"));
        assertEquals("app_fasid", CookieUtil.fullAuthSessionCookieName("app"));
        assertThrows(IllegalArgumentException.class, () -> CookieUtil.fullAuthSessionCookieName(""));
    }

    @Test
    void helpersHashJoinAndBuildQueries() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Utils.sha1("abc"));
        assertEquals("ADMIN,VIEWER", Utils.joinRoles(List.of(IAMDefinedRoleType.ADMIN, IAMDefinedRoleType.VIEWER), ","));
        // An empty role list joins to null, not an empty string.
        assertNull(Utils.joinRoles(List.of(), ","));
        assertEquals("a b", Utils.join(List.of("a", "b"), " "));

        OauthClient client = new OauthClient();
        client.setId("c1");
        client.setName("app");
        // Null fields secret, devId and redirectUris are left out, while the primitive external
        // appears as false; order follows field declaration.
        assertEquals("id=c1&name=app&external=false", Utils.toQueryParams(client));
    }
}

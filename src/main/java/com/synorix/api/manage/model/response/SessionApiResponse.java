/*
 * Response wrapper that reads the "session" data entry as a UserSession.
 */
package com.synorix.api.manage.model.response;

import com.synorix.api.manage.model.UserSession;

public class SessionApiResponse extends FullAuthApiResponse {
    public UserSession getSession() {
        return getJsonDataValue("session", UserSession.class);
    }
}

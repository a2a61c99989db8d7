/*
 * A user's session: its id, owner, and creation and expiry times.
 */
package com.synorix.api.manage.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UserSession {
    private String id;
    private String userId;
    private long createdAt;
    private long expiresAt;
}

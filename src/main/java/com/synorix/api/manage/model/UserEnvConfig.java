/*
 * User, client and environment that an access token belongs to.
 */
package com.synorix.api.manage.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UserEnvConfig {
    private String userId;
    private String clientId;
    private String env;
}

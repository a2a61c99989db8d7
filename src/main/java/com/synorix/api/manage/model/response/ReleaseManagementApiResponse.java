/*
 * Response wrapper that reads the "config" data entry as a UserEnvConfig.
 */
package com.synorix.api.manage.model.response;

import com.synorix.api.manage.model.UserEnvConfig;

public class ReleaseManagementApiResponse extends FullAuthApiResponse {
    public UserEnvConfig getUserEnvConfig() {
        return getJsonDataValue("config", UserEnvConfig.class);
    }
}
